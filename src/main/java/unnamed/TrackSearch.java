/*
 * Turns one search into a batch of analytics hits. Four events cover search kind, field, block
 * range and area. A sorting event carries the order as free text. A page view has a path holding
 * the URL-encoded query, plus result count and timing metrics. The constructor gathers them all
 * into a list, and send forwards each in insertion order. The static entry point does nothing
 * unless search tracking is enabled.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class TrackSearch implements CloseTracking
  {
  /**
   * Label tables indexed by the caller's selection indices; an index outside an array's bounds
   * makes the constructor throw ArrayIndexOutOfBoundsException.
   */
  @SuppressWarnings("SpellCheckingInspection")
  public static final String[] searchFields = {"project", "title", "tags", "url"};
  public static final String[] blockRanges = {"all_blocks", "<1.000", "1.000-10.000", "10.000-100.000", "100.000-1.000.000", ">1.000.000"};
  public static final String[] areaSizes = {"all_areas", "tiny", "small", "medium", "large", "huge"};
  public static final String[] sortOptions = {"rank", "blocks", "area", "downloads", "views", "favorites", "diamonds", "comments", "updated", "posted"};


  @NotNull
  private final List<CloseTracking> mSendables;

  private TrackSearch(final @NotNull String pQuery, final @NotNull ESearchMode pType, boolean pIsTag, int pSearchFieldIndex, int pBlocksIndex, int pAreaIndex, int pSortOptionsIndex, boolean pSearchOrder, int pResultsQuantity, int pTimeOne)
    {
    mSendables = new LinkedList<>();
    final TrackingEvent std = new TrackingEvent(Measure.TRACK_SEARCH, "Search", "search type", pIsTag ? "tag" : "direct search");
    std.gathered();

    final TrackingEvent std1 = new TrackingEvent(Measure.TRACK_SEARCH, "Search", "source", searchFields[pSearchFieldIndex]);
    std1.gathered();

    final TrackingEvent std2 = new TrackingEvent(Measure.TRACK_SEARCH, "Search", "blocks", blockRanges[pBlocksIndex]);
    std2.gathered();

    final TrackingEvent std3 = new TrackingEvent(Measure.TRACK_SEARCH, "Search", "area", areaSizes[pAreaIndex]);
    std3.gathered();

    mSendables.add(std);
    mSendables.add(std1);
    mSendables.add(std2);
    mSendables.add(std3);

    final TrackingEvent std4 = new TrackingEvent(Measure.TRACK_SEARCH, "Search", "sorting", sortOptions[pSortOptionsIndex]);
    // true means descending, false ascending.
    std4.dimension(EDimension.FREE_TEXT, pSearchOrder ? "descending" : "ascending");
    std4.gathered();

    mSendables.add(std4);

    try
      {
      // For example, query "a b" with a mode whose getName returns "search" yields
      // "/search?q=a+b", since URLEncoder encodes a space as a plus.
      @SuppressWarnings("SpellCheckingInspection") final String path = "/" + pType.getName() + "?q=" + URLEncoder.encode(pQuery, "UTF-8");
      final TrackPageView pageView = new TrackPageView(Measure.TRACK_SEARCH, path);
      pageView.metric(Statistic.RESULTS_QUANTITY, pResultsQuantity);
      pageView.metric(Statistic.TIME_ONE, pTimeOne);
      pageView.gathered();
      mSendables.add(pageView);
      }
    catch(final UnsupportedEncodingException pE)
      {
      // If encoding fails the page view is dropped and only the five events are kept.
      ServiceLocator.getLogger().log(pE);
      }
    }

  public static void trackSearch(final @NotNull String pQuery, final @NotNull ESearchMode pType, boolean pIsTag, int pSearchFieldIndex, int pBlocksIndex, int pAreaIndex, int pSortOptionsIndex, boolean pSearchOrder, int pResultsQuantity, int pTimeOne)
    {
    if(AnalyticsSettings.isEnabled(Measure.TRACK_SEARCH))
      {
      new TrackSearch(pQuery, pType, pIsTag, pSearchFieldIndex, pBlocksIndex, pAreaIndex, pSortOptionsIndex, pSearchOrder, pResultsQuantity, pTimeOne).send();
      }
    }

  @Override
  public void send()
    {
    // Events go first and the page view last, as the constructor added them.
    for(final CloseTracking sendable : mSendables)
      {
      sendable.send();
      }
    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("TrackSearch{");
    sb.append("mSendables=").append(mSendables);
    sb.append('}');
    return sb.toString();
    }
  }
