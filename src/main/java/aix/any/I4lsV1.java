/*
 * Reads the license-server settings file /var/ifor/i4ls.ini and reports whether remote admin and
 * remote NDL admin are disabled, as one row of SMALLINT flags. getTables builds the table schema
 * from TABLENAME and TABLE_DEFINITION. executeV2 calls it to give each message a header row of
 * column names, then scans the file and appends one data row. A missing file yields header-only
 * messages plus a logged warning. An open, read or other failure replaces the whole result with a
 * single error message.
 */
package aix.any;

import com.ibm.jac.Collector;
import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

public class I4lsV1 extends CollectorV2 
{
  /**
   * Define a collector release number.
   */

  private static final int RELEASE = 1;

  /**
   * Declare a variable for the name of the table.
   */

  private static final String[] TABLENAME = 
    {
      "AIX_I4LS_V1",
    };

  /**
   * Declare a variable for the description string.
   */
  private static final String DESCRIPTION = 
    "Description:  The collector returns attribute values for RemoteAdmin and RemoteNdlAdmin.";

  /**
   * Define the columns and types in the table.
   */

  private static final CollectorV2.CollectorTable.Column[][] TABLE_DEFINITION = 
    {
      {
        new CollectorV2.CollectorTable.Column("DISABLE_REMOTE_ADMIN",
                                              Types.SMALLINT, 0),
        new CollectorV2.CollectorTable.Column("DISABLE_REMOTE_NDL_ADMIN",
                                              Types.SMALLINT, 0),
      },
    };

  /**
   * Define the compatibility.
   */

  private static final String[] COMPATIBLE_OS = 
    {
      "AIX"
    };

  /**
   * Define constants
   */

  private static final String I4LS_FILENAME = "/var/ifor/i4ls.ini";
  /**
   * Values are compared case-insensitively with these, so "YES" counts; any other value leaves
   * that column null.
   */
  private static final String yes = "yes";
  private static final String no = "no";
  /**
   * Stored as Short objects in the data row: 1 for yes and 0 for no.
   */
  private static final short TRUE = 1;
  private static final short FALSE = 0;
  /**
   * Used only as a substring filter; both full key names contain it, so a line naming either key
   * passes on to the exact key check.
   */
  private static final String DisableRemote = "DisableRemote";
  private static final String DisableRemoteAdmin = "DisableRemoteAdmin";
  private static final String DisableRemoteNdlAdmin = "DisableRemoteNdlAdmin";

  /**
   * Note the compatible OS. 
   */

  public String[] getCompatibleOS() 
  {
    return COMPATIBLE_OS;
  }

  /**
   * Invoke this method to get the collector release number.
   */

  public int getReleaseNumber() 
  {
    return RELEASE;
  }

  /**
   * Return the description for the collector.
   */

  public String getDescription() 
  {
    return DESCRIPTION;
  }

  /**
   * This collector does not require any parameters.
   */

  public Vector getParameters() 
  {
    // An empty vector tells the caller that no parameters are accepted.
    return new Vector();
  }

  /**
   * Collect the list of tables.
   */

  public CollectorV2.CollectorTable[] getTables() 
  {
    // Variable declarations
    CollectorV2.CollectorTable[] tables;
    
    /*
     * Define all the tables as one or more tables.
     */

    tables = new CollectorV2.CollectorTable[TABLENAME.length];
    // Tables are built by index from the two parallel arrays, so with one name this yields one
    // table of two columns.
    for (int i = 0; i < TABLENAME.length; i++)
      {
        tables[i] = new CollectorV2.CollectorTable(TABLENAME[i]);
        for (int j = 0; j < TABLE_DEFINITION[i].length; j++)
          tables[i].addColumn(TABLE_DEFINITION[i][j]);
      }

    return tables;
  }

  /**
   * This method is invoked to inventory and return the collected data
   * to the requester. No parameter processing is performed.
   */

