/*
 * Supplies a name; BlockStateResolver takes it as input.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PropertyName {

    @NotNull String getName();
}
