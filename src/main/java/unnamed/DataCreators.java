/*
 * Holds static creator tables filled from bundled resources; loadLang must run before any table is
 * read, since each table field stays null until then. It reads a header, four string table seeds,
 * then one record per entry that fills every table at that index, and finally a second resource
 * giving each entry's banner index into IMAGE_FILES.
 */
package unnamed;

import java.io.IOException;

public class DataCreators
{
	public static final String
		ASSETS_DIR = "/assets/ism/",
		LANG_DIR = ASSETS_DIR + "lang/";
	
	/**
	 * Banner file names, indexed by the banner table; names starting with an underscore are
	 * suffixes joined to a creator's url entry.
	 */
	static final String[] IMAGE_FILES = new String[]{
			"_0.gif", "_0.jpg", "_0.png", "_1.gif", "_1.jpg", "_1.png", "_10.jpg", "_10.png",
			"_11.jpg", "_13.jpg", "_13.png", "_14.jpg", "_14.png", "_15.png", "_16.jpg", "_16.png",
			"_18.jpg", "_18.png", "_2.gif", "_2.jpg", "_2.png", "_20.png", "_21.png", "_28.gif",
			"_3.gif", "_3.jpg", "_3.png", "_31.png", "_32.png", "_4.gif", "_4.jpg", "_4.png",
			"_5.gif", "_5.jpg", "_5.png", "_58.jpg", "_6.jpg", "_6.png", "_7.jpg", "_7.png",
			"_70.jpg", "_8.gif", "_8.jpg", "_8.png", "_9.jpg", "_9.png",
			"defaults/0.jpg", "defaults/1.jpg", "defaults/10.jpg", "defaults/11.jpg",
			"defaults/2.jpg", "defaults/3.jpg", "defaults/4.jpg", "defaults/5.jpg",
			"defaults/6.jpg", "defaults/7.jpg", "defaults/8.jpg", "defaults/9.jpg"
	};

	private static int langCount;
	
	static StringTable nameTable, valueTable, urlTable, hintTable;
	static CharTable bannerTable, flagTable, markTable;

	/**
	 * Loads and initializes the creator tables from the bundled resource files.
	 */
	public static void loadLang()
	{
		try {
			final CharReader charReader =
					new CharReader(Resources.class
							            .getResourceAsStream(LANG_DIR + "cres.strexplorer"));
			// The first two header chars are skipped; the next three are the entry count and the
			// initial values for the flag and mark tables.
			charReader.read();
			charReader.read();
			langCount = charReader.read();
			final char flagInit = charReader.read();
			final char markInit = charReader.read();
			char currentChar = charReader.read();

			// A header not ending in this marker raises an exception the IOException handler below
			// does not catch.
			if (currentChar != '\uFFFE') {
				throw new IllegalArgumentException();
			}
			// Load string tables
			StringBuilder sb = new StringBuilder();

			while ((currentChar = charReader.read()) != '\uFFFF') {
				sb.append(currentChar);
			}
			// The block up to the end marker must split into exactly four parts, one seed per
			// string table.
			final String[] splittedString = sb.toString().split("\uFFFD");

			if (splittedString.length != 4) {
				throw new IllegalArgumentException();
			}
			nameTable = new StringTable(splittedString[0].toCharArray(), langCount);
			valueTable = new StringTable(splittedString[1].toCharArray(), langCount);
			urlTable = new StringTable(splittedString[2].toCharArray(), langCount);
			hintTable = new StringTable(splittedString[3].toCharArray(), langCount);

			// Initialize other tables
			flagTable = new CharTable(langCount, flagInit);
			markTable = new CharTable(langCount, markInit);

			// Each entry is a record ending at the end marker; record i fills slot i of six
			// tables, so records must come in index order.
			for (int i = 0; i < langCount; i++) {
				sb = new StringBuilder();

				while ((currentChar = charReader.read()) != '\uFFFF') {
					sb.append(currentChar);
				}
				initCreator(i, sb.toString());
			}
			nameTable.finish();
			valueTable.finish();
			urlTable.finish();
			hintTable.finish();

			// Load banners
			bannerTable = new CharTable(langCount, IndexFactory.forCount(IMAGE_FILES.length));
			final CharReader bannerReader =
					new CharReader(Resources.class
							               .getResourceAsStream(LANG_DIR + "banners.strexplorer"));

			// The banner resource supplies one char per entry, in record order.
			for (int i = 0; i < langCount; i++) {
				bannerTable.set(i, bannerReader.read());
			}
		}
		catch (final IOException pE) {
			// A read failure is only logged, so tables set before it stay filled and later ones
			// remain null.
			ServiceLocator.getLogger().log(pE);
		}
	}

	/**
	 * Initializes the creator entry at the given index.
	 *
	 * @param pIndex the entry's index
	 * @param pText  the text of the entry
	 */
	private static void initCreator(final int pIndex, @NotNull final String pText)
	{
		// The last two fields give only their first char, to the flag and mark tables.
		final String[] splitedString = pText.split("\uFFFE");

		nameTable.set(pIndex, splitedString[0]);
		valueTable.set(pIndex, splitedString[1]);
		urlTable.set(pIndex, splitedString[2]);
		hintTable.set(pIndex, splitedString[3]);
		flagTable.set(pIndex, splitedString[4].charAt(0));
		markTable.set(pIndex, splitedString[5].charAt(0));
	}

	static int getLangCount()
	{
		return langCount;
	}

}
