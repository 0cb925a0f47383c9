/*
 * Checks that translators from TransformFactory map every cell of a 3 by 2 by 4 structure onto one
 * box: per rotation against the box StrUtil.convertPosDim gives, per mirror against the unmirrored
 * set, and also the centre of a position.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

class TransformTest {
  private static final Volumetric DIM = new Dimension2(3, 2, 4);

  /**
   * Collects the translated position of each file cell; the set drops duplicates, so two cells
   * landing on one position leave it smaller than the expected box.
   */
  private static Set<BlockPos> cells(PosTranslator pTranslator) {
    Set<BlockPos> cells = new HashSet<>();
    for (int y = 0; y < DIM.getY(); y++) {
      for (int x = 0; x < DIM.getX(); x++) {
        for (int z = 0; z < DIM.getZ(); z++) {
          cells.add(pTranslator.translate(x, y, z));
        }
      }
    }
    return cells;
  }

  /**
   * Each rotation fills the preview box the place page shows for it, with the structure's first
   * cell on the typed position and the file's x axis turned clockwise.
   */
  @Test
  void rotationsFillThePreviewBox() {
    IPos typed = new Pos2(10, 64, 20);
    // Expected world step of translate(0, 0, 1) per rotation: +x, +z, -x, -z.
    int[][] xAxis = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
    for (int rot = 0; rot < 4; rot++) {
      int[] box = StrUtil.convertPosDim(rot, 0, 0, 0, typed, DIM);
      // The anchor is the box corner with z at its far end, box[2] + box[4] - 1.
      PosTranslator translator = TransformFactory.transform(new Pos2(box[0], box[1], box[2] + box[4] - 1), DIM, Direction.fromRotation(rot), Mirror.NO_MIRROR);
      Set<BlockPos> expected = new HashSet<>();
      for (int x = box[0]; x < box[0] + box[3]; x++) {
        for (int z = box[2]; z < box[2] + box[4]; z++) {
          // Layers 64 and 65, as the structure is two high.
          expected.add(new BlockPos(x, 64, z));
          expected.add(new BlockPos(x, 65, z));
        }
      }
      assertEquals(expected, cells(translator), "rotation " + rot);
      assertEquals(new BlockPos(10, 64, 20), translator.translate(0, 0, 0), "rotation " + rot);
      assertEquals(new BlockPos(10 + xAxis[rot][0], 64, 20 + xAxis[rot][1]), translator.translate(0, 0, 1), "rotation " + rot);
    }
  }

  /**
   * Mirrors reflect inside the same box, for every direction.
   */
  @Test
  void mirrorsStayInTheBox() {
    IPos corner = new Pos2(0, 10, 5);
    for (Direction direction : Direction.values()) {
      Set<BlockPos> box = cells(TransformFactory.transform(corner, DIM, direction, Mirror.NO_MIRROR));
      for (Mirror mirror : Mirror.values()) {
        assertEquals(box, cells(TransformFactory.transform(corner, DIM, direction, mirror)), direction + " " + mirror);
      }
    }
    PosTranslator plain = TransformFactory.transform(corner, DIM, Direction.POS_X_POS_Z, Mirror.NO_MIRROR);
    PosTranslator all = TransformFactory.transform(corner, DIM, Direction.POS_X_POS_Z, Mirror.of(true, true, true));
    // the box runs x 0..3, y 10..11, z 3..5
    assertEquals(new BlockPos(0, 10, 3), plain.translate(0, 0, 0));
    // Mirroring all three axes sends the first cell to the opposite corner of the box.
    assertEquals(new BlockPos(3, 11, 5), all.translate(0, 0, 0));
  }

  @Test
  void centerUsesEachAxis() {
    // Each coordinate gains half its extent: 0 + 4/2 = 2, 10 + 2/2 = 11, 5 + 4/2 = 7.
    assertEquals(new Pos2(2, 11, 7), new Pos2(0, 10, 5).center(new Dimension2(4, 2, 4)));
  }
}
