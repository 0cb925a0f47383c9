package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;
import org.jetbrains.annotations.NotNull;

/**
 * Dialog offering to open a tutorial. The text and the button both use the localized name from
 * "tut." plus the tutorial name.
 */
class TutorialDialog extends SimpleDialog
{
	final String tutorialName;
	final MTip tooltip;
	final UtmViewContent tracker;

	TutorialDialog(Frame pView, WindowSizePreset windowSizePreset, String pTutorialName,
					  MTip pTooltip, UtmViewContent pTracker)
	{
		super(pView, windowSizePreset);
		tutorialName = pTutorialName;
		tooltip = pTooltip;
		tracker = pTracker;
	}

	@Override
	public void buildContent(@NotNull BaseDialog pView)
	{
		MTextArea text = new MTextArea(PosConstraint.createFromParentSpecOnly(pView, "||m," +
																					 "||m<60>"));
		text.setTextKey("opnTut", LangManager.get2("tut." + tutorialName));
		MButton ok = new MButton(PosConstraint
										 .createFromParentSpecOnly(pView, "]]p," +
																		  "]]s"))
				.requestFocusDelayed()
				.setTitleKey("opnTut")
				.setTooltip(tooltip);
		// The page path is "tutorials/" followed by the localized "tutURL." entry for this
		// tutorial. It is tracked with the tracker passed in.
		ok.addAction(e -> TrackControlledPage
				.utmUrlAction("tutorials/" + LangManager.get2("tutURL." + tutorialName),
							  "", tracker));
	}

	/**
	 * shows the dialog later on the event dispatch thread
	 */
	@Override
	public void onInit()
	{
		SwingUtilities.invokeLater(this::showDialog);
	}

	/**
	 * @return the base path of the dialog's resources
	 */
	@Override
	@NotNull
	protected String getResourceKey()
	{
		return UriPath.DIALOG + "tutorial/";
	}
}
