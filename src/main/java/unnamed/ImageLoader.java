package unnamed;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Downloads (all of the program's HTTP GETs go through here or ZipUtil), dates, links and menus of
 * the project views.
 * <p>
 * When the environment variable {@value #BASE_URL_VARIABLE} holds a base URL, a web address
 * {@code https://<host>/<path>} is fetched as {@code <base>/<host>/<path>}; without it the real
 * host is called.
 */
public final class ImageLoader {
	@NotNull
	public static final String BASE_URL_VARIABLE = "WEB_BASE_URL";

	@NotNull
	public static final ImageIcon PLACE_ICON = ImgUtil.getAppIcon("place");
	@NotNull
	public static final ImageIcon PLACE_HOVER_ICON = ImgUtil.getAppIcon("place_hover");
	@NotNull
	public static final ImageIcon PLACE_PRESSED_ICON = ImgUtil.getAppIcon("place_pressed");

	private ImageLoader() {
	}

	/**
	 * Reads what a download delivers; any exception makes the download fail.
	 */
	@FunctionalInterface
	public interface StreamReader<T> {
		T read(@NotNull InputStream pIn) throws Exception;
	}

	/**
	 * The address that is really fetched for pUrl: unchanged without a base URL, else the base
	 * followed by host and path (and query) of pUrl.
	 */
	@NotNull
	public static URL redirect(@NotNull URL pUrl) throws IOException {
		final String base = System.getenv(BASE_URL_VARIABLE);
		if (base == null || base.isEmpty()) {
			return pUrl;
		}
		try {
			final URI baseUri = URI.create(base.endsWith("/") ? base.substring(0, base.length() - 1) : base);
			return new URI(baseUri.getScheme(), baseUri.getAuthority(), baseUri.getPath() + '/' + pUrl.getHost() + pUrl.getPath(),
					pUrl.getQuery(), null).toURL();
		} catch (URISyntaxException | IllegalArgumentException e) {
			throw new IOException("no address for " + pUrl + " under " + base, e);
		}
	}

	@NotNull
	public static URLConnection open(@NotNull URL pUrl) throws IOException {
		final URLConnection connection = redirect(pUrl).openConnection();
		connection.setConnectTimeout(10_000);
		connection.setReadTimeout(30_000);
		return connection;
	}

	/**
	 * Downloads pUrl and hands the stream to pReader. Any failure is logged (without analytics) and
	 * gives pDefault.
	 */
	public static <T> T load(@NotNull String pUrl, @NotNull StreamReader<T> pReader, T pDefault) {
		try {
			return loadFromUrl(new URL(pUrl), pReader, pDefault);
		} catch (IOException e) {
			ServiceLocator.getLogger().logNoAnalytics("download failed: " + pUrl, e);
			return pDefault;
		}
	}

	public static <T> T loadFromUrl(@NotNull URL pUrl, @NotNull StreamReader<T> pReader, T pDefault) {
		try (InputStream in = open(pUrl).getInputStream()) {
			return pReader.read(in);
		} catch (Exception e) {
			ServiceLocator.getLogger().logNoAnalytics("download failed: " + pUrl, e);
			return pDefault;
		}
	}

	/**
	 * A bare image name is taken from the screenshot folder; empty when the download fails.
	 */
	@NotNull
	public static Optional<BufferedImage> loadImage(@NotNull String pUrl) {
		final String url = pUrl.contains("://") ? pUrl : AppConstants.SCREENSHOT_URL + pUrl;
		return load(url, in -> Optional.ofNullable(ImageIO.read(in)), Optional.empty());
	}

	/**
	 * the first screenshot of a project
	 */
	@NotNull
	public static Optional<BufferedImage> loadImage(int pPid) {
		return loadImage(ProjectData.getProjectImgUrls(pPid)[0]);
	}

	/**
	 * Opens the project's page in the browser and tracks it.
	 */
	public static void openProject(@NotNull Project pProject, @NotNull ExternalUtmContent pSource) {
		Util.openURL("https://www.planetminecraft.com/project/" + pProject.getURL());
		TrackExternalPage.trackExternalPage("pmc/project/" + pProject.getURL(), pProject.getTitle(), pSource);
	}

	/**
	 * Opens the creator's page in the browser and tracks it.
	 */
	public static void openCreator(@NotNull Creator pCreator, @NotNull ExternalUtmContent pSource) {
		Util.openURL("https://www.planetminecraft.com/member/" + pCreator.getURL());
		TrackExternalPage.trackExternalPage("pmc/creator/" + pCreator.getURL(), pCreator.getName(), pSource);
	}

	@NotNull
	public static String formatDate(@NotNull Date pDate) {
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(pDate);
	}

	@NotNull
	public static String formatTimestamp(@NotNull Date pDate) {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(pDate);
	}

	/**
	 * Formats a date of the catalogue, six digits yyMMdd; an unreadable one is returned as it is.
	 */
	@NotNull
	public static String resolve(@NotNull String pDate) {
		try {
			return formatDate(new SimpleDateFormat("yyMMdd").parse(pDate));
		} catch (ParseException e) {
			return pDate;
		}
	}

	/**
	 * Makes a label a link: highlighted on hover, running pAction when pressed.
	 */
	public static void addClickAction(@NotNull MTextArea pLabel, @NotNull Runnable pAction) {
		pLabel.setForeground(MStyleUtil.getColorNotice());
		pLabel.setFont(MStyleUtil.getFontMono());
		pLabel.setCursor(AppConstants.HAND_CURSOR);
		pLabel.addMouseListener(new HoverLinkListener(pAction, pLabel));
	}

	/**
	 * The "more" menu of a project, registered on pContainer: its web page and its view, and with
	 * pWithCreator the creator's web page and view. It is the same for expanded and short items.
	 */
	@NotNull
	public static ContextMenu createMenu(@NotNull Project pProject, @NotNull Container pContainer, boolean pWithCreator, boolean pExpanded) {
		final ContextMenu menu = new ContextMenu();
		menu.add(new MenuItem(a -> openProject(pProject, ExternalUtmContent.EXT_MENU_PROJECT)).withKey("openProj"));
		menu.add(new MenuItem(a -> ViewManager.showProjectView(pProject)).withKey("goProj"));
		if (pWithCreator) {
			final Creator creator = pProject.getCreator();
			menu.addSeparator();
			menu.add(new MenuItem(a -> openCreator(creator, ExternalUtmContent.EXT_MENU_CRE)).withText(LangManager.get("me.openCre1") + ' ' + creator.getName() + LangManager.get("me.openCre2")));
			menu.add(new MenuItem(a -> ViewManager.showCreatorView(creator)).withText(LangManager.get("me.goCre") + ' ' + creator.getName()));
		}
		menu.registerContainer(pContainer);
		return menu;
	}
}
