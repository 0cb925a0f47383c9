/*
 * Describes a structure by name, volumetric dimensions and block count.
 */
package unnamed;

public interface Structure {
    @NotNull
    String getName();

    @NotNull
    Volumetric getDim();

    int getBlocks();
}
