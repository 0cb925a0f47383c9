package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.util.math.BlockPos;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a coordinate translator from a direction and an optional mirror. Every Direction and
 * Mirror constant needs an entry in these maps.
 */
public class TransformFactory {

    private static final Map<Direction, BiFunction<IPos, Volumetric, PosTranslator>> posTransforms = new EnumMap<>(Direction.class);
    private static final Map<Mirror, BiFunction<IPos, Volumetric, PosTranslator>> mirrorTransforms = new EnumMap<>(Mirror.class);

    static {
        posTransforms.put(Direction.POS_X_POS_Z, TranslatorFactory::createOffset);
        posTransforms.put(Direction.POS_X_NEG_Z, TranslatorFactory::createRotated);
        posTransforms.put(Direction.NEG_X_POS_Z, TranslatorFactory::createMirrored);
        posTransforms.put(Direction.NEG_X_NEG_Z, TranslatorFactory::createSwapped);
        // Coordinates pass through unchanged; position and volume are ignored.
        mirrorTransforms.put(Mirror.NO_MIRROR, (p1, p2) -> BlockPos::new);
        mirrorTransforms.put(Mirror.MIRROR_X, TranslatorFactory::createInverted);
        mirrorTransforms.put(Mirror.MIRROR_Y, TranslatorFactory::createTilted);
        mirrorTransforms.put(Mirror.MIRROR_Z, TranslatorFactory::createShifted);
        mirrorTransforms.put(Mirror.MIRROR_X_Y, TranslatorFactory::createStretched);
        mirrorTransforms.put(Mirror.MIRROR_X_Z, TranslatorFactory::createClipped);
        mirrorTransforms.put(Mirror.MIRROR_Y_Z, TranslatorFactory::createWrapped);
        mirrorTransforms.put(Mirror.MIRROR_X_Y_Z, TranslatorFactory::createLayered);
    }

    /**
     * The direction transform runs first and its output feeds the mirror transform. Both factories
     * receive the same pPos; the mirror factory gets the placed box's size along the world axes,
     * where an unrotated structure's x runs along z. A constant without a map entry makes get
     * return null, and the call then fails.
     */
    @NotNull
    public static PosTranslator transform(@NotNull IPos pPos, @NotNull Volumetric pVolumetric, @NotNull Direction pDirection, @NotNull Mirror pMirror) {
        PosTranslator base = posTransforms.get(pDirection).apply(pPos, pVolumetric);
        if (pMirror == Mirror.NO_MIRROR) {
            return base;
        }
        boolean straight = pDirection == Direction.POS_X_POS_Z || pDirection == Direction.NEG_X_NEG_Z;
        Volumetric box = straight ? new Dimension2(pVolumetric.getZ(), pVolumetric.getY(), pVolumetric.getX()) : pVolumetric;
        PosTranslator mirrored = mirrorTransforms.get(pMirror).apply(pPos, box);
        return (pX, pY, pZ) -> {
            BlockPos basePos = base.translate(pX, pY, pZ);
            // Passes the base position's x, y and z, in that order.
            return mirrored.translate(basePos.func_177958_n(), basePos.func_177956_o(), basePos.func_177952_p());
        };
    }
}
