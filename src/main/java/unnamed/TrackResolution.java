/*
 * Turns bursts of window resize notifications into one resolution event. Each checkResize call
 * stamps the time of the latest change. The first call also starts a background thread, guarded by
 * the atomic flag. That thread polls every 2.6 seconds until 7.5 seconds pass without a new stamp,
 * then sends the main frame size it last read through std. The last measured size stays available
 * through getCurDimension.
 */
package unnamed;

import java.awt.Dimension;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class TrackResolution
  {
  /**
   * set while the thread that waits for the window size to settle is running
   */
  private final AtomicBoolean IS_THREAD_RUNNING = new AtomicBoolean(false);
  private volatile Dimension mCurDimension;
  private volatile long mLasResChange;

  @SuppressWarnings("Duplicates")
  public static @NotNull TrackingEvent std(final @NotNull Dimension pDimension)
    {
    final TrackingEvent std = new TrackingEvent(Measure.TRACK_RESOLUTION, "Resolution", "Resize", null);
    // Text is width and height joined by x; Dimension's getters return doubles, so an 800 by 600
    // size becomes "800.0x600.0".
    std.getRequest().setText(String.format("%sx%s", pDimension.getWidth(), pDimension.getHeight()));
    std.gathered();
    return std;
    }

  /**
   * collects resize events and sends a single event once the window size has not changed for a while
   */
  public void checkResize()
    {
    if(!AnalyticsSettings.isEnabled(Measure.TRACK_RESOLUTION))
      {
      return;
      }
    mLasResChange = System.currentTimeMillis();
    // getAndSet lets only one caller start the thread; later calls just refresh the timestamp it
    // polls.
    if(!IS_THREAD_RUNNING.getAndSet(true))
      {
      new Thread(
        () ->
          {
          long handled = mLasResChange;
          try
            {
            while(System.currentTimeMillis() - mLasResChange < 7500L)
              {
              try
                {
                //noinspection MagicNumber
                Thread.sleep(2600L);
                }
              catch(final InterruptedException pE)
                {
                ServiceLocator.getLogger().log(pE);
                }

              handled = mLasResChange;
              mCurDimension = ServiceLocator.getViewManager().getMainFrame().getSize();
              }
            std(mCurDimension).send();
            }
          finally
            {
            IS_THREAD_RUNNING.set(false);
            // A change stamped after the last poll found the thread still running and started
            // nothing, so a new round is started here to pick it up.
            if(mLasResChange != handled)
              {
              checkResize();
              }
            }

          }).start();
      }
    }

  @NotNull
  public Optional<Dimension> getCurDimension()
    {
    final Optional<Dimension> std = Optional.ofNullable(mCurDimension);
    return std;
    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("TrackResolution{");
    sb.append("IS_THREAD_RUNNING=").append(IS_THREAD_RUNNING);
    sb.append(", mCurDimension=").append(mCurDimension);
    sb.append(", mLasResChange=").append(mLasResChange);
    sb.append('}');
    return sb.toString();
    }
  }
