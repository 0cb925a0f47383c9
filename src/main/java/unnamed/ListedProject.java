package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;
import org.jetbrains.annotations.ApiStatus;

/**
 * A Listed Project is a Simple Class that holds a PID
 */

public class ListedProject implements HasPid {
  private final int pid;

  @ApiStatus.Internal
  public ListedProject(int pPID) {
    this.pid = pPID;
  }

  public ListedProject(@NotNull JSONObject pJSON) throws StorageException {
    // The id comes from both the project url and the pid field; a failed conversion propagates as
    // StorageException.
    this.pid = ProjectData.toProjectId(
        ReadableUtil.getString(pJSON, ListedProjectKeys.PROJECT_URL),
        ReadableUtil.getInt(pJSON, ListedProjectKeys.PID)
    );
  }

  @Override
  public String toString() {
    return "MListedProject{" + "mPID=" + this.pid + '}';
  }

  @Override
  public boolean equals(@Nullable Object pO) {
    if (this == pO) {
      return true;
    }
    if ((pO == null) || (this.getClass() != pO.getClass()))     return false;
    ListedProject vProject = (ListedProject) pO;
    // Equality and hash use only the pid.
    return this.pid == vProject.pid;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.pid);
  }

  @Override
  public int getPid() {
    return this.pid;
  }
}
