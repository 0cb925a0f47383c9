/*
 * Contract for objects that supply a name and a description.
 */
package unnamed;

public interface Described2 {
	String getName();

	String getDescription();
}
