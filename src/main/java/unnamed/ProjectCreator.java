package unnamed;

import java.util.Collection;
import java.util.Optional;

/**
 * A creator in the library with the projects of it that were added.
 */
public interface ProjectCreator
{
	@NotNull
	Optional<StorageProject> remove(@NotNull Project pProject);

	@NotNull
	StorageProject addProject(@NotNull Project pProject);

	@NotNull
	Optional<StorageProject> getProject(@NotNull Project pProject);

	@NotNull
	Collection<StorageProject> getProjects();

	@NotNull
	Creator toCreator();

	@NotNull
	String getName();

	@NotNull
	String getURL();

	int getCID();
}
