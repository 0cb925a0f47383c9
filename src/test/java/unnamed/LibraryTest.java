package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The library in the program started behind its registration check, with a
 * player in a world at 0, 64, 0. The web stand-in serves project 0 (one schematic, 81 blocks) and
 * the collection 2 (a zip with "gate" and "keep", 80 blocks).
 */
class LibraryTest {
  private static final Path SCHEMATICS = Paths.get("stubs/web/s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic");

  @BeforeAll
  static void startUp() throws Exception {
    WebStandInSupport.startBehindCheck();
    SideProgram.logIn(0, 64, 0, 0.0F);
  }

  /**
   * Each add downloads, unpacks and reads its schematics and is tracked; the library
   * lists structure, collection and creator; a remove takes files and entry, also for the next start.
   */
  @Test
  void projectAndCollectionAreAddedListedAndRemovedForGood() throws Exception {
    final int hits = WebStandInSupport.drained();
    final StorageApi storage = ServiceLocator.getStorageUnit();
    final String file = ((StorageManager) storage).getFile().getPath();
    final Project house = ProjectData.getProject(0);
    final IndexedProject castle = ProjectData.getLocalProject(2);
    storage.addProject(house);
    storage.addProject(castle);
    final int sentTo = WebStandInSupport.drained();
    final List<Map<String, String>> sent = WebStandInSupport.hits().subList(hits, sentTo);
    assertEquals(List.of(house.getURL(), castle.getURL()),
        sent.stream().filter(h -> "Add Project".equals(h.get("ea"))).map(h -> h.get("el")).toList());
    // a single project's structure is named after it, a collection's after its file
    final IStorageStructure single = ((StructureHolder) storage.getProject(house).get()).getStructure();
    assertEquals("Stone House", single.getName());
    assertEquals(81, single.getBlocks());
    final IStorageStructure keep = (IStorageStructure) ((StorageCollectionApi) storage.getProject(castle).get()).getStructure("keep").get();
    assertEquals(80, keep.getBlocks());
    // structures, collections and creators, as the library pages list them
    assertEquals(List.of(0), values(storage.getUnstoredUnits()));
    assertEquals(List.of(2), values(storage.getStoredUnits()));
    assertEquals(List.of(0), values(storage.getCreatorIds()));
    assertTrue(restarted(file).isProjectAdded(castle));

    // the collection's folder goes with its files, the creator with its last project
    storage.removeProject(house);
    assertFalse(single.getFile().exists());
    assertFalse(restarted(file).isProjectAdded(house));
    assertTrue(restarted(file).isProjectAdded(castle));
    storage.removeProject(castle);
    assertFalse(keep.getFile().getParentFile().exists());
    assertEquals(0, storage.getCreatorIds().size());
    assertFalse(restarted(file).isProjectAdded(castle));
  }

  /**
   * Favourites, by project URL.
   */
  @Test
  void favouritesToggleAndAreKeptInFavoritesJson() {
    final FavoriteStore favorites = ServiceLocator.getFavoriteStore();
    final Project tower = ProjectData.getProject(1);
    favorites.toggle(tower);
    assertTrue(favorites.isFavorite(tower));
    assertEquals("oak-tower/", ((FavoriteEntry) favorites.getFavorites().iterator().next()).getUrl());
    assertTrue(reread().isFavorite(tower));
    favorites.toggle(tower);
    assertFalse(favorites.isFavorite(tower));
    assertFalse(reread().isFavorite(tower));
  }

  /**
   * A dropped file is copied into locals/, one put there directly is taken in at the next
   * start; neither is listed twice nor emptied (by being copied onto itself).
   */
  @Test
  void importedLocalsAreListedAndUnchangedAfterARestart() throws Exception {
    final LocalManager locals = new LocalManager();
    locals.initialize();
    final Path source = SCHEMATICS.resolve("2020/06/sand-well-102.schematic");
    final File dropped = Files.copy(source, Files.createTempDirectory("drop").resolve("well.schematic")).toFile();
    locals.addLocal(dropped);
    locals.close();
    final Path direct = locals.getDirectory().toPath().resolve("tower.schematic");
    Files.copy(SCHEMATICS.resolve("2020/03/oak-tower-101.schematic"), direct, StandardCopyOption.REPLACE_EXISTING);

    final LocalManager restarted = new LocalManager();
    restarted.initialize();
    final List<String> names = new ArrayList<>();
    for (StructureInfo info : restarted.getLocals()) {
      names.add(info.getName());
    }
    assertEquals(1L, names.stream().filter("well"::equals).count());
    assertTrue(names.contains("tower"));
    assertArrayEquals(Files.readAllBytes(source), Files.readAllBytes(locals.fileLocal("well").toPath()));
    assertArrayEquals(Files.readAllBytes(SCHEMATICS.resolve("2020/03/oak-tower-101.schematic")), Files.readAllBytes(direct));
  }

