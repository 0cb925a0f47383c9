/*
 * Builds event hits backed by a Request with an optional category, action and label. Each of the
 * three is set only when non-null. An empty string for any of them throws IllegalArgumentException
 * before construction completes. The Category overload passes the category's name through.
 */
package unnamed;

public class TrackingEvent extends TrackingBase<Request>
  {

  public TrackingEvent(final @NotNull Measure pMeasure)
    {
    // Leaves category, action and label unset.
    super(new Request(), pMeasure);
    }

  public TrackingEvent(final @NotNull Measure pMeasure, @Nullable String pCategory, @Nullable String pAction, @Nullable String pLabel)
    {
    super(new Request(), pMeasure);
    if(pCategory != null)
      {
      if(pCategory.isEmpty())
        throw new IllegalArgumentException();
      mRequest.setCategory(pCategory);
      }
    if(pAction != null)
      {
      if(pAction.isEmpty())
        throw new IllegalArgumentException();
      mRequest.setAction(pAction);
      }
    if(pLabel != null)
      {
      if(pLabel.isEmpty())
        throw new IllegalArgumentException();
      mRequest.setLabel(pLabel);
      }
    }

  public TrackingEvent(final @NotNull Measure pMeasure, final @NotNull Category pCategory, @Nullable String pAction, @Nullable String pLabel)
    {
    this(pMeasure, pCategory.getName(), pAction, pLabel);
    }

  @NotNull
  @Override
  public Request getRequest()
    {
    // Returns the concrete Request type, so callers such as TrackResolution can reach setText.
    Request std = mRequest;
    return std;
    }

  @Override
  public String toString()
    {
    final StringBuilder sb = new StringBuilder("TrackingEvent{");
    sb.append("mRequest=").append(mRequest);
    sb.append('}');
    return sb.toString();
    }
  }
