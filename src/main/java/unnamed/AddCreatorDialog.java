package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Adds a creator with a name and an optional link. The name must pass the URL filter before
 * anything is added.
 */
class AddCreatorDialog extends ContentDialog {
	AddCreatorDialog(Frame pParent, WindowSizePreset pSize) {
		super(pParent, pSize);
	}

	@Override
	public void init(@NotNull BaseDialog pView) {
		CheckGroup checks = new CheckGroup();
		HintTextField creName = new HintTextField(LayoutSpec.createFromParentSpecOnly(this, "]]175,[[s")).withTitle("creName");
		var nameCreF = new CheckFieldFilter(creName, MFilters.URL, LayoutSpec.createFromSpec("][30,||<>s<>", creName));
		nameCreF.getSettings().clearWithFocus().withTip(new MTip(MFilters.URL.desc()));
		nameCreF.getSettings().clearWithFocus().setEnabled(false);
		checks.addItem(nameCreF);
		HintTextField urlField = (new HintTextField(LayoutSpec.createFromSpec("V]]175,[]s", creName))).withFilter(MFilters.URL).withTitle("link");
		(new MTextArea(LayoutSpec.createFromSpec("V[[p,||<>p", creName))).setKey("_nme");
		(new MTextArea(LayoutSpec.createFromSpec("V[[p,||p", urlField))).setKey("url");
		// Both buttons share one width: the widest of the two labels plus 50 pixels.
		int buttonWidth = Util.getWidth(Theme.getDefaultFont(), LangManager.getAll(new String[]{"bu.cnl", "bu.add"})) + 50;
		new MButton(LayoutSpec.createFromParentSpecOnly(pView, "[[" + buttonWidth + ",]]s")).addAction(e -> pView.dispose()).setTitleKey("cnl");
		new MButton(LayoutSpec.createFromParentSpecOnly(pView, "]]" + buttonWidth + ",]]s")).addAction(e ->
		{
			if (!checks.validateAll()) {
				return;
			}
			// A link still showing its hint is stored as "".
			String urlFString = urlField.getHintText().equals(urlField.getText()) ? "" : urlField.getText();
			ServiceLocator.getCreators().addCreator(new ScanCreator(creName.getText(), urlFString));
			pView.dispose();
		}).setTitleKey("add");
	}

	@Override
	public void onOpen() {
		// Display is deferred to the Swing event thread.
		SwingUtilities.invokeLater(this::displayDialog);
	}

	@Override
	public @NotNull String getURI() {
		return UriPath.PRE_WORLD + "scan-structure/" + UriPath.DIALOG + "add-creator/";
	}
}
