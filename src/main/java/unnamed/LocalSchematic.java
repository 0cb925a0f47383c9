/*
 * Holds the record of one local schematic: file name, date added, dimension, offset and two
 * counts, blocks and placed. One constructor builds a fresh record from a StructureInfo2, stamping
 * the current date and starting placed at 0. The other restores a record from JSON using the same
 * LocalKeys that toJSON writes. The getters return the stored values, with getRotation returning
 * blocks and getVersion returning placed. getFile derives the schematic's location in the app
 * folder from the file name.
 */
package unnamed;

import java.io.File;
import java.util.Date;
import java.util.Objects;
import org.json.simple.JSONObject;

/**
 * LocalSchematic: stores a structure in ISM
 *
 */
public class LocalSchematic implements StructureInfo, ConfigSource {
  /**
   * getFile appends ".schematic" to this name.
   */
  @NotNull
  private final String fileName;
  @NotNull
  private final Date   dateAdded;

  @NotNull
  private final Volumetric dim;
  @NotNull
  private final IOffset  offset;

  private final int blocks;
  /**
   * The only non-final field; toJSON and toString include it, but equals and hashCode leave it
   * out.
   */
  private int       placed;

  /**
   * creates a new read- and writeable structure
   *
   * @param pStructure the structure
   * @param pFileName  the file name
   */
  public LocalSchematic(@NotNull StructureInfo2 pStructure, @NotNull String pFileName) {
    if (pStructure == null)
      throwNotNullError(0);

    if (pFileName == null)
      throwNotNullError(1);

    fileName = pFileName;
    // Dated at construction, so two records built from the same structure and name in different
    // milliseconds are not equal.
    dateAdded = new Date();
    placed = 0;
    blocks = pStructure.getRotation();
    dim = pStructure.getDim();
    offset = pStructure.getOffset();
  }

  /**
   * creates a LocalStructure fom a given JSON
   *
   * @param pJSON a JSON
   */
  public LocalSchematic(@NotNull JSONObject pJSON) {
    if (pJSON == null)
      throwNotNullError(2);

    // Reads each field under the key toJSON writes it with; dim and offset are rebuilt as
    // Dimension2 and Offset from their nested JSON objects.
    fileName = ReadableUtil.getString(pJSON, LocalKeys.FILE_NAME);
    dateAdded = ReadableUtil.getDate(pJSON, LocalKeys.DATE_ADDED);
    placed = ReadableUtil.getInt(pJSON, LocalKeys.PLACED);
    blocks = ReadableUtil.getInt(pJSON, LocalKeys.BLOCKS);
    dim = new Dimension2(ReadableUtil.getJSON(pJSON, LocalKeys.DIM));
    offset = new Offset(ReadableUtil.getJSON(pJSON, LocalKeys.OFFSET));
  }

  @Override
  public boolean equals(Object pO) {
    if (this == pO)
      return true;
    if (pO == null || getClass() != pO.getClass())
      return false;
    LocalSchematic that = (LocalSchematic) pO;
    // placed is not compared, so records differing only in placed are equal; hashCode uses the
    // same five fields to stay consistent with this.
    return blocks == that.blocks && fileName.equals(that.fileName) && dateAdded.equals(that.dateAdded) && dim.equals(that.dim)
        && offset.equals(that.offset);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fileName, dateAdded, dim, offset, blocks);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("MLocal{");
    sb.append("mFileName='").append(fileName).append('\'');
    sb.append(", mDateAdded=").append(dateAdded);
    sb.append(", mDim=").append(dim);
    sb.append(", mOffset=").append(offset);
    sb.append(", mBlocks=").append(blocks);
    sb.append(", mPlaced=").append(placed);
    sb.append('}');
    return sb.toString();
  }

  /**
   * creates a JSON holding this LocalStructure
   *
   * @return the JSON
   */
  @Override
  @NotNull
  public JSONObject toJSON() {
    JSONObject itemObj = new JSONObject();
    StorableUtil.put(itemObj, LocalKeys.FILE_NAME, fileName);
    StorableUtil.put(itemObj, LocalKeys.DATE_ADDED, dateAdded);
    StorableUtil.put(itemObj, LocalKeys.PLACED, placed);
    StorableUtil.put(itemObj, LocalKeys.BLOCKS, blocks);
    StorableUtil.put(itemObj, LocalKeys.DIM, dim.toJSON());
    StorableUtil.put(itemObj, LocalKeys.OFFSET, offset.toJSON());

    if (itemObj == null)
      throwNotNullError(3);
    return itemObj;
  }

  /**
   * @return a File linked with this LocalStructure
   */
  @Override
  @NotNull
  public File getFile() {
    // For file name "house" this is DIRECTORY_NAME followed by "house.schematic", resolved against
    // the app folder; a new File is created on every call.
    return new File(MStyleUtil.getAppFolder(), LocalManager.DIRECTORY_NAME + fileName + ".schematic");
  }

  @Override
  @NotNull
  public Volumetric getDim() {
    if (dim == null)
      throwNotNullError(4);
    return dim;
  }

  @Override
  @NotNull
  public IOffset getOffset() {
    if (offset == null)
      throwNotNullError(5);
    return offset;
  }

  @Override
  @NotNull
  public String getName() {
    if (fileName == null)
      throwNotNullError(6);
    return fileName;
  }

  @Override
  @NotNull
  public Date getDate() {
    if (dateAdded == null)
      throwNotNullError(7);
    return dateAdded;
  }

  @Override
  public int getRotation() {
    return blocks;
  }

  @Override
  public int getVersion() {
    return placed;
  }

  private static void throwNotNullError(int id) {
    String format;
    switch (id) {
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
      format = "@NotNull method %s.%s must not return null";
      break;
    default:
      format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
      break;
    }

    int size;
    switch (id) {
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
      size = 2;
      break;
    default:
      size = 3;
      break;
    }

    Object[] args = new Object[size];
    switch (id) {
    case 1:
      args[0] = "pFileName";
      break;
    case 2:
      args[0] = "pJSON";
      break;
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
      args[0] = "de/dravonor/ism/local/MLocal";
      break;
    default:
      args[0] = "pStr";
      break;
    }

    switch (id) {
    case 3:
      args[1] = "toJSON";
      break;
    case 4:
      args[1] = "getDim";
      break;
    case 5:
      args[1] = "getOffset";
      break;
    case 6:
      args[1] = "getFileName";
      break;
    case 7:
      args[1] = "getDateAdded";
      break;
    default:
      args[1] = "de/dravonor/ism/local/MLocal";
      break;
    }

    switch (id) {
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
      break;
    default:
      args[2] = "<init>";
      break;
    }

    String message = String.format(format, args);
    RuntimeException exception;
    switch (id) {
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
      exception = new IllegalStateException(message);
      break;
    default:
      exception = new IllegalArgumentException(message);
      break;
    }
    throw exception;
  }
}
