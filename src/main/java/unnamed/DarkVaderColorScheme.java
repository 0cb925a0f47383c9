/*
 * Supplies a fixed colour palette for ColorScheme: an orange panel background over near-black
 * borders and mostly grey tones, with dark red headers and amber outlines. Eight private static
 * Color constants are shared by several getters, while other getters build a new Color on every
 * call. Several getters delegate to sibling getters, so overriding one method in a subclass shifts
 * a whole group of roles. Nothing changes after class loading, so the getters may be called in any
 * order.
 */
package unnamed;

import java.awt.Color;

public class DarkVaderColorScheme implements ColorScheme {
    /**
     * These are shared instances, so every getter returning one hands out the same object. Getters
     * that construct their own Color return a new object on each call instead.
     */
    private static final Color lightGray = new Color(185, 185, 185);
    private static final Color paleGray = new Color(235, 235, 235);
    private static final Color darkGray = new Color(66, 66, 66);
    private static final Color nearBlack = new Color(25, 25, 25);
    private static final Color charcoal = new Color(55, 55, 55);
    private static final Color orange = new Color(255, 100, 0);
    private static final Color darkRed = new Color(140, 0, 0);
    private static final Color amber = new Color(255, 150, 0);

    @Override
    public @NotNull String getSchemeName() {
        return "DarkVader";
    }

    @Override
    public Color getPanelBackground() {
        return orange;
    }

    @Override
    public @NotNull Color getPanelBorder() {
        return nearBlack;
    }

    @Override
    public Color getTextColor() {
        // The fourth argument is alpha: 100 of 255 is about 0.39 opacity, so the white text blends
        // with whatever is painted beneath it.
        return new Color(255, 255, 255, 100);
    }

    @Override
    public Color getTextBackground() {
        // Alpha 175 of 255 gives about 0.69 opacity, heavier than the text colour's 100.
        return new Color(255, 255, 255, 175);
    }

    @Override
    public @NotNull Color getHoverColor() {
        // A grey of 17 is darker than nearBlack's 25, so hover renders darker than the active
        // state returned by getActiveColor.
        return new Color(17, 17, 17);
    }

    @Override
    public @NotNull Color getActiveColor() {
        return nearBlack;
    }

    @Override
    public Color getAccentColor() {
        return lightGray;
    }

    @Override
    public Color getSeparatorColor() {
        // This has the same RGB as charcoal but is built fresh, so equals() matches charcoal while
        // == does not.
        return new Color(55, 55, 55);
    }

    @Override
    public Color getIconColor() {
        return new Color(55, 55, 55);
    }

    @Override
    public Color getLabelColor() {
        return new Color(65, 65, 65);
    }

    @Override
    public Color getErrorColor() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getSuccessColor() {
        return new Color(75, 75, 75);
    }

    @Override
    public Color getWarningColor() {
        return lightGray;
    }

    @Override
    public Color getInfoColor() {
        // Because this delegates, it resolves to getIconColor's (55, 55, 55) unless a subclass
        // overrides getIconColor.
        return getIconColor();
    }

    @Override
    public Color getMutedColor() {
        // Chains to getWarningColor and so yields lightGray (185); getShadowColor follows the same
        // chain.
        return getWarningColor();
    }

    @Override
    public Color getLinkColor() {
        return orange;
    }

    @Override
    public Color getShadowColor() {
        return getWarningColor();
    }

    @Override
    public Color getOverlayColor() {
        // Resolves through getSuccessColor to a grey of 75.
        return getSuccessColor();
    }

    @Override
    public Color getDisabledColor() {
        return lightGray;
    }

    @Override
    public Color getPressedColor() {
        // This is a two-step chain: getStripeColor returns getPanelBorder, so pressed resolves to
        // nearBlack. Overriding getPanelBorder alone therefore changes the pressed, stripe and
        // track colours together.
        return getStripeColor();
    }

    @Override
    public Color getFocusColor() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getSelectedColor() {
        return new Color(60, 60, 60);
    }

    @Override
    public Color getCaretColor() {
        return new Color(185, 185, 185);
    }

    @Override
    public Color getGridColor() {
        return new Color(135, 135, 135);
    }

    @Override
    public Color getHeaderColor() {
        return darkRed;
    }

    @Override
    public @NotNull Color getFooterColor() {
        return lightGray;
    }

    @Override
    public @NotNull Color getTooltipColor() {
        return darkGray;
    }

    @Override
    public @NotNull Color getScrollbarColor() {
        return charcoal;
    }

    @Override
    public @NotNull Color getTrackColor() {
        // Shares getPanelBorder's result, nearBlack, with the stripe and pressed colours.
        return getPanelBorder();
    }

    @Override
    public Color getBadgeColor() {
        return lightGray;
    }

    @Override
    public Color getThumbColor() {
        return orange;
    }

    @Override
    public Color getMenuColor() {
        return new Color(40, 40, 40);
    }

    @Override
    public Color getMenuTextColor() {
        return lightGray;
    }

    @Override
    public Color getMenuHoverColor() {
        return lightGray;
    }

    @Override
    public @NotNull Color getChartColor1() {
        return new Color(200, 200, 200);
    }

    @Override
    public Color getChartColor2() {
        // Resolves through getCornerColor to paleGray (235), the same value getTintColor returns.
        return getCornerColor();
    }

    @Override
    public @NotNull Color getChartColor3() {
        return new Color(45, 45, 45);
    }

    @Override
    public @NotNull Color getChartColor4() {
        return new Color(60, 60, 60);
    }

    @Override
    public @NotNull Color getChartColor5() {
        return new Color(75, 75, 75);
    }

    @Override
    public Color getStripeColor() {
        return getPanelBorder();
    }

    @Override
    public Color getRowColor() {
        return new Color(85, 85, 85);
    }

    @Override
    public Color getColumnColor() {
        return new Color(45, 45, 45);
    }

    @Override
    public Color getCellColor() {
        return new Color(155, 155, 155);
    }

    @Override
    public Color getCornerColor() {
        return paleGray;
    }

    @Override
    public Color getEdgeColor() {
        return darkGray;
    }

    @Override
    public Color getMarkerColor() {
        // Color.BLACK is the JDK's shared constant (0, 0, 0).
        return Color.BLACK;
    }

    @Override
    public Color getRulerColor() {
        return new Color(200, 200, 200);
    }

    @Override
    public Color getTickColor() {
        return new Color(45, 45, 45);
    }

    @Override
    public Color getBarColor() {
        return new Color(120, 120, 120);
    }

    @Override
    public Color getFillColor() {
        return new Color(75, 75, 75);
    }

    @Override
    public Color getStrokeColor() {
        return new Color(200, 200, 200);
    }

    @Override
    public Color getGlowColor() {
        return new Color(55, 55, 55);
    }

    @Override
    public Color getChartColor6() {
        return new Color(220, 220, 220);
    }

    @Override
    public Color getBlendColor() {
        return new Color(80, 80, 80);
    }

    @Override
    public Color getTintColor() {
        return paleGray;
    }

    @Override
    public Color getOutlineColor() {
        // amber (255, 150, 0) is returned only here, so the outline role has a hue of its own.
        return amber;
    }
}
