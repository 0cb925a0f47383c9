/*
 * Builds and shows a modal note dialog holding a text block and an OK button.
 */
package unnamed;

import java.awt.Frame;

import org.jetbrains.annotations.NotNull;

public final class Dialogs {
  private Dialogs() {}

  @NotNull
  public static BaseDialog makeNote(Frame pFrame, @NotNull String pText) {
    // Uses size preset THREE when the caller gives none.
    return makeNoteSized(pFrame, WindowSizePreset.THREE, pText);
  }

  @NotNull
  public static BaseDialog makeNoteSized(Frame pFrame, @NotNull WindowSizePreset pWindowSize, @NotNull String pText) {
    // anonymous, so the text is already captured when the base constructor builds the content
    return (new BaseDialog(pFrame, pWindowSize) {
      // The OK button's action disposes the dialog it sits in.
      @Override
      public void buildContent(@NotNull BaseDialog pView) {
        (new MTextArea(PosConstraint.createFromParentSpecOnly(pView, "||m,||m<60>"))).setPlainText(pText);
        (new MButton(PosConstraint.createFromParentSpecOnly(pView, "]]p,]]s")))
            .addAction(pEvent -> pView.dispose())
            .defButton()
            .title("ok");
      }
    }).setTitleKey("note").visible();
  }
}
