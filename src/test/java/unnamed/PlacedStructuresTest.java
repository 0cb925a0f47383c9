package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The side program's record of placements (placed.json) and its remove and reposition, with the
 * mod's services called in this JVM in the place of RMI.
 */
class PlacedStructuresTest {
  private static PlacedWorld store;

  @BeforeAll
  static void setUp() throws IOException {
    TestWorld.load();
    store = new PlacedWorld(TestWorld.saveDir, 42L);
    ServiceLocator.setRemoveStructureService(new RemoveStructureService() {
      @Override
      public void initialize() {
      }

      @Override
      public void remove(StructureTracking pTracking, PlaceOptions pOptions, IPos pCorner) throws StorageException {
        ((DefaultRemoveStructure) ModServices.getNetworkSender()).remove(pTracking, pOptions, pCorner);
      }
    });
    ServiceLocator.setReposStructureService(new ReposStructureService() {
      @Override
      public void initialize() {
      }

      @Override
      public File reposition(StructureTracking pTracking, ReposSource pBackup, ReposTarget pRepos, FilterInput pFilterInput, IPos pCorner, int pStepX, int pStepZ, boolean pSmoothTranslation) throws StorageException {
        return ((DefaultReposStructure) ModServices.getWorldProvider()).reposition(pTracking, pBackup, pRepos, pFilterInput, pCorner, pStepX, pStepZ, pSmoothTranslation);
      }
    });
  }

  /**
   * Places a 2 (x) by 1 by 1 (z) schematic at x, 64, z as the place page does, and records it.
   */
  private static Placed placeAndRecord(int pX, int pZ) throws Exception {
    File file = Files.createTempDirectory("locals").resolve("tower.schematic").toFile();
    SchematicUtil.writeSchematic(file, new Dimension2(1, 1, 2), new byte[] {1, 5}, new byte[2], Offset.ORIGIN);
    File backup = ((IPlaceStructure) ModServices.getWorldHolder()).placeStructure(file, new Pos2(pX, 64, pZ), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true).getSecond();
    Placed placed = new PlacedLocal(store, EPlacedType.PLACED, new LocalSchematic(LocalUtil.toReadableStructure(file), "tower"), 0, new Pos2(pX, 64, pZ), 2, 1);
    placed.pathBackUp = backup.getName().replace(".schematic", "");
    store.add(placed);
    return placed;
  }

  private static void await(java.util.function.BooleanSupplier pDone) throws InterruptedException {
    for (int i = 0; i < 500 && !pDone.getAsBoolean(); i++) {
      Thread.sleep(10);
    }
    assertTrue(pDone.getAsBoolean());
  }

  /**
   * The placement is in placed.json with its box and backup, and loads back.
   */
  @Test
  void placementIsRecorded() throws Exception {
    Placed placed = placeAndRecord(600, 70);
    assertTrue(placed.isEnabled());

    List<PlacedEntry> loaded = new PlacedWorld(TestWorld.saveDir).getEntries();
    PlacedEntry entry = loaded.get(loaded.size() - 1);
    assertEquals("tower", entry.getTitle());
    assertEquals(new Pos2(600, 64, 70), entry.getStructure());
    assertEquals(2, entry.getX());
    assertEquals(1, entry.getY());
    assertEquals(2, entry.getWidth());
    assertTrue(entry.isEnabled());
  }

  /**
   * Removed through the entry: the world is as before, the backup is gone and the entry is no
   * longer offered.
   */
  @Test
  void removeRestoresAndDropsTheBackup() throws Exception {
    String before = TestWorld.at(601, 64, 80);
    Placed placed = placeAndRecord(600, 80);
    assertEquals("Block{minecraft:oak_planks}", TestWorld.at(601, 64, 80));

    placed.reset();

    await(() -> !placed.isEnabled());
    assertEquals(before, TestWorld.at(601, 64, 80));
    assertFalse(store.getPlaceds(PlacedSorting.SORT_DATE, true).contains(placed));
  }

  /**
   * Repositioned through the entry: moved and turned, the old place is as before and a REPOSED entry
   * with the new backup is recorded.
   */
  @Test
  void repositionRecordsTheMove() throws Exception {
    Placed placed = placeAndRecord(600, 90);
    // a quarter turn: the 2 by 1 box becomes 1 by 2
    placed.init("test", new ReposSettings(64, 1, false, false, false, false), new Pos2(610, 64, 90), 1, 1, 2, true);

    await(() -> store.getEntries().size() > 0 && store.getEntries().get(store.getEntries().size() - 1).getPlacedType() == EPlacedType.REPOSED);
    PlacedEntry moved = store.getEntries().get(store.getEntries().size() - 1);
    assertEquals("Block{minecraft:air}", TestWorld.at(600, 64, 90));
    assertEquals("Block{minecraft:stone}", TestWorld.at(610, 64, 90));
    assertEquals("Block{minecraft:oak_planks}", TestWorld.at(610, 64, 91));
    assertEquals(new Pos2(610, 64, 90), moved.getStructure());
    assertTrue(moved.isEnabled());
    assertFalse(placed.isEnabled());
  }
}
