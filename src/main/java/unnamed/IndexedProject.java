/*
 * Adds indexed name lookup, a name count, a height and an int-returning parseContent to Project.
 */
package unnamed;

public interface IndexedProject extends Project {
    @NotNull
    String getNameAt(int pI);

    int getNameCount();

    int getHeight();

    int parseContent();
}
