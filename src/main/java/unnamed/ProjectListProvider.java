package unnamed;

import java.util.Optional;

/**
 * provides a list of {@link ProjectList} objects
 */
public interface ProjectListProvider extends IInitializable {

    /**
     * @return object containing the lists and a timestamp
     */
    @NotNull Optional< ProjectListGroup > getProjectList();

}
