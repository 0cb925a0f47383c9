/*
 * Dot-terminated string constants prepended to translation keys so related keys share a namespace;
 * for example PREFIX_BU + "ok" gives "bu.ok", and a prefix can be passed to getAllPrefixed to
 * expand several short keys at once.
 */
package unnamed;

public final class Prefixes {
	public static final String PREFIX_FR = "fr.";
	public static final String PREFIX_IF = "if.";
	public static final String PREFIX_PA = "pa.";
	public static final String PREFIX_BU = "bu.";
	public static final String PREFIX_CO = "co.";
	public static final String PREFIX_CH = "ch.";
	public static final String PREFIX_ED = "ed.";
	public static final String PREFIX_LA = "la.";
	public static final String PREFIX_F  = "f.";
	public static final String PREFIX_G  = "g.";
	public static final String PREFIX_PI = "pi.";
	public static final String PREFIX_PR = "pr.";
	public static final String PREFIX_RA = "ra.";
	public static final String PREFIX_SL = "sl.";
	public static final String PREFIX_SP = "sp.";
	public static final String PREFIX_SW = "sw.";
	public static final String PREFIX_TA = "ta.";
	public static final String PREFIX_TE = "te.";
	public static final String PREFIX_TP = "tp.";
	public static final String PREFIX_TI = "ti.";
	public static final String PREFIX_TO = "to.";
	public static final String PREFIX_ME = "me.";
	public static final String PREFIX_TT = "tt.";
	public static final String PREFIX_AC = "ac.";
	public static final String PREFIX_DE = "de.";
	public static final String PREFIX_SE = "se.";
	public static final String PREFIX_HI = "hi.";

	/**
	 * Private so the class serves only as a holder of constants and cannot be instantiated.
	 */
	private Prefixes() {
	}
}
