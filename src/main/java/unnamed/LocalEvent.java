/*
 * An enum with a single constant, ADD_LOCAL, and no fields.
 */
package unnamed;

public enum LocalEvent
{
	ADD_LOCAL
}
