/*
 * Supplies the localizable text for the collector as a list resource bundle with one entry, whose
 * key "description" maps to the same wording as the collector's own DESCRIPTION string.
 */
package aix.any;

import java.util.ListResourceBundle;

public class I4lsV1Messages extends ListResourceBundle
{
  private static final String COPYRIGHT = "Examplesoft Confidential " + 
    "OCO Source Materials 5799-SCM (C) Copyright Examplesoft Corp. 2003 The " + 
    "source code for this program is not published or otherwise " + 
    "divested of its trade secrets, irrespective of what has " + 
    "been deposited with the U.S. Copyright Office.";

  /**
   * The fully qualified bundle name, usable as the base name when loading this bundle.
   */
  public static final String CLASS_NAME = "aix.any.I4lsV1Messages";

  public static final String description = "description";

  // Returns the contents of the ResourceBundle as an array of Ojbect arrays.
  public Object[][] getContents() 
  {
    return contents_;
  } 

  /**
   * Each inner pair is key then value, as getContents requires.
   */
  private static final Object[][] contents_ = 
    {
      { description, "Description: The collector returns "+
        "attribute values for RemoteAdmin and RemoteNdlAdmin." }
    };

}
