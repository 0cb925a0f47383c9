/*
 * Static helpers for structure storage: a lazily built storage directory, URL parsing and timed
 * downloads that report failures as StorageException, and removal of leftover schematic files. The
 * two handleStorageException overloads log the error, record a tracked view and open a note dialog
 * on the main frame with localised text.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collection;
import org.jetbrains.annotations.NotNull;

public final class StorageUtil
{
  
  private StorageUtil()
  {}
  
  private static File storageDir;
  
  public static File getStorageDir()
  {
    // Created on first use and reused afterwards; this builds only a File object, and no directory
    // is made on disk.
    if (StorageUtil.storageDir == null)
    { StorageUtil.storageDir =
          new File(MStyleUtil
          .getAppFolder(), Constants.STRUCTURES_DIR); }
    return StorageUtil.storageDir;
  }
  
  @NotNull
  public static URL getURL(@NotNull String pURL) throws StorageException
  {
    try
    { return new URL(pURL); } catch (MalformedURLException pE)
    { throw new StorageException(StorageError.URL_EXCEPTION,
        "url: " + pURL, pE); }
  }
  
  public static void downloadFile(@NotNull DownloadTracker pTracker,
                                  @NotNull File pDownloadFile,
                                  @NotNull URL pURL)
      throws StorageException
  {
    // The tracker gets the wall-clock milliseconds spent in ZipUtil.download; if the download
    // throws, no time is recorded.
    final long time1 = System.currentTimeMillis();
    ZipUtil.download(pDownloadFile, pURL);
    final long time2 = System.currentTimeMillis();
    pTracker.setTimeDownload(time2 - time1);
  }
  
  public static void deleteRemaining(@NotNull Collection<String> pNames,
                                     @NotNull File pFolder)
  {
    for (String name : pNames)
    {
      // Each name gets ".schematic" appended; missing files are skipped, and a failed delete is
      // logged while the loop goes on.
      File file = new File(pFolder, name + ".schematic");
      try
      { Files.deleteIfExists(file.toPath()); } catch (IOException pE)
      { ServiceLocator.getLogger().log(pE); }
    }
  }
  
  public static void handleStorageException(@NotNull StorageException pException)
  {
    ServiceLocator.getLogger().log(pException);
    String text = text(pException);
    TrackView.trackView("storage-exception/");
    Dialogs.makeNoteSized(
        ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.FOUR, text);
  }
  
  public static void handleStorageException(@NotNull StorageCompoundException pException)
  {
    ServiceLocator.getLogger().log(pException);
    StringBuilder text = new StringBuilder();
    // One entry per contained exception, each followed by the line separator, so all of them
    // appear in a single dialog.
    for (StorageException exp : pException.getExceptions())
    { text.append(text(exp)).append(Constants2.lineSeparator); }
    TrackView.trackView("storage-compound-exception/");
    Dialogs.makeNoteSized(
        ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.FOUR,
        text.toString());
  }
  
  @NotNull
  private static String text(@NotNull StorageException pE)
  {
    // Fills the localised te.strExp template with the error type, the localised cause text and the
    // exception message.
    return LangManager.format("te.strExp",
        pE.getType(), LangManager.get(pE.getCauseText()), pE.getMessage()); }
}
