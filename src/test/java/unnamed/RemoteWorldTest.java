package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The side program's world services over RMI to the mod in this JVM, as the side program joins
 * them: each wrapper asks the mod to export its service, then looks it up in the mod's registry.
 */
class RemoteWorldTest {
  @BeforeAll
  static void connect() throws Exception {
    TestWorld.load();
    ServiceLocator.setVersionHolder(new DefaultVersionHolder("1.16.3", "2.8.0"));
    // the user's choice of no analytics, so no hit is sent
    AnalyticsSettings.setPreset(EAnalyticsPreset.PRESET_NOT_ANY.getValue());
    ServiceLocator.setRegistry(ModServices.getRegistry());
    ServiceLocator.setConnector((LoaderServer) ModServices.getRegistry().lookup("IMCLoaderServer"));
  }

  /**
   * Set the area, scan it, place the scan elsewhere turned by a half, mark and clear the box, then
   * remove the placement again.
   */
  @Test
  void scanPlaceMarkRemove() throws Exception {
    TestWorld.world.func_180501_a(new net.minecraft.util.math.BlockPos(700, 64, 100), TestWorld.state("stone"), 3);
    TestWorld.world.func_180501_a(new net.minecraft.util.math.BlockPos(701, 64, 100), TestWorld.state("bricks"), 3);
    AreaWrapper area = new AreaWrapper();
    area.initialize();
    area.place(new Pos2(700, 64, 100), new Pos2(701, 64, 100));
    assertEquals(new Dimension2(2, 1, 1), area.getDim());
    ScanStructureWrapper scanner = new ScanStructureWrapper();
    scanner.initialize();
    File file = Files.createTempDirectory("locals").resolve("pair.schematic").toFile();
    scanner.createStrFile(new ScanInfo("pair", "me", "", "", "", 0), area.getDim(), Offset.ORIGIN, file);
    assertEquals(2, LocalUtil.toReadableStructure(file).getRotation());

    String before = TestWorld.at(710, 64, 100);
    PlaceStructureWrapper placer = new PlaceStructureWrapper();
    placer.initialize();
    File backup = placer.placeStructure(file, new Pos2(710, 64, 100), Direction.fromRotation(2), Mirror.NO_MIRROR, true, "local:pair");
    assertTrue(backup.isFile());
    assertEquals("Block{minecraft:bricks}", TestWorld.at(710, 64, 100));
    assertEquals("Block{minecraft:stone}", TestWorld.at(711, 64, 100));

    BoundingBoxWrapper box = new BoundingBoxWrapper();
    box.initialize();
    box.place(new Pos2(710, 64, 100), new Dimension2(2, 1, 1));
    assertEquals(BoundingBoxState.PLACED, box.getState());
    box.reset();
    assertEquals(BoundingBoxState.NOT_PLACED, box.getState());

    RemoveStructureWrapper remover = new RemoveStructureWrapper();
    remover.initialize();
    PlacedTracking placed = new PlacedTracking(backup, new Pos2(710, 64, 100), new Dimension2(2, 1, 1), "pair", 2);
    remover.remove(placed, placed, placed.getCorner());
    assertEquals(before, TestWorld.at(710, 64, 100));
  }

  @Test
  void shapesAndTables() {
    PlaceShapesWrapper shapes = new PlaceShapesWrapper();
    shapes.initialize();
    assertEquals(27, shapes.placeCylinder(1, 1, 3, false, true, false));
    assertEquals(27, shapes.getBlockCount());
    ShapesTablesImpl tables = new ShapesTablesImpl();
    tables.initialize();
    assertEquals("box", tables.getTableNames()[0]);
    assertEquals(256, tables.getTableSize(0));
  }
}
