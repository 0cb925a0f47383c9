/*
 * A tracked view's URL and duration, implemented by MViewEvent and read by ViewTimer.
 */
package unnamed;

public interface ViewRecord {
    @NotNull
    String getURL();

    long getDuration();
}
