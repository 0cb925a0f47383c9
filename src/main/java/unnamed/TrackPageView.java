/*
 * Page-view tracking that wraps a PageRequest under a given measure. One constructor sets the URL
 * and title, the other only the URL. Neither calls gathered, which the subclasses do.
 */
package unnamed;

public class TrackPageView extends TrackingBase<PageRequest> {
    public TrackPageView(@NotNull Measure measure, @NotNull String pURL, @NotNull String pTitle) {
        super(new PageRequest(pURL, pTitle), measure);
    }

    public TrackPageView(@NotNull Measure pMeasures, @NotNull String pURL) {
        super(new PageRequest().withUrl(pURL), pMeasures);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackPageView{");
        sb.append("mRequest=").append(mRequest);
        sb.append('}');
        return sb.toString();
    }
}
