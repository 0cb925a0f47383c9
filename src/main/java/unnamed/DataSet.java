/*
 * Marker interface joining version holding and initialization, with no members of its own.
 */
package unnamed;

public interface DataSet extends IVersionHolder, IInitializable {
}
