package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;

/**
 * The mod's placement server: reads a .schematic, backs up the box it will fill to
 * {@code <world>/backups/<name>.schematic}, then sets its blocks in the world.
 */
public class DefaultWorldHolder extends AbstractPlaceStructureServer implements PlaceStructureRemote {
    /**
     * Structures up to this volume are placed in one pass with full block updates.
     */
    private static final int MAX_COMPACT_VOLUME = 1_000_000;
    private static final String BACKUP_DIR = "backups";

    private File structureFile;
    private StructureFileReader reader;
    private PosTranslator translator;
    /**
     * The placed box: least x and y, greatest z, and its size along the world axes.
     */
    private IPos boxCorner;
    private Volumetric boxSize;
    /**
     * Counted down once the box is known (or reading failed), so the backup can start.
     */
    private CountDownLatch boxKnown = new CountDownLatch(1);
    private final Set<Long> chunks = new HashSet<>();

    @NotNull
    @Override
    protected Volumetric readStructure(@NotNull final File pStructureFile) throws StorageException {
        structureFile = pStructureFile;
        try {
            reader = new StructureFileReader(pStructureFile, pState -> pState);
            return reader.getSize();
        } catch (final IOException pE) {
            boxKnown.countDown();
            throw new StorageException(StorageError.COMPOUND, "read schematic: " + pStructureFile.getAbsolutePath(), pE);
        } catch (final StorageException | RuntimeException pE) {
            boxKnown.countDown();
            throw pE;
        }
    }

    @NotNull
    @Override
    protected PlaceType determinePlaceType() {
        return reader.getSize().volume() <= MAX_COMPACT_VOLUME ? PlaceType.PLACE_COMPACT : PlaceType.PLACE_EXTENDED;
    }

    @Override
    protected void placeWithStructure(@NotNull final IPos pPos, @NotNull final Volumetric pStructure, @NotNull final Direction pDirection, @NotNull final Mirror pMirror) {
        try {
            translator = TransformFactory.transform(pPos, pStructure, pDirection, pMirror);
            // Unrotated and half-turned structures lie with their x along the world's z.
            final boolean straight = pDirection == Direction.POS_X_POS_Z || pDirection == Direction.NEG_X_NEG_Z;
            boxSize = straight ? new Dimension2(pStructure.getZ(), pStructure.getY(), pStructure.getX()) : pStructure;
            boxCorner = pPos;
        } finally {
            boxKnown.countDown();
        }
    }

    @NotNull
    @Override
    protected File createBackup() {
        try {
            boxKnown.await();
        } catch (final InterruptedException pE) {
            throw new IllegalStateException(pE);
        }
        if (boxSize == null) {
            throw new IllegalStateException("no structure to back up for");
        }
        final File dir = new File(ModServices.getGameBridge().getWorldInfo().getFolder(), BACKUP_DIR);
        final String name = structureFile.getName().replaceFirst("\\.schematic$", "");
        File backup;
        int i = 0;
        do {
            backup = new File(dir, FilterSource.sanitize(name + (i == 0 ? "" : "_" + i)) + SchematicUtil.FILE_EXTENSION);
            ++i;
        } while (backup.exists());
        try {
            DefaultScanStructure.save(new Pos2(boxCorner.getX(), boxCorner.getY(), boxCorner.getZ() - boxSize.getZ() + 1), boxSize, Offset.ORIGIN, backup);
        } catch (final StorageException pE) {
            throw new IllegalStateException(pE);
        }
        return backup;
    }

    @Override
    protected void placeBlocks(final boolean pPlaceAir) {
        place(pPlaceAir, 3);
    }

    /**
     * Without neighbour updates; the chunks are counted for the next phase.
     */
    @Override
    protected void placeBlocksExtended(final boolean pPlaceAir) {
        place(pPlaceAir, 2);
    }

    /**
     * Cells come in file order: y, then the structure's x, then its z.
     */
    private void place(final boolean pPlaceAir, final int pFlags) {
        final World world = WorldHandler.getWorld();
        final Volumetric size = reader.getSize();
        for (int y = 0; y < size.getY(); y++) {
            for (int x = 0; x < size.getX(); x++) {
                for (int z = 0; z < size.getZ(); z++) {
                    final BlockState state = reader.nextBlock();
                    mCountBlocks++;
                    if (!pPlaceAir && state.func_196958_f()) {
                        mCountSkipped++;
                        continue;
                    }
                    final BlockPos pos = translator.translate(x, y, z);
                    if (world != null && world.func_180501_a(pos, state, pFlags)) {
                        mCountPlaced++;
                        chunks.add((long) (pos.func_177958_n() >> 4) << 32 | (pos.func_177952_p() >> 4) & 0xFFFFFFFFL);
                    } else {
                        mCountFailed++;
                    }
                }
            }
        }
    }

    /**
     * The game relights changed blocks itself; this counts the chunks whose light changed.
     */
    @Override
    protected void updateLights() {
        mCountLights = chunks.size();
    }

    @Override
    protected void updateChunks() {
        mCountChunks = chunks.size();
    }

    /**
     * The reader keeps no entities, so there are none to add.
     */
    @Override
    protected void addEntities() {
    }

    @Override
    protected void finishEntities() {
    }

    @Override
    protected void cleanUp() {
        if (reader != null) {
            reader.close();
        }
        reader = null;
        translator = null;
        structureFile = null;
        boxCorner = null;
        boxSize = null;
        boxKnown = new CountDownLatch(1);
        chunks.clear();
    }
}
