/*
 * A dialog listing the files that could not be added, shown in a scrollable text area with an OK
 * button that closes it. Its text comes from LocalStructuresView.getListText, so the list must
 * hold strings.
 */
package unnamed;

import java.awt.Frame;
import java.util.List;

import javax.swing.SwingUtilities;

class NotAddedDialog extends MDialog
{
	final List										listText;

	NotAddedDialog(Frame pFrame, WindowSizePreset pWindowSizePreset, List pStrings)
	{
		super(pFrame, pWindowSizePreset);
		this.listText = pStrings;
	}

	@Override
	public void init(@NotNull final BaseDialog pView)
	{
		final MScroll scroll = MScroll.create(PosConstraint.createFromParentSpecOnly(pView, "[[<>m<>,[[<>m<60>"));
		final MTextArea area = new MTextArea(PosConstraint.createFromParentSpecOnly(scroll, "||m,[[p")).setPlainText(LocalStructuresView.getListText(listText));
		// The text is fitted to the THREE preset width minus twice the minimum font size, which
		// leaves a margin on each side.
		scroll.getCurrent().setAnchor(area, WindowSizePreset.THREE.getWidth() - 2 * MStyleUtil.getMinFontSize());

		// Marked as the default button; its only action disposes the dialog.
		new MButton(PosConstraint.createFromParentSpecOnly(pView, "]]p,]]s")).addAction(e -> pView.dispose()).defButton().title("ok");
	}

	@Override
	public void showLater()
	{
		// Only schedules the showing on the event thread.
		SwingUtilities.invokeLater(() -> showDialog());
	}

	@Override
	protected @NotNull String getURI()
	{
		final String uriPath = UriPath.PRE_LIBRARY.toString() + UriPath.LIST + "local-structures/" + UriPath.DIALOG + "not-added/";
		return uriPath;
	}
}
