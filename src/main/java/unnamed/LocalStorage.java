/*
 * Contract for local schematic storage: add files, derive file paths, list entries, observable per
 * LocalEvent.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface LocalStorage extends Storage, TypeObservable<LocalEvent, StructureInfo>, IInitializable {
	void addLocal(@NotNull File pFile) throws StorageException;

	@NotNull
	File fileLocal(@NotNull String pFileName);

	@NotNull
	List<StructureInfo> getLocals();

	File getDirectory();
}
