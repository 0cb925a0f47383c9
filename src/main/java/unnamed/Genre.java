/*
 * Holds one genre's name, URL, index and set of ProjectInfo entries, built directly or parsed from
 * JSON fields named by GenreKeys. Parsing turns each element of the lists array into a
 * ProjectList2 tied to the genre's URL, gathering StorageExceptions so the remaining elements
 * still load and passing them on only after the loop. A HashSet keeps equal entries once, and
 * getEntries hands out a fresh list sorted by view count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;
import org.jetbrains.annotations.ApiStatus;

/**
 * Represents a Genre of project lists
 */

public class Genre implements ProjectList {
  @NotNull
  private final HashSet<ProjectInfo> projectLists;
  @NotNull
  private final String name;
  @NotNull
  private final String uri;
  private final int index;

  /**
   * Uses the passed set directly as storage, so changes made through addProject are also visible
   * through the caller's reference.
   */
  @ApiStatus.Internal
  public Genre(@NotNull HashSet<ProjectInfo> pProjectLists, @NotNull String pName, @NotNull String pURI, int pIndex) {
    this.projectLists = pProjectLists;
    this.name = pName;
    this.uri = pURI;
    this.index = pIndex;
  }

  public Genre(@NotNull JSONObject pJSON) {
    this.name = ReadableUtil.getString(pJSON, GenreKeys.NAME);
    this.uri = ReadableUtil.getString(pJSON, GenreKeys.URI);
    this.index = ReadableUtil.getInt(pJSON, GenreKeys.INDEX);
    JSONArray vLists = ReadableUtil.getArray(pJSON, GenreKeys.LISTS);
    this.projectLists = new HashSet<>(vLists.size());

    StorageCompoundException vExceptions = new StorageCompoundException("project lists");

    for (Object vRawData : vLists) {
      try {
        // A non-object element makes this cast throw ClassCastException, which the catch below
        // does not handle.
        ProjectList2 vProjectList = new ProjectList2(this.uri, (JSONObject) vRawData);
        this.projectLists.add(vProjectList);
      } catch (StorageException pE) {
        vExceptions.addException(pE);
      }
    }

    // An empty lists array, or one whose elements all parse, skips this call.
    if (vExceptions.hasExceptions()) {
      StorageUtil.handleStorageException(vExceptions);
    }

  }


  @Override
  public String toString() {
    final StringBuilder vSB = new StringBuilder("MGenre{");
    vSB.append("mProjectLists=").append(this.projectLists);
    vSB.append(", mName='").append(this.name).append('\'');
    vSB.append(", mURI='").append(this.uri).append('\'');
    vSB.append(", mIndex=").append(this.index);
    vSB.append('}');
    return vSB.toString();
  }

  @Override
  public boolean equals(Object pO) {
    if (this == pO) {
      return true;
    }
    if ((pO == null) || (this.getClass() != pO.getClass()))     return false;
    Genre vOther = (Genre) pO;
    // The entry sets compare as sets, so the order in which entries were added does not matter.
    return (this.index == vOther.index) &&
        this.projectLists.equals(vOther.projectLists) &&
        this.name.equals(vOther.name) &&
        this.uri.equals(vOther.uri);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.projectLists, this.name, this.uri, this.index);
  }

  @ApiStatus.Internal
  public void addProject(@NotNull ProjectInfo pProjectList) {
    this.projectLists.add(pProjectList);
  }

  @Override
  @NotNull
  public List<ProjectInfo> getEntries() {
    ArrayList<ProjectInfo> vPL = new ArrayList<>(this.projectLists);
    // Ascending, so the least-viewed entry comes first; ties keep the HashSet's iteration order.
    vPL.sort(Comparator.comparingInt(ProjectInfo::getViews));
    return vPL;
  }

  @Override
  @NotNull
  public String getUrl() {
    return this.uri;
  }

  @Override
  @NotNull
  public String getName() {
    return this.name;
  }

  @Override
  public int getSize() {
    // Returns the number of project lists.
    return this.projectLists.size();
  }
}
