/*
 * Holds one placed-structure record for a ProjectStore: the record's corner, rotation and rotated
 * footprint, when it was placed, where it came from, and the name of its backup file in the
 * world's backups folder. A record is built either from placement data, which picks a fresh unused
 * backup name, or from a JSON object written by toJSON, whose keys the JSON constructor reads
 * back. init and reset pass a tracking view of the record to the reposition or remove service on a
 * background thread. apply then deletes the backup and clears its name, and the Swing views are
 * refreshed afterwards.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.Optional;
import javax.swing.SwingUtilities;
import org.json.simple.JSONObject;
import org.jetbrains.annotations.ApiStatus;

/**
 * class storing data for a placed structure
 */
public class Placed implements PlacedEntry, ConfigSource {

    /**
     * When pathBackUp equals this, the record has no backup: getBackUpFile yields nothing and
     * apply skips the close call.
     */
    @NotNull
    private static final String EMPTY                                                 = "";
    /**
     * relative to PlacedWorld's file
     */
    @NotNull
    private static final String BACKUP_DIR                                            = "backups" + Constants2.fileSeparator;
    @NotNull
    protected final EPlacedSourceType     source;
    @NotNull
    protected final String                structureName;
    @NotNull
    protected final Volumetric            dim;
    /**
     * block x of the rotated structure
     */
    protected final int                   dimX;
    /**
     * block z of the rotated structure
     */
    protected final int                   dimZ;
    @NotNull
    private final IPos                    corner;
    @NotNull
    private final IPos                    center;
    @NotNull
    private final EPlacedType             type;
    @NotNull
    private final Date                    datePlaced;
    /**
     * PlacedWorld this placed instance is a part of
     */
    @NotNull
    private final ProjectStore             placedWorld;
    private final int                     rot;
    private final int                     blocks;
    /**
     * backup file name relative to the backup directory, empty if no backup exists
     */
    protected       String            pathBackUp;

    /**
     * Field order matters here. placedWorld and structureName must be set before createBackUpPath
     * runs, and corner, dimX and dimZ before center is derived, because both read those fields.
     * center uses the rotated pDimX by pDimZ footprint with the structure's height, not the
     * unrotated dim.
     */
    @ApiStatus.Internal
    protected Placed(@NotNull final ProjectStore pPlacedWorld,
                            @NotNull final EPlacedType pType,
                            @NotNull final EPlacedSourceType pSource,
                            @NotNull final String pStructureName,
                            @NotNull final StructureInfo2 pStr,
                            @NotNull final IPos pCorner,
                            final int pRot,
                            final int pDimX,
                            final int pDimZ,
                            @NotNull final Date pDate)
    {
         placedWorld = pPlacedWorld;
         type = pType;
         source = pSource;
        structureName = pStructureName;
        // blocks takes the structure info's getRotation value as is; it is serialized under BLK
        // and returned by getWidth.
        this.blocks = pStr.getRotation();
        this.dim = pStr.getDim();
        corner = pCorner;
        rot = pRot;
        dimX = pDimX;
        dimZ = pDimZ;
        center = corner.center(new Dimension2(pDimX, pStr.getDim().getHeight(), pDimZ));
        pathBackUp = createBackUpPath();
        datePlaced = pDate;
    }

    /**
     * Same as the dated constructor, but stamps the current time as the placement date.
     */
    protected Placed(@NotNull final ProjectStore pPlacedWorld,
                            @NotNull final EPlacedType pType,
                            final @NotNull EPlacedSourceType pSource,
                            @NotNull final String pStructureName,
                            @NotNull final StructureInfo2 pStr,
                            @NotNull final IPos pCorner,
                            final int pRot,
                            final int pDimX,
                            final int pDimZ)
    {
         placedWorld = pPlacedWorld;
         type = pType;
         source = pSource;
        structureName = pStructureName;
        this.blocks = pStr.getRotation();
        this.dim = pStr.getDim();
        corner = pCorner;
        rot = pRot;
        dimX = pDimX;
        dimZ = pDimZ;
        center = corner.center(new Dimension2(pDimX, pStr.getDim().getHeight(), pDimZ));
        pathBackUp = createBackUpPath();
        datePlaced = new Date();
    }

