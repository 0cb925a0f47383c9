/*
 * Holds the common state of every tracked hit: a request that dimensions and metrics are written
 * into, the measure that decides enablement, a lifecycle state and the GA type. Callers fill the
 * request while GATHERING and then call gathered. send then checks the state and hands the object
 * with its type to the entry store, moving through SENDING to SENT.
 */
package unnamed;

@SuppressWarnings("Duplicates")
public class TrackingBase<T extends RequestBase<T>> implements Tracking, StateMachine<TrackState>
  {
  @NotNull
  protected final T mRequest;
  @NotNull
  private final Measure mMeasure;
  @NotNull
  private TrackState mState;
  @NotNull
  private EGAType mGAType;

  public TrackingBase(final @NotNull T pRequest, final @NotNull Measure pMeasure)
    {
    mState = TrackState.GATHERING;
    mGAType = EGAType.TYPE_NORMAL;
    mRequest = pRequest;
    mMeasure = pMeasure;
    }

  public void dimension(final @NotNull IntegerKey pMetric, int pValue)
    {
    // The key's integer UID picks the slot; for example, FREE_TEXT writes under key 3.
    mRequest.setDimension(pMetric.getUID(), Integer.toString(pValue));
    }

  public void dimension(final @NotNull IntegerKey pMetric, final @NotNull String pValue)
    {
    mRequest.setDimension(pMetric.getUID(), pValue);
    }

  public void metric(final @NotNull Statistic pMetric, boolean pValue)
    {
    // Booleans are sent as "1" or "0", so true counts as one.
    mRequest.setMetric(pMetric.getValue(), pValue ? "1" : "0");
    }

  public void metric(final @NotNull Statistic pMetric, int pValue)
    {
    mRequest.setMetric(pMetric.getValue(), Integer.toString(pValue));
    }

  public void metric(final @NotNull Statistic pMetric, long pValue)
    {
    mRequest.setMetric(pMetric.getValue(), Long.toString(pValue));
    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("TrackingBase{");
    sb.append("mRequest=").append(mRequest);
    sb.append(", mMeasure=").append(mMeasure);
    sb.append(", mState=").append(mState);
    sb.append(", mGAType=").append(mGAType);
    sb.append('}');
    return sb.toString();
    }

  @Override
  public void send()
    {
    // send needs gathered to have been called first; the state is checked again after the store
    // call, before it is marked SENT.
    checkState(TrackState.GATHERED);
    setState(TrackState.SENDING);
    ServiceLocator.getEntryStore().put(this, mGAType);
    checkState(TrackState.SENDING);
    setState(TrackState.SENT);
    }

  @Override
  public boolean isEnabled()
    {
    return AnalyticsSettings.isEnabled(mMeasure);
    }

  public void setGAType(final @NotNull EGAType pGAType)
    {
    mGAType = pGAType;
    }

  @SuppressWarnings("unused")
  public @NotNull TrackingBase gathered()
    {
    // Returns this so calls can be chained.
    setState(TrackState.GATHERED);
    return this;
    }


  public void setState(@NotNull TrackState pState)
    {
    mState = pState;
    }

  @Override
  @NotNull
  public RequestBase getRequest()
    {
    RequestBase std = mRequest;
    return std;
    }

  @Override
  @NotNull
  public Measure getMeasure()
    {
    Measure std = mMeasure;
    return std;
    }

  @Override
  @NotNull
  public State getState()
    {
    State std = mState;
    return std;
    }
  }
