/*
 * Stand-in for the compliance-scanning framework that loads collectors on a client: not the
 * framework itself, only what the collectors here call, so that they build and run. Logging
 * goes to System.err, and messages use the text given, not the named bundle's.
 */
package com.ibm.jac;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * A collector that defines its tables and returns one message per table.
 */
public abstract class CollectorV2 implements Collector
{
  /**
   * The tables the collector fills.
   */
  public abstract CollectorTable[] getTables();

  /**
   * Collect the data.
   */
  public abstract Message[] executeV2();

  /**
   * Trace entry into a method.
   */
  protected void entry(Object source, String methodName)
  {
    System.err.println("TRACE " + source.getClass().getName() + "." + methodName + " entry");
  }

  /**
   * Trace exit from a method.
   */
  protected void exit(Object source, String methodName)
  {
    System.err.println("TRACE " + source.getClass().getName() + "." + methodName + " exit");
  }

  /**
   * Trace an exception caught in a method.
   */
  protected void stackTrace(Throwable t, Object source, String methodName)
  {
    System.err.println("TRACE " + source.getClass().getName() + "." + methodName + " caught " + t);
  }

  /**
   * Log a message to the host's log.
   */
  protected void logMessage(String id, String bundle, String text, Object[] args)
  {
    System.err.println(id + " " + MessageFormat.format(text, args));
  }

  /**
   * Build an error message named by its id.
   */
  protected Message errorMessage(String id, String bundle, String text, Object[] args)
  {
    Message message = new Message(id);
    message.getDataVector().addElement(MessageFormat.format(text, args));
    return message;
  }

  /**
   * A table: its name and its columns.
   */
  public static class CollectorTable
  {
    private final String name;
    private final Vector columns = new Vector();

    /**
     * Create a table with no columns.
     */
    public CollectorTable(String name)
    {
      this.name = name;
    }

    /**
     * The table name.
     */
    public String getName()
    {
      return name;
    }

    /**
     * Add a column after those already added.
     */
    public void addColumn(Column column)
    {
      columns.addElement(column);
    }

    /**
     * The columns in the order added.
     */
    public Vector getColumns()
    {
      return columns;
    }

    /**
     * A column: its name and its type (a java.sql.Types value); the size is not kept.
     */
    public static class Column
    {
      private final String name;
      private final int type;

      /**
       * Create a column.
       */
      public Column(String name, int type, int size)
      {
        this.name = name;
        this.type = type;
      }

      /**
       * The column name.
       */
      public String getName()
      {
        return name;
      }

      /**
       * The column type.
       */
      public int getType()
      {
        return type;
      }
    }
  }
}