    /**
     * create structure from JSON
     */
    protected Placed(@NotNull final ProjectStore pPlacedWorld, @NotNull final JSONObject pJSON)
    {
         // Reads back every key toJSON writes and chooses no new backup name, so a stored empty
         // path stays without backup. center is not stored; the last line rebuilds it from corner,
         // dimX, dimZ and dim's height.
         placedWorld = pPlacedWorld;
        corner = new Pos2(ReadableUtil.getLong(pJSON, PlacedKeys.CORNER));
        datePlaced = ReadableUtil.getDate(pJSON, PlacedKeys.DATE_PLACED);
        pathBackUp = ReadableUtil.getString(pJSON, PlacedKeys.PATH_BACK_UP);
        structureName = ReadableUtil.getString(pJSON, PlacedKeys.STRUCTURE_NAME);
        rot = ReadableUtil.getInt(pJSON, PlacedKeys.ROT);
        blocks = ReadableUtil.getInt(pJSON, PlacedKeys.BLOCKS);
        dimX = ReadableUtil.getInt(pJSON, PlacedKeys.DIM_X);
        dimZ = ReadableUtil.getInt(pJSON, PlacedKeys.DIM_Z);
        dim = new Dimension2(ReadableUtil.getJSON(pJSON, PlacedKeys.DIM));
        source = EPlacedSourceType.fromUid(ReadableUtil.getInt(pJSON, PlacedKeys.SOURCE));
        type = EPlacedType.fromCode(ReadableUtil.getInt(pJSON, PlacedKeys.TYPE));
        center = corner.center(new Dimension2(dimX, dim.getHeight(), dimZ));
    }

    /**
     * Writes every persistent field under its PlacedKeys code. placedWorld and center are left
     * out: the caller supplies the first on load, and the second is recomputed. Subclasses add
     * their own keys to the returned object.
     */
    @Override
    @NotNull
    public JSONObject toJSON()
    {
        final JSONObject ct = new JSONObject();
        StorableUtil.put(ct, PlacedKeys.PATH_BACK_UP, pathBackUp);
        StorableUtil.put(ct, PlacedKeys.STRUCTURE_NAME, structureName);
        StorableUtil.put(ct, PlacedKeys.CORNER, corner.toLong());
        StorableUtil.put(ct, PlacedKeys.DATE_PLACED, datePlaced);
        StorableUtil.put(ct, PlacedKeys.ROT, rot);
        StorableUtil.put(ct, PlacedKeys.BLOCKS, blocks);
        StorableUtil.put(ct, PlacedKeys.DIM_X, dimX);
        StorableUtil.put(ct, PlacedKeys.DIM_Z, dimZ);
        StorableUtil.put(ct, PlacedKeys.DIM, dim.toJSON());
        StorableUtil.put(ct, PlacedKeys.SOURCE, source.getUid());
        StorableUtil.put(ct, PlacedKeys.TYPE, type.getCode());
        return ct;
    }

    /**
     * free backup path, the structure name is filtered to a valid file name
     * @return a valid path for backup file relative to backup files directory
     */
    @NotNull
    private String createBackUpPath()
    {
        String ret;
        int i = 0;
        // Resolves the backups folder against the world file's absolute path, the same folder
        // getBackUpFile builds on.
        final String path = new File(placedWorld.getFile2().getAbsolutePath(), BACKUP_DIR).getAbsolutePath();
        // Tries the sanitized name, then name_1, name_2 and so on, and stops at the first whose
        // .schematic file is absent. Example: with Tower.schematic and Tower_1.schematic present,
        // i runs 0, 1, 2 and the result is Tower_2. Only existence is checked; no file is created
        // here.
        do {
            ret = FilterSource.sanitize(structureName + (i == 0 ? EMPTY : "_" + i));
            ++i;
        }while(new File(path, ret + ".schematic").exists());
        return ret;
    }

    /**
     * @return the back up file if available
     */
    protected Optional<File> getBackUpFile()
    {
        // An empty name means no backup was recorded or apply has already cleared it.
        if(pathBackUp.equals(EMPTY)) {
            return Optional.empty();
        }
        // Only the relative name is stored; the full path is rebuilt from the world file on each
        // call and the extension is appended here.
        return Optional.of(new File(placedWorld.getFile2(), BACKUP_DIR +
                                                              pathBackUp + ".schematic"));
    }

