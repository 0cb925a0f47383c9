/*
 * A single structure stored for a project: its schematic file, name, dimensions, offset, block
 * count and placement count. One constructor takes every value directly. A second builds from a
 * freshly read schematic, requires the file to exist and leaves placed at its default of zero. A
 * third restores from JSON, where the path is stored relative to the storage directory and
 * resolved back by toAbsoluteFile. toJSON and the JSON constructor share the EStorageStructureKeys
 * keys and must stay in step.
 */
package unnamed;

import java.io.File;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;
import org.jetbrains.annotations.ApiStatus;

public class StorageStructure implements IStorageStructure,
                                         ConfigSource
{
  @NotNull
  private final StorageProject project;
  @NotNull
  private final File file;
  @NotNull
  private final String name;
  @NotNull
  private final Volumetric dim;
  @NotNull
  private final IOffset offset;
  private final int blocks;
  private int placed;
  
  /**
   * Takes placed directly, unlike the other constructors, and does not check that the file exists.
   */
  @ApiStatus.Internal
  public StorageStructure(@NotNull StorageProject project,
                          @NotNull File file,
                          @NotNull String name,
                          @NotNull StructureInfo2 pData,
                          int pPlaced)
  {
    this.project = project;
    this.file = file;
    this.name = name;
    this.blocks = pData.getRotation();
    this.dim = pData.getDim();
    this.offset = pData.getOffset();
    this.placed = pPlaced;
  }
  
  public StorageStructure(@NotNull StorageProject pProject,
                          @NotNull StructureInfo2 pData ,
                          @NotNull File pFile,
                          @NotNull String pName) throws
      StorageException
  {
    if (!pFile.exists())
    { throw new StorageException(StorageError.STRUCTURE_FILE_NOT_FOUND,
        "file: " + pFile.getAbsolutePath()); }
    this.file = pFile;
    // Only collections keep the per-structure name; any other project uses its title, so its
    // structure is named after the project.
    this.name = pProject.isCollection() ? pName : pProject.getTitle();
    this.project = pProject;
    this.blocks = pData.getRotation();
    this.dim = pData.getDim();
    this.offset = pData.getOffset();
  }
  
  public StorageStructure(@NotNull JSONObject pJSON,
                          @NotNull StorageProject pProject
  ) throws StorageException
  {
    this.project = pProject;
    // Resolving throws STRUCTURE_FILE_NOT_FOUND if the stored file is gone, so loading that entry
    // fails as a whole.
    this.file = toAbsoluteFile(
        ReadableUtil.getString(pJSON, EStorageStructureKeys.PATH));
    this.name = ReadableUtil.getString(pJSON, EStorageStructureKeys.NAME);
    this.placed = ReadableUtil.getInt(pJSON, EStorageStructureKeys.PLACED);
    this.blocks = ReadableUtil.getInt(pJSON, EStorageStructureKeys.BLOCKS);
    this.dim = new Dimension2(
        ReadableUtil.getJSON(pJSON, EStorageStructureKeys.DIM)
    );
    this.offset = new Offset(
        ReadableUtil.getJSON(pJSON, EStorageStructureKeys.OFFSET)
    );
  }
  
  @NotNull
  public static String toRelativePath(@NotNull File pFile)
  {
    final String name = pFile.getName();
    // A file with no parent throws NullPointerException here. Only one parent level is kept:
    // structures/a.schematic gives "a.schematic", and pack/a.schematic gives "pack",
    // Constants2.fileSeparator, "a.schematic".
    final String parentName = pFile.getParentFile().getName();
    return parentName.equals("structures") ?
           name :
           parentName +
           Constants2.fileSeparator +
           name;
  }
  
  @NotNull
  public static File toAbsoluteFile(@NotNull String pRelativePath) throws
      StorageException
  {
    // Counterpart of toRelativePath: the path is resolved under StorageUtil.getStorageDir and must
    // name an existing file.
    final File file = new File(StorageUtil.getStorageDir(), pRelativePath);
    if (!file.exists())
    { throw new StorageException(StorageError.STRUCTURE_FILE_NOT_FOUND,
        "file: " + file.getAbsolutePath()); }
    return file;
  }
  
  @Override
  public String toString()
  {
    final StringBuilder sb = new StringBuilder("StorageStructure{");
    sb.append("mFile=").append(file);
    sb.append(", mName='").append(name).append('\'');
    sb.append(", mDim=").append(dim);
    sb.append(", mOffset=").append(offset);
    sb.append(", mBlocks=").append(blocks);
    sb.append(", mPlaced=").append(placed);
    sb.append('}');
    return sb.toString();
  }
  
  @Override
  public boolean equals(Object pO)
  {
    if (this == pO)
    { return true; }
    if (pO == null || getClass() != pO.getClass())
    { return false; }
    StorageStructure that = (StorageStructure) pO;
    // Placed and project are left out of equality and hashing, so a structure placed again still
    // compares equal.
    return blocks == that.blocks &&
           file.equals(that.file) &&
           name.equals(that.name) &&
           dim.equals(that.dim) &&
           offset.equals(that.offset);
  }
  
  @Override
  public int hashCode()
  {
    return Objects.hash(file, name, dim, offset, blocks);
  }
  
  @NotNull
  @Override
  public JSONObject toJSON()
  {
    final JSONObject jsonObject = new JSONObject();
    StorableUtil.put(jsonObject,
        EStorageStructureKeys.PATH, toRelativePath(this.file));
    StorableUtil.put(jsonObject,
        EStorageStructureKeys.NAME, this.name);
    StorableUtil.put(jsonObject,
        EStorageStructureKeys.PLACED, this.placed);
    StorableUtil.put(jsonObject,
        EStorageStructureKeys.BLOCKS, this.blocks);
    // Dimensions and offset are nested JSON objects, read back through the Dimension2 and Offset
    // JSON constructors.
    StorableUtil.put(jsonObject,
        EStorageStructureKeys.DIM, this.dim.toJSON());
    StorableUtil.put(jsonObject,
        EStorageStructureKeys.OFFSET, this.offset.toJSON());
    return jsonObject;
  }
  
  @Override
  public boolean exists()
  { return file.exists(); }
  
  @NotNull
  @Override
  public File getFile()
  { return this.file; }
  
  @NotNull
  @Override
  public Volumetric getDim()
  { return this.dim; }
  
  @NotNull
  @Override
  public IOffset getOffset()
  { return this.offset; }
  
  @NotNull
  @Override
  public StorageProject getProject()
  { return project; }
  
  @NotNull
  @Override
  public String getName()
  { return this.name; }
  
  @Override
  public int getPlaced()
  { return this.placed; }
  
  @Override
  public int getBlocks()
  { return this.blocks; }
  
}
