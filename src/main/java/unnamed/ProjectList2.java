/*
 * Models one project list and lets it be shown as a catalogue entry through ProjectInfo. An
 * instance is built either directly from its parts or from a stored JSON object read with the
 * ProjectListKey keys. In the JSON case, entries that fail to parse are gathered and reported
 * together once both arrays are read. The thumbnail is loaded lazily: a random image is picked,
 * scaled onto a 260x150 canvas and tagged "new" or "updated" by age. Counts of creators and blocks
 * are cached on first request, using -1 to mean not yet computed.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;
import org.jetbrains.annotations.ApiStatus;

public class ProjectList2 implements ProjectInfo {

    /**
     * Ten days in milliseconds, 864,000,000, which still fits in an int.
     */
    private static final int TEN_DAYS_MS = 1000 * 60 * 60 * 24 * 10;
    @NotNull
    private static final BufferedImage NEW_TAG_IMAGE;
    @NotNull
    private static final BufferedImage UPDATED_TAG_IMAGE;
    @NotNull
    private final String uri;
    @NotNull
    private final HashSet<Labelled> thumbnails;
    @NotNull
    private final HashSet<ListedProject> projects;
    @NotNull
    private final Date created;
    @NotNull
    private final Optional<Date> updated;
    @NotNull
    private final String title;
    @NotNull
    private final String description;
    private final int index;
    /**
     * Cached composed icon, null until the first getThumbnail call.
     */
    private ImageIcon thumbnail;
    /**
     * Set as a side effect of the last random thumbnail pick, so it is 0 until a thumbnail has
     * been loaded.
     */
    private int thumbPid;

    static {
        // Icon constants are initialized before the tag images are looked up, and a missing image
        // throws, so the class cannot load without both tags.
        StartupTasks.iconConstants.initialize();
        Optional<BufferedImage> nti = ImgUtil.getAppBuffered("tag_new");
        Optional<BufferedImage> uti = ImgUtil.getAppBuffered("tag_updated");
        if (nti.isEmpty() || uti.isEmpty()) {
            throw new NullPointerException();
        }
        NEW_TAG_IMAGE = nti.get();
        UPDATED_TAG_IMAGE = uti.get();
    }

    /**
     * Both counts start at -1, meaning not yet computed, and are filled on first use.
     */
    private int creatorQuantity = -1;
    private int blocksQuantity = -1;

    @ApiStatus.Internal
    public ProjectList2(
            @NotNull final String pUri, @NotNull final HashSet<Labelled> pThumbs,
            @NotNull final HashSet<ListedProject> pProjects, @NotNull final Date pCreated,
            @NotNull final Optional<Date> pUpdated, @NotNull final String pTitle,
            @NotNull final String pDesc, final int pIndex) {
        uri = pUri;
        thumbnails = pThumbs;
        projects = pProjects;
        created = pCreated;
        updated = pUpdated;
        title = pTitle;
        description = pDesc;
        index = pIndex;
    }

    public ProjectList2(
            @NotNull final String pGenreUID, @NotNull final JSONObject pJSON) throws StorageException {

        // Creation is read first because the update date is checked against it; an update earlier
        // than creation is rejected as a StorageException.
        created = ReadableUtil.getDate(pJSON, ProjectListKey.CREATED);
        if (ReadableUtil.contains(pJSON, ProjectListKey.UPDATED)) {
            @NotNull final Date updated = ReadableUtil.getDate(pJSON, ProjectListKey.UPDATED);
            if (updated.getTime() < created.getTime()) {
                final String str = "update " + updated.getTime() + " before creation " + created.getTime();
                throw new StorageException(StorageError.PROGRAMMING_ERROR, str);
            }
            this.updated = Optional.of(updated);
        } else {
            updated = Optional.empty();
        }

        // The stored URI is relative and is prefixed with the genre id, so "g/" plus "abc" gives
        // "g/abc".
        uri = pGenreUID + ReadableUtil.getString(pJSON, ProjectListKey.URI);
        title = ReadableUtil.getString(pJSON, ProjectListKey.TITLE);
        description = ReadableUtil.getString(pJSON, ProjectListKey.DESCRIPTION);
        index = ReadableUtil.getInt(pJSON, ProjectListKey.INDEX);

        // Shared by both array parsers, so one bad entry does not stop the others from loading;
        // everything collected is passed on only after both arrays are read.
        @NotNull final StorageCompoundException storageCompoundException = new StorageCompoundException("missing project");

        @NotNull final JSONArray tmbs = ReadableUtil.getArray(pJSON, ProjectListKey.THUMBNAILS);
        thumbnails = new HashSet<>(tmbs.size());
        addThumbnails(tmbs, storageCompoundException);

        @NotNull final JSONArray prjs = ReadableUtil.getArray(pJSON, ProjectListKey.PROJECTS);
        projects = new HashSet<>(prjs.size());
        addProjects(prjs, storageCompoundException);

        if (storageCompoundException.hasExceptions()) {
            StorageUtil.handleStorageException(storageCompoundException);
        }
    }

    // creates thumbnail
    private void addThumbnails(
            @NotNull final JSONArray pArray, @NotNull final StorageCompoundException pException) {
        for (Object obj : pArray) {
            try {
                @NotNull final ListedThumbnail thumbnail = new ListedThumbnail((JSONObject) obj);
                thumbnails.add(thumbnail);
            } catch (@NotNull final StorageException e) {
                pException.addException(e);
            }
        }
    }

    // entries that fail to parse are collected in pException
    private void addProjects(
            @NotNull final JSONArray pArray, @NotNull final StorageCompoundException pException) {
        for (Object obj : pArray) {
            try {
                @NotNull final ListedProject struct = new ListedProject((JSONObject) obj);
                projects.add(struct);
            } catch (@NotNull final StorageException e) {
                pException.addException(e);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MProjectList{");
        sb.append("mURI='").append(uri).append('\'');
        sb.append(", mThumbs=").append(thumbnails);
        sb.append(", mProjects=").append(projects);
        sb.append(", mCreated=").append(created);
        sb.append(", mUpdated=").append(updated);
        sb.append(", mTitle='").append(title).append('\'');
        sb.append(", mDesc='").append(description).append('\'');
        sb.append(", mIndex=").append(index);
        sb.append(", mThumbnail=").append(thumbnail);
        sb.append(", mThumbPID=").append(thumbPid);
        sb.append(", mCreatorQuantity=").append(creatorQuantity);
        sb.append(", mBlocksQuantity=").append(blocksQuantity);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Compares only the fields set at construction, so the cached icon, thumbPid and lazily
     * computed counts never affect equality.
     */
    @Override
    public boolean equals(final Object pO) {
        if (this == pO) {
            return true;
        }
        if (pO == null || getClass() != pO.getClass()) {
            return false;
        }
        @NotNull final ProjectList2 that = (ProjectList2) pO;
        return this.index == that.index && this.uri.equals(that.uri)
                && this.thumbnails.equals(that.thumbnails)
                && this.projects.equals(that.projects)
                && this.created.equals(that.created)
                && this.updated.equals(that.updated)
                && this.title.equals(that.title)
                && this.description.equals(that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, thumbnails, projects, created, updated, title, description, index);
    }

    @NotNull
    public ImageIcon getThumbnail(final boolean pForceReload) {
        if (pForceReload || thumbnail == null) {
            loadThumbnail();
        }
        return thumbnail;
    }

    private void loadThumbnail() {
        // Without explicit thumbnails a random project's image is used; with no projects either,
        // the empty thumbnail is used.
        final Optional<String> ss = thumbnails.isEmpty() ? pickRandomProjectThumbnail() : pickRandomThumbnail();
        if (ss.isPresent()) {
            // If the image cannot be loaded, the empty thumbnail is used instead, so the cached
            // icon is never null after loading.
            thumbnail = ImageLoader.loadImage(ss.get())
                    .map(this::composeThumbnail)
                    .orElse(AppConstants.EMPTY_THUMBNAIL);
        } else {
            thumbnail = AppConstants.EMPTY_THUMBNAIL;
        }
    }

    @NotNull
    private Optional<String> pickRandomProjectThumbnail() {
        if (projects.isEmpty()) {
            return Optional.empty();
        }
        int ii = 0;
        final int re = new Random().nextInt(projects.size());

        for (ListedProject pid : projects) {
            if (ii == re) {
                thumbPid = pid.getPid();
                return Optional.of(ProjectData.getProjectImgUrls(pid.getPid())[0]);
            }
            ii++;
        }
        return Optional.empty();
    }

    @NotNull
    private Optional<String> pickRandomThumbnail() {
        int ii = 0;
        final int re = new Random().nextInt(thumbnails.size());

        for (Labelled struct : thumbnails) {
            if (ii == re) {
                thumbPid = struct.getCount();
                return Optional.of(struct.getLabel());
            }
            ii++;
        }
        return Optional.empty();
    }

    @NotNull
    private ImageIcon composeThumbnail(@NotNull final BufferedImage pThumbnail) {
        final boolean isNew = isNew();
        @NotNull final BufferedImage finalThumb =
                new BufferedImage(260, 150,
                        BufferedImage.TYPE_INT_RGB);

        final Graphics graphics = finalThumb.getGraphics();

        graphics.setColor(MStyleUtil.getColorForeground().darker());
        graphics.drawRect(0, 0, 260, 150);

        @NotNull final BufferedImage buffered = ImgUtil
                .makePropScaled(pThumbnail, 260, 150);
        graphics.drawImage(buffered, (260 - buffered.getWidth()) / 2,
                (150 - buffered.getHeight()) / 2, null);
        if (isNew || isUpdated())
            if (isNew) {
                graphics.drawImage(NEW_TAG_IMAGE, 0, 0, null);
            } else {
                graphics.drawImage(UPDATED_TAG_IMAGE, 0, 0, null);
            }
        return ImgUtil.toIcon((Image) finalThumb);
    }

    public boolean isNew() {
        // True when the creation date is later than ten days before now.
        return new Date(new Date().getTime() - TEN_DAYS_MS).before(created);
    }

    private boolean isUpdated() {
        // An update counts only if it happened within the last ten days and the list is not
        // already new, so at most one tag applies.
        return updated.isPresent() && !isNew()
                && new Date(new Date().getTime() - TEN_DAYS_MS).before(updated.get());
    }

    @Override
    public int getRating() {
        // The rating is the number of projects in the list.
        return projects.size();
    }

    @Override
    public int getResourceCount() {
        // Counts distinct creator ids, so projects of one creator count once; the
        // cache is not refreshed if the set from getProjects is modified.
        if (creatorQuantity == -1) {
            @NotNull final HashSet<Object> creator = new HashSet<>();
            for (ListedProject pi : projects) {
                creator.add(ProjectData.getCreatorId(pi.getPid()));
            }
            creatorQuantity = creator.size();
        }
        return creatorQuantity;
    }

    @Override
    public int getSizeKb() {
        // Sums the blocks of all project pids once and caches the total; like the creator count,
        // it is not refreshed if the project set changes.
        if (blocksQuantity == -1) {
            @NotNull final int[] pids = new int[projects.size()];
            int ii = 0;
            for (ListedProject pid : projects) {
                pids[ii] = pid.getPid();
                ii++;
            }
            blocksQuantity = ProjectData.sumBlocks(pids);
        }
        return blocksQuantity;
    }

    @NotNull
    public Set<ListedProject> getProjects() {
        return projects;
    }

    @NotNull
    public List<Integer> getPIDs() {
        @NotNull final ArrayList<Integer> res = new ArrayList<>(projects.size());
        for (ListedProject proj : projects) {
            res.add(proj.getPid());
        }
        return res;
    }

    @Override
    @NotNull
    public Date getPublished() {
        return created;
    }

    @Override
    @NotNull
    public Optional<Date> getUpdated() {
        return updated;
    }

    @Override
    @NotNull
    public String getUrl() {
        return uri;
    }

    @Override
    @NotNull
    public String getTitle() {
        return title;
    }

    @Override
    @NotNull
    public String getAuthor() {
        // Returns the description, which the view shows under each title.
        return description;
    }

    @Override
    public int getViews() {
        // Returns the stored list index.
        return index;
    }

    @Override
    public int getDownloads() {
        // Returns the value recorded by the last thumbnail pick, or 0 before any pick.
        return thumbPid;
    }

    @Override
    @NotNull
    public Icon getIcon(final boolean pForce) {
        return getThumbnail(pForce);
    }

    @Override
    @NotNull
    public Collection getIds() {
        return getPIDs();
    }
}
