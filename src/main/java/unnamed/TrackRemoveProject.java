/*
 * Records removal of a project as a world-category event labelled with its URL and carrying the
 * rank as a metric; the static entry point sends it only when project tracking is enabled.
 */
package unnamed;

@SuppressWarnings("Duplicates")
public class TrackRemoveProject extends TrackingEvent
  {
  private TrackRemoveProject(final @NotNull String pProjectURL, int pRank)
    {
    super(Measure.TRACK_PROJECT, Category.CATEGORY_WORLD, "Remove Project", pProjectURL);
    metric(Statistic.STR_RANK, pRank);
    // Marks the event GATHERED, which send requires.
    gathered();
    }

  public static void trackRemoveProject(final @NotNull String pProjectURL, int pRank)
    {
    if(AnalyticsSettings.isEnabled(Measure.TRACK_PROJECT))
      {
      new TrackRemoveProject(pProjectURL, pRank).send();
      }
    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("TrackRemoveProject{");
    sb.append("mRequest=").append(mRequest);
    sb.append('}');
    return sb.toString();
    }
  }
