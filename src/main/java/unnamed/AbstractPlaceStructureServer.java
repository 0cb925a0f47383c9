package unnamed;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import org.jetbrains.annotations.NotNull;

/**
 * Places one structure at a time. Reading the structure and preparing the world run on two
 * parallel threads, then the subclass places blocks and entities. Progress is exposed through
 * states and counters.
 */
public abstract class AbstractPlaceStructureServer implements IPlaceStructure {

    /**
     * Lock
     */
    private final Semaphore mLock = new Semaphore(1);

    /**
     * Written by worker threads and read by the caller after a latch await, which makes the write
     * visible. If several threads fail, the last one to write wins.
     */
    protected Exception mError = null;

    /**
     * Protected so subclasses can update them during a placement. getProgress reports them.
     */
    protected int mCountBlocks = 0;
    protected int mCountChunks = 0;
    protected int mCountLights = 0;
    protected int mCountEntities = 0;

    protected int mCountPlaced = 0;
    protected int mCountFailed = 0;
    protected int mCountSkipped = 0;
    protected int mCountUpdates = 0;
    
    /**
     * Set containing the current states of the placement; accessed by multiple threads.
     */
    @NotNull
    private Set<PlaceStructureState> mStates = new CopyOnWriteArraySet<>();

    /**
     * Current backupFile File.
     * <p>
     * Initialized to Current folder "."
     */
    @NotNull
    private File mBackupFile = new File(".");

    /**
     * Timer counts the time from the beginning of placing the Structure.
     */
    @NotNull
    private Timer mTimer = new Timer();

    /**
     * Place type determined for the Structure currently being placed.
     */
    @NotNull
    private PlaceType mPlaceType = PlaceType.NOT_DETERMINED;

    /**
     * {@inheritDoc}
     * <p>
     * Check if lock is available. If it is, launch the thread reading the given
     * Structure. Then launch the World Manipulation execution thread.
     * <p>
     * After the Structure has been read from the disk, depending on the place type
     * place the Structure using the matching method.
     * Finally reset all variables and release {@link #mLock lock}.
     */
    @NotNull
    @Override
    public final Tuple<ITrackedPlaceStructure, File> placeStructure(@NotNull final File pStructureFile, @NotNull final IPos pPos, @NotNull final Direction pDirection, @NotNull final Mirror pMirror, final boolean pAwaitInitialization) throws StorageException {
        // tryAcquire does not wait, so a call made while another placement runs fails at once.
        if (!mLock.tryAcquire()) {
            throw new IllegalStateException();
        }

        try {
            // The overall timer starts before the worker threads, so reading and backup time count
            // toward the total.
            mTimer.start2();

            // Count 2 is one countDown per worker thread. Each counts down in its finally block,
            // so await returns even if one fails.
            final CountDownLatch initializationLatch = new CountDownLatch(2);
            startStructureThread(initializationLatch, pStructureFile, pPos, pDirection, pMirror);
            startWorldThread(initializationLatch);
            // mPlaceType and mBackupFile are written by the workers, so they are read only after
            // this returns.
            awaitInitialization(initializationLatch);

            // Only reached when neither thread stored an error. A NOT_DETERMINED result from
            // determinePlaceType ends below.
            switch (mPlaceType) {
                case PLACE_COMPACT: {
                    final ITrackedPlaceStructure result = placeCompact(pAwaitInitialization);
                    mStates.add(PlaceStructureState.FINISHED);
                    return new Tuple<>(result, mBackupFile);
                }
                case PLACE_EXTENDED: {
                    final ITrackedPlaceStructure placed = placeExtended(pAwaitInitialization);
                    mStates.add(PlaceStructureState.FINISHED);
                    return new Tuple<>(placed, mBackupFile);
                }
                case NOT_DETERMINED:
                default:
                    // fall
            }
            // Thrown for NOT_DETERMINED. The finally below still resets and releases the lock.
            throw new IllegalStateException();
        } finally {
            try {
                // Runs on success and on every exception, so the next call starts with fresh
                // states, place type and backup file. The inner finally releases the lock even if
                // reset or cleanUp throws.
                reset();
                cleanUp();
            } finally {
                mLock.release();
            }
        }
    }

