/*
 * Base for a set of fonts, one per text role, with static helpers that build fonts. Subclasses
 * supply the role getters, and the helpers only construct new Font objects without touching any
 * subclass state. The STYLE constants mirror the java.awt.Font style bits, so callers can pass
 * them to the style parameters below.
 */
package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextArea;

public abstract class FontSet {
  public static final int STYLE_PLAIN = Font.PLAIN;
  public static final int STYLE_BOLD = Font.BOLD;
  public static final int STYLE_ITALIC = Font.ITALIC;
  /**
   * Bold and italic are separate bits, so OR-ing them gives the combined style value that Font
   * understands.
   */
  public static final int STYLE_BOLD_ITALIC = Font.BOLD | Font.ITALIC;

  public abstract @NotNull String getFamilyName();

  public abstract @NotNull Font getTitleFont();

  public abstract @NotNull Font getHeadingFont();

  public abstract @NotNull Font getSubtitleFont();

  public abstract @NotNull Font getBodyFont();

  public abstract @NotNull Font getCaptionFont();

  public abstract @NotNull Font getLabelFont();

  public abstract @NotNull Font getButtonFont();

  public abstract @NotNull Font getMenuFont();

  public abstract @NotNull Font getTooltipFont();

  public abstract @NotNull Font getMonoFont();

  public abstract @NotNull Font getSmallFont();

  public abstract @NotNull Font getLargeFont();

  public abstract @NotNull Font getHugeFont();

  public static Font createFont(int size) {
    // The family name is taken from MStyleUtil.getThemeName() on every call.
    return new Font(MStyleUtil.getThemeName(), Font.PLAIN, size);
  }

  public static Font createNamedFont(String family, int size) {
    return new Font(family, Font.PLAIN, size);
  }

  public static Font createStyledFont(int size, int style) {
    // This method takes (size, style), but Font's constructor wants (name, style, size), so the
    // call swaps their order.
    return new Font(MStyleUtil.getThemeName(), style, size);
  }

  public static Font createNamedStyledFont(String family, int size, int style) {
    return new Font(family, style, size);
  }

  public static Font deriveStyle(Font base, int style) {
    // Only the name, style and size are carried over, so other attributes of base, such as
    // underline, are not passed to the new Font.
    return new Font(base.getName(), style, base.getSize());
  }

  public static Font createUnderlinedFont(Font base) {
    Map<TextAttribute, Object> map = new HashMap<>();
    // The base font goes in under TextAttribute.FONT, with the underline attribute added beside it
    // in the same map.
    map.put(TextAttribute.FONT, base);
    map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
    return Font.getFont(map);
  }

  public static FontMetrics getMetrics(Font font) {
    // A throwaway JTextArea is created on each call just to obtain metrics for the font.
    return new JTextArea().getFontMetrics(font);
  }
}
