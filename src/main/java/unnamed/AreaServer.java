/*
 * Server side of the area service. Each remote call is passed unchanged to the bridge from
 * ModServices, so results and exceptions come from that bridge. The class keeps no state of its
 * own.
 */
package unnamed;

public class AreaServer implements AreaRemote {
    @Override
    public void place(@NotNull final IPos pBlockPos, @NotNull final IPos pIPos1) {
        ModServices.getMinecraftBridge().place(pBlockPos, pIPos1);
    }

    @Override
    public void reset() {
        ModServices.getMinecraftBridge().reset();
    }

    @Override
    @Nullable
    public IPos getPos1() {
        return ModServices.getMinecraftBridge().getPos1();
    }

    @Override
    @Nullable
    public IPos getPos2() {
        return ModServices.getMinecraftBridge().getPos2();
    }

    @Override
    @NotNull
    public Volumetric getDim() {
        return ModServices.getMinecraftBridge().getDim();
    }
}
