/*
 * Shows a text note with a switch below it and two buttons, and reports the choice as a code in
 * the caller's one-element int array: 0 from the plain button, and from the default button 2 if
 * the switch is selected or 1 if not.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

class NoteBelowView extends MDialog {
  final int[] choice;
  final String keyPrefix;

  NoteBelowView(final Frame pFrame, final WindowSizePreset pPreset, final int[] pChoice, final String pKeyPrefix) {
    super(pFrame, pPreset);
    choice = pChoice;
    keyPrefix = pKeyPrefix;
  }

  @Override
  public void init(@NotNull final BaseDialog pView) {
    final MTextArea note = new MTextArea(PosConstraint.createFromParentSpecOnly(pView, "||m,[[p<60>")).setKey("posBelow");
    final MSwitcher shift = new MSwitcher(PosConstraint.createFromSpec("V[[p,[]p", //$NON-NLS-1$
      note), true).title("keepBedrock");
    new MButton(PosConstraint.createFromParentSpecOnly(pView, "[[p,]]s")).addAction(pE -> {
      pView.dispose();
      choice[0] = 0;
    }).title("cnl");
    new MButton(PosConstraint.createFromParentSpecOnly(pView, "]]p,]]s")).addAction(pE -> {
      pView.dispose();
      // The switch is read when the button fires, so the code matches the state shown at that
      // moment.
      choice[0] = shift.isSelected() ? 2 : 1;
    }).defButton().title("con");
  }

  @Override
  public void showLater() {
    SwingUtilities.invokeLater(this::showDialog);
  }

  @Override
  protected @NotNull String getURI() {
    return keyPrefix + UriPath.DIALOG + "note-below/";
  }
}
