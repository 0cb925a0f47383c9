package unnamed;

import java.util.List;
import java.util.Optional;

/**
 * A stored project that holds several structures, found by name.
 */
public interface StorageCollectionApi
{
	@NotNull
	Optional<StorageStructure> getStructure(@NotNull String pName);

	@NotNull
	List<StorageStructure> getStructures();
}
