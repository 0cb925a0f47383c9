/*
 * Parses a JSON object into a list of Genre objects plus the update date read under
 * GenreManagerKeys.UPDATED. The genre array is read by a literal field name rather than a key
 * constant, and each of its elements must be a JSON object, or the cast fails.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;

/**
 * Deserialized list of genres
 */

public class GenreManager implements ProjectListGroup {
  @NotNull
  private List<ProjectList> genres;

  /**
   * last updated
   */
  @NotNull
  private Date updated;

  public GenreManager(@NotNull JSONObject pJSON) {
    this.updated = ReadableUtil.getDate(pJSON, GenreManagerKeys.UPDATED);

    // A missing entities field gives null here, and the size call on the next line then throws
    // NullPointerException.
    final JSONArray vRawGenres = (JSONArray) pJSON.get("entities");
    this.genres = new ArrayList<>(vRawGenres.size());

    for (Object vRawGenre : vRawGenres) {
      final JSONObject vRawJsonGenre = (JSONObject) vRawGenre;
      this.genres.add(new Genre(vRawJsonGenre));
    }
  }

  @Override
  public String toString() {
    final StringBuilder vSB = new StringBuilder("MGenreManager{");
    vSB.append("mGenres=").append(this.genres);
    vSB.append(", mUpdated=").append(this.updated);
    vSB.append('}');
    return vSB.toString();
  }

  @Override
  @NotNull
  public List<ProjectList> getLists() {
    // Returns the internal list itself, not a copy.
    return this.genres;
  }

  @Override
  @NotNull
  public Date getDate() {
    return this.updated;
  }
}
