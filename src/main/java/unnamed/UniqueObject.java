package unnamed;

/**
 * A mod block's descriptor: its UID and what happens when it is destroyed, exploded, used or
 * placed.
 */
public interface UniqueObject extends Identifiable<String> {

    @NotNull
    Runnable onPlayerDestroy();

    @NotNull
    Runnable onExplosionDestroy();

    @NotNull
    Runnable onBlockActivated();

    @NotNull
    Runnable onBlockPlacedBy();
}
