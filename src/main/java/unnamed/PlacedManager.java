package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import org.jetbrains.annotations.ApiStatus;

/**
 * collects all placed instances
 */
public class PlacedManager implements ProjectList3 {

    private List<ProjectStore> placed;
    private File folder;

    /**
     * @return if the dir contains the config file marking it as placed structure directory
     */
    public static boolean canInit(@NotNull final File pWorldFolder) {
        // A world directory counts as a placed store only if its "placed.json" marker exists.
        return new File(pWorldFolder, "placed.json").exists();
    }
    @ApiStatus.Internal
    public PlacedManager(@NotNull final File pFolder) {
        placed = new LinkedList<>();
        folder = pFolder;
    }

    /**
     * Leaves folder null, so initialize falls back to the saves directory.
     */
    public PlacedManager() {
        this.placed = new LinkedList<>();
    }

    /**
     * fills this list with all placed worlds in the save directory
     */
    @Override
    public void initialize()
    {
        if(folder == null) {
            folder = Worlds.getSavesDirectory();
        }
        // Only subdirectories are scanned; a null result, when the folder can't be listed, leaves
        // the current list unchanged.
        final File[] files = folder.listFiles(File::isDirectory);
        if(files != null) {
            // Replaces the list, so any world added before initialize is dropped.
            placed = new ArrayList<>(files.length + 3);
            for(final File file : files) {
                if(canInit(file)) {
                    try {
                        placed.add(new PlacedWorld(file));
                    }catch(final FileNotFoundException ex) {
                        ServiceLocator.getLogger().log(ex);
                    }
                }
            }
        }
    }

    /**
     * remove files removed from dir
     */
    private void removeMissing() {
        // A world whose marker file is gone is dropped; the index steps back so the element
        // shifted into this slot is not skipped.
        for(int i = 0; i < placed.size(); ++i) {
            if(!new File(placed.get(i).getFile2(), "placed.json").exists()) {
                placed.remove(placed.get(i));
                --i;
            }
        }
    }

    /**
     *
     * @param pWorld, WorldInfo to find a world for
     * @return placed world matching the world, a new one if none matches
     */
    @NotNull
    @Override
    public ProjectStore getPlacedWorld(@NotNull final WorldInfo pWorld) {
        // Stale worlds are pruned first so a deleted one is never returned. If none matches, a new
        // store is created and kept.
        removeMissing();
        for(final ProjectStore pw : placed) {
            if(pw.contains(pWorld)) {
                return pw;
            }
        }
        final PlacedWorld pw = new PlacedWorld(pWorld.getFolder(), pWorld.getSeed());
        placed.add(pw);
        return pw;
    }

    /**
     * @return all structures from all placed instances, sorted
     */
    @NotNull
    @Override
    public List<PlacedEntry> allPlaced()
    {
        removeMissing();
        // Counts all entries first so the result list is allocated once.
        int l = 0;
        for(final ProjectStore pw : placed) {
            l += pw.getEntries().size();
        }
        final ArrayList<PlacedEntry> ret = new ArrayList<>(l);
        for(final ProjectStore pw : placed) {
            ret.addAll(pw.getEntries());
        }
        // Entries from all worlds are merged and then sorted together by date.
        ret.sort(Worlds.BY_DATE);
        return ret;
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @ApiStatus.Internal
    public List<ProjectStore> getPlacedWorlds()
    {
         // Returns the live list, not a copy; changes to it change this manager.
         return placed;
    }
}