  public Message[] executeV2() 
  {
      // Declare variables
      final String methodName = "executeV2()";
      // Paired with the exit call just before the return, which every path reaches because all
      // exceptions are caught below.
      entry(this, methodName);
	  Message[] messages = null;
      BufferedReader in = null;
      CollectorV2.CollectorTable[] tables = null;

      // Table definition.
      Vector[] tableDefinitions = null;  

      // DisableRemoteAdmin and DisableRemoteNdlAdmin
      Object[] data = new Object[2];

      // DisableRemoteAdmin and DisableRemoteNdlAdmin
      boolean readDisableRemoteAdmin = false;
      // These flags mark a key as seen even when it has no value, so later duplicates of that key
      // are ignored.
      boolean readDisableRemoteNdlAdmin = false;

      // Table objects
      tables = getTables();
      tableDefinitions = new Vector[TABLENAME.length];
      messages = new Message[TABLENAME.length];
      for (int i = 0; i < TABLENAME.length; i++)
          {
              // Contruct the collected data message.
              messages[i] = new Message(TABLENAME[i]);
              // The header keeps the column order of TABLE_DEFINITION, which is also the order of
              // data: admin first, NDL admin second.
              tableDefinitions[i] = tables[i].getColumns();

              // The first object in the collected data vector must be an
              // array of property (column) names.
              String[] header = new String[tableDefinitions[i].size()];
              for (int j = 0; j < tableDefinitions[i].size(); j++)
                  header[j] = ((CollectorV2.CollectorTable.Column)tableDefinitions[i].elementAt(j)).getName();
              messages[i].getDataVector().addElement(header);
          }

	  try
          {
              /*
               * Read the required data.
               */

              // Open the file for reading. 
              File f = new File(I4LS_FILENAME);
              // If the file is absent, only a warning is logged and each message keeps just its
              // header row.
              if (f.exists())
                  {
                      // If opening fails, the result becomes a single error message and in stays
                      // null, so the parsing block is skipped.
                      try
                          {
                              in = new BufferedReader(new FileReader(f));
                          }
                      catch (IOException e)
                          {
                              stackTrace(e, this, methodName);
                              messages = new Message[] { errorMessage("HCVHC0001E", "com.ibm.jac.msg.CollectorMessages", "An error "+
                                                                      "occurred opening the file {0}.", new Object[]{ I4LS_FILENAME }) };
                          }

                      if (in != null)
                          {
                      // Parse through the file to pull the DisableRemoteAdmin and DisbleRemoteNdlAdmin data.
                      String line = null;
                      StringTokenizer inToks = null;
                      int numToks = 0;
                      String remoteStatus = null;
                      // An IOException from readLine skips to the outer catch, which discards the
                      // headers built above.
                      while ((line = in.readLine()) != null)
                          {
                              // Section headers are skipped only when the bracket is in the first
                              // column, since this check runs before trimming.
                              if (line.length() == 0) continue;
                              if (line.startsWith("[")) continue;

                              // Check if line has property that we are looking for.
                              if (line.indexOf(DisableRemote) != -1)
                                  {
                                      line = line.trim();
                                      // Splitting on "=" turns "DisableRemoteAdmin = yes" into
                                      // "DisableRemoteAdmin " and " yes", which trim to the key
                                      // and "yes"; countTokens is 2.
                                      inToks = new StringTokenizer(line, "=");
                                      numToks = inToks.countTokens();
                                      remoteStatus = inToks.nextToken().trim();
                                      // The key must match exactly after trimming, so a line such
                                      // as "DisableRemoteX=yes" passes the filter but is ignored.
                                      if (DisableRemoteAdmin.equals(remoteStatus))
                                          {
                                              // Only the first occurrence counts. A bare
                                              // "DisableRemoteAdmin" line has one token, so it
                                              // marks the key as read while data[0] stays null.
                                              if (readDisableRemoteAdmin) continue;
                                              readDisableRemoteAdmin = true;
                                              if (numToks < 2) continue;
                                              remoteStatus = inToks.nextToken().trim();
                                              if (no.equalsIgnoreCase(remoteStatus)) data[0] = new Short(FALSE); 
                                              else if (yes.equalsIgnoreCase(remoteStatus)) data[0] = new Short(TRUE); 
                                              // Stops scanning once both keys have been read, so
                                              // the rest of the file is not consulted.
                                              if (readDisableRemoteNdlAdmin) break;
                                          }
                                      else if (DisableRemoteNdlAdmin.equals(remoteStatus))
                                          {
                                              if (readDisableRemoteNdlAdmin) continue;
                                              readDisableRemoteNdlAdmin = true;
                                              if (numToks < 2) continue;
                                              remoteStatus = inToks.nextToken().trim();
                                              if (no.equalsIgnoreCase(remoteStatus)) data[1] = new Short(FALSE); 
                                              else if (yes.equalsIgnoreCase(remoteStatus)) data[1] = new Short(TRUE); 
                                              if (readDisableRemoteAdmin) break;
                                          }
                                  }
                          }

                      // Add data to the respective messages.
                      for (int i = 0; i < TABLENAME.length; i++)
                          {
                              // The same data array is appended to every message; with one table
                              // this is a single row after the header.
                              messages[i].getDataVector().addElement(data);
                          }
                          }
                  }
              else
                  {
                      logMessage("HCVHC0011W", "com.ibm.jac.msg.CollectorMessages", "File {0} does not exist.", new Object[]{ I4LS_FILENAME} );
                  }
	  }
      catch (IOException iox)
          {
              // Read failures replace all messages with one error, so no partial data is returned.
              stackTrace(iox, this, methodName);
              messages = new Message[] { errorMessage("HCVHC0002E", "com.ibm.jac.msg.CollectorMessages", "An error "+
                                                      "occurred reading the file {0}.", new Object[]{ I4LS_FILENAME}) };
          }
      catch (Exception e)
	  {
		  stackTrace(e, this, methodName);
		  // Any other exception becomes a generic error naming this class, the method and the
		  // exception class.
		  messages = new Message[] { errorMessage("HCVHC0000E", "com.ibm.jac.msg.CollectorMessages", "The {0} "+
		      "collector encountered an exception in the {1} method.  The following exception was "+
		      "not handled: {2}.", new Object[]{ this.getClass().getName(), methodName, e.getClass().getName() }) };
	  }
      finally
          {
              try
                  {
                      // Closing runs on every path, and a close failure is swallowed so it cannot
                      // replace the messages already built.
                      if (in != null) in.close();
                  }
              catch (Exception ex) { }
          }

	  // Return whatever messages we were able to collect.
	  exit(this, methodName);
	  // Either one message per table with a header and possibly one data row, or a single error
	  // message.
	  return messages;
  }
}
