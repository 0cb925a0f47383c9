package unnamed;

import java.io.File;

/**
 * A placed structure as the mod needs it to remove or reposition it: its backup, the box it fills
 * (least x, y and z, and the size along the world axes), its name and its rotation.
 */
public class PlacedTracking implements StructureTracking, ReposSource, ReposTarget, PlaceOptions {
  private final File file;
  private final IPos corner;
  private final Volumetric size;
  private final String label;
  private final int rotation;

  public PlacedTracking(@NotNull File pFile, @NotNull IPos pCorner, @NotNull Volumetric pSize, @NotNull String pLabel, int pRotation) {
    file = pFile;
    corner = pCorner;
    size = pSize;
    label = pLabel;
    rotation = pRotation;
  }

  @Override
  public @NotNull File getFile() {
    return file;
  }

  @Override
  public @NotNull IPos getStructure() {
    return corner;
  }

  @Override
  public @NotNull IPos getCorner() {
    return corner;
  }

  @Override
  public @NotNull Volumetric getPosition() {
    return size;
  }

  @Override
  public int getWidth() {
    return size.getX();
  }

  @Override
  public int getHeight() {
    return size.getY();
  }

  @Override
  public @NotNull String getLabel() {
    return label;
  }

  // the rotation in quarter turns
  @Override
  public int getRotation() {
    return rotation;
  }

  @Override
  public int getOffset() {
    return rotation;
  }

  @Override
  public int getMode() {
    return rotation;
  }
}
