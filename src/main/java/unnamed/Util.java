/*
 * Static Swing helpers for look-and-feel refresh, text highlighting, text width measurement, link
 * opening, string editing, spinner styling, file-drop wiring and window decoration sizes. All
 * width helpers share one cache of FontMetrics keyed by font and filled from a hidden text area.
 * The offset and inset getters return zero until computeOffsets has run.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public final class Util {

    private Util() {
    }

    public static void refreshUI(@NotNull JComponent pComp) {
        // The current look and feel is saved so pComp updates under the system look and feel and
        // the old one is restored afterwards. If switching fails, prevLF is cleared, no restore is
        // tried and pComp updates under the current look and feel.
        LookAndFeel prevLF = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            prevLF = null;
            MLog.log(e);
        }

        pComp.updateUI();

        if (prevLF != null) {
            try {
                UIManager.setLookAndFeel(prevLF);
            } catch (UnsupportedLookAndFeelException e) {
                MLog.log(e);
            }
        }
    }

    public static void highlightText(@NotNull JTextComponent pComp, @NotNull String pText) {
        highlightText(pComp, pText, false);
    }

    public static void highlightText(@NotNull JTextComponent pComp, @NotNull String pText, boolean pCaseSensitive) {
        // An empty search would match at every index without advancing, so the loop below would
        // never end.
        if (pText.isEmpty()) {
            return;
        }
        String content = pComp.getText();
        String text = pText;
        if (!pCaseSensitive) {
            // Case-insensitive search compares lowercased copies, and highlights go at the indices
            // found in those copies.
            content = content.toLowerCase();
            text = text.toLowerCase();
        }
        LinkedList<Integer> coors = new LinkedList<>();
        int index = 0;
        while (true) {
            index = content.indexOf(text, index);
            if (index == -1) {
                break;
            } else {
                coors.add(index);
                // Skipping past each match keeps matches from overlapping: "aa" in "aaa" is found
                // only at 0.
                index += text.length();
            }
        }

        // One failing position ends the loop, so later matches stay unhighlighted and the error is
        // only logged.
        try {
            for (Integer coor : coors) {
                pComp.getHighlighter().addHighlight(coor, coor + text.length(), MStyleUtil.getHighlightPainter());
            }
        } catch (BadLocationException exc) {
            // highlighting error
            MLog.log(exc);
        }
    }

    public static void removeHighlights(@NotNull JTextComponent pComp) {
        pComp.getHighlighter().removeAllHighlights();
    }

    /**
     * adds a scroll runnable to a view: pRunnable is run when the created panel is painted, after which the panel
     * removes itself from pView.
     * @param pView the view the panel is created for.
     * @param pFromTopInc factor applied to pHeight to get the panel's distance from the top
     */
    public static void addScrollDepthEvent(@NotNull ComponentGroup pView, @NotNull Runnable pRunnable, int pHeight, float pFromTopInc) {
        // The spec puts the panel pHeight * pFromTopInc - 8 pixels from the top, so height 400 and
        // factor 0.5 give 200 - 8 = 192. pView is used both for the position and as the group the
        // panel later removes itself from.
        RunnablePanel seperator = new RunnablePanel(PosConstraint.createFromSpec(String.format("[[<>1<>,[[<%s>1<>", (int)(pHeight * pFromTopInc) - 8), pView), pRunnable, pView);
    }

    public static int measureWidth(Font pFont, String... pTexts) {
        return addWidth(getFontMetrics(pFont), pTexts);
    }

    /**
     * Sums the widths, as for texts laid side by side, whereas the getWidth methods take the
     * widest.
     */
    public static int addWidth(@NotNull FontMetrics pMetrics, @NotNull String... pTexts) {
        int success = 0;
        for (String text : pTexts) {
            success += pMetrics.stringWidth(text);
        }
        return success;
    }

    private static final @NotNull HashMap<Font, FontMetrics> fontMetricsCache = new HashMap<>();

    public static FontMetrics getFontMetrics(Font pFont) {
        // Metrics are computed once per font from the shared text area, then served from the map.
        return fontMetricsCache.computeIfAbsent(pFont, textArea::getFontMetrics);
    }

    /**
     * Takes the widest result across all arrays; since the inner getWidth already adds 1, the
     * result is the widest width plus 2, or 1 for no arrays.
     */
    public static int getWidth(Font pFont, @NotNull String[]... pTexts) {
        int success = 0;
        FontMetrics metrics = getFontMetrics(pFont);
        for (String[] text : pTexts) {
            int set = getWidth(metrics, text);
            if (set > success) {
                success = set;
            }
        }
        return success + 1;
    }

    /**
     * Widest text width plus 1, or 1 when no texts are given.
     */
    public static int getWidth(@NotNull FontMetrics pMetrics, @NotNull String... pTexts) {
        int success = 0;
        for (String text : pTexts) {
            int set = pMetrics.stringWidth(text);
            if (set > success) {
                success = set;
            }
        }
        return success + 1;
    }

    public static int getWidth(@NotNull String... pTexts) {
        return getWidth(MStyleUtil.getFontLabel(), pTexts);
    }

    public static int getWidth(Font pFont, @NotNull String... pTexts) {
        return getWidth(getFontMetrics(pFont), pTexts);
    }

    /**
     * opens the given link in the desktop browser. only http, https and file links are accepted.
     * @param pURL http/https/file link
     */
    public static void openURL(@NotNull String pURL) {
        // Any scheme other than these three throws before the desktop is asked. On systems without
        // desktop support the call does nothing.
        if (!pURL.startsWith("https://") && !pURL.startsWith("http://") && !pURL.startsWith("file://")) {
            throw new IllegalArgumentException("not a valid uri: " + pURL);
        }

        try {
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(new URI(pURL));
            }
        } catch (@NotNull IOException | URISyntaxException e) {
            MLog.log(e);
        }
    }

    /**
     * removes a part of a string.
     * @param pStr   the base string
     * @param pPrex  startIndex (inclusive)
     * @param pRange amount of removed chars
     */
    public static @NotNull String removeRange(@NotNull String pStr, int pPrex, int pRange) {
        // Keeps the chars before pPrex and those from pPrex + pRange on, so ("abcdef", 1, 2) gives
        // "adef". If the range reaches the end, only the prefix remains.
        String remaining = pStr.substring(0, pPrex);
        if (pPrex + pRange < pStr.length()) {
            remaining = remaining + pStr.substring(pPrex + pRange);
        }
        return remaining;
    }

    public static void computeOffsets() {
        // Packing a frame around a 100x100 panel measures the window decoration: half the extra
        // width becomes offsetX and the whole extra height becomes offsetY. A 116x139 frame gives
        // 8 and 39.
        JFrame test = new JFrame();
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(100, 100));
        test.getContentPane().add(panel);
        test.pack();
        offsetX = (test.getWidth() - 100) / 2;
        if (System.getProperty("os.name").equalsIgnoreCase(windows10Os)) {
            offsetX -= 2;
        }
        offsetY = test.getHeight() - 100;
        test.dispose();
        // On Windows the insets are the offsets minus 10; other systems get fixed values.
        if (OperatingSystem.current() == OperatingSystem.OS_WINDOWS) {
            insetX = offsetX - 10;
            insetY = offsetY - 10;
        } else {
            // other systems
            insetX = 1;
            insetY = 23;
        }
    }

    /**
     * Flat spinner: no outer border, and the editor's text field takes the spinner's colours, the
     * default border and a caret in the text colour.
     */
    public static void styleSpinner(@NotNull JSpinner pSpinner) {
        pSpinner.setBorder(null);
        // Only a default editor exposes a text field to style; with any other editor, only the
        // outer border is removed.
        if (pSpinner.getEditor() instanceof JSpinner.DefaultEditor) {
            JTextField field = ((JSpinner.DefaultEditor) pSpinner.getEditor()).getTextField();
            field.setBorder(MStyleUtil.getBorderDefault());
            field.setForeground(pSpinner.getForeground());
            field.setBackground(pSpinner.getBackground());
            field.setCaretColor(pSpinner.getForeground());
        }
    }

    private static final JTextArea textArea          = new JTextArea();
    private static final String    windows10Os       = "windows 10";

    /**
     * Set by computeOffsets and zero until it runs.
     */
    private static int             offsetX;
    private static int             offsetY;
    private static int             insetX;
    private static int             insetY;

    public static @NotNull JFrame getParentFrame(@NotNull JComponent pComp) {
        // Walks up the root pane's parent chain until it finds a JFrame, so the component must sit
        // inside one.
        Container w = pComp.getRootPane().getParent();
        while (!(w instanceof JFrame)) {
            w = w.getParent();
        }

        return (JFrame) w;
    }

    public static void addDataDrop(@NotNull JComponent pComp, @NotNull FileDropListener pDrop) {
        // Replaces any drop target pComp had; dropped files reach pDrop through FileDropTarget.
        pComp.setDropTarget(new FileDropTarget(pDrop));
    }

    public static int getOffsetX() {
        return offsetX;
    }

    public static int getOffsetY() {
        return offsetY;
    }

    public static int getInsetX() {
        return insetX;
    }

    public static int getInsetY() {
        return insetY;
    }

}
