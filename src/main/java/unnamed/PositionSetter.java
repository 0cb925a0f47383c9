/*
 * Single-method callback receiving a position as two float coordinates.
 */
package unnamed;

public interface PositionSetter {
  void setPosition(float pX, float pY);
}
