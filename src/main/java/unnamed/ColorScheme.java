/*
 * Declares a color palette contract: a scheme name plus one getter per UI role, from panels and
 * text through menus, table parts and drawing strokes to six numbered chart colors.
 * Implementations supply the values; nothing here computes or caches them. Only the name, panel
 * border, hover and active getters carry @NotNull, so callers can count on non-null results for
 * those four alone.
 */
package unnamed;

import java.awt.Color;

public interface ColorScheme {
  @NotNull String getSchemeName();

  Color getPanelBackground();

  @NotNull Color getPanelBorder();

  Color getTextColor();

  Color getTextBackground();

  @NotNull Color getHoverColor();

  @NotNull Color getActiveColor();

  Color getAccentColor();

  Color getSeparatorColor();

  Color getIconColor();

  Color getLabelColor();

  Color getErrorColor();

  Color getSuccessColor();

  Color getWarningColor();

  Color getInfoColor();

  Color getMutedColor();

  Color getLinkColor();

  Color getShadowColor();

  Color getOverlayColor();

  Color getTooltipColor();

  Color getPressedColor();

  Color getDisabledColor();

  Color getFocusColor();

  Color getSelectedColor();

  Color getCaretColor();

  Color getGridColor();

  Color getHeaderColor();

  Color getBadgeColor();

  Color getFooterColor();

  Color getThumbColor();

  Color getMenuColor();

  Color getMenuTextColor();

  Color getMenuHoverColor();

  Color getStripeColor();

  Color getRowColor();

  Color getColumnColor();

  Color getCellColor();

  Color getCornerColor();

  Color getEdgeColor();

  Color getMarkerColor();

  Color getRulerColor();

  Color getTickColor();

  Color getBarColor();

  Color getFillColor();

  Color getStrokeColor();

  Color getGlowColor();

  Color getBlendColor();

  Color getTintColor();

  Color getOutlineColor();

  Color getScrollbarColor();

  Color getTrackColor();

  /**
   * The chart colors are six fixed slots chosen by method name, not by an argument, so a seventh
   * series has no getter here.
   */
  Color getChartColor1();

  Color getChartColor2();

  Color getChartColor3();

  Color getChartColor4();

  Color getChartColor5();

  Color getChartColor6();
}
