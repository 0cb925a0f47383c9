package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravonor.ism.ISMStarter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.WebStandIn;

class LibraryTest {
  private static final Path SCHEMATICS = Paths.get("stubs/web/s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic");
  private static WebStandIn web;

  @BeforeAll
  static void startUp() throws Exception {
    ISMStarter.initEnvironment();
    final File app = MStyleUtil.getAppFolder();
    for (String name : new String[] {"storage.json", "favorites.json", "locals.json", "creators.json", "structures", "locals"}) {
      if (new File(app, name).exists()) {
        FileUtil.delete(new File(app, name));
      }
    }
    new File(app, "structures").mkdirs();
    new File(app, "locals").mkdirs();
    web = WebStandIn.shared(Files.createTempFile("hits", ".log"));
    StartupTasks.runTasks(StartupTasks.iconConstants, StartupTasks.analytics, StartupTasks.storage, StartupTasks.favorites,
        StartupTasks.scanCreators);
  }

  @AfterAll
  static void stop() {
    web.stop();
  }

  @Test
  void projectAndCollectionAreAddedListedAndRemovedForGood() throws Exception {
    final StorageApi storage = ServiceLocator.getStorageUnit();
    final String file = ((StorageManager) storage).getFile().getPath();
    final Project house = ProjectData.getProject(0);
    final IndexedProject castle = ProjectData.getLocalProject(2);
    storage.addProject(house);
    storage.addProject(castle);
    final IStorageStructure single = ((StructureHolder) storage.getProject(house).get()).getStructure();
    assertEquals("Stone House", single.getName());
    assertEquals(81, single.getBlocks());
    final IStorageStructure keep = (IStorageStructure) ((StorageCollectionApi) storage.getProject(castle).get()).getStructure("keep").get();
    assertEquals(80, keep.getBlocks());
    assertEquals(List.of(0), values(storage.getUnstoredUnits()));
    assertEquals(List.of(2), values(storage.getStoredUnits()));
    assertEquals(List.of(0), values(storage.getCreatorIds()));
    assertTrue(restarted(file).isProjectAdded(castle));

    storage.removeProject(house);
    assertFalse(single.getFile().exists());
    assertFalse(restarted(file).isProjectAdded(house));
    assertTrue(restarted(file).isProjectAdded(castle));
    storage.removeProject(castle);
    assertFalse(keep.getFile().getParentFile().exists());
    assertEquals(0, storage.getCreatorIds().size());
    assertFalse(restarted(file).isProjectAdded(castle));
  }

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

  private static List<Integer> values(CharTable pTable) {
    final List<Integer> list = new ArrayList<>();
    for (int i = 0; i < pTable.size(); i++) {
      list.add(pTable.get(i));
    }
    return list;
  }
}
