/*
 * Holds a tooltip text and a wanted line count, renders the text as centered HTML on a
 * TooltipTarget and records the pixel size of the rendered lines. With more than one line, the
 * text is split at spaces into lines of roughly equal width. That width is measured with a
 * FontMetrics shared by all instances, which setFontMetrics must set before any tip is applied.
 * Width and height change only when a tip is applied.
 */
package unnamed;

import java.awt.FontMetrics;
import java.util.Arrays;

public class MTip {
    private String text;
    /**
     * 1 means no wrapping; a higher value lets wrapTextLines produce at most this many lines.
     */
    private int    lineCount = 1;
    private int    width;
    private int    height;

    private static FontMetrics fontMetrics;

    public MTip() {
    }

    public MTip(@NotNull String pText) {
        text = pText;
    }

    public MTip(int pLineCount) {
        lineCount = pLineCount;
    }

    public MTip(@NotNull String pText, int pLineCount) {
        text = pText;
        lineCount = pLineCount;
    }

    public void applyTip(@NotNull TooltipTarget pComp) {
        if (text == null) {
            throw new NullPointerException("mText is null");
        }
        updateToolTip(pComp);
    }

    public void applyLangTip(@NotNull TooltipTarget pComp, @NotNull String pTitle) {
        text = LangManager.get(pTitle);
        updateToolTip(pComp);
    }

    public void updateLang(@NotNull TooltipTarget pComp, @NotNull String pTitle) {
        applyLangTip(pComp, pTitle);
    }

    private void updateToolTip(@NotNull TooltipTarget pComp) {
        String[] usedText = lineCount == 1 ? new String[] {text} : wrapTextLines(text, fontMetrics, lineCount);

        StringBuilder b = new StringBuilder(17 + text.length() + 3 * usedText.length).append("<html><center>");
        for (String s : usedText) {
            b.append(s).append("<br>");
        }
        pComp.setToolTipText(b.append("</center></html>").toString());

        // Width is the widest line in the editor font plus 8 pixels; height is the line count
        // times the shared metrics' line height.
        width = Util.getWidth(MStyleUtil.getFontEditor(), usedText) + 8;
        height = usedText.length * fontMetrics.getHeight();
    }

    /**
     * @return the lines the given text is wrapped into, at most pLineCount; trailing empty lines are removed -> no null,
     *         only texts.
     */
    private static @NotNull String[] wrapTextLines(@NotNull String pText, @NotNull FontMetrics pMetrics, int pLineCount) {
        if (pLineCount == 1) {
            return new String[] {pText};
        }
        String[] texts = pText.split(" ");
        String[] ret = new String[pLineCount];
        // Target width of each line: the whole text's width divided by the line count.
        final int optimalWidth = pMetrics.stringWidth(pText) / pLineCount;
        String bestStringToFar = null;
        int bestVerticalDiffToFar = Integer.MAX_VALUE;
        int fromString = 0;
        int fromLine = 1;
        // A line grows word by word from fromString, keeping the longer candidate while its
        // distance to the target shrinks. Once it stops shrinking, the best candidate becomes the
        // line, the word at i starts the next line, and i is decremented so that word is tried
        // again. Example: target 100 with candidates 60, 95 and 130 gives distances 40, 5 and 30,
        // so the two-word string becomes the line.
        for (int i = 0; i < texts.length; i++) {
            String str = joinWords(texts, fromString, i);
            int diff = optimalWidth - pMetrics.stringWidth(str);
            if (diff < 0) {
                diff *= -1;
            }
            if (diff < bestVerticalDiffToFar) {
                bestVerticalDiffToFar = diff;
                bestStringToFar = str;
            } else {
                ret[fromLine - 1] = bestStringToFar;
                bestVerticalDiffToFar = Integer.MAX_VALUE;
                fromLine++;
                fromString = i;
                i--;
                // On reaching the last line, all remaining words go into it and wrapping stops.
                if (fromLine == pLineCount) {
                    ret[pLineCount - 1] = joinWords(texts, fromString, texts.length - 1);
                    break;
                }
            }
        }
        // If the words ran out before the last line, the pending best candidate fills the current
        // line.
        if (ret[fromLine - 1] == null) {
            ret[fromLine - 1] = bestStringToFar;
        }
        // Lines never reached stay null at the end and are trimmed, so fewer than pLineCount lines
        // can be returned.
        int nullCounter = 0;
        for (int i = ret.length - 1; i >= 0; i--) {
            if (ret[i] == null) {
                nullCounter++;
            } else {
                break;
            }
        }
        if (nullCounter > 0) {
            String[] removed = Arrays.copyOfRange(ret, 0, ret.length - nullCounter);
            return removed;
        }

        return ret;
    }

    private static String joinWords(String[] pTexts, int pFromText, int pToText) {
        StringBuilder b = new StringBuilder();
        for (int i = pFromText; i < pToText + 1; i++) {
            // Every word, the last included, is followed by a space, so each line ends with a
            // space.
            b.append(pTexts[i]).append(' ');
        }
        return b.toString();
    }

    public static void setFontMetrics(FontMetrics pMetrics) {
        fontMetrics = pMetrics;
    }

    public void setText(String pText) {
        text = pText;
    }

    public @NotNull String getText() {
        return text;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
