/*
 * Contract supplying the file that implementers such as ConfigLoader read.
 */
package unnamed;

import java.io.File;

public interface FileSource {
	@NotNull
	File getFile();
}
