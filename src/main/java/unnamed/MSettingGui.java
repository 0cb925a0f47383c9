/*
 * Static factories that bind settings to input widgets. Each builder loads the setting's current
 * value into the new widget and registers a listener that writes changes back into that setting.
 * Overloads without a text argument get their label from LangManager under "se." plus the
 * setting's UID or option. The class holds no state and cannot be instantiated.
 */
package unnamed;

import javax.swing.ButtonGroup;

public final class MSettingGui {
  private MSettingGui() {
  }

  public static @NotNull MSwitcher switcherBool(@NotNull Setting2<Boolean> pSetting,
                                                @NotNull Pos pPos) {
    return switcherBool(pSetting, pPos, localizeUid(pSetting.getUID()));
  }

  public static @NotNull MSwitcher switcherBool(@NotNull Setting2<Boolean> pSetting,
                                                @NotNull Pos pPos,
                                                @NotNull String pText) {
    final MSwitcher lSwitcher =
        new MSwitcher(pPos, pSetting.getValue()).text(pText);
    // Writes the switch's selected state back on every item event, whether it is being checked or
    // unchecked.
    lSwitcher.addItemListener(i -> pSetting.setValue(lSwitcher.isSelected()));
    return lSwitcher;
  }

  public static @NotNull HintTextField fieldText(@NotNull Setting2<String> pSetting,
                                                 @NotNull Pos pPos) {
    return fieldText(pSetting, pPos, localizeUid(pSetting.getUID()));
  }

  public static @NotNull HintTextField fieldText(@NotNull Setting2<String> pSetting,
                                                 @NotNull Pos pPos,
                                                 @NotNull String pText) {
    final HintTextField lFieldText =
        new HintTextField(pPos).withText(pSetting.getValue()).withTooltip(new MTip(pText));
    lFieldText.addListener(e -> pSetting.setValue(lFieldText.getText()));
    return lFieldText;
  }

  public static @NotNull HintTextField fieldInt(@NotNull Setting2<Integer> pSetting,
                                                @NotNull Pos pPos) {
    return fieldInt(pSetting, pPos, localizeUid(pSetting.getUID()));
  }

  public static @NotNull HintTextField fieldInt(@NotNull Setting2<Integer> pSetting,
                                                @NotNull Pos pPos,
                                                @NotNull String pText) {
    final HintTextField lFieldInt =
        new HintTextField(pPos).withText(Integer.toString(pSetting.getValue())).withTooltip(new MTip(pText));
    // MFilters.TRIM is added before the listener, and each change then stores the field's getInt()
    // into the setting.
    lFieldInt.filter(MFilters.TRIM);
    lFieldInt.addListener(e -> pSetting.setValue(lFieldInt.getInt()));
    return lFieldInt;
  }

  public static @NotNull MRadio[] radioOptions(@NotNull ListSetting pSetting,
                                               @NotNull Pos pPos,
                                               @NotNull String pRel) {
    return radioOptions(pSetting, pPos, pRel, getOptionTexts(pSetting));
  }

  public static @NotNull MRadio[] radioOptions(@NotNull ListSetting pSetting,
                                               @NotNull Pos pPos,
                                               @NotNull String pRel,
                                               @NotNull String[] pText) {
    // Any length mismatch throws, whether there are too many texts or too few, because text i
    // labels option i.
    if (pText.length != pSetting.getOptions().length) {
      throw new IllegalArgumentException("too few arguments for setting" + pSetting.getUID());
    }
    final String[] lOptions = pSetting.getOptions();
    final ButtonGroup lGroup = new ButtonGroup();
    final MRadio[] lRadios = new MRadio[lOptions.length];
    // Example with options a, b, c: radio 0 sits at pPos, radio 1 is placed by pRel relative to
    // radio 0, and radio 2 relative to radio 1. All three share one ButtonGroup, so selecting one
    // deselects the others.
    for (int i = 0; i < lOptions.length; i++) {
      // every radio after the first is positioned relative to its predecessor
      lRadios[i] =
          new MRadio(i == 0 ? pPos : PosConstraint.createFromSpec(pRel, lRadios[i - 1]), lGroup).text(pText[i]);
      // Copied into a final local so that each radio's callback stores its own option rather than
      // reading a loop index.
      final String lOption = lOptions[i];
      // A radio starts selected when its option matches the setting's current value according to
      // isSameValue.
      lRadios[i].setSelected(pSetting.isSameValue(lOption));
      lRadios[i].addItemCallback(e -> pSetting.setValue(lOption));
    }
    return lRadios;
  }

  public static @NotNull MRadio radioOption(@NotNull ListSetting pSetting, @NotNull Pos pPos, @NotNull String pSelection, @NotNull ButtonGroup pGroup) {
    // The label is the localized form of the selection string itself.
    return radioOption(pSetting, pPos, pSelection, pGroup, localize(pSelection));
  }

  public static @NotNull MRadio radioOption(@NotNull ListSetting pSetting, @NotNull Pos pPos, @NotNull String pSelection, @NotNull ButtonGroup pGroup, @NotNull String pText) {
    final MRadio lRadio = new MRadio(pPos, pGroup).text(pText);
    lRadio.setSelected(pSetting.isSameValue(pSelection));
    // The caller's ButtonGroup decides exclusivity across radios built by separate calls.
    lRadio.addItemCallback(e -> pSetting.setValue(pSelection));
    return lRadio;
  }

  public static @NotNull MCombo compOptions(@NotNull ListSetting pSetting, @NotNull Pos pPos) {
    return compOptions(pSetting, pPos, getOptionTexts(pSetting));
  }

  public static @NotNull MCombo compOptions(@NotNull ListSetting pSetting, @NotNull Pos pPos, @NotNull String[] pTexts) {
    final String[] lOptions = pSetting.getOptions();
    if (pTexts.length != lOptions.length) {
      throw new IllegalArgumentException("too few arguments for setting" + pSetting.getUID());
    }
    final MCombo lComboBox = new MCombo(pPos).text(pTexts);
    // The combo starts at the setting's selected index, and the listener maps each new index back
    // to the option at that position; for example, index 1 stores options[1].
    lComboBox.setSelectedIndex(pSetting.indexOfSelected());
    lComboBox.addSelectionListener(e -> pSetting.setValue(lOptions[lComboBox.getSelectedIndex()]));
    return lComboBox;
  }

  private static String[] getOptionTexts(final @NotNull ListSetting pSetting) {
    final String[] lOptions = pSetting.getOptions();
    final String[] lOptionTexts = new String[lOptions.length];
    for (int i = 0; i < lOptionTexts.length; i++) {
      // Order is kept, so text i stays paired with option i, as the radio and combo builders
      // require.
      lOptionTexts[i] = localize(lOptions[i]);
    }
    return lOptionTexts;
  }

  private static String localizeUid(final @NotNull Identifiable<String> pIdentifiable) {
    return localize(pIdentifiable.getUID());
  }

  private static String localize(final @NotNull String pUid) {
    // Example: the UID "volume" is looked up as "se.volume".
    return LangManager.get("se." + pUid);
  }
}
