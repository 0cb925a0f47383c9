package unnamed;

/**
 * The settings of one reposition: the exact y, the new rotation in quarter turns, whether to stay
 * above bedrock, and the mirrors.
 */
public class ReposSettings implements FilterInput {
  private final int exactY;
  private final int rotation;
  private final boolean toSurface;
  private final boolean mirrorX;
  private final boolean mirrorY;
  private final boolean mirrorZ;

  public ReposSettings(int pExactY, int pRotation, boolean pToSurface, boolean pMirrorX, boolean pMirrorY, boolean pMirrorZ) {
    exactY = pExactY;
    rotation = pRotation;
    toSurface = pToSurface;
    mirrorX = pMirrorX;
    mirrorY = pMirrorY;
    mirrorZ = pMirrorZ;
  }

  @Override
  public int getRotation() {
    return rotation;
  }

  @Override
  public boolean isMirrorX() {
    return mirrorX;
  }

  @Override
  public boolean isMirrorY() {
    return mirrorY;
  }

  @Override
  public boolean isMirrorZ() {
    return mirrorZ;
  }

  @Override
  public String toString() {
    return "ReposSettings{exactY=" + exactY + ", rotation=" + rotation + ", toSurface=" + toSurface + ", mirrorX=" + mirrorX + ", mirrorY=" + mirrorY + ", mirrorZ=" + mirrorZ + '}';
  }
}
