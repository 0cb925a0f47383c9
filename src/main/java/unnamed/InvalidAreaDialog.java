/*
 * Tells the user that the typed corners of the scan view differ from the area currently selected,
 * and lets them settle it. The owner view passes in which corner matched and the selected
 * positions, and the dialog reads the owner's corner fields directly for the typed values. One
 * button copies the selection into the fields, another moves the selection to the typed corners,
 * and both close and then mark the owner ready to scan; cancel only closes.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

class InvalidAreaDialog extends MDialog {
	final boolean greenMatches;
	final boolean redMatches;
	final IPos greenPos;
	final IPos redPos;
	final ScanStructureView owner;

	InvalidAreaDialog(ScanStructureView pScanStructureView, Frame pFrame, WindowSizePreset pThree, boolean pGreenMatches, boolean pRedMatches, IPos pGreenPos, IPos pRedPos) {
		super(pFrame, pThree);
		owner = pScanStructureView;
		greenMatches = pGreenMatches;
		redMatches = pRedMatches;
		greenPos = pGreenPos;
		redPos = pRedPos;
	}

	@Override
	public void init(@NotNull BaseDialog pDialog) {
		String which;
		String irreg;
		String corner;
		// Both false names both corners; only green false names green; any other case, including
		// both true, falls into the red-only branch.
		if (!greenMatches && !redMatches) {
			which = LangManager.get("redGreen");
			irreg = "(" + ScanStructureView.posToString(greenPos) + "; " + ScanStructureView.posToString(redPos) + ")";
			corner = "(" + ScanStructureView.posToString(owner.greenPosX, owner.greenPosY, owner.greenPosZ) + "; " + ScanStructureView.posToString(owner.redPosX, owner.redPosY, owner.redPosZ) + ")";
		} else if (!greenMatches) {
			which = LangManager.get("gre");
			irreg = "(" + ScanStructureView.posToString(greenPos) + ")";
			corner = "(" + ScanStructureView.posToString(owner.greenPosX, owner.greenPosY, owner.greenPosZ) + ")";
		} else {
			which = LangManager.get("re");
			irreg = "(" + ScanStructureView.posToString(redPos) + ")";
			corner = "(" + ScanStructureView.posToString(owner.redPosX, owner.redPosY, owner.redPosZ) + ")";
		}
		new MTextArea(PosConstraint.createFromParentSpecOnly(pDialog, "||m,||m<90>")).setTextKey("difCorners", which, irreg, corner);
		String[] strings = LangManager.getAll(new String[]{"bu.bBox", "bu.corners", "bu.cnl"});
		// Measured over all three labels so every button gets the same width, plus 50.
		int textWidth = Util.getWidth(MStyleUtil.getFontDefault(), strings);
		int buttonWidth = textWidth + 50;
		MButton useBoundingBox =
				new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]" + buttonWidth + ",]]s"))
						.addAction(e ->
						{
							// Green is filled from getPos2 and red from getPos1, the same pairing
							// that checkScan compares.
							owner.applyGreenPos(ServiceLocator.getAreaClient().getPos2());
							owner.applyRedPos(ServiceLocator.getAreaClient().getPos1());
							dispose();
							owner.scanReady = true;
						})
						.title("bBox");
		(new MButton(PosConstraint.createFromSpec("V]]" + buttonWidth + ",][s", useBoundingBox)))
				.addAction(e ->
				{
					// place takes red first and green second, matching the apply button in the
					// view.
					ServiceLocator.getAreaClient().place(owner.getRedPos(), owner.getGreenPos());
					dispose();
					owner.scanReady = true;
				})
				.title("corners");
		(new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "[[" + buttonWidth + ",]]s")))
				.addAction(e -> dispose())
				.title("cnl");
	}

	@Override
	public void showLater() {
		SwingUtilities.invokeLater(this::showDialog);
	}

	@Override
	protected @NotNull String getURI() {
		return UriPath.PRE_WORLD + "scan-structure/" + UriPath.DIALOG + "invalid-area/";
	}
}