  /**
   * The combo's names start with its prompt.
   */
  @Test
  void scanCreatorsAreAddedEditedRemovedAndKept() {
    final ScanCreators creators = ServiceLocator.getScanCreators();
    final int before = creators.size();
    creators.addCreator(new ScanCreator("Mason", "https://example.org/mason"));
    creators.editCreator(before, "Builder", "https://example.org/builder");
    ScanCreatorManager reread = new ScanCreatorManager();
    reread.initialize();
    assertEquals("Builder", reread.getCreator(before).getName());
    assertEquals(before + 2, reread.getComboNames().length);
    creators.removeCreator(before);
    reread = new ScanCreatorManager();
    reread.initialize();
    assertEquals(before, reread.size());
  }

  /**
   * The player's world lists its placements by date or nearest first, kept in placed.json.
   */
  @Test
  void placedStructuresAreSortedByDateOrDistanceAndKept() throws Exception {
    final WorldInfo world = ServiceLocator.getWorldInfoManagerApi().getWorldInfo();
    final ProjectStore store = ServiceLocator.getProjectList().getPlacedWorld(world);
    final ReadableStructure well = LocalUtil.toReadableStructure(SCHEMATICS.resolve("2020/06/sand-well-102.schematic").toFile());
    store.add(new PlacedLocal(store, EPlacedType.PLACED, "far", well, 0, new Pos2(500, 64, 500), 3, 3, new Date(1000)));
    store.add(new PlacedLocal(store, EPlacedType.PLACED, "near", well, 0, new Pos2(10, 64, 10), 3, 3, new Date(2000)));
    assertEquals(List.of("far", "near"), titles(store.getPlaceds(PlacedSorting.SORT_DATE, false)));
    assertEquals(List.of("near", "far"), titles(store.getPlaceds(PlacedSorting.SORT_DISTANCE, false)));
    final PlacedManager restarted = new PlacedManager();
    restarted.initialize();
    assertEquals(List.of("far", "near"), titles(restarted.getPlacedWorld(world).getPlaceds(PlacedSorting.SORT_DATE, false)));
  }

  /**
   * Of the cached copy and the server's (dated 1592006400000), the newer is shown and kept.
   */
  @Test
  void projectListsShowTheNewerOfTheCachedAndTheServerCopy() throws Exception {
    final URL server = new URL("https://structures.example/project_lists.json");
    final Path cached = Files.createTempFile("lists", ".json");
    Files.writeString(cached, "{\"upt\":1500000000000,\"entities\":[]}");
    showsListsOf(new ProjectListLoader(cached.toFile(), server), 1592006400000L);
    assertTrue(Files.readString(cached).contains("Medieval"));
    Files.writeString(cached, "{\"upt\":1600000000000,\"entities\":[]}");
    showsListsOf(new ProjectListLoader(cached.toFile(), server), 1600000000000L);
    assertEquals("{\"upt\":1600000000000,\"entities\":[]}", Files.readString(cached));
    // a list with neither thumbnails nor projects shows the empty thumbnail
    assertSame(AppConstants.EMPTY_THUMBNAIL, new ProjectList2("u", new HashSet<>(), new HashSet<>(), new Date(),
        Optional.empty(), "t", "d", 0).getThumbnail(false));
  }

  /**
   * Every creator of storage.json that cannot be found again is told of in one dialog.
   */
  @Test
  void storageErrorsAreGatheredIntoOneDialog() throws Exception {
    final Path file = Files.createTempFile("storage", ".json");
    Files.writeString(file, "{\"vers\":\"1\",\"entities\":[" + unknownCreator(0) + ',' + unknownCreator(1) + "]}");
    restarted(file.toString());
    final String missing = LangManager.get(StorageError.MISSING_CREATOR.getDescription());
    SideProgram.await(() -> !notes(missing).isEmpty());
    SideProgram.idle();
    assertEquals(1, notes(missing).size());
    assertEquals(2, notes(missing).get(0).split(missing, -1).length - 1);
  }

  private static String unknownCreator(int pCid) {
    return "{\"projects\":[],\"url\":\"nobody_" + pCid + "\",\"nme\":\"Nobody\",\"cid\":" + pCid + ",\"subs\":0,\"lvl\":0}";
  }

  /**
   * the texts of the shown dialogs that contain pText
   */
  private static List<String> notes(String pText) {
    return Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing())
        .flatMap(w -> SideProgram.all((JDialog) w, MTextArea.class).stream()).map(MTextArea::getText)
        .filter(t -> t.contains(pText)).toList();
  }

  private static void showsListsOf(ProjectListLoader pLoader, long pDate) throws Exception {
    pLoader.initialize();
    SideProgram.await(() -> pLoader.getProjectList().map(g -> g.getDate().getTime() == pDate).orElse(false));
  }

  private static List<String> titles(List<PlacedEntry> pEntries) {
    return pEntries.stream().map(PlacedEntry::getTitle).toList();
  }

  private static StorageManager restarted(String pFile) {
    final StorageManager storage = new StorageManager(pFile);
    storage.initialize();
    return storage;
  }

  private static FavoriteManager reread() {
    final FavoriteManager favorites = new FavoriteManager(MStyleUtil.getAppFolder().getPath());
    favorites.initialize();
    return favorites;
  }

  static List<Integer> values(CharTable pTable) {
    final List<Integer> list = new ArrayList<>();
    for (int i = 0; i < pTable.size(); i++) {
      list.add(pTable.get(i));
    }
    return list;
  }
}
