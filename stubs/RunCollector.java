/*
 * Stand-in for the host's part of the compliance-scanning framework: loads a collector by
 * class name, as the host does, describes it, lists its tables, collects and prints the data.
 * Usage: java -cp target/classes RunCollector aix.any.I4lsV1
 */

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

public class RunCollector
{
  /**
   * Start the collector named by the first argument.
   */
  public static void main(String[] args) throws Exception
  {
    CollectorV2 collector = (CollectorV2) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    System.out.println("Compatible OS: " + Arrays.toString(collector.getCompatibleOS()));
    System.out.println("Release: " + collector.getReleaseNumber());
    System.out.println(collector.getDescription());
    System.out.println("Parameters: " + collector.getParameters());
    System.out.println("Bundle: " + ResourceBundle.getBundle(args[0] + "Messages").getString("description"));

    CollectorV2.CollectorTable[] tables = collector.getTables();
    for (int i = 0; i < tables.length; i++)
      {
        System.out.println("Table " + tables[i].getName());
        Vector columns = tables[i].getColumns();
        for (int j = 0; j < columns.size(); j++)
          {
            CollectorV2.CollectorTable.Column column = (CollectorV2.CollectorTable.Column) columns.elementAt(j);
            System.out.println("  " + column.getName() + " type " + column.getType());
          }
      }

    Message[] messages = collector.executeV2();
    for (int i = 0; i < messages.length; i++)
      {
        System.out.println("Message " + messages[i].getName());
        Vector data = messages[i].getDataVector();
        for (int j = 0; j < data.size(); j++)
          {
            Object element = data.elementAt(j);
            System.out.println("  " + (element instanceof Object[] ? Arrays.toString((Object[]) element) : element));
          }
      }
  }
}
