/*
 * Ties a check sign to a combo box: the combo counts as active once its selected index differs
 * from the index given at construction. refresh() shows the sign, and the selection listener
 * registered in the constructor hides it again when a change leaves the combo active.
 */
package unnamed;

public class MCheckCombo implements Titled {
  private final @NotNull MCombo combo;
  private final @NotNull CheckSign state;
  private final int initialIndex;

  public MCheckCombo(final @NotNull MCombo pCombo,
                     final int pInitialIndex) {
    combo = pCombo;
    initialIndex = pInitialIndex;
    state = new CheckSign(pCombo, null);
    pCombo.addSelectionListener(e -> onSelectionChanged());
  }

  private void onSelectionChanged() {
    if (state.isShown() && isActive()) {
      state.hide();
    }
  }

  public @NotNull MCheckCombo title(final String pKey) {
    state.withKey(pKey);
    return this;
  }

  public @NotNull MCheckCombo text(final String pText) {
    state.withText(pText);
    return this;
  }

  @Override
  public void refresh() {
    state.show();
  }

  @Override
  public boolean isActive() {
    // Example: built with initial index 0, selecting index 2 makes this true, and selecting 0
    // again makes it false.
    return combo.getSelectedIndex() != initialIndex;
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
