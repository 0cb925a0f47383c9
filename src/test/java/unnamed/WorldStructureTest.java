package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mod's world operations as LoaderFactory installs them, on the stand-in world.
 */
class WorldStructureTest {
  private static World world;

  @BeforeAll
  static void login() throws IOException {
    world = TestWorld.load();
  }

  /**
   * A 3 (x) by 2 (y) by 2 (z) schematic: stone, oak planks, cobblestone, air on the lower layer,
   * red wool over it.
   */
  private static File schematic() throws IOException {
    File file = Files.createTempDirectory("str").resolve("house.schematic").toFile();
    // file order y, z, x; Width 3 (x), Length 2 (z)
    byte[] blocks = {1, 5, 4, 0, 1, 5, 35, 35, 35, 35, 35, 35};
    byte[] data = {0, 0, 0, 0, 0, 0, 14, 14, 14, 14, 14, 14};
    SchematicUtil.writeSchematic(file, new Dimension2(2, 2, 3), blocks, data, Offset.ORIGIN);
    return file;
  }

  private static List<String> box(int pX, int pY, int pZ, int pSizeX, int pSizeY, int pSizeZ) {
    List<String> states = new ArrayList<>();
    for (int y = pY; y < pY + pSizeY; y++) {
      for (int z = pZ; z < pZ + pSizeZ; z++) {
        for (int x = pX; x < pX + pSizeX; x++) {
          states.add(TestWorld.at(x, y, z));
        }
      }
    }
    return states;
  }

  private static IPlaceStructure placer() {
    return (IPlaceStructure) ModServices.getWorldHolder();
  }

  /**
   * Placing sets the blocks and backs the box up under the world's backups; removing
   * puts the world back as it was.
   */
  @Test
  void placeThenRemoveRestoresTheWorld() throws Exception {
    world.func_180501_a(new BlockPos(101, 64, 50), TestWorld.state("gold_block"), 3);
    world.func_180501_a(new BlockPos(100, 65, 51), TestWorld.state("glass"), 3);
    List<String> before = box(100, 64, 50, 3, 2, 2);

    // corner with the least x and y and the greatest z
    Tuple<ITrackedPlaceStructure, File> placed = placer().placeStructure(schematic(), new Pos2(100, 64, 51), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true);

    assertEquals("Block{minecraft:stone}", TestWorld.at(100, 64, 50));
    assertEquals("Block{minecraft:oak_planks}", TestWorld.at(101, 64, 50));
    assertEquals("Block{minecraft:air}", TestWorld.at(100, 64, 51));
    assertEquals("Block{minecraft:red_wool}", TestWorld.at(102, 65, 51));
    assertEquals(12, placed.getFirst().getBlocksQuantity());
    File backup = placed.getSecond();
    assertEquals(new File(TestWorld.saveDir.getCanonicalFile(), "backups"), backup.getCanonicalFile().getParentFile());
    assertTrue(backup.getName().matches("house(_\\d+)?\\.schematic"));

    ModServices.getNetworkSender().remove(new PlacedTracking(backup, new Pos2(100, 64, 50), new Dimension2(3, 2, 2), "house", 0), new PlacedTracking(backup, new Pos2(100, 64, 50), new Dimension2(3, 2, 2), "house", 0), new Pos2(100, 64, 50));
    assertEquals(before, box(100, 64, 50, 3, 2, 2));
  }

  /**
   * Turned a quarter and mirrored in y, the schematic's x runs along z and its top layer
   * comes first.
   */
  @Test
  void placeRotatedAndMirrored() throws Exception {
    // turned once the box is 2 (x) by 3 (z): x 200..201, z 10..12
    placer().placeStructure(schematic(), new Pos2(200, 64, 12), Direction.fromRotation(1), Mirror.MIRROR_Y, false);
    assertEquals("Block{minecraft:stone}", TestWorld.at(201, 65, 10));
    assertEquals("Block{minecraft:oak_planks}", TestWorld.at(201, 65, 11));
    assertEquals("Block{minecraft:red_wool}", TestWorld.at(200, 64, 12));
    // air is skipped, so the cell keeps what was there
    assertEquals("Block{minecraft:air}", TestWorld.at(200, 65, 10));
  }

  /**
   * The area's blocks scanned into a schematic; placed elsewhere it rebuilds them.
   */
  @Test
  void scanThenPlaceElsewhereRebuilds() throws Exception {
    placer().placeStructure(schematic(), new Pos2(300, 70, 31), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true);
    AreaRemote area = new AreaServer();
    area.place(new Pos2(302, 71, 31), new Pos2(300, 70, 30));
    assertEquals(new Dimension2(3, 2, 2), area.getDim());
    File scanned = Files.createTempDirectory("locals").resolve("copy.schematic").toFile();
    ModServices.getTickHandler().scan(new ScanInfo("copy", "me", "", "", "", 0), area.getDim(), new Offset(1, 2, 3), scanned);

    CompoundTag2 root = SchematicUtil.readSchematic(new java.io.FileInputStream(scanned));
    assertEquals(new Dimension2(2, 2, 3), SchematicUtil.getDimensions(root));
    assertEquals(new Offset(1, 2, 3), SchematicUtil.getOffset(root));
    placer().placeStructure(scanned, new Pos2(400, 70, 41), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true);
    assertEquals(box(300, 70, 30, 3, 2, 2), box(400, 70, 40, 3, 2, 2));
  }

