package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Helpers for local schematic files
 */
public final class LocalUtil {
  /**
   * removes the .schematic from a File's name
   *
   * @param pFile the file to check
   * @return the name without the suffix
   * @throws StorageException if the file has the wrong suffix
   */
  @NotNull
  public static String removeSuffixes(@NotNull File pFile) throws StorageException {
    if (pFile == null)
      throwNotNullError(0);

    final String name = pFile.getName();
    if (isSchematicFile(pFile)) {
      // Cuts at the last dot, so only the final suffix goes: "a.b.schematic" becomes "a.b". A dot
      // exists because isSchematicFile passed.
      final String s = name.substring(0, name.lastIndexOf('.'));

      if (s == null)
        throwNotNullError(1);
      return s;
    }

    throw new StorageException(StorageError.WRONG_SUFFIX, pFile.getAbsolutePath() + " has the wrong suffix");
  }

  /**
   * checks if the given file has the correct filename (has to end with .schematic)
   *
   * @param pFile the file to check
   * @return if the file is a schematic file
   */
  public static boolean isSchematicFile(@NotNull File pFile) {
    if (pFile == null)
      throwNotNullError(2);

    // Case-sensitive: "house.SCHEMATIC" is rejected.
    return pFile.getName().endsWith(".schematic");
  }

  /**
   * @param pFile         the file to turn into a structure object
   * @param pLocalManager the local manager
   * @return the created structure
   * @throws StorageException if the file has the wrong suffix
   */
  @NotNull
  public static LocalSchematic fromFile(@NotNull File pFile, @NotNull LocalStorage pLocalManager) throws StorageException {
    if (pFile == null)
      throwNotNullError(3);

    if (pLocalManager == null)
      throwNotNullError(4);

    // Wrong suffixes fail here, before fromSchematic copies anything.
    if (isSchematicFile(pFile))
      return fromSchematic(pFile);

    throw new StorageException(StorageError.WRONG_SUFFIX, pFile.getAbsolutePath() + " has the wrong suffix");
  }

  /**
   * creates a LocalStructure through a .schematic
   *
   * @param pFile the .schematic file to import
   * @return a new LocalStructure
   * @throws StorageException if fileError occurred
   */
  @NotNull
  public static LocalSchematic fromSchematic(@NotNull File pFile) throws StorageException {
    if (pFile == null)
      throwNotNullError(5);

    if (!isSchematicFile(pFile))
      throw new StorageException(StorageError.WRONG_SUFFIX, pFile.getAbsolutePath() + " is no .schematic-file");

    // Reads the source file, not the copy; the copy is where LocalSchematic.getFile looks. It is
    // read first, so a file that is not added leaves no copy behind.
    final ReadableStructure structure = toReadableStructure(pFile);

    // copy the schematic into the local directory, unless it is already there (copying a file
    // onto itself would empty it)
    final File target = exportFile(pFile);
    if (!pFile.getAbsoluteFile().toPath().normalize().equals(target.getAbsoluteFile().toPath().normalize()))
      FileUtil.copyFile(pFile, target);

    // The name without suffix becomes the entry's fileName, so getFile resolves to the copy
    // written above.
    final String n = removeSuffixes(pFile);
    return new LocalSchematic(structure, n);
  }

  /**
   * @param pInput a .schematic file
   * @return a structure containing the compound
   * @throws StorageException if the file cannot be read
   */
  public static ReadableStructure toReadableStructure(@NotNull File pInput) throws StorageException {
    if (pInput == null)
      throwNotNullError(6);

    try {
      final CompoundTag2 data = SchematicUtil.readSchematic(new FileInputStream(pInput));
      // Only non-zero bytes count, e.g. an array {0, 3, 0, 5} gives 2.
      final int blocks = SchematicUtil.countNonZero(data.getByteArray("Blocks"));
      return new ReadableStructure(pInput, SchematicUtil.getDimensions(data), SchematicUtil.getOffset(data), blocks);
    } catch (IOException pE) {
      throw new StorageException(StorageError.COMPOUND, "getNBT from file: " + pInput.getAbsolutePath(), pE);
    }
  }

  /**
   * @param pFile a schematic or local file
   * @return the file in the local directory for the given schematic
   * @throws StorageException if fileError occurred
   */
  @NotNull
  public static File exportFile(@NotNull File pFile) throws StorageException {
    if (pFile == null)
      throwNotNullError(7);

    // Throws StorageException for names not ending in .schematic; "tower.schematic" maps to
    // DIRECTORY_NAME + "tower.schematic" under the app folder.
    final String name = removeSuffixes(pFile);
    return new File(MStyleUtil.getAppFolder(), LocalManager.DIRECTORY_NAME + name + ".schematic");
  }

  private LocalUtil() {
  }

  /**
   * Id 1 reports a null result of removeSuffixes (IllegalStateException); other ids report a null
   * argument, ids 4 and 6 naming their own parameter and the rest pFile.
   */
  private static void throwNotNullError(int id) {
    String format;
    switch (id) {
    case 1:
      format = "@NotNull method %s.%s must not return null";
      break;
    default:
      format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
      break;
    }

    int size;
    switch (id) {
    case 1:
      size = 2;
      break;
    default:
      size = 3;
      break;
    }

    Object[] args = new Object[size];
    switch (id) {
    case 1:
      args[0] = "de/dravonor/ism/local/MLocalUtil";
      break;
    case 4:
      args[0] = "pLocalManager";
      break;
    case 6:
      args[0] = "pInput";
      break;
    default:
      args[0] = "pFile";
      break;
    }

    switch (id) {
    case 1:
      args[1] = "removeSuffixes";
      break;
    default:
      args[1] = "de/dravonor/ism/local/MLocalUtil";
      break;
    }

    switch (id) {
    case 1:
      break;
    case 2:
      args[2] = "isSchematicFile";
      break;
    case 3:
    case 4:
      args[2] = "fromFile";
      break;
    case 5:
      args[2] = "fromSchematic";
      break;
    case 6:
      args[2] = "toReadableStructure";
      break;
    case 7:
      args[2] = "exportFile";
      break;
    default:
      args[2] = "removeSuffixes";
      break;
    }

    String message = String.format(format, args);
    RuntimeException exception;
    switch (id) {
    case 1:
      exception = new IllegalStateException(message);
      break;
    default:
      exception = new IllegalArgumentException(message);
      break;
    }
    throw exception;
  }
}
