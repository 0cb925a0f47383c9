/*
 * Empty annotation type with no retention given, so it is kept in class files only.
 */
package unnamed;

public @interface ObfuscatedMarkerE {
}
