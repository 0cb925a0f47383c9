/*
 * Remote parameter that carries a placement mode as an int.
 */
package unnamed;

public interface PlaceOptions extends RemoteParameter {
  int getMode();
}
