/*
 * Read-only view of a stored structure's date, name and version.
 */
package unnamed;

import java.util.Date;

public interface StructureInfo extends StructureInfo2 {
	@NotNull
	Date getDate();

	@NotNull
	String getName();

	int getVersion();
}
