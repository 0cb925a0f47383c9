/*
 * Keeps static analytics state and helpers: a table of Measure values grouped by table UID and
 * index, a consent-gated info dialog, URL building with UTM query parameters, a user-agent string
 * derived from the OS name, and static holders for cached items and a session. initTypes must run
 * before itemsByType is read, since each row stays null until then.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"java:S100", "java:S101", "java:S1214", "java:S112", "squid:ClassVariableVisibilityCheck"})
public final class AnalyticsUtil {
	// Row i of itemsByType gets typeCounts[i] slots. Every Measure therefore needs a table UID
	// below 4 and an index below its row's count, or initTypes throws
	// ArrayIndexOutOfBoundsException.
	@NotNull public static final int[] typeCounts = new int[]{2, 10, 6, 2};
	@NotNull public static final int[] typeIndexCounts = new int[typeCounts.length];
	// Only the outer array exists here; initTypes allocates the rows.
	@NotNull public static final Measure[][] itemsByType = new Measure[typeCounts.length][];
	private static MTable[] cachedItems;
	// Shared static value that stays null until setSession is called.
	static MCombo session;

	private AnalyticsUtil() {
	}

	public static @Nullable BaseDialog createInfoRequest() {
		// When consentSetting is true no dialog is built and null is returned, so callers must
		// handle null.
		if (AnalyticsSettings.consentSetting.getValue()) {
			return null;
		}
		return new AnalyticsNoteView(ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.FOUR)
						.setTitleKey("psInfo").open();
	}

	public static void initTypes() {
		for (int i = 0; i < AnalyticsUtil.itemsByType.length; i++) {
			AnalyticsUtil.itemsByType[i] = new Measure[AnalyticsUtil.typeCounts[i]];
		}
		for (final Measure item : Measure.values()) {
			// If two Measure values share a table UID and index, the later one in values() order
			// overwrites the earlier one.
			AnalyticsUtil.itemsByType[item.getTable().getUID()][item.getIndex()] = item;
		}
	}

	public static @NotNull String getUrl(@NotNull final String pSubUrl, @NotNull final ContentProvider pUTM) {
		return AnalyticsUtil.buildUrl("https://mod-website.example/", pSubUrl, pUTM);
	}

	public static @NotNull String buildUrl(final String pBaseUrl, @NotNull final String pTrackingCode, @NotNull final ContentProvider pUTM) {
		// For tracking code "a/b" the result starts with the base plus "a/b?utm_source=ism" and
		// ends with "&utm_term=a%2Fb". Only spaces in the campaign value and slashes in the term
		// are escaped.
		return pBaseUrl + pTrackingCode +
						"?utm_source=ism" +
						"&utm_medium=" + ServiceLocator.getVersionHolder().getISMVersion() +
						"&utm_campaign=" + ServiceLocator.getVersionHolder().getCombinedVersion().replace(" ", "%20") +
						"&utm_term=" + pTrackingCode.replace("/", "%2F") +
						"&utm_content=" + pUTM.getContent();
	}

	@SuppressWarnings("OverlyComplexMethod")
	public static String getUserAgent() {
		final String os = System.getProperty("os.name");
		String platform;
		// The match on os.name is exact and case-sensitive; for example, "Windows 10" yields
		// "Windows NT 10.0".
		switch (os) {
			case "Windows 3.11":
				platform = "Win16";
				break;
			case "Windows 95":
				platform = "Windows 95";
				break;
			case "Windows 98":
				platform = "Windows 98";
				break;
			case "Windows NT 4.0":
				platform = "Windows NT 4.0";
				break;
			case "Windows 2000":
				platform = "Windows NT 5.0";
				break;
			case "Windows XP":
				platform = "Windows NT 5.1";
				break;
			case "Windows Server 2003":
				platform = "Windows NT 5.2";
				break;
			case "Windows Vista":
				platform = "Windows NT 6.0";
				break;
			case "Windows 7":
				platform = "Windows NT 6.1";
				break;
			case "Windows 8":
				platform = "Windows NT 6.2";
				break;
			case "Windows 10":
				platform = "Windows NT 10.0";
				break;
			case "Windows ME":
				platform = "Windows ME";
				break;
			case "Open BSD":
				platform = "OpenBSD";
				break;
			case "Sun OS":
				platform = "SunOS";
				break;
			case "Linux":
				platform = "Linux";
				break;
			case "Mac OS":
			case "Mac OS X":
				platform = "Macintosh";
				break;
			case "QNX":
				platform = "QNX";
				break;
			case "BeOS":
				platform = "BeOS";
				break;
			case "OS/2":
				platform = "OS/2";
				break;
			// Any name not listed leaves the platform empty and writes a log line.
			default:
				platform = "";
				ServiceLocator.getLogger().log("unknown operating system: " + os);
				break;
		}
		// Produces, for example, "ISM/<ISM version> (Linux)", or "ISM/<ISM version> ()" for an
		// unknown system.
		return "ISM/" + ServiceLocator.getVersionHolder().getISMVersion() +
						" (" + platform + ')';
	}

	public static MTable[] getCachedItems() {
		return cachedItems;
	}

	public static void setCachedItems(final MTable[] pCachedItems) {
		cachedItems = pCachedItems;
	}

	public static MCombo getSession() {
		return session;
	}

	public static void setSession(final MCombo pSession) {
		session = pSession;
	}
}
