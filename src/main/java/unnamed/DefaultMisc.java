/*
 * Implements ComponentStyle with Swing defaults, borders, cursors and layout numbers, reading most
 * colours and fonts from MStyleUtil at call time. apply redirects logging to log.txt in the
 * application folder. reset, refresh, install and uninstall write entries into the global
 * UIManager table for combo boxes, tooltips and menus. These entries are read when a component's
 * UI is installed, so they mostly affect components created afterwards. Border and cursor getters
 * build new objects on each call, and the cursor getters fall back to the platform default when
 * the image is missing.
 */
package unnamed;

import de.dravonor.mlog.FileLogger;
import de.dravonor.mlog.MLog;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

public class DefaultMisc implements ComponentStyle {
    /**
     * Builds a custom cursor from the named GUI image with its hotspot at (16, 16). It returns
     * empty when ImgUtil finds no image, so callers can pick a fallback.
     */
    private static Optional<Cursor> loadCursor(final String name) {
        final Optional<BufferedImage> cursor = ImgUtil.getGUIBuffered(name);

        if (cursor.isPresent()) {
            final Toolkit toolkit = Toolkit.getDefaultToolkit();

            // Toolkit.createCustomCursor throws HeadlessException in a headless environment.
            return Optional.of(toolkit.createCustomCursor(cursor.get(), new Point(16, 16), name));
        }

        return Optional.empty();
    }

    @Override
    public void apply() {
        // Replaces the logger used by MLog with one that writes to log.txt inside the application
        // folder.
        MLog.setLogger(new FileLogger(new File(MStyleUtil.getAppFolder(), "log.txt"), true));
    }

    @Override
    public void reset() {
        // Each put replaces the global default for that key; later puts to the same key overwrite
        // earlier ones.
        UIManager.put("ComboBox.disabledForeground", MStyleUtil.getColorInput());
        UIManager.put("ComboBox.disabledBackground", MStyleUtil.getColorPanel());
        UIManager.put("ComboBox.selectionForeground", MStyleUtil.getColorHighlight());
        UIManager.put("ComboBox.selectionBackground", MStyleUtil.getColorTooltip());

        UIManager.put("ComboBox.background", MStyleUtil.getColorShadow());
        UIManager.put("ComboBox.buttonBackground", MStyleUtil.getColorShadow());
        UIManager.put("ComboBox.selectionForeground", MStyleUtil.getColorHighlight());

        UIManager.put("ComboBox.foreground", MStyleUtil.getColorSuccess());
    }

    @Override
    public void refresh() {
        UIManager.put("ToolTip.foreground", MStyleUtil.getColorCaret());
        UIManager.put("ToolTip.background", MStyleUtil.getColorFocus());
        UIManager.put("ToolTip.border", BorderFactory.createLineBorder(MStyleUtil.getColorCaret()));
        UIManager.put("ToolTip.font", MStyleUtil.getFontEditor());

        // Integer.MAX_VALUE milliseconds is about 24.8 days, so a tooltip stays visible until the
        // pointer leaves. The shared ToolTipManager applies this to every component at once.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
    }

    @Override
    public void install() {
        UIManager.put("Menu.submenuPopupOffsetX", 0);
        // Submenu popups open 7 pixels higher, with no horizontal shift.
        UIManager.put("Menu.submenuPopupOffsetY", -7);

        // Recolours the logo image with the overlay colour and wraps it as the menu arrow icon.
        // MStyleUtil values are read when install runs, so a later palette change needs another
        // call.
        UIManager.put("Menu.arrowIcon", ImgUtil.toIcon(ImgUtil.makeColorChanged(MStyleUtil.getLogoImage(), MStyleUtil.getColorOverlay())));
        UIManager.put("Menu.selectionForeground", MStyleUtil.getColorLegend());
        UIManager.put("Menu.selectionBackground", MStyleUtil.getColorRuler());
    }

    @Override
    public void uninstall() {
        // Uses the same colour pair that install sets for the Menu keys, applied here to the
        // MenuItem keys.
        UIManager.put("MenuItem.selectionForeground", MStyleUtil.getColorLegend());
        UIManager.put("MenuItem.selectionBackground", MStyleUtil.getColorRuler());
    }

    @Override
    public @NotNull Border getNormalBorder() {
        // Insets of 11 pixels on the left and right, none at the top or bottom.
        return new EmptyBorder(0, 11, 0, 11);
    }

    @Override
    public @NotNull Border getHoverBorder() {
        // A 2-pixel line plus 9 pixels of padding makes 11 on each side, matching the normal
        // border, so content does not shift when this border replaces it.
        return new CompoundBorder(getErrorBorder(), new EmptyBorder(0, 9, 0, 9));
    }

    @Override
    public @NotNull Border getFocusBorder() {
        // Uses the same 2 + 9 = 11 arithmetic as the hover border, but draws the line in the icon
        // colour.
        return new CompoundBorder(BorderFactory.createLineBorder(MStyleUtil.getColorIcon(), 2), new EmptyBorder(0, 9, 0, 9));
    }

    @Override
    public @NotNull Border getErrorBorder() {
        return BorderFactory.createLineBorder(MStyleUtil.getColorBackground(), 2);
    }

    @Override
    public @NotNull Border getEmptyBorder() {
        return new EmptyBorder(7, 0, 7, 0);
    }

    @Override
    public @NotNull Border getLineBorder() {
        return new EmptyBorder(4, 20, 4, 20);
    }

    @Override
    public @NotNull Dimension getPreferredSize() {
        return new Dimension(40, 25);
    }

    @Override
    public @NotNull File getIconFile() {
        // The path is resolved against the application folder on each call; no file is created or
        // checked here.
        return new File(MStyleUtil.getAppFolder(), "settings.txt");
    }

    @Override
    public @NotNull Highlighter.HighlightPainter getHighlightPainter() {
        return new DefaultHighlighter.DefaultHighlightPainter(MStyleUtil.getColorCaption());
    }

    @Override
    public @NotNull String getPlaceholder() {
        return ",";
    }

    @Override
    public @NotNull Cursor getDefaultCursor() {
        // orElseGet builds the default cursor only when the image lookup came back empty.
        return loadCursor("cursor_vertical").orElseGet(Cursor::getDefaultCursor);
    }

    @Override
    public @NotNull Cursor getHandCursor() {
        return loadCursor("cursor_horizontal").orElseGet(Cursor::getDefaultCursor);
    }

    @Override
    public @NotNull Cursor getTextCursor() {
        return loadCursor("cursor_both").orElseGet(Cursor::getDefaultCursor);
    }

    @Override
    public float getOpacity() {
        return 0.6F;
    }

    @Override
    public int getPadding() {
        return 60;
    }

    @Override
    public int getMargin() {
        return 10;
    }

    @Override
    public int getSpacing() {
        return 5;
    }

    @Override
    public int getRadius() {
        return 5;
    }

    @Override
    public int getThickness() {
        return 0;
    }

    @Override
    public int getMinWidth() {
        return 6;
    }

    @Override
    public int getMaxWidth() {
        // Measures a throwaway JTextArea: the editor font's line height plus 2. For example, a
        // line height of 19 gives 21.
        return (new JTextArea()).getFontMetrics(MStyleUtil.getFontEditor()).getHeight() + 2;
    }

    @Override
    public short getFlags() {
        return 0b1111;
    }

    @Override
    public short getMode() {
        // In binary literals, 0b11110 is 30, which is getFlags' 0b1111 (15) shifted left by one.
        return 0b11110;
    }
}
