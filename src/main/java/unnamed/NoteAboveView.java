/*
 * Shows a text note with two buttons and reports the choice through the caller's one-element
 * boolean array: the plain button stores false and the default button stores true, each after
 * disposing the dialog. Closing it any other way leaves choice[0] as the caller set it.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

class NoteAboveView extends MDialog {
  final boolean[] choice;
  final String keyPrefix;

  NoteAboveView(final Frame pFrame, final WindowSizePreset pPreset, final boolean[] pChoice, final String pKeyPrefix) {
    super(pFrame, pPreset);
    choice = pChoice;
    keyPrefix = pKeyPrefix;
  }

  @Override
  public void init(@NotNull final BaseDialog pView) {
    new MTextArea(PosConstraint.createFromParentSpecOnly(pView, "||m,||m<60>")).setKey("posAbove");
    new MButton(PosConstraint.createFromParentSpecOnly(pView, "[[p,]]s")).addAction(pE -> {
      pView.dispose();
      choice[0] = false;
    }).title("cnl");
    new MButton(PosConstraint.createFromParentSpecOnly(pView, "]]p,]]s")).addAction(pE -> {
      pView.dispose();
      choice[0] = true;
    }).defButton().title("con");
  }

  @Override
  public void showLater() {
    SwingUtilities.invokeLater(this::showDialog);
  }

  @Override
  protected @NotNull String getURI() {
    return keyPrefix + UriPath.DIALOG + "note-above/";
  }
}
