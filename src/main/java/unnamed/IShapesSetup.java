/*
 * Initializable observable that sends login events, each carrying a player and a world.
 */
package unnamed;

public interface IShapesSetup extends TypeObservable<LoggedEventType, PlayerWorldProvider>, IInitializable {
}
