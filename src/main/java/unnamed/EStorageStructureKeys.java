/*
 * Short JSON keys for the fields StorageStructure writes in toJSON and reads back in its JSON
 * constructor, returned by getUID.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum EStorageStructureKeys implements StringUid
{
  NAME("nme"),
  PATH("pth"),
  PLACED("pqu"),
  BLOCKS("blk"),
  DIF_BLOCKS("dbl"),
  DIM("dim"),
  OFFSET("off");
  
  @NotNull
  private final String key;
  
  EStorageStructureKeys(@NotNull String pKey)
  { this.key = pKey; }
  
  @Override
  @NotNull
  public String getUID()
  { return this.key; }
}
