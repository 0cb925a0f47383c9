/*
 * Short JSON keys under which StorageProjectBase writes and reads its fields; getUID returns the
 * key.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum EStorageProjectBase implements StringUid
{
  DATE_ADDED("dat"),
  TAGS("tags"),
  URL("url"),
  TITLE("tit"),
  PID("pid"),
  STRUCTURES("strs");
  
  @NotNull
  private final String value;
  
  EStorageProjectBase(@NotNull String pUID)
  { this.value = pUID; }
  
  @Override
  @NotNull
  public String getUID()
  { return value; }
}
