/*
 * Fixed integer keys for custom dimensions; each constant holds a number, returned boxed by
 * getUID, that TrackingBase.dimension writes under.
 */
package unnamed;

public enum EDimension implements IntegerKey
  {
  JAVA_VERSION(1),
  MINECRAFT_VERSION(2),
  FREE_TEXT(3),
  BLOCK_TYPE(4),
  META(5),
  LAST_ISM_VERSION(6),
  DATA_VIEW_TYPE(7),
  ;

  private final int mValue;

  EDimension(int pValue)
    {
    mValue = pValue;
    }

  @Override
  @NotNull
  public Integer getUID()
    {
    Integer std = mValue;
    return std;
    }
  }
