/*
 * Initializable source of table names, and of each table's size by index.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ShapesTables extends IInitializable {
    @NotNull
    String[] getTableNames();
    int getTableSize(int pTableIndex);
}
