/*
 * Dialog that shows a localized tutorial name and one default button, which opens the tutorial's
 * page through TrackControlledPage.utmUrlAction with the given tracker. showLater queues
 * showDialog on the event dispatch thread instead of showing it at once. Resources come from the
 * tutorial folder under UriPath.DIALOG.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;
import org.jetbrains.annotations.NotNull;

class TutorialDialog extends MDialog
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
	public void init(@NotNull BaseDialog pView)
	{
		MTextArea text = new MTextArea(PosConstraint.createFromParentSpecOnly(pView, "||m," +
																					 "||m<60>"));
		// The localized "tut." title of the tutorial fills the "opnTut" text template, so the text
		// and the button title share one key.
		text.setTextKey("opnTut", LangManager.get("tut." + tutorialName));
		MButton ok = new MButton(PosConstraint
										 .createFromParentSpecOnly(pView, "]]p," +
																		  "]]s"))
				.defButton()
				.title("opnTut")
				.tip(tooltip);
		// The page path joins "tutorials/" with a localized "tutURL." entry, so each language can
		// point to its own page for the same tutorial.
		ok.addAction(TrackControlledPage
				.utmUrlAction("tutorials/" + LangManager.get("tutURL." + tutorialName),
							  "", tracker));
	}

	/**
	 * shows the dialog later on the event dispatch thread
	 */
	@Override
	public void showLater()
	{
		SwingUtilities.invokeLater(this::showDialog);
	}

	/**
	 * @return the base path of the dialog's resources
	 */
	@Override
	@NotNull
	protected String getURI()
	{
		return UriPath.DIALOG + "tutorial/";
	}
}
