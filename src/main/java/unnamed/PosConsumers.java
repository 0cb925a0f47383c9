/*
 * Supplies an identified object's handlers for placing and removing at a position.
 */
package unnamed;

import java.util.function.Consumer;

public interface PosConsumers extends Identifiable
{
    @NotNull
    Consumer<IPos> onPlace();

    @NotNull
    Consumer<IPos> onRemove();
}
