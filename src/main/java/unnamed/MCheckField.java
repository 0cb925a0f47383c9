/*
 * Document filter for a hint text field that also drives a check sign. Every remove, insert and
 * replace is first handed to the parent filter, and then onChange() hides the sign if it is shown
 * and the text has become active; refresh() shows it again. Whether the field is active depends on
 * its text, its hint text, the validator and the forced flag.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class MCheckField extends HintFilter implements Titled {
  private final @NotNull CheckSign state;
  private boolean forced;

  public MCheckField(final @NotNull HintTextField pField,
                     final @NotNull FilterSource pFilter) {
    // On this path no position is passed to the check sign.
    this(pField, pFilter, null);
  }

  public MCheckField(final @NotNull HintTextField pField,
                     final @NotNull FilterSource pFilter,
                     final Pos pPos) {
    super(pField, pFilter);
    state = new CheckSign(pField, pPos);
  }

  public @NotNull MCheckField title(final String pKey) {
    state.withKey(pKey);
    return this;
  }

  public @NotNull MCheckField text(final String pText) {
    state.withText(pText);
    return this;
  }

  @Override
  public void remove(final @NotNull DocumentFilter.FilterBypass pBypass,
                     final int pOffset,
                     final int pLength) throws BadLocationException {
    // The parent call comes first so that onChange() checks the field after this edit has been
    // passed on.
    super.remove(pBypass, pOffset, pLength);
    onChange();
  }

  @Override
  public void insertString(final @NotNull DocumentFilter.FilterBypass pBypass,
                           final int pOffset,
                           final @NotNull String pText,
                           final AttributeSet pAttRlt) throws BadLocationException {
    super.insertString(pBypass, pOffset, pText, pAttRlt);
    onChange();
  }

  @Override
  public void replace(final @NotNull DocumentFilter.FilterBypass pBypass,
                      final int pOffset,
                      final int pLength,
                      final @NotNull String pText,
                      final AttributeSet pAttrs) throws BadLocationException {
    super.replace(pBypass, pOffset, pLength, pText, pAttrs);
    onChange();
  }

  private void onChange() {
    if (state.isShown() && isActive()) {
      state.hide();
    }
  }

  @Override
  public void refresh() {
    state.show();
  }

  @Override
  public boolean isActive() {
    final String lText = textField.getText();
    // All three must hold: the text is non-empty, it differs from the hint (this check is skipped
    // when forced), and it is valid. Example: with hint "Name", text "Name" and forced false, the
    // result is false; with forced true, it depends only on the validator.
    return !lText.isEmpty() && (forced || !textField.getHintText().equals(lText)) && validator.isValid(lText);
  }

  public void setForced(final boolean pForced) {
    forced = pForced;
  }

  @Override
  public @NotNull CheckSign getCheckSign() {
    return state;
  }

  @Override
  public @NotNull Titled setTitle(final String pKey) {
    return title(pKey);
  }

  @Override
  public @NotNull Titled setText(final String pText) {
    return text(pText);
  }
}
