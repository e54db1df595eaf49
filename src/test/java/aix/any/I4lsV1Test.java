/*
 * Runs I4lsV1 end to end by writing a real i4ls.ini at its fixed path before each collection, so
 * the tests need write access there. saveIni moves any existing file aside and restoreIni deletes
 * the test's file and moves the original back, so each test starts with no file at the path.
 * collect writes the given lines and runs executeV2. assertRow then checks for one message holding
 * a header row and one data row of Short values, where yes gives 1, no gives 0, and anything else
 * stays null.
 */
package aix.any;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Types;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives I4lsV1 as the host does, on an i4ls.ini written at its fixed path (run as root).
 */
public class I4lsV1Test
{
  private static final Path INI = Paths.get("/var/ifor/i4ls.ini");
  private static final Path SAVED = Paths.get("/var/ifor/i4ls.ini.saved-by-test");
  private static final String[] HEADER = { "DISABLE_REMOTE_ADMIN", "DISABLE_REMOTE_NDL_ADMIN" };

  /**
   * Records whether setup created the parent directory, so teardown removes only a directory it
   * made.
   */
  private boolean madeDirectory;

  /**
   * Move aside whatever stands at the fixed path.
   */
  @Before
  public void saveIni() throws Exception
  {
    // Checked before createDirectories, because after that call the parent always exists.
    madeDirectory = !Files.exists(INI.getParent());
    Files.createDirectories(INI.getParent());
    // Files.move without options throws FileAlreadyExistsException if SAVED is already present.
    if (Files.exists(INI)) Files.move(INI, SAVED);
  }

  /**
   * Remove what the test left and put back what was there.
   */
  @After
  public void restoreIni() throws Exception
  {
    // Runs first so that moving SAVED back does not collide; deleteIfExists also removes the empty
    // directory that unopenableFileGivesSingleError creates at this path.
    Files.deleteIfExists(INI);
    if (Files.exists(SAVED)) Files.move(SAVED, INI);
    // Files.delete succeeds only on an empty directory, as it is here once INI is deleted and
    // nothing is restored.
    if (madeDirectory) Files.delete(INI.getParent());
  }

  /**
   * Run the collector on an i4ls.ini of the given lines and return its messages.
   */
  private Message[] collect(String... lines) throws Exception
  {
    // Arrays.asList makes each argument one line of the file, each followed by a line separator.
    Files.write(INI, Arrays.asList(lines));
    return new I4lsV1().executeV2();
  }

  /**
   * The single message's header, then its data row.
   */
  private static void assertRow(Message[] messages, Short admin, Short ndlAdmin)
  {
    assertEquals(1, messages.length);
    Vector data = messages[0].getDataVector();
    assertEquals(2, data.size());
    assertArrayEquals(HEADER, (Object[]) data.elementAt(0));
    // Expected values are Short: assertArrayEquals compares with equals, so (short) 1 never
    // matches an Integer 1.
    assertArrayEquals(new Object[] { admin, ndlAdmin }, (Object[]) data.elementAt(1));
  }

  @Test
  public void describesItselfToTheHost()
  {
    I4lsV1 collector = new I4lsV1();
    assertArrayEquals(new String[] { "AIX" }, collector.getCompatibleOS());
    assertEquals(1, collector.getReleaseNumber());
    assertTrue(collector.getDescription().contains("RemoteAdmin and RemoteNdlAdmin"));
    assertTrue(collector.getParameters().isEmpty());
    assertEquals("Description: The collector returns attribute values for RemoteAdmin and RemoteNdlAdmin.",
                 ResourceBundle.getBundle(I4lsV1Messages.CLASS_NAME).getString(I4lsV1Messages.description));
  }

  @Test
  public void definesTheTable()
  {
    CollectorV2.CollectorTable[] tables = new I4lsV1().getTables();
    assertEquals(1, tables.length);
    assertEquals("AIX_I4LS_V1", tables[0].getName());
    Vector columns = tables[0].getColumns();
    assertEquals(2, columns.size());
    for (int i = 0; i < HEADER.length; i++)
      {
        CollectorV2.CollectorTable.Column column = (CollectorV2.CollectorTable.Column) columns.elementAt(i);
        assertEquals(HEADER[i], column.getName());
        assertEquals(Types.SMALLINT, column.getType());
      }
  }

  @Test
  public void collectsBothSettings() throws Exception
  {
    Message[] messages = collect("DisableRemoteAdmin=yes", "DisableRemoteNdlAdmin=no");
    assertEquals("AIX_I4LS_V1", messages[0].getName());
    assertRow(messages, (short) 1, (short) 0);
  }

  @Test
  public void readsValuesInAnyCaseFromAnySection() throws Exception
  {
    // Leading and trailing spaces, spaces around '=', upper-case YES, section headers and blank
    // lines are all accepted; YES yields 1 in the second column.
    assertRow(collect("[Other]", "  DisableRemoteNdlAdmin = YES ", "", "[NdlServer]", "DisableRemoteAdmin=No"),
              (short) 0, (short) 1);
  }

  @Test
  public void firstOccurrenceWinsEvenWithoutValue() throws Exception
  {
    // An empty first value yields null rather than falling through to the later yes.
    assertRow(collect("DisableRemoteAdmin=", "DisableRemoteAdmin=yes",
                      "DisableRemoteNdlAdmin=no", "DisableRemoteNdlAdmin=yes"),
              null, (short) 0);
  }

  @Test
  public void unknownValuesAndOtherNamesLeaveNull() throws Exception
  {
    // DisableRemoteNdlAdminX must not match as though it were the real key.
    assertRow(collect("DisableRemoteAdmin=maybe", "DisableRemoteNdlAdminX=yes"), null, null);
  }

  @Test
  public void missingFileGivesHeaderOnly()
  {
    // No collect call, so after saveIni the file is absent.
    Message[] messages = new I4lsV1().executeV2();
    assertEquals(1, messages.length);
    assertEquals(1, messages[0].getDataVector().size());
    assertArrayEquals(HEADER, (Object[]) messages[0].getDataVector().elementAt(0));
  }

  @Test
  public void unopenableFileGivesSingleError() throws Exception
  {
    // A directory at the ini path exists but cannot be read as a file, which drives the error
    // path.
    Files.createDirectory(INI);
    Message[] messages = new I4lsV1().executeV2();
    assertEquals(1, messages.length);
    assertEquals("HCVHC0001E", messages[0].getName());
  }
}
