/*
 * Read-only view of one project: its structures, creator, image URLs and titles, raw content,
 * tags, link, title, dates, creator shortcuts and counters. DataProject implements it and fills
 * most values when constructed.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface Project {
    @NotNull
    List<Structure> getStructures();

    @NotNull
    Set<String> getStructureNames();

    @NotNull
    Creator getCreator();

    @NotNull
    String[] getImgURLs();

    @NotNull
    String[] getImgTitles();

    @NotNull
    String[] getContent();

    @NotNull
    String[] getTags();

    @NotNull
    String getURL();

    @NotNull
    String getTitle();

    @NotNull
    String getDatePosted();

    @NotNull
    String getDateUpdated();

    @NotNull
    String getCreatorURL();

    @NotNull
    String getCreatorName();

    int getPID();

    int getComments();

    int getDiamonds();

    int getDownloads();

    int getFavorites();

    int getViews();

    /**
     * hasTitles and hasDateUpdated tell callers whether the optional titles and the update date
     * are present.
     */
    boolean hasTitles();

    boolean hasDateUpdated();

    boolean isCollaborative();
}
