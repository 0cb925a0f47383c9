/*
 * Supplies the fonts for FontSet, built with the inherited createFont and createStyledFont helpers
 * around a size-15 base font. The base font is created once when the class loads and is shared by
 * most getters; the rest build a new Font on each call. getMenuFont and getTooltipFont reuse other
 * getters rather than building fonts themselves.
 */
package unnamed;

import java.awt.Font;

public class DefaultFonts extends FontSet {
    /**
     * Being static, this runs createFont(15) during class initialisation, before any instance
     * exists.
     */
    private static final Font baseFont = createFont(15);

    @Override
    public @NotNull String getFamilyName() {
        return "SansSerif";
    }

    @Override
    public @NotNull Font getTitleFont() {
        return createStyledFont(17,  Font.BOLD);
    }

    @Override
    public @NotNull Font getHeadingFont() {
        return baseFont;
    }

    @Override
    public @NotNull Font getSubtitleFont() {
        return baseFont;
    }

    @Override
    public @NotNull Font getBodyFont() {
        return createFont(16);
    }

    @Override
    public @NotNull Font getCaptionFont() {
        return createStyledFont(16, Font.ITALIC);
    }

    @Override
    public @NotNull Font getLabelFont() {
        return baseFont;
    }

    @Override
    public @NotNull Font getButtonFont() {
        return baseFont;
    }

    @Override
    public @NotNull Font getMenuFont() {
        // Resolves to the title font, bold at size 17, built anew on each call.
        return getTitleFont();
    }

    @Override
    public @NotNull Font getTooltipFont() {
        // Chains through getMonoFont to the shared size-15 base font.
        return getMonoFont();
    }

    @Override
    public @NotNull Font getMonoFont() {
        return baseFont;
    }

    @Override
    public @NotNull Font getSmallFont() {
        return createStyledFont(17, Font.BOLD);
    }

    @Override
    public @NotNull Font getLargeFont() {
        return baseFont;
    }

    @Override
    public @NotNull Font getHugeFont() {
        return createFont(13);
    }
}
