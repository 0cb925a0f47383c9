/*
 * A JTextPane that attaches itself to a Pos layout node. Its text is set either literally or from
 * a language key under the prefix "tp.", and tooltip keys use "tp.tt.". key and replace are
 * remembered so updateLabel can reload the text after a language change and resize a horizontally
 * stretching host. Text and font setters call the auto-size hooks, and the preferred width
 * measures the whole text as one string.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class MTextPane extends JTextPane implements MComponent, TooltipTarget {
    @NotNull
    private final Pos host;
    /**
     * Stays null until a tooltip setter runs; updateLabel checks it before refreshing the tooltip
     * text.
     */
    private MTip tooltip;
    /**
     * A null key marks literal text, which updateLabel does not touch.
     */
    private String key;
    /**
     * When non-null, updateLabel formats the key with these arguments; when null, it uses a plain
     * lookup.
     */
    private Object[] replace;

    public MTextPane(@NotNull Pos pPos) {
        // The host is assigned only after attachView. ComponentObservers.notifyAdded comes last,
        // so observers see an initialised pane.
        super();
        MStyleUtil.applyToTextComponent(this);
        updateColors();
        pPos.attachView(this);
        host = pPos;
        ComponentObservers.notifyAdded(this);
    }

    @NotNull
    public MTextPane setTextKey(@NotNull String pKey, @NotNull Object... pReplace) {
        // updateLabel later reloads this key through LangManager.format with pReplace.
        key = pKey;
        replace = pReplace;
        setName(key);
        // The stored key and arguments let updateLabel reproduce this same formatted text later.
        setPlainText(LangManager.format("tp." + pKey, pReplace));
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
            // A key from setTextKey is re-formatted with its arguments; a key from setKey uses
            // LangManager.get.
            setText(replace != null ? LangManager.format("tp." + key, replace) : LangManager.get("tp." + key));
            // Only a stretching host has its preferred width reset, here to the single-string
            // width.
            if (host.isStretchX())
                host.setPrefWidth(getPreferredWidth2());
            if (tooltip != null)
                tooltip.updateLang(this, "tp.tt." + key);
        }
    }

    @NotNull
    public MTextPane setKey(@NotNull String pTitle) {
        key = pTitle;
        // Dropping the arguments means later reloads ignore any earlier setTextKey values.
        replace = null;
        setText(LangManager.get("tp." + pTitle));
        setName(pTitle);
        autoSizeWidth();
        return this;
    }

    @NotNull
    public MTextPane setPlainText(@NotNull String pText) {
        setText(pText);
        autoSizeWidth();
        return this;
    }

    @NotNull
    public MTextPane setComponentName(String pName) {
        setName(pName);
        return this;
    }

    @Override
    public String getTitleKey() {
        return key;
    }

    @NotNull
    public MTextPane setTooltipHandler(@NotNull MTip pTip) {
        tooltip = pTip;
        pTip.applyTip(this);
        return this;
    }

    @NotNull
    public MTextPane setKeyAndTooltip(@NotNull String pTitle,
                                      @NotNull MTip pTip) {
        key = pTitle;
        tooltip = pTip;
        // The tooltip is bound under "tp.tt." plus the title first; setKey then stores the key and
        // loads the text.
        tooltip.applyLangTip(this, "tp.tt." + pTitle);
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
        // Re-sizes after every font change, since both size getters read the current font.
        autoSize();
    }

    @Override
    public int getPreferredWidth2() {
        // Measures the entire text as one string, with no splitting on line breaks and no minimum;
        // empty text gives 0.
        return Util.getFontMetrics(getFont()).stringWidth(getText());
    }

    public int getHostWidth() {
        // This is the host's stored preferred width, not a measurement of the text.
        return host.getPrefWidth();
    }

    @Override
    public Pos getLayoutNode() {
        return host;
    }

    @NotNull
    public static MTextPane findIn(@NotNull ComponentGroup pView, @NotNull String pPath) {
        // Casts the component that MReflection finds at pPath.
        return (MTextPane) MReflection.retrieveComp(pView, pPath, MTextPane.class);
    }

    /**
     * These interface builders forward to the concrete setters, so chained calls keep returning
     * this pane.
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
