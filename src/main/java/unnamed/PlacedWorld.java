package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;
import org.jetbrains.annotations.VisibleForTesting;

/**
 * represent world on the drive which can be loaded
 */
public class PlacedWorld implements ProjectStore, ConfigLoader, IStorableManager {

    /**
     * Name of the file kept inside each world folder.
     */
    public static final @NotNull String FILE_NAME = "placed.json";
    /**
     * Written into every header. applyConfig rejects any other value.
     */
    private static final @NotNull String VERSION = "1";

    private final @NotNull File     worldFolder;
    private final @NotNull File     fileJSON;
    private              long       seed;
    /**
     * Not final because applyEntities replaces it with an ArrayList. The other constructors start
     * it as a LinkedList.
     */
    private List< PlacedEntry > placeds;

    /**
     * creates a world with the given folder, file and seed without writing it
     */
    @VisibleForTesting
    public PlacedWorld( final @NotNull File pWorldFolder, final @NotNull File pFileJSON, final long pSeed ) {
        worldFolder = pWorldFolder;
        fileJSON = pFileJSON;
        seed = pSeed;
        // Nothing is written to disk here, unlike the package-private constructor.
        placeds = new LinkedList<>();
    }

    /**
     * Create a new world based on the existing folder
     *
     * @param pWorldFolder worldFolder
     */
    PlacedWorld( final @NotNull File pWorldFolder, final long pUID ) {
        worldFolder = pWorldFolder;
        fileJSON = new File( worldFolder, FILE_NAME );
        seed = pUID;
        placeds = new LinkedList<>();
        // Writes placed.json at once with an empty entry list, replacing any file already in that
        // folder.
        close();
    }

    /**
     * Loads world from a worldFolder that is expected to already contain a placed.json
     */
    public PlacedWorld( final @NotNull File pWorldFolder ) throws FileNotFoundException {
        worldFolder = pWorldFolder;
        fileJSON = new File( worldFolder, FILE_NAME );

        // A missing file fails with FileNotFoundException before any read is tried.
        if( !fileJSON.exists() ) {
            throw new FileNotFoundException();
        }
        loadConfig();
    }

    /**
     * @return true, if the object represents the same object as the pObj parameter
     */
    @Override
    public boolean equals( final Object pObj ) {
        if( this == pObj ) {
            return true;
        }
        if( pObj == null || getClass() != pObj.getClass() ) {
            return false;
        }
        final PlacedWorld placeds1 = (PlacedWorld) pObj;
        // Entry lists are compared here but left out of hashCode. Equal worlds still get equal
        // hashes, so the contract holds.
        return seed == placeds1.seed &&
                worldFolder.equals( placeds1.worldFolder ) &&
                fileJSON.equals( placeds1.fileJSON ) &&
                Objects.equals( placeds, placeds1.placeds );
    }

    /**
     * @return hash of the current object
     */
    @Override
    public int hashCode() {
        // Leaving placeds out keeps the hash stable while entries are added.
        return Objects.hash( worldFolder, fileJSON, seed );
    }

    /**
     * @return logger representation of the object
     */
    @Override
    public String toString() {
        return "PlacedWorld{mWorldFolder=" + worldFolder + ", mFileJSON=" + fileJSON +
                ", mPlaceds=" + placeds + ", mSeed=" + seed + '}';
    }

    /**
     * saves the current state in the disk
     */
    @Override
    public void close() {
        // Rewrites the whole file from the current state each time. There is no open state to
        // release.
        FileUtil.writePlain( fileJSON, toJSON().toJSONString() );
    }

    /**
     * Adds a new build to the end of the List and saves the world
     *
     * @param pPlaced placed that stores additional information about were the structure can be
     *                found and re-installed
     */
    @Override
    public void add( final @NotNull PlacedEntry pPlaced ) {
        placeds.add( pPlaced );
        // Every add rewrites the whole file, so n adds cost n full writes.
        close();
    }

    /**
     * write configuration map with settings specific to the object
     *
     * @param pJSON store for the configuration
     */
    @Override
    public void writeBase( final @NotNull JSONObject pJSON ) {
        StorableUtil.put( pJSON, PlacedWorldKeys.VERSION, VERSION );
        StorableUtil.put( pJSON, PlacedWorldKeys.SEED, seed );
    }

