/*
 * Controls a view timer: toggle activity, switch the view record and read the accumulated time.
 */
package unnamed;

public interface TimerControl {

    void setActive(boolean pActive);

    void setEvent(@Nullable ViewRecord pEvent);

    long getElapsed();
}
