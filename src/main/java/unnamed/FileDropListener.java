/*
 * Callback with a single method that receives the dropped files as a list.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FileDropListener {
  void drop(List<File> files);
}
