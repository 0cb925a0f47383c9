/*
 * Shows a small form for a new scan creator, with a name checked through a CheckGroup and an
 * optional link, and on confirmation adds a ScanCreator to the shared creator list and closes.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

class AddCreatorDialog extends MDialog {
	AddCreatorDialog(Frame pParent, WindowSizePreset pSize) {
		super(pParent, pSize);
	}

	@Override
	public void init(@NotNull BaseDialog pView) {
		// Only the name field is registered here, so the add button checks the name alone.
		CheckGroup checks = new CheckGroup();
		HintTextField creName = new HintTextField(PosConstraint.createFromParentSpecOnly(this, "]]175,[[s")).withTitleKey("creName");
		var nameCreF = new MCheckField(creName, MFilters.URL, PosConstraint.createFromSpec("][30,||<>s<>", creName));
		nameCreF.getCheckSign().getButton().tip(new MTip(MFilters.URL.desc()));
		nameCreF.getCheckSign().getButton().setEnabled(false);
		checks.addItem(nameCreF);
		HintTextField urlField = (new HintTextField(PosConstraint.createFromSpec("V]]175,[]s", creName))).filter(MFilters.URL).withTitleKey("link");
		(new MTextArea(PosConstraint.createFromSpec("V[[p,||<>p", creName))).setKey("_nme");
		(new MTextArea(PosConstraint.createFromSpec("V[[p,||p", urlField))).setKey("url");
		// Both buttons share one width, measured from the cancel and add labels plus 50, so they
		// line up.
		int buttonWidth = Util.getWidth(MStyleUtil.getFontDefault(), LangManager.getAll(new String[]{"bu.cnl", "bu.add"})) + 50;
		new MButton(PosConstraint.createFromParentSpecOnly(pView, "[[" + buttonWidth + ",]]s")).addAction(e -> pView.dispose()).title("cnl");
		new MButton(PosConstraint.createFromParentSpecOnly(pView, "]]" + buttonWidth + ",]]s")).addAction(e ->
		{
			if (!checks.validateAll()) {
				return;
			}
			// A link field still showing its hint counts as empty, so an untouched field stores
			// "".
			String urlFString = urlField.getHintText().equals(urlField.getText()) ? "" : urlField.getText();
			ServiceLocator.getScanCreators().addCreator(new ScanCreator(creName.getText(), urlFString));
			pView.dispose();
		}).title("add");
	}

	@Override
	public void showLater() {
		SwingUtilities.invokeLater(this::showDialog);
	}

	@Override
	public @NotNull String getURI() {
		return UriPath.PRE_WORLD + "scan-structure/" + UriPath.DIALOG + "add-creator/";
	}
}
