/*
 * Styled push button bound to a Pos layout node at construction and sized from its icon and text.
 * Label text is read from LangManager as "bu." plus a title key and is read again by updateLabel,
 * while tooltips use "bu.tt." plus the key. Fluent setters return the button so calls chain, and
 * the MComponent and TooltipTarget with* methods delegate to them. Without an icon the button
 * paints its own state-coloured background; a shape can narrow hit testing.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.jetbrains.annotations.Contract;

public class MButton extends JButton implements MComponent, TooltipTarget {
  /**
   * Added to the measured text width in both preferred-width branches; e.g. text 80 pixels wide
   * yields 130.
   */
  public static final int TEXT_PADDING = 50;
  @NotNull
  private final Pos layoutNode;
  private MTip tooltip;
  private String titleKey;
  private Shape shape;
  /**
   * Switches between icon styling and the painted-rectangle look; setIcon always turns it on.
   */
  protected boolean hasIcon;

  public MButton(@NotNull Pos pPos) {
    this(pPos, false);
  }

  public MButton(@NotNull Pos pPos, Icon pDefault) {
    this(pPos, true);
    setIcon(pDefault);
  }

  public MButton(@NotNull Pos pPos, Icon pDefault, Icon pRollOver, Icon pPressed) {
    this(pPos, true);
    setIcon(pDefault);
    setRolloverIcon(pRollOver);
    setPressedIcon(pPressed);
  }

  /**
   * Order matters: layoutNode must be assigned before autoSizeHeight, which reads it through
   * getLayoutNode, and observers are notified last, once the button is set up. hasIcon is assigned
   * after super(), so this flag replaces any value set during superclass construction.
   */
  private MButton(@NotNull Pos pPos, boolean pHasIcon) {
    super();
    hasIcon = pHasIcon;
    // Enter on the focused button calls doClick, firing the same action listeners as a mouse
    // click.
    addKeyListener(new EnterKeyListener(this));
    MStyleUtil.applyToButton(this, pHasIcon);
    updateColors();
    pPos.attachView(this);
    layoutNode = pPos;
    autoSizeHeight();
    ComponentObservers.notifyAdded(this);
  }

  public MButton addAction(@NotNull ActionListener pListener) {
    addActionListener(pListener);
    return this;
  }

  @Contract(pure = true)
  @NotNull
  public static ActionListener openURL(@NotNull String pURL) {
    // The URL is opened each time the action fires, not when the listener is built.
    return event -> Util.openURL(pURL);
  }

  @Contract(value = "-> this")
  @NotNull
  public MButton shapeCircle() {
    // Precondition: an icon must be set, since its size defines the ellipse; e.g. a 32x24 icon
    // gives a 32x24 oval at origin 0,0.
    Icon shapeCircle = getIcon();
    shape = new Ellipse2D.Float(0, 0, shapeCircle.getIconWidth(), shapeCircle.getIconHeight());
    return this;
  }

  @Contract(value = "_ -> this")
  @NotNull
  public MButton shape(Shape pShape) {
    shape = pShape;
    return this;
  }

  // requests the focus on the event thread after a short delay
  @Contract(value = "-> this")
  @NotNull
  public MButton defButton() {
    // The delay runs on a separate thread so the calling thread isn't blocked; after an interrupt
    // the exception is logged and focus is still requested.
    new Thread(() -> {
      try {
        Thread.sleep(75);
      } catch (InterruptedException e) {
        MLog.log(e);
      }
      SwingUtilities.invokeLater(this::requestFocus);
    }).start();
    return this;
  }

  @Override
  public boolean contains(int pX, int pY) {
    // With a shape set, only points inside it count as hits, so clicks in the corners of a
    // circular button's bounds miss it.
    return shape == null ? super.contains(pX, pY) : shape.contains(pX, pY);
  }

  public void setHasIcon(boolean pHasIcon) {
    // An unchanged flag returns early, so setIcon can call this on every icon change without
    // recoloring.
    if (pHasIcon == hasIcon) {
      return;
    }
    hasIcon = pHasIcon;
    updateColors();
  }

  @Override
  public void updateColors() {
    // Foreground depends only on hasIcon: the title color with an icon, the disabled color
    // without.
    setForeground(hasIcon ? MStyleUtil.getColorTitle() : MStyleUtil.getColorDisabled());
  }

  @Override
  protected void paintComponent(@NotNull Graphics pG) {
    // Text-only buttons fill their whole bounds first, picking the color by priority: disabled,
    // then pressed, then rollover, then normal; super.paintComponent then draws over it.
    if (!hasIcon) {
      if (isEnabled()) {
        if (getModel().isPressed()) {
          pG.setColor(MStyleUtil.getColorError());
        } else if (getModel().isRollover()) {
          pG.setColor(MStyleUtil.getColorLink());
        } else {
          pG.setColor(MStyleUtil.getColorText());
        }
      } else {
        pG.setColor(MStyleUtil.getColorWarning());
      }
      pG.fillRect(0, 0, getWidth(), getHeight());
    }
    super.paintComponent(pG);
  }

  @Override
  public void updateLabel() {
    if (titleKey != null) {
      setText(LangManager.get("bu." + titleKey));
      // A new language can change the text width, so stretching nodes get a new preferred width;
      // the height is not recomputed here.
      if (layoutNode.isStretchX()) {
        layoutNode.setPrefWidth(getPreferredWidth2());
      }
      if (tooltip != null) {
        tooltip.updateLang(this, "bu.tt." + titleKey);
      }
    }
  }

  @NotNull
  @Contract(value = "_ -> this")
  public MButton title(@NotNull String pTitle) {
    titleKey = pTitle;
    // The key "save" reads "bu.save"; the raw key, not the text, becomes the component name.
    setText(LangManager.get("bu." + pTitle));
    setName(pTitle);
    autoSizeWidth();
    return this;
  }

  @Contract(value = "_ -> this")
  @NotNull
  public MButton text(@NotNull String pText) {
    // Sets literal text without a key; a title key set earlier stays, so a later updateLabel
    // replaces this text.
    setText(pText);
    autoSizeWidth();
    return this;
  }

  @Contract(value = "_ -> this")
  @NotNull
  public MButton name(String pName) {
    setName(pName);
    return this;
  }

  @Override
  public String getTitleKey() {
    return titleKey;
  }

  @NotNull
  @Contract(value = "_ -> this")
  public MButton tip(@NotNull MTip pTip) {
    tooltip = pTip;
    pTip.applyTip(this);
    return this;
  }

  @NotNull
  @Contract(value = "_, _-> this")
  public MButton title(@NotNull String pTitle, @NotNull MTip pTip) {
    // The tooltip is stored and given its "bu.tt." key before title runs, so updateLabel can
    // refresh both later.
    tooltip = pTip;
    pTip.applyLangTip(this, "bu.tt." + pTitle);
    return title(pTitle);
  }

  @NotNull
  @Contract(value = "_ -> new")
  @Override
  public Point getToolTipLocation(MouseEvent pEvent) {
    return MStyleUtil.getToolTipPos(this);
  }

  @Override
  public MTip getTipSource() {
    return tooltip;
  }

  @Override
  public int getPreferredWidth2() {
    // With an icon, width is the larger of icon width and padded text width, with empty text
    // ignored; e.g. icon 40 and text 100 give max(40, 150) = 150. Without an icon only the padded
    // text counts.
    if (hasIcon) {
      int result = 0;
      Icon icon = getIcon();
      if (icon != null) {
        result = icon.getIconWidth();
      }
      String text = getText();
      if (!text.isEmpty()) {
        int w = Util.getFontMetrics(getFont()).stringWidth(text) + TEXT_PADDING;
        result = Math.max(w, result);
      }
      return result;
    } else {
      return Util.getFontMetrics(getFont()).stringWidth(getText()) + TEXT_PADDING;
    }
  }

  @Override
  public int getPreferredHeight() {
    // Same rule as the width but with no padding: the larger of icon height and font line height,
    // e.g. 24 and 16 give 24.
    if (hasIcon) {
      int result = 0;
      Icon icon = getIcon();
      if (icon != null) {
        result = icon.getIconHeight();
      }
      String text = getText();
      if (!text.isEmpty()) {
        int h = Util.getFontMetrics(getFont()).getHeight();
        result = Math.max(h, result);
      }
      return result;
    } else {
      return Util.getFontMetrics(getFont()).getHeight();
    }
  }

  @Override
  public void setFont(Font pFont) {
    super.setFont(pFont);
    // Both preferred sizes depend on font metrics, so both axes are resized.
    autoSize();
  }

  @Override
  public void setIcon(Icon pDefault) {
    // Any icon change, even to null, switches the button to icon mode and resizes it.
    super.setIcon(pDefault);
    setHasIcon(true);
    autoSize();
  }

  @Override
  public Pos getLayoutNode() {
    return layoutNode;
  }

  /**
   * These return the node's preferred width and height, not the button's current bounds.
   */
  public int getLayoutX() {
    return layoutNode.getPrefWidth();
  }

  public int getLayoutY() {
    return layoutNode.getPrefHeight();
  }

  @NotNull
  public static MButton retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
    // Finds the component at the path within the group and casts the result to MButton.
    return (MButton) MReflection.retrieveComp(pView, pPath, MButton.class);
  }

  @Override
  @Contract(value = "_ -> this")
  @NotNull
  public MComponent withName(String pName) {
    return name(pName);
  }

  @Override
  @Contract(value = "_ -> this")
  @NotNull
  public MComponent withText(@NotNull String pText) {
    return text(pText);
  }

  @Override
  @Contract(value = "_ -> this")
  @NotNull
  public MComponent withTitleKey(@NotNull String pTitle) {
    return title(pTitle);
  }

  @Override
  @Contract(value = "_, _-> this")
  @NotNull
  public TooltipTarget withTooltip(@NotNull String pTitle, @NotNull MTip pTip) {
    return title(pTitle, pTip);
  }

  @Contract(value = "_ -> this")
  @NotNull
  @Override
  public TooltipTarget withTooltip(@NotNull MTip pTip) {
    return tip(pTip);
  }
}
