/*
 * Supplies a color scheme that reports the name "DarkBlue" and answers two color roles from its
 * own constants. Every other overridden getter forwards to the parent scheme unchanged, so edits
 * to the parent's colors show up here as well. Callers read colors only through the getters. The
 * constants are static and shared by all instances.
 */
package unnamed;

import java.awt.Color;

/**
 * Dark blue color scheme derived from {@link DarkVaderColorScheme}.
 * It supplies its own colors for {@link #getPanelBorder()} and {@link #getHoverColor()}
 * and inherits all other colors.
 */
public class DarkBlueScheme extends DarkVaderColorScheme {
  /**
   * Each constant is an opaque RGB color, because the three-argument Color constructor sets alpha
   * to 255. Changing a constant affects only the getters that return it.
   */
  private static final Color colorDarkBackground = new Color(12, 17, 22);
  private static final Color colorDarkPanel = new Color(23, 33, 43);
  private static final Color colorDarkBorder = new Color(29, 42, 59);
  private static final Color colorDarkSpoiler = new Color(35, 46, 60);
  private static final Color colorDarkSelection = new Color(62, 84, 106);
  private static final Color colorDarkLink = new Color(24, 86, 128);
  private static final Color colorDarkHover = new Color(39, 104, 153);
  private static final Color colorDarkDisabled = new Color(108, 120, 131);
  private static final Color colorDarkAccent = new Color(107, 191, 255);
  private static final Color colorDarkText = new Color(220, 220, 220);

  @Override
  public @NotNull String getSchemeName() {
    // The name is a fixed literal, so every instance reports "DarkBlue" to code that shows or
    // compares scheme names.
    return "DarkBlue";
  }

  @Override
  public Color getPanelBackground() {
    // Pure delegation: the result is whatever the parent returns, so removing this override would
    // not change the color.
    return super.getPanelBackground();
  }

  @Override
  public @NotNull Color getPanelBorder() {
    // The border role returns colorDarkPanel, RGB (23, 33, 43), not colorDarkBorder, so editing
    // colorDarkBorder does not change the border.
    return colorDarkPanel;
  }

  @Override
  public Color getTextColor() {
    return super.getTextColor();
  }

  @Override
  public Color getTextBackground() {
    return super.getTextBackground();
  }

  @Override
  public @NotNull Color getHoverColor() {
    // The hover role returns colorDarkSpoiler, RGB (35, 46, 60), not colorDarkHover, so editing
    // colorDarkHover leaves hover colors as they are.
    return colorDarkSpoiler;
  }

  @Override
  public Color getAccentColor() {
    return super.getAccentColor();
  }

  @Override
  public Color getSeparatorColor() {
    return super.getSeparatorColor();
  }

  @Override
  public Color getIconColor() {
    return super.getIconColor();
  }

  @Override
  public Color getLabelColor() {
    return super.getLabelColor();
  }

  @Override
  public Color getErrorColor() {
    return super.getErrorColor();
  }

  @Override
  public Color getSuccessColor() {
    return super.getSuccessColor();
  }

  @Override
  public Color getWarningColor() {
    return super.getWarningColor();
  }

  @Override
  public Color getInfoColor() {
    return super.getInfoColor();
  }

  @Override
  public Color getMutedColor() {
    return super.getMutedColor();
  }

  @Override
  public Color getLinkColor() {
    return super.getLinkColor();
  }

  @Override
  public Color getShadowColor() {
    return super.getShadowColor();
  }

  @Override
  public Color getOverlayColor() {
    return super.getOverlayColor();
  }

  @Override
  public Color getDisabledColor() {
    return super.getDisabledColor();
  }

  @Override
  public Color getPressedColor() {
    return super.getPressedColor();
  }

  @Override
  public Color getFocusColor() {
    return super.getFocusColor();
  }

  @Override
  public Color getSelectedColor() {
    return super.getSelectedColor();
  }

  @Override
  public Color getCaretColor() {
    return super.getCaretColor();
  }

  @Override
  public Color getGridColor() {
    return super.getGridColor();
  }

  @Override
  public Color getHeaderColor() {
    return super.getHeaderColor();
  }

  @Override
  public Color getBadgeColor() {
    return super.getBadgeColor();
  }

  @Override
  public Color getThumbColor() {
    return super.getThumbColor();
  }

  @Override
  public Color getMenuColor() {
    return super.getMenuColor();
  }

  @Override
  public Color getMenuTextColor() {
    return super.getMenuTextColor();
  }

  @Override
  public Color getMenuHoverColor() {
    return super.getMenuHoverColor();
  }

  @Override
  public Color getStripeColor() {
    return super.getStripeColor();
  }

  @Override
  public Color getRowColor() {
    return super.getRowColor();
  }

  @Override
  public Color getColumnColor() {
    return super.getColumnColor();
  }

  @Override
  public Color getCellColor() {
    return super.getCellColor();
  }

  @Override
  public Color getCornerColor() {
    return super.getCornerColor();
  }

  @Override
  public Color getEdgeColor() {
    return super.getEdgeColor();
  }

  @Override
  public Color getMarkerColor() {
    return super.getMarkerColor();
  }

  @Override
  public Color getRulerColor() {
    return super.getRulerColor();
  }

  @Override
  public Color getTickColor() {
    return super.getTickColor();
  }

  @Override
  public Color getBarColor() {
    return super.getBarColor();
  }

  @Override
  public Color getFillColor() {
    return super.getFillColor();
  }

  @Override
  public Color getStrokeColor() {
    return super.getStrokeColor();
  }

  @Override
  public Color getGlowColor() {
    return super.getGlowColor();
  }

  @Override
  public Color getChartColor6() {
    // Forwards to the parent, like the other chart getter overridden here. Parent getters that
    // this class does not override, such as any other chart colors, resolve to the parent's
    // versions anyway.
    return super.getChartColor6();
  }

  @Override
  public Color getBlendColor() {
    return super.getBlendColor();
  }

  @Override
  public Color getTintColor() {
    return super.getTintColor();
  }

  @Override
  public Color getOutlineColor() {
    // Forwards to the parent like the rest, so only the name, panel border and hover differ from
    // the parent scheme.
    return super.getOutlineColor();
  }
}