  /**
   * Repositioned by a half turn to a new corner, the old box is as before and the new one
   * holds the structure turned, with a new backup.
   */
  @Test
  void repositionMovesAndTurns() throws Exception {
    List<String> before = box(500, 64, 60, 3, 2, 2);
    File backup = placer().placeStructure(schematic(), new Pos2(500, 64, 61), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true).getSecond();
    PlacedTracking placed = new PlacedTracking(backup, new Pos2(500, 64, 60), new Dimension2(3, 2, 2), "house", 0);
    PlacedTracking target = new PlacedTracking(backup, new Pos2(510, 64, 60), new Dimension2(3, 2, 2), "house", 2);

    File moved = ModServices.getWorldProvider().reposition(placed, placed, target, new ReposSettings(64, 2, false, false, false, false), new Pos2(510, 64, 60), 0, 0, true);

    assertEquals(before, box(500, 64, 60, 3, 2, 2));
    assertTrue(moved.isFile());
    assertEquals("Block{minecraft:stone}", TestWorld.at(512, 64, 61));
    assertEquals("Block{minecraft:oak_planks}", TestWorld.at(511, 64, 61));
    assertEquals("Block{minecraft:cobblestone}", TestWorld.at(510, 64, 61));
  }

  /**
   * The area's corners and the bounding box keep their state until reset.
   */
  @Test
  void areaAndBoundingBox() throws Exception {
    AreaRemote area = new AreaServer();
    area.place(new Pos2(1, 2, 3), new Pos2(-1, 5, 3));
    assertEquals(new Dimension2(3, 4, 1), area.getDim());
    area.reset();
    assertEquals(null, area.getPos1());
    assertEquals(Dimension2.ZERO, area.getDim());

    BoundingBoxRemote box = new BoundingBoxServer();
    assertTrue(box.isNotPlaced());
    box.place(new Pos2(0, 64, 0), new Dimension2(3, 2, 2));
    assertTrue(box.isPlaced());
    box.reset();
    assertFalse(box.isPlaced());
  }

  /**
   * Every shape sets its blocks around the player (10, 64, 20) and reports them.
   */
  @Test
  void shapes() throws Exception {
    PlaceShapesRemote shapes = ModServices.getEntityFactory();
    shapes.placeBox(0, 100, 0, 2, 3, 4);
    assertEquals(24, shapes.getCount());
    assertEquals("finished", shapes.getStatus());
    assertEquals("Block{minecraft:stone}", TestWorld.at(1, 102, 3));
    assertEquals(98, shapes.placeWall(5, 5, 5, true));
    assertEquals(9, shapes.placeCircle(1, 1, false, true, false));
    assertEquals(8, shapes.placeCircle(1, 1, false, false, true));
    assertEquals(19, shapes.placeSphere(1, 1, false, true, false));
    assertEquals(27, shapes.placeCylinder(1, 1, 3, false, true, false));
    assertEquals(9, shapes.placeDisk(1, true, false));
    assertEquals(9 + 5, shapes.placeCone(1, 1, 2, false, true));
    assertEquals(9 + 1, shapes.placePyramid(0, 120, 0, 3, 5));
    assertTrue(shapes.placeTorus(3, 1, 1, false, true, false, true) > 0);
    String[] names = ModServices.getModelRegistry().getTableNames();
    assertEquals("pyramid", names[8]);
    assertEquals(128, ModServices.getModelRegistry().getTableSize(8));
  }

  /**
   * No schematic, an empty or too large one, and a placement while another runs are refused.
   */
  @Test
  void refusedPlacements() throws Exception {
    File plain = Files.createTempFile("plain", ".schematic").toFile();
    Files.writeString(plain.toPath(), "no schematic");
    assertThrows(StorageException.class, () -> placer().placeStructure(plain, new Pos2(0, 64, 0), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true));
    File empty = Files.createTempFile("empty", ".schematic").toFile();
    SchematicUtil.writeSchematic(empty, new Dimension2(0, 1, 1), new byte[0], new byte[0], Offset.ORIGIN);
    assertThrows(StorageException.class, () -> placer().placeStructure(empty, new Pos2(0, 64, 0), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true));
    File huge = Files.createTempFile("huge", ".schematic").toFile();
    SchematicUtil.writeSchematic(huge, new Dimension2(1000, 256, 1000), new byte[0], new byte[0], Offset.ORIGIN);
    assertThrows(StorageException.class, () -> placer().placeStructure(huge, new Pos2(0, 64, 0), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true));

    File big = Files.createTempDirectory("big").resolve("big.schematic").toFile();
    SchematicUtil.writeSchematic(big, new Dimension2(100, 100, 100), new byte[1000000], new byte[1000000], Offset.ORIGIN);
    CountDownLatch started = new CountDownLatch(1);
    Thread first = new Thread(() -> {
      started.countDown();
      try {
        placer().placeStructure(big, new Pos2(0, 0, 99), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true);
      } catch (StorageException pE) {
        throw new IllegalStateException(pE);
      }
    });
    first.start();
    started.await();
    for (int i = 0; i < 5000 && placer().getProgress().getStates().length == 0; i++) {
      Thread.sleep(1);
    }
    assertThrows(IllegalStateException.class, () -> placer().placeStructure(schematic(), new Pos2(0, 64, 0), Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true));
    first.join();
  }
}
