/*
 * Records page views of the view kind. Each constructor tags the request as TYPE_VIEW and marks it
 * gathered. The two static entry points, with or without a title, send only when view tracking is
 * enabled.
 */
package unnamed;

public class TrackView extends TrackPageView
  {

  private TrackView(@NotNull final String pURL, @NotNull String pTitle)
    {
    super(Measure.TRACK_VIEW, pURL, pTitle);
    // Switches away from the TYPE_NORMAL default so the entry store receives it as a view.
    setGAType(EGAType.TYPE_VIEW);
    gathered();
    }

  private TrackView(final @NotNull String pURL)
    {
    super(Measure.TRACK_VIEW, pURL);
    setGAType(EGAType.TYPE_VIEW);
    gathered();
    }

  public static void trackView(final @NotNull String pURL)
    {
    if(AnalyticsSettings.isEnabled(Measure.TRACK_VIEW))
      {
      new TrackView(pURL).send();
      }
    }

  public static void trackView(final @NotNull String pURL, @NotNull String pTitle)
    {
    if(AnalyticsSettings.isEnabled(Measure.TRACK_VIEW))
      {
      new TrackView(pURL, pTitle).send();
      }
    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("TrackView{");
    sb.append("mRequest=").append(mRequest);
    sb.append('}');
    return sb.toString();
    }
  }
