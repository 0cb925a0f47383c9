/*
 * Builds a snapshot of one project from its id. The constructor reads tags, counters, dates, URL,
 * title and the collaborative flag from ProjectData, and parseContent splits each content entry
 * into an image URL and an optional title. Structures and the creator are not read up front:
 * getStructures and getCreator fetch them on first call and cache them in fields.
 * getStructureNames, getCreatorURL, getCreatorName and equals all go through those getters, so any
 * of them can trigger the lookups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import org.jetbrains.annotations.Contract;

public class DataProject implements Project {
    protected final int mPID;
    @NotNull
    private final String[] mTags;
    @NotNull
    private final String mDatePosted;
    @NotNull
    private final String mTitle;
    @NotNull
    private final String mURL;
    private final int mComments;
    private final int mDiamonds;
    private final int mDownloads;
    private final int mFavorites;
    private final int mViews;
    private final boolean mIsCol;
    @NotNull
    private final String mDateUpdated;
    /**
     * Null until the first getStructures call; after that it holds the cached list that every
     * later call returns.
     */
    @Nullable
    private ArrayList<Structure> mDataStructures;
    /**
     * Raw content entries. mImgURLs and mImgTitles are built from these with the same length, so
     * index i in all three refers to the same entry.
     */
    private String[] mContent;
    private String[] mImgTitles;
    private String[] mImgURLs;
    @Nullable
    private Creator mCreator;
    /**
     * True when at least one content entry carries a non-empty title.
     */
    private boolean mHasTitles;

    @Contract(pure = true)
    public DataProject(int pID) {
        mPID = pID;
        mTags = ProjectData.getProjectTagList(pID);
        mDownloads = ProjectData.getDownloads(pID);
        mViews = ProjectData.getTotalDownloads(pID);
        mFavorites = ProjectData.getTotalViews(pID);
        mDiamonds = ProjectData.getTotalFavorites(pID);
        mComments = ProjectData.getTotalDiamonds(pID);
        mDatePosted = ProjectData.getProjectPostedFormatted(mPID);
        mDateUpdated = ProjectData.getProjectUpdatedFormatted(mPID);
        // Must run after mPID is assigned, because parseContent reads it; the finals assigned
        // after this call are not used by it.
        parseContent();
        mURL = ProjectData.getProjectURL(pID);
        mTitle = ProjectData.getProjectTitle(pID);
        mIsCol = ProjectData.isLocal(pID);
    }

    /**
     * Example: an entry "a.png", then the U+FFFB separator, then "Sunset" gives URL "a.png" and
     * title "Sunset", and sets mHasTitles. An entry "b.png" gives title "". An empty content array
     * leaves all three arrays empty and mHasTitles false.
     */
    private void parseContent() {
        mContent = ProjectData.getProjectContents(mPID);
        mImgURLs = new String[mContent.length];
        mImgTitles = new String[mContent.length];
        mHasTitles = false;
        for (int i = 0; i < mContent.length; i++) {
            // each entry holds the image URL and an optional title
            final String[] parts = mContent[i].split("\ufffb");
            mImgURLs[i] = parts[0];
            // An entry ending in the separator splits to one part, because split drops trailing
            // empty strings. An entry with three or more parts also falls to the else branch. Both
            // get an empty title.
            if (parts.length == 2 && !parts[1].isEmpty()) {
                mImgTitles[i] = parts[1];
                mHasTitles = true;
            } else {
                mImgTitles[i] = "";
            }
        }
    }

    @Override
    @NotNull
    public List<Structure> getStructures() {
        // Each structure string goes to DataStructure together with mIsCol, which decides which
        // field of the string holds the name.
        if (mDataStructures == null) {
            final String[] projectStructures = ProjectData.getProjectStructures(mPID);
            mDataStructures = new ArrayList<>(projectStructures.length);
            for (String s : projectStructures) {
                mDataStructures.add(new DataStructure(s, mIsCol));
            }
        }
        // Returns the cached list itself, so changes a caller makes show up in later calls.
        return mDataStructures;
    }

    @Override
    @NotNull
    public Set<String> getStructureNames() {
        // Built fresh on each call. Structures that share a name collapse to one entry, so the set
        // can be smaller than the structure list.
        Set<String> ret = new HashSet<>();
        for (Structure l : getStructures()) {
            ret.add(l.getName());
        }
        return ret;
    }

    @Override
    @NotNull
    public Creator getCreator() {
        if (mCreator == null) {
            // Uses two lookups: the project's creator id, then the creator for that id. A null
            // result is not cached, so the next call repeats both lookups.
            mCreator = ProjectData.getCreator(ProjectData.getCreatorId(mPID));
        }
        return mCreator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DataProject f = (DataProject) o;
        // Calls getCreator on both sides, so comparing two projects may fetch and cache both
        // creators.
        return mPID == f.mPID && mComments == f.mComments && mDiamonds == f.mDiamonds && mDownloads == f.mDownloads && mFavorites == f.mFavorites && mViews == f.mViews && mIsCol == f.mIsCol && mHasTitles == f.mHasTitles && Arrays.equals(getTags(), f.getTags()) && mDatePosted.equals(f.mDatePosted) && mTitle.equals(f.mTitle) && mURL.equals(f.mURL) && Objects.equals(mDateUpdated, f.mDateUpdated) && Objects.equals(mDataStructures, f.mDataStructures) && Arrays.equals(getContent(), f.getContent()) && Arrays.equals(getImgTitles(), f.getImgTitles()) && Arrays.equals(getImgURLs(), f.getImgURLs()) && Objects.equals(getCreator(), f.getCreator());
    }

    @Override
    public int hashCode() {
        // Hashes only fields that equals also compares, leaving out structures and creator.
        // Hashing therefore never triggers a lookup, and equal projects still hash equal.
        int result = Objects.hash(mPID, mDatePosted, mTitle, mURL, mComments, mDiamonds, mDownloads, mFavorites, mViews, mIsCol, mDateUpdated, mHasTitles);
        result = 31 * result + Arrays.hashCode(getTags());
        result = 31 * result + Arrays.hashCode(getContent());
        result = 31 * result + Arrays.hashCode(getImgTitles());
        result = 31 * result + Arrays.hashCode(getImgURLs());
        return result;
    }

    @Override
    public String toString() {
        // Reads the cache fields directly, so structures and creator print as null until their
        // getters have run.
        return "DataProject{" + "mPID=" + mPID + ", mTags=" + Arrays.toString(mTags) + ", mDatePosted='" + mDatePosted + '\'' + ", mTitle='" + mTitle + '\'' + ", mURL='" + mURL + '\'' + ", mComments=" + mComments + ", mDiamonds=" + mDiamonds + ", mDownloads=" + mDownloads + ", mFavorites=" + mFavorites + ", mViews=" + mViews + ", mIsCol=" + mIsCol + ", mDateUpdated='" + mDateUpdated + '\'' + ", mDataStructures=" + mDataStructures + ", mContent=" + Arrays.toString(mContent) + ", mImgTitles=" + Arrays.toString(mImgTitles) + ", mImgURLs=" + Arrays.toString(mImgURLs) + ", mCreator=" + mCreator + ", mHasTitles=" + mHasTitles + '}';
    }

    @Override
    @NotNull
    public String[] getImgURLs() {
        // Returns the internal array, as do the other array getters; writing into it changes this
        // project's state and hash code.
        return mImgURLs;
    }

    @Override
    @NotNull
    public String[] getImgTitles() {
        return mImgTitles;
    }

    @Override
    @NotNull
    public String[] getContent() {
        return mContent;
    }

    @Override
    @NotNull
    public String[] getTags() {
        return mTags;
    }

    @Override
    @NotNull
    public String getURL() {
        return mURL;
    }

    @Override
    @NotNull
    public String getTitle() {
        return mTitle;
    }

    @Override
    @NotNull
    public String getDatePosted() {
        return mDatePosted;
    }

    @Override
    @NotNull
    public String getDateUpdated() {
        return mDateUpdated;
    }

    @Override
    @NotNull
    public String getCreatorURL() {
        return getCreator().getURL();
    }

    @Override
    @NotNull
    public String getCreatorName() {
        return getCreator().getName();
    }

    @Override
    public int getPID() {
        return mPID;
    }

    @Override
    public int getComments() {
        return mComments;
    }

    @Override
    public int getDiamonds() {
        return mDiamonds;
    }

    @Override
    public int getDownloads() {
        return mDownloads;
    }

    @Override
    public int getFavorites() {
        return mFavorites;
    }

    @Override
    public int getViews() {
        return mViews;
    }

    @Override
    public boolean hasTitles() {
        return mHasTitles;
    }

    @Override
    public boolean hasDateUpdated() {
        return mDateUpdated != null;
    }

    @Override
    public boolean isCollaborative() {
        // The same flag is passed to DataStructure, where it picks the name field of each
        // structure string.
        return mIsCol;
    }
}
