package unnamed;

import java.util.List;
import javax.swing.ImageIcon;

/**
 * A creator of the catalogue, with the sums of the stats of its projects.
 */
public interface Creator
{
	@NotNull
	String getName();

	/**
	 * The creator's slug.
	 */
	@NotNull
	String getURL();

	int getCreatorId();

	int getSubs();

	int getLevels();

	@NotNull
	int[] getStrPIDs();

	@NotNull
	ImageIcon getAvatar();

	@NotNull
	ImageIcon getBanner();

	@NotNull
	List<PageListener> getSearchRes();

	int getBlocks();

	int getViews();

	int getDownloads();

	int getFavorites();

	int getDiamonds();

	int getComments();
}