    /**
     * @param pAwaitInitialization Latch to release when {@link #mError error} is initialized.
     * @param pStructureFile Structure to read and place.
     * @param pPos Position where to place the structure.
     * @param pDirection Direction where to place the structure.
     * @param pMirror Mirror where to place the structure.
     */
    private void startStructureThread(@NotNull final CountDownLatch pAwaitInitialization, @NotNull final File pStructureFile, @NotNull final IPos pPos, @NotNull final Direction pDirection, @NotNull final Mirror pMirror) {
        new Thread(() -> {
            try {
                {
                    // On failure READING_STRUCTURE is not removed and stays until reset replaces
                    // the set.
                    mStates.add(PlaceStructureState.READING_STRUCTURE);
                    final Volumetric structure = readStructure(pStructureFile);
                    // Called after readStructure, so the subclass can decide from the structure
                    // just read.
                    mPlaceType = determinePlaceType();
                    placeWithStructure(pPos, structure, pDirection, pMirror);
                    mStates.remove(PlaceStructureState.READING_STRUCTURE);
                }
            } catch (final Exception pE) {
                // The exception is stored rather than propagated. The caller turns it into a
                // StorageException after the latch.
                mError = pE;
            } finally {
                pAwaitInitialization.countDown();
            }
        }).start();
    }

    /**
     * Starts a thread that removes a placed bounding box and creates the backup.
     *
     * @param pAwaitInitialization Latch to release when {@link #mError error} is initialized.
     */
    private void startWorldThread(@NotNull final CountDownLatch pAwaitInitialization) {
        new Thread(() -> {
            try {
                {
                    {
                        // Any placed bounding box is removed before the backup is created, on the
                        // same thread.
                        if (ModServices.getRenderer().getState() == BoundingBoxState.PLACED) {
                            mStates.add(PlaceStructureState.REMOVING_BOUNDING_BOX);
                            ModServices.getRenderer().reset();
                            mStates.remove(PlaceStructureState.REMOVING_BOUNDING_BOX);
                        }
                    }
                    {
                        mStates.add(PlaceStructureState.CREATING_BACKUP);
                        // Returned to the caller in the Tuple after both workers finish.
                        mBackupFile = createBackup();
                        mStates.remove(PlaceStructureState.CREATING_BACKUP);
                    }
                }
            } catch (final Exception pE) {
                mError = pE;
            } finally {
                pAwaitInitialization.countDown();
            }
        }).start();
    }

    /**
     * This method blocks the execution to assure the threads have finished initializing the {@link #mError error}.
     *
     * @param pAwaitInitialization Latches to count: 1st for {@link #startStructureThread(CountDownLatch, File, IPos, Direction, Mirror)},
     *                             2cd for {@link #startWorldThread(CountDownLatch)}.
     * @throws StorageException if a thread failed or the waiting was interrupted.
     */
    private void awaitInitialization(@NotNull final CountDownLatch pAwaitInitialization) throws StorageException {
        try {
            // Waits with no timeout, so a worker that never finishes blocks placeStructure and
            // keeps the lock held.
            pAwaitInitialization.await();
            // When both threads fail, only the exception left in mError is reported.
            if (mError != null) {
                throw new StorageException(StorageError.PROGRAMMING_ERROR, "thrown by thread", mError);
            }
        } catch (final InterruptedException pE) {
            throw new StorageException(StorageError.PROGRAMMING_ERROR, "awaitingInitialization", pE);
        }
    }

    /**
     * @param pStructureFile File describing the Structure to read.
     * @return Volumetric with all the blocks and entities that represent the Structure.
     */
    @NotNull
    protected abstract Volumetric readStructure(@NotNull final File pStructureFile) throws StorageException;

    /**
     * @return the place type for the Structure that was read.
     */
    @NotNull
    protected abstract PlaceType determinePlaceType();

    protected abstract void placeWithStructure(@NotNull final IPos pPos, @NotNull final Volumetric pStructure, @NotNull final Direction pDirection, @NotNull final Mirror pMirror);

    /**
     * @return File containing the encoded backup of the backup area.
     */
    @NotNull
    protected abstract File createBackup();

    /**
     * Compact path: no lights or chunks phase, so those timers and the failed and skipped counts
     * are reported as 0.
     */
    @NotNull
    private ITrackedPlaceStructure placeCompact(final boolean pAwaitInitialization) {
        // Blocks and then entities run in sequence on the caller's thread.
        final Timer mTimerBlocksTimer = new Timer().start2();
        {
            mStates.add(PlaceStructureState.PLACING_BLOCKS);
            placeBlocks(pAwaitInitialization);
            mStates.remove(PlaceStructureState.PLACING_BLOCKS);
        }
        mTimerBlocksTimer.stop();
        final Timer mTimerEntitiesTimer = new Timer().start2();
        {
            mStates.add(PlaceStructureState.ADDING_ENTITIES);
            addEntities();
            mStates.remove(PlaceStructureState.ADDING_ENTITIES);
        }
        mTimerEntitiesTimer.stop();
        // finishEntities runs after the entities timer stops, so its time shows only in the total.
        finishEntities();

        // The total therefore covers reading, backup and every phase since placeStructure started.
        mTimer.stop();

        return new TrackedPlaceStructure(
                mTimer.getElapsed(),
                mTimerBlocksTimer.getElapsed(),
                0L,
                0L,
                mTimerEntitiesTimer.getElapsed(),
                mCountPlaced,
                0,
                0,
                mCountUpdates);
    }

