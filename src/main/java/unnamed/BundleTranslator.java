/*
 * Translates keys through a resource bundle, falling back to an optional second Translator for
 * keys the bundle lacks, and to the key itself when there is none. The static loaders build a
 * properties bundle from a URL or a stream and yield an empty Optional on read errors. format
 * looks up text via get, checks its placeholder count, then substitutes positional arguments.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.Optional;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class BundleTranslator implements Translator {
	@NotNull
	private final ResourceBundle bundle;
	@Nullable
	private       Translator     fallback;

	public BundleTranslator(@NotNull ResourceBundle pBundle) {
		bundle = pBundle;
	}

	public BundleTranslator(@NotNull ResourceBundle pBundle, @Nullable Translator pFallback) {
		bundle   = pBundle;
		fallback = pFallback;
	}

	@NotNull
	public static Optional<PropertyResourceBundle> loadBundle(@NotNull URL pURL) {
		// The reader, and with it the URL's stream, is closed by try-with-resources;
		// InputStreamReader built this way decodes with the platform default charset.
		try (InputStreamReader lReader = new InputStreamReader(pURL.openStream())) {
			return Optional.of(new PropertyResourceBundle(lReader));
		} catch (IOException pE) {
			MLog.log("failed to load PropertyResourceBundle from url \"" + pURL.getPath() + '\"', pE);
		}

		return Optional.empty();
	}

	@NotNull
	public static Optional<PropertyResourceBundle> loadBundle(@NotNull InputStream pStream) {
		try {
			// The stream is not closed here, so closing it stays with the caller.
			return Optional.of(new PropertyResourceBundle(pStream));
		} catch (IOException pE) {
			MLog.log("failed to load PropertyResourceBundle from given stream \"" + pStream + '\"', pE);
		}

		return Optional.empty();
	}

	/**
	 * Counts every '%' character, not only numbered placeholders, so a literal percent sign also
	 * counts; text "%0 of %1" passes only with exactly two arguments.
	 */
	private static void checkParamCount(@NotNull String pKey, @NotNull String pText, int pCount) throws IllegalArgumentException {
		int lParamCount = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == '%') {
				lParamCount++;
			}
		}

		if (lParamCount != pCount) {
			String lMessage = "the text \"" + pText + "\" for key \"" + pKey + "\" contains " + lParamCount + " parameters but " + pCount + " were expected";
			throw new IllegalArgumentException(lMessage);
		}
	}

	@NotNull
	@Override
	public String get(@NotNull String pKey) {
		try {
			return bundle.getString(pKey);
		} catch (MissingResourceException pE) {
			if (fallback == null) {
				System.out.println("stacktrace");
				CommonUtil.log("missing key");
				System.out.println("own:");
				MLog.log("missing key \"" + pKey + "\" in " + bundle.getBaseBundleName());
				System.out.println("default:");
				MLog.log(pE);
				// With no fallback, a missing key such as "bu.ok" comes back unchanged as "bu.ok".
				return pKey;
			}
			return fallback.get(pKey);
		}
	}

	@NotNull
	@SuppressWarnings("ClassEscapesDefinedScope")
	@Override
	public String[] getAll(@NotNull String... pKeys) {
		String[] lRet = new String[pKeys.length];
		for (int i = 0; i < lRet.length; i++) {
			lRet[i] = get(pKeys[i]);
		}

		return lRet;
	}

	@Override
	@NotNull
	public String[] getAllPrefixed(@NotNull String pPrefix, @NotNull String... pKeys) {
		String[] lRet = new String[pKeys.length];
		for (int i = 0; i < lRet.length; i++) {
			lRet[i] = get(pPrefix + pKeys[i]);
		}

		return lRet;
	}

	@NotNull
	@Override
	public String format(@NotNull String pKey, @NotNull Object... pReplace) throws IllegalArgumentException {
		String lText = get(pKey);

		checkParamCount(pKey, lText, pReplace.length);

		for (int i = 0; i < pReplace.length; i++) {
			// Replaces each "%i" with the i-th argument's toString; "Hello %0, you have %1" with
			// ("x", 3) becomes "Hello x, you have 3".
			lText = lText.replace("%" + i, pReplace[i].toString());
		}

		return lText;
	}
}
