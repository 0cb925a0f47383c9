/*
 * Identifiable whose UID is an Integer, as EViewDimension uses.
 */
package unnamed;

public interface IntegerKey extends Identifiable<Integer> {
}
