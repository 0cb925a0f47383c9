/*
 * Two hit kinds, each with a string UID; TrackingBase keeps one per hit, defaulting to
 * TYPE_NORMAL, and passes it to the entry store when sending.
 */
package unnamed;

public enum EGAType implements Identifiable
  {
  TYPE_NORMAL("normalGAType"),
  TYPE_VIEW("viewGAType"),
  ;

  @NotNull
  private final String mUID;


  EGAType(@NotNull String pUID)
    {
    mUID = pUID;
    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("EGAType{");
    sb.append("mUID='").append(mUID).append('\'');
    sb.append('}');
    return sb.toString();
    }

  @Override
  @NotNull
  public String getUID()
    {
    String std = mUID;
    return std;
    }
  }
