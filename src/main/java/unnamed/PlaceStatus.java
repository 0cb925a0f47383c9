/*
 * Lifecycle phases a placement can report, from declared to finished.
 */
package unnamed;

public enum PlaceStatus {
    DECLARED,
    INITIALIZING,
    WORKING,
    CLEANING,
    FINISHED;
}
