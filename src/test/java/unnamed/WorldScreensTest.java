package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The scan and shapes pages (gaps/7 §1.4) in the whole program, down to the stand-in world.
 */
class WorldScreensTest {
  @BeforeAll
  static void start() throws Exception {
    SideProgram.start(null, true);
    SideProgram.logIn(0, 64, 0, 0.0F);
  }

  /**
   * A typed corner that differs from the selected area brings up the (modal) question; taking
   * the typed corners moves the area there and the scan goes on into a local structure.
   */
  @Test
  void theScanPageAsksAboutChangedCornersThenScans() throws Exception {
    WorldHandler.getWorld().func_180501_a(new BlockPos(5, 64, 5), Blocks.getByName("stone").func_176223_P(), 3);
    WorldHandler.getWorld().func_180501_a(new BlockPos(7, 64, 5), Blocks.getByName("bricks").func_176223_P(), 3);
    ServiceLocator.getAreaClient().place(new Pos2(5, 64, 5), new Pos2(6, 65, 6));
    ServiceLocator.getScanCreators().addCreator(new ScanCreator("Builder", "https://example.org/builder"));
    ScanStructureView page = ViewManager.scanView;
    BrowseSearchTest.run(() -> ViewManager.showView(page));
    BrowseSearchTest.run(() -> {
      page.greenPosX.setText("7");
      page.nameField.setText("pair");
      page.creatorBox.setSelectedIndex(1);
      try {
        HintTextField name = (HintTextField) SideProgram.field(page, "snameField");
        HintTextField description = (HintTextField) SideProgram.field(page, "descField");
        name.setText("Pair Scan");
        description.setText("a small pair");
        // names and descriptions keep their spaces
        assertEquals("Pair Scan", name.getText());
        assertEquals("a small pair", description.getText());
        ((MCombo) SideProgram.field(page, "genreBox")).setSelectedIndex(1);
      } catch (Exception pE) {
        throw new AssertionError(pE);
      }
    });

    SwingUtilities.invokeLater(() -> SideProgram.click(page, "scanStr"));
    SideProgram.await(() -> SideProgram.shown(InvalidAreaDialog.class) != null);
    InvalidAreaDialog question = SideProgram.shown(InvalidAreaDialog.class);
    // it names the corner that differs, the green one
    assertTrue(SideProgram.all(question, MTextArea.class).stream().anyMatch(t -> t.getText().contains(LangManager.get("gre"))));
    BrowseSearchTest.run(() -> SideProgram.click(question, "corners"));

    File scanned = new File(SideProgram.appFolder, "locals/pair.schematic");
    SideProgram.await(scanned::isFile);
    assertEquals(new Pos2(7, 65, 6), ServiceLocator.getAreaClient().getPos2());
    ReadableStructure structure = LocalUtil.toReadableStructure(scanned);
    // x = Length (world z), z = Width (world x)
    assertEquals(new Dimension2(2, 2, 3), structure.getDim());
    assertEquals(2, structure.getRotation());
    assertTrue(ServiceLocator.getLocalStorage().getLocals().stream().anyMatch(l -> l.getName().equals("pair")));
  }

  /**
   * Each shape the page offers is built in the world and its count is shown.
   */
  @Test
  void theShapesPageBuildsEachShape() throws Exception {
    PlaceShapesView page = ViewManager.shapeView;
    BrowseSearchTest.run(() -> ViewManager.showView(page));
    MCombo shapes = SideProgram.all(page, MCombo.class).get(0);
    MTextArea status = BrowseSearchTest.text(page, LangManager.get("te.shpReady"));
    List<HintTextField> fields = SideProgram.all(page, HintTextField.class);
    for (int i = 0; i < shapes.getItemCount(); i++) {
      final int shape = i;
      BrowseSearchTest.run(() -> {
        shapes.setSelectedIndex(shape);
        fields.get(0).setText("2");
        fields.get(1).setText("1");
        fields.get(2).setText("2");
        fields.get(3).setText(String.valueOf(100 + 10 * shape));
        status.setPlainText("");
      });
      BrowseSearchTest.run(() -> SideProgram.click(page, "plcShp"));
      SideProgram.await(() -> !status.getText().isEmpty());
      int count = ServiceLocator.getPlaceShapes().getBlockCount();
      assertTrue(count > 0, "shape " + shapes.getItemAt(shape));
      assertEquals(LangManager.format("shpDone", "finished", CommonUtil.formatInt(count)), status.getText());
    }
    // the box (entry 0) stands at the typed corner: Size (2) wide, Height (2) high, Thickness (1) long
    assertEquals("Block{minecraft:stone}", WorldHandler.getWorld().func_180495_p(new BlockPos(101, 65, 0)).toString());
    assertEquals("Block{minecraft:air}", WorldHandler.getWorld().func_180495_p(new BlockPos(101, 64, 1)).toString());
  }

  /**
   * An empty size is refused by the page's check like a coordinate, and an unregistered copy
   * gets an empty page, as do its scan and place pages.
   */
  @Test
  void theShapesPageRefusesAnEmptySizeAndAnUnregisteredCopy() throws Exception {
    PlaceShapesView page = ViewManager.shapeView;
    BrowseSearchTest.run(() -> ViewManager.showView(page));
    List<HintTextField> fields = SideProgram.all(page, HintTextField.class);
    BrowseSearchTest.run(() -> {
      fields.get(0).setText("");
      fields.get(3).setText("300");
    });
    BrowseSearchTest.run(() -> SideProgram.click(page, "plcShp"));
    SideProgram.await(() -> SideProgram.all(page, MButton.class).stream().anyMatch(b -> "!".equals(b.getText()) && b.isVisible()));
    assertEquals("Block{minecraft:air}", WorldHandler.getWorld().func_180495_p(new BlockPos(300, 64, 0)).toString());

    java.lang.reflect.Field enabled = UpdateManager.class.getDeclaredField("updateAvailable");
    enabled.setAccessible(true);
    enabled.set(ServiceLocator.getUpdateManager(), false);
    List<Throwable> thrown = new ArrayList<>();
    SideProgram.onEdt(() -> {
      Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown.add(e));
      return null;
    });
    try {
      BrowseSearchTest.run(() -> ViewManager.showView(page));
      assertTrue(SideProgram.all(page, HintTextField.class).isEmpty());
      assertEquals(UriPath.PRE_WORLD + "place-shapes/" + UriPath.ATTR_ILLEGAL, page.getURI());
      // the scan and place pages of an unregistered copy stay empty too, with no exception
      BrowseSearchTest.run(() -> ViewManager.showView(ViewManager.scanView));
      BrowseSearchTest.run(() -> ViewManager.showView(ViewManager.placeView));
      assertTrue(SideProgram.all(ViewManager.placeView, MButton.class).isEmpty());
      assertEquals(List.of(), thrown);
    } finally {
      enabled.set(ServiceLocator.getUpdateManager(), true);
      SideProgram.onEdt(() -> {
        Thread.currentThread().setUncaughtExceptionHandler(null);
        return null;
      });
    }
  }
}