    /**
     * Extended path: blocks, then lights and chunks in parallel, then entities.
     */
    @NotNull
    private ITrackedPlaceStructure placeExtended(final boolean pAwaitInitialization) throws StorageException {
        final Timer mTimerBlocksTimer = new Timer().start2();
        {
            mStates.add(PlaceStructureState.PLACING_BLOCKS);
            placeBlocksExtended(pAwaitInitialization);
            mStates.remove(PlaceStructureState.PLACING_BLOCKS);
        }
        mTimerBlocksTimer.stop();

        // One count per worker. Both count down in finally, so await returns even if one throws.
        final CountDownLatch lightsChunksLatch = new CountDownLatch(2);

        final Timer lightsTimer = new Timer();
        final Thread lightThread = new Thread(() -> {
            try {
                {
                    lightsTimer.start2();
                    mStates.add(PlaceStructureState.UPDATING_LIGHTS);
                    updateLights();
                    mStates.remove(PlaceStructureState.UPDATING_LIGHTS);
                    lightsTimer.stop();
                }
            } catch (final Exception pE) {
                // mError is null on entry here, since awaitInitialization would have thrown
                // otherwise. A value now comes from lights or chunks.
                mError = pE;
            } finally {
                lightsChunksLatch.countDown();
            }
        });
        lightThread.start();

        final Timer mTimerChunksTimer = new Timer();
        final Thread chunkThread = new Thread(() -> {
            try {
                {
                    mTimerChunksTimer.start2();
                    mStates.add(PlaceStructureState.UPDATING_CHUNKS);
                    updateChunks();
                    mStates.remove(PlaceStructureState.UPDATING_CHUNKS);
                    mTimerChunksTimer.stop();
                }
            } catch (final Exception pE) {
                mError = pE;
            } finally {
                lightsChunksLatch.countDown();
            }
        });
        chunkThread.start();

        try {
            // Entities are added only after both lights and chunks have finished.
            lightsChunksLatch.await();
            if (mError != null) {
                // No result is built on failure. placeStructure's finally still resets, cleans up
                // and unlocks.
                throw new StorageException(StorageError.PROGRAMMING_ERROR, "thrown by thread", mError);
            }
        } catch (final InterruptedException pE) {
            throw new StorageException(StorageError.PROGRAMMING_ERROR, "awaitLightsChunks", pE);
        }

        final Timer mTimerEntitiesTimer = new Timer().start2();
        {
            mStates.add(PlaceStructureState.ADDING_ENTITIES);
            addEntities();
            mStates.remove(PlaceStructureState.ADDING_ENTITIES);
        }
        mTimerEntitiesTimer.stop();
        finishEntities();

        mTimer.stop();

        return new TrackedPlaceStructure(
                mTimer.getElapsed(),
                mTimerBlocksTimer.getElapsed(),
                lightsTimer.getElapsed(),
                mTimerChunksTimer.getElapsed(),
                mTimerEntitiesTimer.getElapsed(),
                mCountPlaced,
                mCountFailed,
                mCountSkipped,
                mCountUpdates);
    }

    /**
     * pAwaitInitialization is the boolean passed to placeStructure, handed through unchanged. It
     * is not a latch.
     */
    protected abstract void placeBlocks(final boolean pAwaitInitialization);

    protected abstract void placeBlocksExtended(final boolean pAwaitInitialization);

    protected abstract void updateLights();

    protected abstract void updateChunks();

    protected abstract void addEntities();

    protected abstract void finishEntities();

    /**
     * Runs after every placement while the lock is still held.
     */
    private void reset() {
        mError = null;

        mCountBlocks = 0;
        mCountChunks = 0;
        mCountLights = 0;
        mCountEntities = 0;

        mCountPlaced = 0;
        mCountFailed = 0;
        mCountSkipped = 0;
        mCountUpdates = 0;

        mStates = new CopyOnWriteArraySet<>();
        mBackupFile = new File(".");
        mTimer = new Timer();
        mPlaceType = PlaceType.NOT_DETERMINED;
    }

    /**
     * Called after reset and still under the lock, whether placement succeeded or failed.
     */
    protected abstract void cleanUp();

    @Override
    @NotNull
    public final IPlaceStructureProgress getProgress() {
        // Does not take mLock, so it can be polled from another thread while placeStructure runs.
        return new PlaceStructureProgress(mStates,
                mCountBlocks,
                mCountChunks,
                mCountLights,
                mCountEntities,
                mCountPlaced,
                mCountFailed,
                mCountSkipped,
                mCountUpdates);
    }

    @Override
    @NotNull
    public final PlaceType getPlaceType() {
        // NOT_DETERMINED until the structure thread sets it, and again after reset.
        return mPlaceType;
    }
}
