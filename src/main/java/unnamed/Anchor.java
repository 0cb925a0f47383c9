package unnamed;

/**
 * Where ViewUtil.createLabel puts a label beside its button, as a PosConstraint spec relative to
 * the button (default gaps).
 */
public enum Anchor
{
	/** Centred below the button. */
	BOTTOM("||p,[]p"),
	/** Left of the button, centred vertically. */
	LEFT("][p,||p");

	final String spec;

	Anchor(String pSpec)
	{
		spec = pSpec;
	}
}
