/*
 * A JTextArea that attaches itself to a Pos layout node, whose text comes either from a literal
 * string or from a language key looked up under the prefix "te.". Tooltip keys use the prefix
 * "te.tt.". The key and replacement arguments are kept so that updateLabel can rebuild the text
 * when the language changes. When the host stretches horizontally, updateLabel also resets the
 * host's preferred width to the widest line. Setting text or font calls the auto-size hooks.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

public class MTextArea extends JTextArea implements MComponent, TooltipTarget {
    @NotNull
    private final Pos host;
    /**
     * Null until setTooltipHandler or setKeyAndTooltip runs; while it is null, updateLabel skips
     * the tooltip refresh.
     */
    private MTip tooltip;
    /**
     * Null means the text was set literally, and updateLabel then leaves it alone.
     */
    private String key;
    /**
     * Null makes updateLabel use a plain LangManager.get instead of format.
     */
    private Object[] replace;

    public MTextArea(@NotNull Pos pPos) {
        // Styling and colors are applied before the area attaches to pPos. The observers are
        // notified last, once host is assigned.
        super();
        MStyleUtil.applyToTextComponent(this);
        updateColors();
        pPos.attachView(this);
        host = pPos;
        ComponentObservers.notifyAdded(this);
    }

    @NotNull
    public MTextArea setTextKey(@NotNull String pKey, @NotNull Object... pReplace) {
        // updateLabel later reloads this key through LangManager.format with pReplace.
        key = pKey;
        replace = pReplace;
        // The component name is the bare key, without the "te." prefix.
        setName(pKey);
        // setPlainText also runs autoSizeWidth after the formatted text is set.
        setPlainText(LangManager.format("te." + pKey, pReplace));
        return this;
    }

    @Override
    public void updateColors() {
        setForeground(MStyleUtil.getColorToolbar());
        setBackground(MStyleUtil.getColorTextBackground());
        setSelectedTextColor(MStyleUtil.getColorMuted());
        setSelectionColor(MStyleUtil.getColorLabel());
    }

    @Override
    public void updateLabel() {
        if (key != null) {
            // Rebuilds the text with the same arguments it was first built with, so a key set
            // through setTextKey keeps its placeholders filled.
            setText(replace != null ? LangManager.format("te." + key, replace)
                    : LangManager.get("te." + key));
            // Only a horizontally stretching host gets its preferred width recomputed; otherwise
            // the width stays as it was.
            if (host.isStretchX())
                host.setPrefWidth(getPreferredWidth2());
            if (tooltip != null)
                tooltip.updateLang(this, "te.tt." + key);
        }
    }

    @NotNull
    public MTextArea setKey(@NotNull String pTitle) {
        key = pTitle;
        // Clearing replace switches later updateLabel calls to the plain lookup.
        replace = null;
        setText(LangManager.get("te." + pTitle));
        setName(pTitle);
        autoSizeWidth();
        return this;
    }

    @NotNull
    public MTextArea setPlainText(@NotNull String pText) {
        setText(pText);
        autoSizeWidth();
        return this;
    }

    @NotNull
    public MTextArea setComponentName(String pName) {
        setName(pName);
        return this;
    }

    @Override
    public String getTitleKey() {
        return key;
    }

    @NotNull
    public MTextArea setTooltipHandler(@NotNull MTip pTip) {
        tooltip = pTip;
        pTip.applyTip(this);
        return this;
    }

    @NotNull
    public MTextArea setKeyAndTooltip(@NotNull String pTitle,
                                      @NotNull MTip pTip) {
        key = pTitle;
        tooltip = pTip;
        // The tooltip is registered under "te.tt." plus the title before setKey stores the key
        // again and loads the text.
        tooltip.applyLangTip(this, "te.tt." + pTitle);
        return setKey(pTitle);
    }

    @Override
    @NotNull
    public Point getToolTipLocation(MouseEvent pEvent) {
        return MStyleUtil.getToolTipPos(this);
    }

    @Override
    public MTip getTipSource() {
        return tooltip;
    }

    @Override
    public void setFont(Font pFont) {
        super.setFont(pFont);
        // Any font change re-sizes the area, because width and height are both measured from
        // getFont.
        autoSize();
    }

    @Override
    public int getPreferredWidth2() {
        // Width is that of the widest line, split on Constants2.lineSeparator. It is never below 5,
        // even for empty text.
        String[] strings = getText().split(Constants2.lineSeparator);
        return Math.max(Util.getWidth(getFont(), strings), 5);
    }

    @Override
    public int getPreferredHeight() {
        // Reports a single line's height however many lines the text has; for example, three lines
        // at line height 16 still give 16.
        return Util.getFontMetrics(getFont()).getHeight();
    }

    public int getHostWidth() {
        // Returns the host node's preferred width, not the area's own measured width.
        return host.getPrefWidth();
    }

    @Override
    public Pos getLayoutNode() {
        return host;
    }

    @NotNull
    public static MTextArea findIn(@NotNull ComponentGroup pView, @NotNull String pPath) {
        // Casts whatever MReflection finds at pPath under the MTextArea class.
        return (MTextArea) MReflection.retrieveComp(pView, pPath, MTextArea.class);
    }

    /**
     * The builder methods below delegate to the concrete setters, so each one returns this same
     * instance.
     */
    @Override
    @NotNull
    public MComponent withName(String pName) {
        return setComponentName(pName);
    }

    @Override
    @NotNull
    public MComponent withText(@NotNull String pText) {
        return setPlainText(pText);
    }

    @Override
    @NotNull
    public MComponent withTitleKey(@NotNull String pTitle) {
        return setKey(pTitle);
    }

    @Override
    @NotNull
    public TooltipTarget withTooltip(@NotNull String pTitle, @NotNull MTip pTip) {
        return setKeyAndTooltip(pTitle, pTip);
    }

    @Override
    @NotNull
    public TooltipTarget withTooltip(@NotNull MTip pTip) {
        return setTooltipHandler(pTip);
    }
}
