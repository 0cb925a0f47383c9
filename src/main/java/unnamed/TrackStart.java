/*
 * Reports an application start, plus a version-change event when the stored ISM or Minecraft
 * version differs from the running one. The constructor reads the persisted settings and builds
 * the events. It then writes back the current versions and an incremented start counter, so a
 * second construction in the same run sees no version change. send emits the version change first,
 * then the start event.
 */
package unnamed;

public class TrackStart implements CloseTracking
  {
  @NotNull
  private final TrackingEvent mISMStarted;
  @Nullable
  private TrackingEvent mVersionChanged;

  private TrackStart(boolean pResultsQuantity)
    {
    int started = AnalyticsSettings.startedSetting.getValue();
    final String prevISMVersion = AnalyticsSettings.ismVersionSetting.getValue();
    final String prevMCVersion = AnalyticsSettings.mcVersionSetting.getValue();
    // Either mismatch triggers one event labelled with the current ISM version, with the previous
    // ISM and Minecraft versions as dimensions.
    if(!prevISMVersion.equals(ServiceLocator.getVersionHolder().getISMVersion()) || !prevMCVersion.equals(ServiceLocator.getVersionHolder().getMinecraftVersion()))
      {
      mVersionChanged = new TrackingEvent(Measure.TRACK_START, "Version Changed", null, ServiceLocator.getVersionHolder().getISMVersion());
      mVersionChanged.dimension(EDimension.LAST_ISM_VERSION, prevISMVersion);
      mVersionChanged.dimension(EDimension.FREE_TEXT, prevMCVersion);
      mVersionChanged.gathered();

      AnalyticsSettings.ismVersionSetting.setValue(ServiceLocator.getVersionHolder().getISMVersion());
      AnalyticsSettings.mcVersionSetting.setValue(ServiceLocator.getVersionHolder().getMinecraftVersion());
      }
    // Label is the count before this start: with 4 stored, the label is "4" and 5 is saved.
    mISMStarted = new TrackingEvent(Measure.TRACK_START, "ISM Start", null, Integer.toString(started));
    mISMStarted.metric(Statistic.START_ISM, 1);
    // The boolean goes through the boolean metric overload, so it is sent as "1" or "0".
    mISMStarted.metric(Statistic.RESULTS_QUANTITY, pResultsQuantity);
    mISMStarted.gathered();
    AnalyticsSettings.startedSetting.setValue(started + 1);
    }

  public static void send(boolean pResultsQuantity)
    {
    if(AnalyticsSettings.isEnabled(Measure.TRACK_START))
      {
      new TrackStart(pResultsQuantity).send();
      }
    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("TrackStart{");
    sb.append("mISMStarted=").append(mISMStarted);
    sb.append(", mVersionChanged=").append(mVersionChanged);
    sb.append('}');
    return sb.toString();
    }

  @Override
  public void send()
    {
    if(mVersionChanged != null)
      {
      mVersionChanged.send();
      }
    mISMStarted.send();
    }
  }