    /**
     * Returns at once, because the move runs on a new thread, so the entry list may not have
     * changed yet when the caller resumes. The new entry's data starts as a copy of this entry's
     * JSON, with the moved fields replaced.
     */
    @Override
    @SuppressWarnings("CodeBlock2Expr")
    public void init(@SuppressWarnings("unused") @NotNull final String pDim,
                     @NotNull final ReposSettings pInput,
                     @NotNull final IPos pCorner,
                     @SuppressWarnings("unused") final int pPrevRot,
                     @SuppressWarnings("unused") final int pDimX,
                     @SuppressWarnings("unused") final int pDimZ,
                     @SuppressWarnings("unused") final boolean pRotatePos)
    {
        // The mod puts the backup back and places the blocks again at pCorner; this entry's backup
        // is then dropped and a REPOSED entry with the new backup takes its place.
        new Thread(() -> {
            try {
                final PlacedTracking placed = tracking();
                // The target keeps the current backup file but takes the new corner, the new
                // footprint and pPrevRot as its rotation.
                final PlacedTracking target = new PlacedTracking(placed.getFile(), pCorner, new Dimension2(pDimX, dim.getHeight(), pDimZ), structureName, pPrevRot);
                final File backup = ServiceLocator.getReposStructureService().reposition(placed, placed, target, pInput, pCorner, 0, 0, pRotatePos);
                // apply runs before toJSON, so the copied JSON holds an empty backup path until
                // the next line writes the new one.
                apply();
                final JSONObject json = toJSON();
                // Stores the bare name, so Tower_2.schematic becomes Tower_2, because
                // getBackUpFile appends the extension again.
                StorableUtil.put(json, PlacedKeys.PATH_BACK_UP, backup.getName().replaceFirst("\\.schematic$", EMPTY));
                StorableUtil.put(json, PlacedKeys.CORNER, pCorner.toLong());
                StorableUtil.put(json, PlacedKeys.DATE_PLACED, new Date());
                StorableUtil.put(json, PlacedKeys.ROT, pPrevRot);
                StorableUtil.put(json, PlacedKeys.DIM_X, pDimX);
                StorableUtil.put(json, PlacedKeys.DIM_Z, pDimZ);
                StorableUtil.put(json, PlacedKeys.TYPE, EPlacedType.REPOSED.getCode());
                // The subclass is picked from source, so local entries reload as PlacedLocal and
                // all others as PlacedIntern. The PlacedIntern JSON constructor can throw
                // StorageException, which the catch below handles.
                placedWorld.add(source == EPlacedSourceType.SRC_LOCAL_STR ? new PlacedLocal(placedWorld, json) : new PlacedIntern(placedWorld, json));
            } catch (final StorageException ex) {
                StorageUtil.handleStorageException(ex);
            }
            // The world page that started this goes back to its list.
            SwingUtilities.invokeLater(ViewManager::refreshObservedViews);
        }).start();
    }

    /**
     * Runs on a new thread and returns at once. Views refresh on the Swing thread whether the
     * removal succeeded or a StorageException was handled.
     */
    @Override
    public void reset()
    {
        // The mod puts the backup back over the placed box; the backup is then deleted.
        new Thread(() -> {
            try {
                final PlacedTracking placed = tracking();
                ServiceLocator.getRemoveStructureService().remove(placed, placed, corner);
                // The backup is dropped only after remove returns without exception.
                apply();
            } catch (final StorageException ex) {
                StorageUtil.handleStorageException(ex);
            }
            SwingUtilities.invokeLater(ViewManager::refreshObservedViews);
        }).start();
    }

    /**
     * @return this entry's backup and placed box, as the mod's remover and repositioner take them
     */
    @NotNull
    private PlacedTracking tracking()
    {
        // With no backup recorded, the file falls back to one built from the empty name. The box
        // uses the rotated footprint and the stored rotation.
        return new PlacedTracking(getBackUpFile().orElse(new File(EMPTY)), corner, new Dimension2(dimX, dim.getHeight(), dimZ), structureName, rot);
    }

    /**
     * delete the back up file and reset the backup path
     */
    @Override
    public void apply()
    {
        // A failed delete is only logged; the path is still cleared afterwards, so the record then
        // reports no backup.
        final Optional<File> pBackUp = getBackUpFile();
        if(pBackUp.isPresent()) {
            try {
                Files.deleteIfExists(pBackUp.get().toPath());
            }catch(final IOException ex) {
                ServiceLocator.getLogger().log(ex);
            }
        }
        // close on the world runs only when the path actually changes, so repeated calls do
        // nothing further.
        if(!pathBackUp.equals(EMPTY)) {
            pathBackUp = EMPTY;
            placedWorld.close();
        }
    }

    @NotNull
    public ProjectStore getPlacedWorld()
    {
         return placedWorld;
    }

    @Override
    public boolean isEnabled()
    {
        // True only when a backup name is recorded and its file is still on disk; a file removed
        // outside this class makes the record disabled.
        final Optional<File> file = getBackUpFile();
        return file.isPresent() && file.get().exists();
    }

    /**
     * @return the file name of the placed world
     */
    @NotNull
    @Override
    public String getDescription()
    {
        return placedWorld.getFile2().getName();
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @Override
    public EPlacedType getPlacedType()
    {
         return type;
    }

    @NotNull
    @Override
    public Date getDate()
    {
         return datePlaced;
    }

    @NotNull
    @Override
    public EPlacedSourceType getSourceType()
    {
         return source;
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @Override
    public String getTitle()
    {
         return structureName;
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @Override
    public IPos getStructure()
    {
         return corner;
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @Override
    public IPos getSize()
    {
         // Returns the center derived from corner and the rotated footprint.
         return center;
    }

    @Override
    public int getWidth()
    {
        // Returns the value taken from the structure info's getRotation or from the BLK key.
        return blocks;
    }

    @Override
    public int getZ()
    {
        // Returns the stored rotation.
        return rot;
    }

    @Override
    public int getX()
    {
        // Returns the rotated footprint along x.
        return dimX;
    }

    @Override
    public int getY()
    {
        // Returns the rotated footprint along z.
        return dimZ;
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @Override
    public Volumetric getPosition()
    {
         // Returns the structure's unrotated dimensions, whose height also feeds center.
         return dim;
    }
}
