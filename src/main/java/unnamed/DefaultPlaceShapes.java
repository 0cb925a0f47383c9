package unnamed;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The mod's shape builder: sets stone blocks in simple shapes at the player's position (the
 * least corner of boxes and walls, the centre of round shapes). The last shape's status and block
 * count can be asked for.
 */
public class DefaultPlaceShapes implements PlaceShapesRemote {
  /**
   * The shapes, by the name ShapesTables gives them, and the largest size each accepts.
   */
  static final String[] SHAPES = {"box", "wall", "circle", "sphere", "cylinder", "torus", "disk", "cone", "pyramid"};
  static final int[] MAX_SIZES = {256, 256, 128, 64, 128, 64, 128, 128, 128};

  private volatile PlaceStatus status = PlaceStatus.DECLARED;
  private volatile int count;
  private World world;
  private BlockState block;

  @Override
  public void placeBox(int pX, int pY, int pZ, int pWidth, int pHeight, int pLength) {
    start();
    for (int x = 0; x < pWidth; x++) {
      for (int y = 0; y < pHeight; y++) {
        for (int z = 0; z < pLength; z++) {
          set(pX + x, pY + y, pZ + z);
        }
      }
    }
    finish();
  }

  @Override
  public int placeWall(int pWidth, int pHeight, int pLength, boolean pHollow) {
    final IPos p = start();
    for (int x = 0; x < pWidth; x++) {
      for (int y = 0; y < pHeight; y++) {
        for (int z = 0; z < pLength; z++) {
          // hollow keeps the cells on the box's faces
          if (!pHollow || x == 0 || y == 0 || z == 0 || x == pWidth - 1 || y == pHeight - 1 || z == pLength - 1) {
            set(p.getX() + x, p.getY() + y, p.getZ() + z);
          }
        }
      }
    }
    return finish();
  }

  /**
   * A ring of the given thickness (or, filled, a disk) around the player; wall stands it upright.
   */
  @Override
  public int placeCircle(int pRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow) {
    final IPos p = start();
    for (int a = -pRadius; a <= pRadius; a++) {
      for (int b = -pRadius; b <= pRadius; b++) {
        if (inShell(Math.sqrt(a * a + b * b), pRadius, pThickness, pFilled && !pHollow)) {
          set(p.getX() + a, p.getY() + (pWall ? b + pRadius : 0), p.getZ() + (pWall ? 0 : b));
        }
      }
    }
    return finish();
  }

  /**
   * A ball, or a shell of the given thickness; wall keeps the upper half.
   */
  @Override
  public int placeSphere(int pRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow) {
    final IPos p = start();
    for (int x = -pRadius; x <= pRadius; x++) {
      for (int y = pWall ? 0 : -pRadius; y <= pRadius; y++) {
        for (int z = -pRadius; z <= pRadius; z++) {
          if (inShell(Math.sqrt(x * x + y * y + z * z), pRadius, pThickness, pFilled && !pHollow)) {
            set(p.getX() + x, p.getY() + y, p.getZ() + z);
          }
        }
      }
    }
    return finish();
  }

  /**
   * Upright from the player's feet; a shell has a floor and a roof unless wall.
   */
  @Override
  public int placeCylinder(int pRadius, int pThickness, int pHeight, boolean pWall, boolean pFilled, boolean pHollow) {
    final IPos p = start();
    final boolean solid = pFilled && !pHollow;
    for (int y = 0; y < pHeight; y++) {
      final boolean cap = !pWall && (y < pThickness || y >= pHeight - pThickness);
      for (int x = -pRadius; x <= pRadius; x++) {
        for (int z = -pRadius; z <= pRadius; z++) {
          if (inShell(Math.sqrt(x * x + z * z), pRadius, pThickness, solid || cap)) {
            set(p.getX() + x, p.getY() + y, p.getZ() + z);
          }
        }
      }
    }
    return finish();
  }

  /**
   * A ring of tubes around the player, lying (or upright with wall); it rests on the player's feet
   * unless centered.
   */
  @Override
  public int placeTorus(int pRadius, int pTubeRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow, boolean pCentered) {
    final IPos p = start();
    final int outer = pRadius + pTubeRadius;
    final int lift = pCentered ? 0 : (pWall ? outer : pTubeRadius);
    for (int a = -outer; a <= outer; a++) {
      for (int b = -outer; b <= outer; b++) {
        for (int h = -pTubeRadius; h <= pTubeRadius; h++) {
          final double ring = Math.sqrt(a * a + b * b) - pRadius;
          if (inShell(Math.sqrt(ring * ring + h * h), pTubeRadius, pThickness, pFilled && !pHollow)) {
            set(p.getX() + a, p.getY() + lift + (pWall ? b : h), p.getZ() + (pWall ? h : b));
          }
        }
      }
    }
    return finish();
  }

  @Override
  public int placeDisk(int pRadius, boolean pFilled, boolean pHollow) {
    return placeCircle(pRadius, 1, false, pFilled, pHollow);
  }

  /**
   * Upright from the player's feet, narrowing to its tip; a shell has a floor unless wall.
   */
  @Override
  public int placeCone(int pRadius, int pThickness, int pHeight, boolean pWall, boolean pFilled) {
    final IPos p = start();
    for (int y = 0; y < pHeight; y++) {
      final double radius = pRadius * (1 - (double) y / pHeight);
      final boolean cap = !pWall && y < pThickness;
      for (int x = -pRadius; x <= pRadius; x++) {
        for (int z = -pRadius; z <= pRadius; z++) {
          if (inShell(Math.sqrt(x * x + z * z), radius, pThickness, pFilled || cap)) {
            set(p.getX() + x, p.getY() + y, p.getZ() + z);
          }
        }
      }
    }
    return finish();
  }

  /**
   * A square base of pSize at the least corner pX, pY, pZ; each layer up is one block smaller on
   * every side.
   */
  @Override
  public int placePyramid(int pX, int pY, int pZ, int pSize, int pHeight) {
    start();
    for (int y = 0; y < pHeight && 2 * y < pSize; y++) {
      for (int x = y; x < pSize - y; x++) {
        for (int z = y; z < pSize - y; z++) {
          set(pX + x, pY + y, pZ + z);
        }
      }
    }
    return finish();
  }

  @Override
  public @NotNull String getStatus() {
    return status.name().toLowerCase();
  }

  @Override
  public int getCount() {
    return count;
  }

  /**
   * A cell at pDistance from the centre belongs to the shape if it is inside pRadius and, unless
   * solid, within pThickness of the surface.
   */
  private static boolean inShell(double pDistance, double pRadius, int pThickness, boolean pSolid) {
    return pDistance <= pRadius + 0.5 && (pSolid || pDistance > pRadius - pThickness + 0.5);
  }

  @NotNull
  private IPos start() {
    status = PlaceStatus.INITIALIZING;
    count = 0;
    world = WorldHandler.getWorld();
    block = Blocks.field_150348_b.func_176223_P();
    status = PlaceStatus.WORKING;
    return ModServices.getGameBridge().getPlayerPos();
  }

  private void set(int pX, int pY, int pZ) {
    if (world != null && world.func_180501_a(new BlockPos(pX, pY, pZ), block, 3)) {
      count++;
    }
  }

  private int finish() {
    status = PlaceStatus.FINISHED;
    return count;
  }
}
