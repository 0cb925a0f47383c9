package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The selected area: two corners, with a marker on each corner while the area is shown.
 */
public class DefaultAreaHandler implements AreaHandler {
    @Nullable
    private IPos pos1;
    @Nullable
    private IPos pos2;
    private final Set<IPos> markers = new CopyOnWriteArraySet<>();

    @Override
    public void place(@NotNull final IPos pPos1, @NotNull final IPos pPos2) {
        clearMarkers();
        setPos1(pPos1);
        setPos2(pPos2);
    }

    @Override
    public void addMarker(@NotNull final IPos pos) {
        markers.add(pos);
    }

    @Override
    public void removeMarker(@NotNull final IPos pos) {
        markers.remove(pos);
    }

    @Override
    public void reset() {
        clearMarkers();
        pos1 = null;
        pos2 = null;
    }

    @Override
    public void clearMarkers() {
        markers.clear();
    }

    /**
     * Shows the markers of the corners that are set.
     */
    @Override
    public void onStart() {
        if (pos1 != null) {
            addMarker(pos1);
        }
        if (pos2 != null) {
            addMarker(pos2);
        }
    }

    /**
     * Hides the markers; the corners are kept.
     */
    @Override
    public void onStop() {
        clearMarkers();
    }

    @Override
    @Nullable
    public IPos getPos1() {
        return pos1;
    }

    @Override
    public void setPos1(@Nullable final IPos pPos1) {
        if (pos1 != null) {
            removeMarker(pos1);
        }
        pos1 = pPos1;
        if (pPos1 != null) {
            addMarker(pPos1);
        }
    }

    @Override
    @Nullable
    public IPos getPos2() {
        return pos2;
    }

    @Override
    public void setPos2(@Nullable final IPos pPos2) {
        if (pos2 != null) {
            removeMarker(pos2);
        }
        pos2 = pPos2;
        if (pPos2 != null) {
            addMarker(pPos2);
        }
    }

    /**
     * The size of the box between the corners, both included; zero while a corner is missing.
     */
    @Override
    @NotNull
    public Volumetric getDim() {
        if (pos1 == null || pos2 == null) {
            return Dimension2.ZERO;
        }
        return new Dimension2(Math.abs(pos2.getX() - pos1.getX()) + 1, Math.abs(pos2.getY() - pos1.getY()) + 1, Math.abs(pos2.getZ() - pos1.getZ()) + 1);
    }
}
