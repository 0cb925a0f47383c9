/*
 * Initializable component that can also be started and stopped.
 */
package unnamed;

public interface IManagerLifecycle extends IInitializable {
    void start();

    void stop();
}
