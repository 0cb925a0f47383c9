/*
 * Fixed colour scheme named LightSaber, built from literal RGB values and AWT colour constants.
 * Many getters return another getter's result rather than their own value. Changing a base colour
 * such as getPanelBackground, getPanelBorder, getWarningColor, getBadgeColor or getStripeColor
 * therefore also changes every colour derived from it. Getters that end in new Color(...) return a
 * fresh object on each call; Color is immutable, so callers should compare results with equals,
 * not ==.
 */
package unnamed;

import java.awt.Color;

public class LightSaberColorScheme implements ColorScheme {
	
	@Override
	public @NotNull String getSchemeName() {
		return "LightSaber";
	}
	
	@Override
	public @NotNull Color getPanelBackground() {
		return new Color(255, 100, 0);
	}
	
	@Override
	public @NotNull Color getPanelBorder() {
		return new Color(249, 249, 249);
	}
	
	@Override
	public @NotNull Color getTextColor() {
		// Alpha 100 of 255 leaves this black about 39% opaque; the text background below uses 175,
		// about 69%.
		return new Color(0, 0, 0, 100);
	}
	
	@Override
	public @NotNull Color getTextBackground() {
		return new Color(0, 0, 0, 175);
	}
	
	@Override
	public @NotNull Color getHoverColor() {
		return new Color(230, 230, 230);
	}
	
	@Override
	public @NotNull Color getActiveColor() {
		// Tracks getPanelBorder, as does getTintColor, so both change with it.
		return getPanelBorder();
	}
	
	@Override
	public @NotNull Color getAccentColor() {
		return new Color(55, 55, 55);
	}
	
	@Override
	public @NotNull Color getSeparatorColor() {
		return new Color(200, 200, 200);
	}
	
	@Override
	public @NotNull Color getIconColor() {
		return new Color(160, 160, 160);
	}
	
	@Override
	public @NotNull Color getLabelColor() {
		return new Color(190, 190, 190);
	}
	
	@Override
	public @NotNull Color getErrorColor() {
		return new Color(215, 215, 215);
	}
	
	@Override
	public @NotNull Color getSuccessColor() {
		return new Color(180, 180, 180);
	}
	
	@Override
	public @NotNull Color getWarningColor() {
		return new Color(60, 60, 60);
	}
	
	@Override
	public @NotNull Color getInfoColor() {
		return new Color(200, 200, 200);
	}
	
	@Override
	public @NotNull Color getMutedColor() {
		// Muted and shadow colours both follow getWarningColor.
		return getWarningColor();
	}
	
	@Override
	public @NotNull Color getLinkColor() {
		// Link, thumb, row and cell colours all return getPanelBackground, so they change
		// together.
		return getPanelBackground();
	}
	
	@Override
	public @NotNull Color getShadowColor() {
		return getWarningColor();
	}
	
	@Override
	public @NotNull Color getOverlayColor() {
		return new Color(180, 180, 180);
	}
	
	@Override
	public @NotNull Color getDisabledColor() {
		// Disabled, menu text and menu hover colours all return getBadgeColor.
		return getBadgeColor();
	}
	
	@Override
	public Color getPressedColor() {
		// Follows getStripeColor, so it returns the shared Color.YELLOW constant.
		return getStripeColor();
	}
	
	@Override
	public @NotNull Color getFocusColor() {
		return new Color(60, 60, 60);
	}
	
	@Override
	public @NotNull Color getSelectedColor() {
		return new Color(85, 85, 85);
	}
	
	@Override
	public @NotNull Color getCaretColor() {
		return new Color(200, 200, 200);
	}
	
	@Override
	public @NotNull Color getGridColor() {
		return new Color(150, 150, 150);
	}
	
	@Override
	public @NotNull Color getHeaderColor() {
		return new Color(140, 0, 0);
	}
	
	@Override
	public Color getFooterColor() {
		// The AWT constants returned here are shared instances, unlike the new Color objects built
		// elsewhere in this class.
		return Color.YELLOW;
	}
	
	@Override
	public Color getTooltipColor() {
		return Color.YELLOW;
	}
	
	@Override
	public Color getScrollbarColor() {
		return Color.YELLOW;
	}
	
	@Override
	public Color getTrackColor() {
		return Color.YELLOW;
	}
	
	@Override
	public @NotNull Color getBadgeColor() {
		return new Color(50, 50, 50);
	}
	
	@Override
	public @NotNull Color getThumbColor() {
		return getPanelBackground();
	}
	
	@Override
	public @NotNull Color getMenuColor() {
		return new Color(200, 200, 200);
	}
	
	@Override
	public @NotNull Color getMenuTextColor() {
		return getBadgeColor();
	}
	
	@Override
	public @NotNull Color getMenuHoverColor() {
		return getBadgeColor();
	}
	
	@Override
	public Color getChartColor1() {
		return Color.YELLOW;
	}
	
	@Override
	public Color getChartColor2() {
		return Color.YELLOW;
	}
	
	@Override
	public Color getChartColor3() {
		return Color.YELLOW;
	}
	
	@Override
	public Color getChartColor4() {
		return Color.YELLOW;
	}
	
	@Override
	public Color getChartColor5() {
		return Color.YELLOW;
	}
	
	@Override
	public Color getStripeColor() {
		return Color.YELLOW;
	}
	
	@Override
	public @NotNull Color getRowColor() {
		return getPanelBackground();
	}
	
	@Override
	public Color getColumnColor() {
		return Color.BLACK;
	}
	
	@Override
	public @NotNull Color getCellColor() {
		return getPanelBackground();
	}
	
	@Override
	public @NotNull Color getCornerColor() {
		return new Color(55, 55, 55);
	}
	
	@Override
	public @NotNull Color getEdgeColor() {
		return new Color(189, 189, 189);
	}
	
	@Override
	public Color getMarkerColor() {
		return Color.BLACK;
	}
	
	@Override
	public @NotNull Color getRulerColor() {
		return new Color(45, 45, 45);
	}
	
	@Override
	public @NotNull Color getTickColor() {
		// Opaque white, equal to Color.WHITE by equals though a distinct object on each call.
		return new Color(255, 255, 255);
	}
	
	@Override
	public @NotNull Color getBarColor() {
		return new Color(120, 120, 120);
	}
	
	@Override
	public Color getFillColor() {
		return Color.WHITE;
	}
	
	@Override
	public Color getStrokeColor() {
		return Color.WHITE;
	}
	
	@Override
	public Color getGlowColor() {
		return Color.WHITE;
	}
	
	@Override
	public Color getBlendColor() {
		return Color.WHITE;
	}
	
	@Override
	public Color getChartColor6() {
		return Color.WHITE;
	}
	
	@Override
	public @NotNull Color getTintColor() {
		// Same value as getActiveColor, since both return getPanelBorder.
		return getPanelBorder();
	}
	
	@Override
	public @NotNull Color getOutlineColor() {
		return new Color(255, 200, 0);
	}
}
