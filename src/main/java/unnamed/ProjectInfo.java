package unnamed;

import java.util.Collection;
import java.util.Date;
import java.util.Optional;

import javax.swing.Icon;

/**
 * describes information about an entry of a project list
 */
public interface ProjectInfo {

    /**
     * @return IDs of the projects in that entry
     */
    @NotNull Collection< Integer > getIds();

    /**
     * @return the creation time and date
     */
    @NotNull Date getPublished();

    /**
     * @return the latest update time and date
     */
    @NotNull Optional< Date > getUpdated();

    /**
     * Just the icon of the project list
     *
     * @param pLogo the icon in big or normal size
     *
     * @return the icon for the project list
     */
    @NotNull Icon getIcon( boolean pLogo );

    /**
     * @return the author of the project list
     */
    @NotNull String getAuthor();

    /**
     * @return the number of resources
     */
    int getResourceCount();

    /**
     * @return the rating
     */
    int getRating();

    /**
     * @return the number of views
     */
    int getViews();

    /**
     * @return the number of downloads
     */
    int getDownloads();

    /**
     * @return size of the project in KByte
     */
    int getSizeKb();

    /**
     * @return the url
     */
    @NotNull String getUrl();

    /**
     * @return the title
     */
    @NotNull String getTitle();
}
