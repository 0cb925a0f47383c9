package unnamed;

/**
 * Something that is sent as one or more analytics hits.
 */
public interface CloseTracking {
    void send();
}
