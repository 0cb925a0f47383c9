/*
 * An Identifiable whose unique id is a String.
 */
package unnamed;

public interface StringUid extends Identifiable<String> {}
