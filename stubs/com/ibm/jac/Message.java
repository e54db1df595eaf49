/*
 * Stand-in for the compliance-scanning framework that loads collectors on a client: not the
 * framework itself, only what the collectors here call, so that they build and run.
 */
package com.ibm.jac;

import java.util.Vector;

/**
 * Data a collector returns for one table, or an error: a header String[] first, then rows.
 */
public class Message
{
  private final String name;
  private final Vector data = new Vector();

  /**
   * Create an empty message for a table or a message id.
   */
  public Message(String name)
  {
    this.name = name;
  }

  /**
   * The table name or message id.
   */
  public String getName()
  {
    return name;
  }

  /**
   * The header and rows, in the order added.
   */
  public Vector getDataVector()
  {
    return data;
  }
}
