/*
 * Adds start and stop operations to IInitializable.
 */
package unnamed;

public interface Lifecycle extends IInitializable {
    void start();

    void stop();
}
