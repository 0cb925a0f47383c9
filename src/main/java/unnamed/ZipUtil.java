package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads of schematic files and archives, and unpacking of the archives.
 */
public final class ZipUtil
{
  private ZipUtil()
  {
  }

  /**
   * Saves what pURL delivers (through {@link ImageLoader#open}) as pFile.
   */
  public static void download(@NotNull File pFile, @NotNull URL pURL) throws StorageException
  {
    //noinspection ResultOfMethodCallIgnored
    pFile.getParentFile().mkdirs();
    try (InputStream in = ImageLoader.open(pURL).getInputStream())
    { Files.copy(in, pFile.toPath(), StandardCopyOption.REPLACE_EXISTING); } catch (IOException pE)
    { throw new StorageException(StorageError.URL_EXCEPTION, "url: " + pURL, pE); }
  }

  /**
   * Unpacks the schematic files of pZip into pFolder, without sub folders.
   *
   * @return their names without ".schematic"
   */
  @NotNull
  public static Set<String> unzip(@NotNull File pFolder, @NotNull File pZip) throws StorageException
  {
    final Set<String> names = new HashSet<>();
    //noinspection ResultOfMethodCallIgnored
    pFolder.mkdirs();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(pZip.toPath())))
    {
      for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry())
      {
        final String name = new File(entry.getName()).getName();
        if (!entry.isDirectory() && name.endsWith(".schematic"))
        {
          Files.copy(in, new File(pFolder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
          names.add(name.substring(0, name.length() - ".schematic".length()));
        }
      }
    } catch (IOException pE)
    { throw new StorageException(StorageError.CONVERT_DEFAULT, "zip: " + pZip, pE); }
    return names;
  }
}
