package unnamed;

import java.util.List;

/**
 * describes a list where {@link ProjectInfo} are referenced to
 */
public interface ProjectList {

    /**
     * @return the content of the list
     */
    @NotNull List< ProjectInfo > getEntries();

    /**
     * @return the name of the list
     */
    @NotNull String getName();

    /**
     * @return the url path to the list
     */
    @NotNull String getUrl();

    /**
     * @return size of {@link #getEntries()}
     */
    int getSize();

}
