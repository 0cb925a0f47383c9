/*
 * Loads the project list JSON in the background, using a local copy first and then any server copy
 * with a later UPDATED date, which is also written back to the file. Without a local file the
 * server copy is used directly, or the view is marked FAILED.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Date;
import java.util.Optional;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Loads the project lists ({@code project_lists.json})
 */
public class ProjectListLoader implements ProjectListProvider {

  /**
   * Stay null after the no-argument constructor until initialize fills in the defaults; load and
   * its helpers assume both are set.
   */
  private File file;
  private URL url;
  private ProjectListGroup genreManager;

  public ProjectListLoader() {
  }

  /**
   * Creates a loader for the given file and server address
   *
   * @param pFile the file to load them from
   * @param pURL  the server to load them from
   */
  public ProjectListLoader(final @NotNull File pFile, final @NotNull URL pURL) {
    file = pFile;
    url = pURL;
  }

  @Override
  public void initialize() {
    // All file and network work runs off the calling thread, so getProjectList may return empty
    // for a while after initialize returns.
    new Thread(() -> {
      if (file == null) {
        file = new File(MStyleUtil.getAppFolder(), "project_lists.json");
      }
      if (url == null) {
        try {
          url = new URL("https://structures.example/project_lists.json");
        } catch (final MalformedURLException e) {
          ServiceLocator.getLogger().log(e);
        }
      }
      load();
    }).start();
  }

  private void load() {
    if (file.exists()) {
      final Optional<JSONObject> jsonFromFile = readFromFile();
      if (jsonFromFile.isPresent()) {
        // Building from the local copy runs on its own thread so the server check below is not
        // held up; the two may finish in either order.
        new Thread(() -> setGenreManager(new GenreManager(jsonFromFile.get()),
            ProjectListsViewState.LOADED)).start();
      }

      final Optional<JSONObject> fetchFromServer = fetchFromServer();
      // Also true when the local copy failed to read, because hasUpdate then treats any server
      // copy as an update.
      if (hasUpdate(jsonFromFile, fetchFromServer) && fetchFromServer.isPresent()) {
        setGenreManager(new GenreManager(fetchFromServer.get()), ProjectListsViewState.UPDATED);
        FileUtil.writePlain(file, fetchFromServer.get().toJSONString());
      }
    } else {
      loadFromServer();
    }
  }

  private void loadFromServer() {
    try {
      final Optional<JSONObject> loadFileFromServer = fetchFromServer();
      if (loadFileFromServer.isPresent()) {
        setGenreManager(new GenreManager(loadFileFromServer.get()), ProjectListsViewState.LOADED);
        FileUtil.writePlain(file, loadFileFromServer.get().toJSONString());
      } else {
        ViewManager.projectListsView.setState(ProjectListsViewState.FAILED);
      }
    } catch (final Exception e) {
      ServiceLocator.getLogger().log(e);
      // Any failure on the first download marks the view FAILED, since no local copy exists to
      // fall back to; a download that gives nothing does the same.
      ViewManager.projectListsView.setState(ProjectListsViewState.FAILED);
    }
  }

  private @NotNull Optional<JSONObject> readFromFile() {
    if (file.exists()) {
      final Optional<JSONObject> jsonFromFile;
      try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
        jsonFromFile = Optional.of(
            (JSONObject) new JSONParser().parse(reader));
      } catch (final ParseException | IOException e) {
        ServiceLocator.getLogger().log(e);
        // A file that cannot be read or parsed is deleted, so the next load finds no file and
        // downloads a fresh copy.
        try {
          Files.deleteIfExists(file.toPath());
        } catch (final IOException ioException) {
          ServiceLocator.getLogger().log(ioException);
        }
        return Optional.empty();
      }
      return jsonFromFile;
    }
    return Optional.empty();
  }

  private static boolean hasUpdate(@NotNull final Optional<JSONObject> pJSONActual,
                                   @NotNull final Optional<JSONObject> pJSONUpdate) {
    if (pJSONActual.isPresent() && pJSONUpdate.isPresent()) {
      final Date actualDate = ReadableUtil.getDate(pJSONActual.get(), GenreManagerKeys.UPDATED);
      final Date updatedDate =
          ReadableUtil.getDate(pJSONUpdate.get(), GenreManagerKeys.UPDATED);
      // Strictly later only: equal dates mean no update, so an unchanged server copy is neither
      // applied nor rewritten.
      return updatedDate.getTime() > actualDate.getTime();
    } else {
      return pJSONUpdate.isPresent();
    }
  }

  private @NotNull Optional<JSONObject> fetchFromServer() {
    return ImageLoader.loadFromUrl(url, ProjectListLoader::loadFileFromServer, Optional.empty());
  }

  private static @NotNull Optional<JSONObject> loadFileFromServer(final InputStream pIS) throws IOException, ParseException {
    return Optional.of(
        (JSONObject) new JSONParser().parse(
            new InputStreamReader(pIS)));
  }

  private synchronized void setGenreManager(@NotNull final ProjectListGroup pGenreManager, @NotNull final ProjectListsViewState pState) {
    // Synchronized because both the local-copy thread and the loader thread call it; a manager
    // replaces the current one only if its date is strictly later, so whichever finishes last
    // cannot overwrite a newer list with an older one.
    if (genreManager == null || pGenreManager.getDate().getTime() > genreManager.getDate().getTime()) {
      genreManager = pGenreManager;
      // Before the window reaches INITIALIZED the manager is still stored but the view state is
      // left unchanged.
      if (StartupTasks.window.getState() == LazyState.INITIALIZED) {
        ViewManager.projectListsView.setState(pState);
      }
    }
  }

  @Override
  public @NotNull Optional<ProjectListGroup> getProjectList() {
    return Optional.ofNullable(genreManager);
  }
}
