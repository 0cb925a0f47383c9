/*
 * Common base for a stored project: it holds the creator, tags, URL, title, numeric project id and
 * the date it was added. It is built either from a live Project or from saved JSON, and toJSON
 * writes the same fields back. convertZip downloads a project's schematic zip, unpacks it, deletes
 * the archive and hands the unpacked names to the subclass's extractStructures. processStr is the
 * helper that turns one named schematic into a StorageStructure added to this project.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;

public abstract class StorageProjectBase implements StorageProject,
                                                    ConfigSource
{
  @NotNull
  private final StorageCreator creator;
  @NotNull
  private final String[] tags;
  @NotNull
  private final Date dateAdded;
  @NotNull
  private final String url;
  @NotNull
  private final String title;
  private final int pid;
  
  protected StorageProjectBase(@NotNull StorageCreator pCreator,
                               @NotNull Project pProject)
  {
    // The date is the moment of construction; the JSON constructor restores the saved date
    // instead.
    dateAdded = new Date();
    this.creator = pCreator;
    this.tags = pProject.getTags();
    this.url = pProject.getURL();
    this.title = pProject.getTitle();
    this.pid = pProject.getPID();
  }
  
  protected StorageProjectBase(@NotNull StorageCreator pCreator,
                               @NotNull JSONObject pJSON) throws
      StorageException
  {
    // The creator is not read from JSON, and toJSON never writes it, so the caller supplies it.
    creator = pCreator;
    dateAdded = ReadableUtil.getDate(pJSON, EStorageProjectBase.DATE_ADDED);
    tags = ReadableUtil.getStringArray(pJSON, EStorageProjectBase.TAGS);
    url = ReadableUtil.getString(pJSON, EStorageProjectBase.URL);
    title = ReadableUtil.getString(pJSON, EStorageProjectBase.TITLE);
    // The id is not taken straight from JSON: ProjectData.toProjectId derives it from the stored
    // URL together with the stored PID.
    pid = ProjectData.toProjectId(url,
        ReadableUtil.getInt(pJSON, EStorageProjectBase.PID));
  }
  
  @Override
  public boolean equals(Object pO)
  {
    if (this == pO)
    { return true; }
    if (pO == null || getClass() != pO.getClass())
    { return false; }
    StorageProjectBase that = (StorageProjectBase) pO;
    // Creator and dateAdded take no part in equality, so the same project restored at different
    // times compares equal.
    return pid == that.pid &&
           Arrays.equals(tags, that.tags) &&
           url.equals(that.url) &&
           title.equals(that.title);
  }
  
  @Override
  public int hashCode()
  {
    // Uses the same fields as equals. Tags are hashed by content because an array's own hashCode
    // is based on identity.
    int result = Objects.hash(url, title, pid);
    result = 31 * result + Arrays.hashCode(tags);
    return result;
  }
  
  @Override
  public String toString()
  {
    return "StorageProjectBase{" +
           "mCreator=" + creator.getName() +
           ", mTags=" + Arrays.toString(tags) +
           ", mURL='" + url + '\'' +
           ", mTitle='" + title + '\'' +
           ", mPID=" + pid +
           '}';
  }
  
  public Tuple<String, String> getFileNames()
  {
    // The schematic name comes from the last path segment of the structure URL; with no '/' the
    // index is -1+1=0 and the whole string is used.
    final String zipPartialURL = ProjectData.getStructureURL(pid);
    final String schematicFileName = FilterSource.toSchematicName(zipPartialURL
        .substring(zipPartialURL.lastIndexOf('/') + 1));
    return new Tuple<>(zipPartialURL, schematicFileName);
  }
  
  protected void convertZip(@NotNull DownloadTracker pTracker,
                            @NotNull String pUrl,
                            @NotNull String pFileName,
                            @NotNull Set<String> pStructureNames) throws
      StorageException
  {
    final File folder = new File(MStyleUtil.getAppFolder(),
        Constants.STRUCTURES_DIR);
    
    // Strips two trailing characters, matching the ".z" removal applied to pFileName below, so
    // "files/abc.z" becomes "files/abc". A pUrl shorter than two characters throws
    // StringIndexOutOfBoundsException.
    final String unpackedZIPFolderName = pUrl.substring(0, pUrl.length() - 2);
    
    final String zipFileName = FilterSource.toZipName(unpackedZIPFolderName) + ".zip";
    
    // Despite its name this is the downloaded zip file, not a folder; it is unzipped and then
    // deleted.
    final File schematicFolder = new File(folder, zipFileName);
    final URL url = StorageUtil.getURL(
        "https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/" +
        unpackedZIPFolderName +
        ".zip");
    StorageUtil.downloadFile(pTracker, schematicFolder, url);
    
    // For example, "abc.z" becomes "abc", so unpacking targets the folder without the suffix.
    if (pFileName.endsWith(".z"))
    { pFileName = pFileName.substring(0, pFileName.length() - 2); }
    
    final Set<String> unpackedFiles = ZipUtil
        .unzip(new File(folder, pFileName), schematicFolder);
    
    // A failure to delete the zip is only logged, and extraction still goes ahead.
    try
    {
      Files.deleteIfExists(schematicFolder.toPath());
    } catch (IOException pE)
    { ServiceLocator.getLogger().log(pE); }
    
    // The subclass receives the names reported by ZipUtil.unzip and the folder they were unpacked
    // into.
    extractStructures(pTracker, unpackedFiles,
        new File(folder, pFileName), pStructureNames);
  }
  
  protected abstract void extractStructures(
      @NotNull DownloadTracker pTracker,
      @NotNull Set<String> pUnpackedFiles,
      @NotNull File pFolder, @NotNull Set<String> pStructureNames) throws
      StorageException;
  
  protected void processStr(@NotNull DownloadTracker pTracker,
                            @NotNull File pFolder, @NotNull String pName)
      throws StorageException
  {
    // pName has no extension; ".schematic" is appended, so "house" reads house.schematic in
    // pFolder.
    final File schematicFile = new File(pFolder, pName + ".schematic");
    final StructureInfo2 data = LocalUtil
        .toReadableStructure(schematicFile);
    // The tracker receives the getRotation value of the parsed structure, which StorageStructure
    // also stores as its block count.
    pTracker.track(data.getRotation());
    // StorageStructure's constructor throws StorageException if the schematic file does not exist.
    addStructure(new StorageStructure(this, data, schematicFile, pName));
  }
  
  @NotNull
  @Override
  public String[] getTags()
  {
    // Returns the stored array itself, so a caller that modifies it changes this object's tags,
    // hash and equality.
    return tags;
  }
  
  @NotNull
  @Override
  public Date getDateAdded()
  {
    return dateAdded;
  }
  
  @NotNull
  @Override
  public String getURL()
  {
    return url;
  }
  
  @NotNull
  @Override
  public String getTitle()
  {
    return title;
  }
  
  @NotNull
  @Override
  public Project toProject()
  {
    // Looks the project up by pid on each call rather than keeping the Project given to the
    // constructor.
    final Project project =
        ProjectData.getProject(pid);
    return project;
  }
  
  @NotNull
  @Override
  public StorageCreator getCreator()
  {
    return creator;
  }
  
  @Override
  public int getPid()
  {
    return this.pid;
  }
  
  @NotNull
  @Override
  public JSONObject toJSON()
  {
    // The keys match those read by the JSON constructor; the creator is not written.
    final JSONObject jsonObject = new JSONObject();
    StorableUtil.put(jsonObject, EStorageProjectBase.TAGS, tags);
    StorableUtil.put(jsonObject,
        EStorageProjectBase.DATE_ADDED, dateAdded);
    StorableUtil.put(jsonObject, EStorageProjectBase.URL, url);
    StorableUtil.put(jsonObject, EStorageProjectBase.TITLE, title);
    StorableUtil.put(jsonObject, EStorageProjectBase.PID, pid);
    return jsonObject;
  }
}
