/*
 * An HTML editor pane whose activated links are opened through Util.openURL, except those whose
 * description starts with "mgui". Its text is set either as raw HTML or from language keys
 * prefixed "ed.", with tooltip keys prefixed "ed.tt.". It registers with its Pos layout node and
 * with ComponentObservers when built. Preferred width comes from rendering each body line alone in
 * a throwaway pane with the same CSS and taking the widest. updateLabel passes that width to the
 * layout node when the node stretches horizontally.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * a JEditorPane with an html content which can contain clickable links
 */
public class HyperlinkEditor extends JEditorPane implements MComponent, TooltipTarget {
    private
    @NotNull
    final Pos view;
    private MTip tip;
    private String textKey;

    public HyperlinkEditor(@NotNull Pos pView) {
        super();
        MStyleUtil.applyToEditorPane(this);

        // Only ACTIVATED events count, so hovering over or leaving a link does nothing, and
        // descriptions starting with mgui are ignored here.
        this.addHyperlinkListener(pE -> {
            if (pE.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                final String desc = pE.getDescription();
                if (!desc.startsWith("mgui"))
                    Util.openURL(desc);
            }
        });

        pView.attachView(this);

        view = pView;
        ComponentObservers.notifyAdded(this);
    }

    @NotNull
    public HyperlinkEditor setFormattedTextKey(@NotNull String pKey, @NotNull Object... pReplace) {
        textKey = pKey;
        setName(pKey);
        setRawText(LangManager.format("ed." + pKey, pReplace));
        return this;
    }

    @Override
    public void updateColors() {
        setForeground(MStyleUtil.getColorToolbar());
        setBackground(MStyleUtil.getColorMain());
        applyEditorCss(this);
    }

    /**
     * Adds body and link rules to the pane's style sheet. The cast needs an HTML document, such as
     * the one a pane built with content type text/html holds.
     */
    public static void applyEditorCss(@NotNull JEditorPane pEditor) {
        final HTMLDocument doc = (HTMLDocument) pEditor.getDocument();
        final StyleSheet sheet = doc.getStyleSheet();
        sheet.addRule("body {" + toCssColor(MStyleUtil.getColorButton()) + toCssFont(MStyleUtil.getFontLarge()) + "} a {" + toCssColor(MStyleUtil.getColorBackground()) + "font-weight: bold; }");
    }

    @NotNull
    public static String toCssColor(@NotNull Color pColor) {
        // Alpha is dropped; for example, Color(10, 20, 30) gives "color: rgb(10,20,30);".
        return "color: rgb(" + pColor.getRed() + ',' + pColor.getGreen() + ',' + pColor.getBlue() + ");";
    }


    public int getViewWidth() {
        return view.getPrefWidth();
    }

    @NotNull
    public static String toCssFont(@NotNull Font pFont) {
        // The family name is not quoted; for example, a 14 pt Dialog font gives "font-family:
        // Dialog; font-size: 14pt;".
        return "font-family: " + pFont.getFamily() + "; font-size: " + pFont.getSize() + "pt;";
    }

    @Override
    public void updateLabel() {
        // Raw text has no key to reload, so it is left unchanged.
        if (textKey != null) {
            setText(LangManager.get("ed." + textKey));
            // Measures the text that was just loaded, so a new language can change the width.
            if (view.isStretchX())
                view.setPrefWidth(getPreferredWidth2());
            if (tip != null)
                tip.updateLang(this, "ed.tt." + textKey);
        }
    }

    @NotNull
    public HyperlinkEditor setTextKey(@NotNull String pTitle) {
        textKey = pTitle;
        setText(LangManager.get("ed." + pTitle));
        setName(pTitle);
        autoSizeWidth();
        return this;
    }

    @NotNull
    public HyperlinkEditor setRawText(@NotNull String pText) {
        setText(pText);
        autoSizeWidth();
        return this;
    }

    @NotNull
    public HyperlinkEditor named(String pName) {
        setName(pName);
        return this;
    }

    @Override
    public String getTitleKey() {
        return textKey;
    }

    @NotNull
    public HyperlinkEditor setTip(@NotNull MTip pTip) {
        tip = pTip;
        pTip.applyTip(this);
        return this;
    }

    @NotNull
    public HyperlinkEditor setTextKeyAndTip(@NotNull String pKey, @NotNull MTip pTip) {
        tip = pTip;
        pTip.applyLangTip(this, "ed.tt." + pKey);
        return setTextKey(pKey);
    }

    @Override
    public MTip getTipSource() {
        return tip;
    }

    @Override
    @NotNull
    public Point getToolTipLocation(MouseEvent pEvent) {
        return MStyleUtil.getToolTipPos(this);
    }

    @Override
    public int getPreferredWidth2() {
        // Measures the current HTML text, not the layout node's width.
        return measureWidth(getText());
    }

    /**
     * returns the preferred width (width without wrapping) of the provided text
     */
    public static int measureWidth(@NotNull String pText) {
        // Returns early because the text must otherwise contain <body> and </body>; without them
        // the substring in getTextClean throws.
        if (pText.isEmpty())
            return 0;
        final String textClean = getTextClean(pText);
        final JEditorPane clone = new JEditorPane("text/html", "");
        applyEditorCss(clone);
        int max = 0;
        // Each piece between <br> or <p> starts a new line, so rendering each one alone gives its
        // unwrapped width, and the widest is kept. For example, <body>ab<br>abcdef</body> measures
        // ab and abcdef and returns the width of abcdef.
        for (String s : textClean.split("<br>|<p>")) {
            clone.setText(s.replaceAll(Constants2.lineSeparator + " *|</p>", ""));
            final int size = clone.getPreferredSize().width;
            if (size > max)
                max = size;
        }
        return max;
    }

    /**
     * gets the content of the html body element without line separators and closing paragraph tags
     */
    @NotNull
    public static String getTextClean(@NotNull String pText) {
        // Takes the text between the first <body> and the last </body>. It then removes every
        // Constants2.lineSeparator along with the spaces after it, and every </p>.
        return pText.substring(pText.indexOf("<body>") + "<body>".length(), pText.lastIndexOf("</body>")).replaceAll(Constants2.lineSeparator + " *|</p>", "");
    }

    @Override
    public Pos getLayoutNode() {
        return view;
    }

    @NotNull
    public static HyperlinkEditor retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
        return MReflection.retrieveComp(pView, pPath, HyperlinkEditor.class);
    }

    // Overrides
    //=================================
    @Override
    @NotNull
    public MComponent withName(String pValue) {
        // These methods adapt the fluent setters to the MComponent and TooltipTarget interfaces;
        // withText sets raw HTML, while withTitleKey sets a language key.
        return named(pValue);
    }

    @Override
    @NotNull
    public MComponent withText(@NotNull String pText) {
        return setRawText(pText);
    }

    @Override
    @NotNull
    public MComponent withTitleKey(@NotNull String pTitle) {
        return setTextKey(pTitle);
    }

    @Override
    @NotNull
    public TooltipTarget withTooltip(@NotNull String pTitle, @NotNull MTip pTip) {
        // Sets the text key and the language tooltip together.
        return setTextKeyAndTip(pTitle, pTip);
    }

    @Override
    @NotNull
    public TooltipTarget withTooltip(@NotNull MTip pTip) {
        return setTip(pTip);
    }
}
