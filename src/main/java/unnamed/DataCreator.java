/*
 * Gathers one creator's profile data by id: identity fields and project ids are fetched eagerly in
 * the constructor, while summed project statistics, the result item list and the avatar and banner
 * icons are each built on first request and cached in fields. Images come from the static creator
 * tables in DataCreators joined to a base path, and any image that fails to load falls back to the
 * default avatar icon. Equality and hashing cover the identity fields, the project id array and
 * every summed statistic.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.ImageIcon;
import org.jetbrains.annotations.Contract;

public class DataCreator implements Creator {
    @NotNull
    private static final String
            avatarBaseUrl = "https://static.planetminecraft.com/files/avatar/",
            bannerBaseUrl = "https://static.planetminecraft.com/files/profile_banner/";
    /**
     * Project ids of this creator; their order sets the order of the result list and feeds every
     * summed statistic.
     */
    @NotNull
    private final int[] strPIDs;
    @NotNull
    private final String name;
    @NotNull
    private final String URL;
    private final int creatorId;
    private final int levels;
    private final int subs;
    /**
     * Result items built lazily by getSearchRes; null until the first call.
     */
    private ArrayList<PageListener> units;
    private ImageIcon avatar;
    private ImageIcon banner;
    /**
     * -1 marks each sum below as not yet computed; the matching getter replaces it on first call.
     */
    private int blocks = -1;
    private int views = -1;
    private int comments = -1;
    private int diamonds = -1;
    private int downloads = -1;
    private int favorites = -1;

    @Contract(pure = true)
    public DataCreator(final int pCreatorId)
    {
        creatorId = pCreatorId;
        strPIDs = ProjectData.getProjectIds(this.creatorId);
        name = ProjectData.getCreatorName(this.creatorId);
        URL = ProjectData.getCreatorSlug(this.creatorId);
        subs = ProjectData.getProjectDownloads(this.creatorId);
        levels = ProjectData.getProjectRating(this.creatorId);
    }

    @Override
    @NotNull
    public int[] getStrPIDs()
    {
        return strPIDs;
    }

    @Override
    @NotNull
    public String getName()
    {
        return name;
    }

    @Override
    @NotNull
    public String getURL()
    {
        return URL;
    }

    @Override
    public int getCreatorId()
    {
        return creatorId;
    }

    @Override
    public int getLevels()
    {
        return levels;
    }

    @Override
    public int getSubs()
    {
        return subs;
    }

    @Override
    @NotNull
    public List<PageListener> getSearchRes()
    {
        // Built once, with one item per project id in order; local ids become TagsTab and others
        // ResultDetailItem. The same list instance is returned afterwards, so changes a caller
        // makes to it stay.
        if (units == null) {
            units = new ArrayList<>(strPIDs.length);
            for (final int index : strPIDs) {
                final boolean isLocal = ProjectData.isLocal(index);
                units.add(
                        isLocal ? new TagsTab(index, true)
                                : new ResultDetailItem(index, true)
                );
            }
        }
        return units;
    }

    @Override
    @NotNull
    public ImageIcon getAvatar()
    {
        if (avatar == null) {
            avatar = loadAvatar();
        }
        return avatar;
    }

    @Override
    @NotNull
    public ImageIcon getBanner()
    {
        if (banner == null) {
            banner = loadBanner();
        }
        return banner;
    }

    /**
     * Loads the creator's avatar image from avatarBaseUrl.
     *
     * @return the creator's avatar image
     */
    @NotNull
    private ImageIcon loadAvatar()
    {
        final String endName = DataCreators.nameTable.get(creatorId);
        Optional<BufferedImage> optionalImg = Optional.empty();

        // An entry of "." in the name table means the creator has no avatar, so no load is tried
        // and the default icon is returned.
        if (!endName.equals(".")) {
            final String urlStart = DataCreators.urlTable.get(creatorId);
            // The path is the base plus the creator's url-table entry plus its name-table entry; a
            // loaded image is scaled to 120 by 120 before it is flipped.
            optionalImg = ImageLoader.loadImage(avatarBaseUrl + urlStart + endName);
            if (optionalImg.isPresent()) {
                optionalImg = Optional.of(
                        ImgUtil.makeScaled(optionalImg.get(), 120, 120));
            }
        }
        // An empty Optional, from a "." entry or a failed load, yields the default avatar.
        return optionalImg
                .map(ImgUtil::makeFlipped)
                .map(ImgUtil::toIcon)
                .orElse(ProjectData.DEFAULT_AVATAR);
    }

    /**
     * Loads the creator's banner image from bannerBaseUrl.
     *
     * @return the creator's banner image
     */
    private ImageIcon loadBanner()
    {
        // The banner table holds an index into IMAGE_FILES for each creator; for example index 2
        // selects "_0.png".
        String bannerFile = DataCreators.IMAGE_FILES[DataCreators.bannerTable.get(creatorId)];

        // Names starting with an underscore are suffixes and get the creator's url-table entry
        // prepended; the "defaults/" names are used as they are.
        if (bannerFile.charAt(0) == '_') {
            bannerFile = DataCreators.urlTable.get(creatorId) + bannerFile;
        }
        // A failed load falls back to the default avatar icon, as there is no separate banner
        // fallback.
        return ImageLoader.loadImage(bannerBaseUrl + bannerFile)
                .map(ImgUtil::makeFlipped)
                .map(ImgUtil::toIcon)
                .orElse(ProjectData.DEFAULT_AVATAR);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DataCreator that = (DataCreator) o;
        // Calling the getters here fills the lazily cached sums of both objects, so one comparison
        // can trigger all six summing calls on each side.
        return creatorId == that.creatorId &&
                getBlocks() == that.getBlocks() &&
                getViews() == that.getViews() &&
                getComments() == that.getComments() &&
                getDiamonds() == that.getDiamonds() &&
                getDownloads() == that.getDownloads() &&
                getFavorites() == that.getFavorites() &&
                levels == that.levels &&
                subs == that.subs &&
                Arrays.equals(getStrPIDs(), that.getStrPIDs()) &&
                name.equals(that.name) &&
                URL.equals(that.URL);
    }

    @Override
    public int hashCode()
    {

        // Uses the same fields as equals, with the array hashed by content to match Arrays.equals.
        int result = Objects.hash(name, URL, creatorId, getBlocks(),
                getViews(), getComments(), getDiamonds(), getDownloads(), getFavorites(), levels, subs);
        result = 31 * result + Arrays.hashCode(getStrPIDs());
        return result;
    }

    @Override
    public String toString()
    {
        // Prints the raw fields, so sums not yet requested show as -1.
        return "DataCreator{" +
                "mStrUnits=" + Arrays.toString(strPIDs) +
                ", mName='" + name + '\'' +
                ", mURL='" + URL + '\'' +
                ", mCID=" + creatorId +
                ", mLevels=" + levels +
                ", mSubs=" + subs +
                ", mBlocks=" + blocks +
                ", mViews=" + views +
                ", mComments=" + comments +
                ", mDiamonds=" + diamonds +
                ", mDownloads=" + downloads +
                ", mFavorites=" + favorites +
                '}';
    }

    @Override
    public int getBlocks()
    {
        // Computed once from all project ids; later calls return the cached value, and the other
        // five sums follow the same pattern.
        if (blocks == -1) {
            blocks = ProjectData.sumBlocks(strPIDs);
        }
        return blocks;
    }

    @Override
    public int getViews()
    {
        if (views == -1) {
            views = ProjectData.sumViews(strPIDs);
        }
        return views;
    }

    @Override
    public int getDownloads()
    {
        if (downloads == -1) {
            downloads = ProjectData.sumDownloads(strPIDs);
        }
        return downloads;
    }

    @Override
    public int getFavorites()
    {
        if (favorites == -1) {
            favorites = ProjectData.sumFavorites(strPIDs);
        }
        return favorites;
    }

    @Override
    public int getDiamonds()
    {
        if (diamonds == -1) {
            diamonds = ProjectData.sumDiamonds(strPIDs);
        }
        return diamonds;
    }

    @Override
    public int getComments()
    {
        if (comments == -1) {
            comments = ProjectData.sumComments(strPIDs);
        }
        return comments;
    }
}
