/*
 * A text label tied to a Pos layout node whose text is either raw or taken from keys prefixed
 * "la.", optionally formatted with replacement values. The key and values are kept so updateLabel
 * can rebuild the text and tooltip. For a node that stretches horizontally, updateLabel also
 * resets the node's preferred width. prefWidth and cleanText measure HTML-like text as the pixel
 * width of its widest line.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class TextLabel extends JLabel implements MComponent, TooltipTarget {
  @NotNull
  private final Pos owner;
  private MTip tip;
  private String key;
  private Object[] replaceValues;

  public TextLabel(@NotNull Pos pPos) {
    super();
    MStyleUtil.applyToLabel(this);
    pPos.attachView(this);
    owner = pPos;
    ComponentObservers.notifyAdded(this);
  }

  @NotNull
  public TextLabel setKey(@NotNull String pTitle, @NotNull Object... pReplace) {
    key = pTitle;
    // Kept so updateLabel formats with the same values after a language change.
    replaceValues = pReplace;
    setName(pTitle);
    setRawText(LangManager.format("la." + pTitle, pReplace));
    return this;
  }

  @Override
  public void updateColors() {
    setForeground(MStyleUtil.getColorToolbar());
    setBackground(MStyleUtil.getColorSurface());
  }

  @Override
  public void updateLabel() {
    if (key != null) {
      setText(replaceValues != null ? LangManager.format("la." + key, replaceValues) : LangManager.get("la." + key));
      // Only a node that stretches horizontally follows the new text width.
      if (owner.isStretchX()) {
        owner.setPrefWidth(getPreferredWidth2());
      }
      if (tip != null) {
        tip.updateLang(this, "la.tt." + key);
      }
    }
  }

  @NotNull
  public TextLabel setLangKey(@NotNull String pTitle) {
    key = pTitle;
    // Cleared so updateLabel uses the plain lookup instead of formatting with values from an
    // earlier setKey.
    replaceValues = null;
    setText(LangManager.get("la." + pTitle));
    setName(pTitle);
    autoSizeWidth();
    return this;
  }

  @NotNull
  public TextLabel setRawText(@NotNull String pText) {
    setText(pText);
    autoSizeWidth();
    return this;
  }

  @NotNull
  public TextLabel withName2(String pName) {
    setName(pName);
    return this;
  }

  @Override
  public String getTitleKey() {
    return key;
  }

  @NotNull
  public TextLabel setTipSource(@NotNull MTip pTip) {
    tip = pTip;
    pTip.applyTip(this);
    return this;
  }

  @NotNull
  public TextLabel setKeyTip(@NotNull String pTitle, @NotNull MTip pTip) {
    tip = pTip;
    pTip.applyLangTip(this, "la.tt." + pTitle);

    return setLangKey(pTitle);
  }

  @Override
  @NotNull
  public Point getToolTipLocation(MouseEvent event) {
    return MStyleUtil.getToolTipPos(this);
  }

  @Override
  public MTip getTipSource() {
    return tip;
  }

  @Override
  public int getPreferredWidth2() {
    return prefWidth(getText(), getFont());
  }

  public static int prefWidth(@NotNull String pText, Font pFont) {
    // Empty text is 0 wide, with no label built for measuring.
    if (pText.isEmpty()) {
      return 0;
    }
    pText = cleanText(pText);
    JLabel label = new JLabel("");
    label.setFont(pFont);
    int max = 0;
    // Each segment between <br> or <p> is measured alone and the widest wins. For example,
    // "<html>ab<br>abcd</html>" is unwrapped by cleanText to "ab<br>abcd" and split into "ab" and
    // "abcd", and the result is the width of "abcd" in pFont.
    for (String part : pText.split("<br>|<p>")) {
      // Line separators with trailing spaces and "</p>" are dropped, and "&bull;" is measured as
      // "-".
      label.setText(part.replaceAll(Constants2.lineSeparator + " *|</p>", "").replace("&bull;", "-"));
      int width = label.getPreferredSize().width;
      if (width > max) {
        max = width;
      }
    }
    return max;
  }

  @NotNull
  public static String cleanText(@NotNull String pText) {
    // The wrapper is removed only when the text both starts with <html> and ends with </html>;
    // with just one of them the tags stay.
    if (pText.startsWith("<html>") && pText.endsWith("</html>")) {
      pText = pText.substring("<html>".length(), pText.length() - "</html>".length());
    }
    return pText.replaceAll(Constants2.lineSeparator + " *|</p>", "");
  }

  public int getOwnerWidth() {
    return owner.getPrefWidth();
  }

  @Override
  public Pos getLayoutNode() {
    return owner;
  }

  @NotNull
  public static TextLabel retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
    return MReflection.retrieveComp(pView, pPath, TextLabel.class);
  }

  @Override
  @NotNull
  public MComponent withName(String pName) {
    return withName2(pName);
  }

  @Override
  @NotNull
  public MComponent withText(@NotNull String pText) {
    return setRawText(pText);
  }

  @Override
  @NotNull
  public MComponent withTitleKey(@NotNull String pTitle) {
    return setLangKey(pTitle);
  }

  @Override
  @NotNull
  public TooltipTarget withTooltip(@NotNull String pTitle, @NotNull MTip pTip) {
    return setKeyTip(pTitle, pTip);
  }

  @Override
  @NotNull
  public TooltipTarget withTooltip(@NotNull MTip pTip) {
    return setTipSource(pTip);
  }
}
