/*
 * Static access point to one shared Translator: init or setTranslator must run first, since every
 * lookup forwards to the field and fails with a NullPointerException while it is null.
 */
package unnamed;

import java.net.URL;

public class LangManager {
	private static Translator translator;

	public static Translator getTranslator() {
		return translator;
	}

	public static void setTranslator(@NotNull Translator pTranslator) {
		translator = pTranslator;
	}

	public static void init(@NotNull URL pURL) {
		translator = new BundleTranslator(BundleTranslator.loadBundle(pURL).get());
	}

	public static void init(@NotNull String pPath, @NotNull String pName) {
		// ("/lang/", "en") resolves "/lang/en.properties" relative to this class; Optional.get
		// throws NoSuchElementException when loading failed.
		translator = new BundleTranslator(BundleTranslator.loadBundle(LangManager.class.getResource(pPath + pName + ".properties")).get());
	}

	@NotNull
	public static String get(@NotNull String pKey) {
		return translator.get(pKey);
	}

	@NotNull
	public static String[] getAll(@NotNull String... pKeys) {
		return translator.getAll(pKeys);
	}

	@NotNull
	public static String format(@NotNull String pKey, @NotNull Object... pReplace) {
		return translator.format(pKey, pReplace);
	}

	@NotNull
	public static String[] getAllPrefixed(@NotNull String pPrefix, @NotNull String... pKeys) {
		return translator.getAllPrefixed(pPrefix, pKeys);
	}
}
