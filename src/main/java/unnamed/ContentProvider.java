/*
 * Supplies a non-null content string through its single method.
 */
package unnamed;

public interface ContentProvider {
    @NotNull
    String getContent();
}
