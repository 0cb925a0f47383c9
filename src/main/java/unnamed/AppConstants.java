/*
 * Holds shared constants: two site URLs, a hand cursor, two separator characters, a placeholder
 * thumbnail and a size limit. The private constructor keeps the class from being instantiated.
 */
package unnamed;

import java.awt.Cursor;

import javax.swing.ImageIcon;

public final class AppConstants {

	@NotNull
	public static final String BASE_URL = "https://project-site.example/";
	@NotNull
	public static final String SCREENSHOT_URL = "https://static.planetminecraft.com/files/resource_media/screenshot/";
	@NotNull
	public static final Cursor HAND_CURSOR = new Cursor(Cursor.HAND_CURSOR);
	/**
	 * ProjectData splits its stored strings on these same characters, written there as literals;
	 * the item separator comes first.
	 */
	@NotNull
	public static final String ITEM_SEPARATOR = "\uFFFC";
	@NotNull
	public static final String FIELD_SEPARATOR = "\uFFFB";
	@NotNull
	public static final ImageIcon EMPTY_THUMBNAIL = ImgUtil.getAppIcon("empty_thumbnail_256x132");
	public static final int SIZE_LIMIT = 30_000_000;

	private AppConstants() {
	}
}