    /**
     * reads base configuration parameters
     *
     * @param pJSON store for the configuration
     */
    @Override
    public void applyConfig( final @NotNull JSONObject pJSON ) {
        // The seed is assigned before the version check, so an unsupported file still overwrites
        // it before throwing.
        seed = ReadableUtil.getLong( pJSON, PlacedWorldKeys.SEED );

        final String vers = ReadableUtil.getString( pJSON, PlacedWorldKeys.VERSION );
        // Only the exact string "1" is accepted.
        if( !vers.equals( VERSION ) ) {
            throw new IllegalArgumentException( "version \"" + vers + "\" not support" );
        }
    }

    /**
     * read entries in a storage format
     *
     * @param pJSONArray store in JSON
     */
    @Override
    public void applyEntities( final @NotNull JSONArray pJSONArray ) {
        // Two slots beyond the entry count leave room for a couple of adds before the list grows.
        placeds = new ArrayList<>( pJSONArray.size() + 2 );
        // Failures on project and collection entries are collected here so the remaining entries
        // still load. They are reported together after the loop.
        StorageCompoundException exceptions = new StorageCompoundException( "" );

        for( final JSONObject j : (Iterable< JSONObject >) pJSONArray ) {
            final EPlacedSourceType source =
                    EPlacedSourceType.fromUid( ReadableUtil.getInt( j, PlacedKeys.SOURCE ) );
            // Local entries are not guarded, so their errors propagate. An unknown source type
            // aborts the read and leaves placeds partly filled.
            if( source == EPlacedSourceType.SRC_LOCAL_STR ) {
                final PlacedLocal placedEntry = new PlacedLocal( this, j );
                placeds.add( placedEntry );
            } else if( source == EPlacedSourceType.SRC_PROJECT ||
                    source == EPlacedSourceType.SRC_COLLECTION ) {
                try {
                    final PlacedIntern placedIntern = new PlacedIntern( this, j );
                    placeds.add( placedIntern );
                } catch( StorageException e ) {
                    exceptions.addException( e );
                }
            } else {
                throw new IllegalArgumentException();
            }
        }
        if( exceptions.hasExceptions() ) {
            // Runs only if something failed. The entries that failed are absent from placeds.
            StorageUtil.handleStorageException( exceptions );
        }
    }

    /**
     * checks if the world is identical with the current world that store wants to control
     *
     * @param pWorld check if that is the same world as the one represented by this object
     *
     * @return true, if they are the same world
     */
    @Override
    public boolean contains( final @NotNull WorldInfo pWorld ) {
        // Both the folder and the seed must match.
        return worldFolder.equals( pWorld.getFolder() ) && seed == pWorld.getSeed();
    }

    /**
     * @return a sorted copy of the entries, optionally only the enabled ones
     */
    @Override
    public @NotNull List< PlacedEntry > getPlaceds( final @NotNull PlacedSorting pSorting,
                                                    final boolean pEnabledOnly ) {
        final Comparator< ? super PlacedEntry > comparator;

        if( pSorting == PlacedSorting.SORT_DATE ) {
            // Ascending by date, so the oldest entry comes first.
            comparator = Worlds.BY_DATE;
        } else {
            // Any sorting other than SORT_DATE orders by distance to the player, nearest first.
            // The position is read once per call.
            final IPos pos = ServiceLocator.getWorldInfoManagerApi().getPlayerPos();
            comparator = Comparator.comparingDouble( v -> v.getStructure().distance( pos ) );
        }

        final List< PlacedEntry > elements;
        if( pEnabledOnly ) {
            // Capacity is a guess of half the entries. The list grows if more are enabled.
            elements = new ArrayList<>( placeds.size() / 2 );
            for( final PlacedEntry placed : placeds ) {
                if( placed.isEnabled() ) {
                    elements.add( placed );
                }
            }
        } else {
            elements = new ArrayList<>( placeds );
        }

        // Only the copy is sorted, so the stored order never changes. List.sort is stable, so ties
        // keep their stored order.
        elements.sort( comparator );
        return elements;
    }

    /**
     * @return the entries in the place store
     */
    @Override
    public @NotNull List< PlacedEntry > getEntries() {
        // Returns the live list, not a copy. Changes made through it are saved only on the next
        // close or addPlaced.
        return placeds;
    }

    /**
     * @return get the list of entries stored on it
     */
    @Override
    public @NotNull List< PlacedEntry > getEntities() {
        // The same live list that getPlaceds() returns.
        return placeds;
    }

    /**
     * @return the directory of the world
     */
    @Override
    public @NotNull File getFile2() {
        return worldFolder;
    }

    /**
     * @return the JSON file the world is written to
     */
    @Override
    public @NotNull File getFile() {
        return fileJSON;
    }

    /**
     * @return seed of the world
     */
    public long getSeed() {
        return seed;
    }

}
