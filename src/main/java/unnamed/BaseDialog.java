/*
 * Provides a fixed-size Swing dialog base that keeps a list of MComponent children in step with
 * the Swing container. The constructor styles the window, lets the subclass fill it through
 * buildContent, lays out the children, runs onInit and then announces the dialog to
 * ComponentObservers. Relabelling and recolouring walk the same child list, so components added
 * with add() instead of addWidget are missed by both.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseDialog extends JDialog implements ComponentGroup {
  /**
   * Set only near the end of construction, so isLayoutEnabled reports false while buildContent
   * runs.
   */
  private final boolean active;
  @NotNull
  private List<MComponent> children = new ArrayList<>();
  @Nullable
  private String titleKey;

  public BaseDialog(Frame pFrame, @NotNull WindowSizePreset pWindowSize) {
    this(pFrame, pWindowSize, true);
  }

  public BaseDialog(Frame pFrame, @NotNull WindowSizePreset pWindowSize, boolean pIsModal) {
    this(pFrame, pWindowSize.toDimension(), pIsModal);
  }

  public BaseDialog(Frame pFrame, Dimension pWindowSize, boolean pIsModal) {
    super(pFrame, pIsModal);

    getContentPane().setBackground(MStyleUtil.getColorForeground());

    setIconImages(MStyleUtil.getImages());

    // Absolute positioning: children are placed by their layout nodes in layoutChildren, not by a
    // Swing layout manager.
    setLayout(null);

    setSize(pWindowSize);
    setResizable(false);

    // A null reference centres the dialog on the screen.
    setLocationRelativeTo(null);

    addComponentListener(new ResizeListener(this));

    // Subclass content is built before the first layout pass, so every child added here is sized
    // by the layoutChildren call below.
    buildContent(this);

    active = true;
    layoutChildren();

    onInit();

    ComponentObservers.notifyAdded(this);
  }

  protected void onClose() {
    // Nothing todo
  }

  public abstract void buildContent(BaseDialog pDialog);

  public void onInit() {
    // Nothing todo
  }

  /**
   * Shows the dialog on a new thread and returns at once; for a modal dialog setVisible blocks
   * until it closes, so the caller keeps running.
   */
  @NotNull
  public BaseDialog visible() {
    new Thread(() -> setVisible(true)).start();

    return this;
  }

  @Override
  @NotNull
  public List<MComponent> getWidgets() {
    return children;
  }

  @Override
  public void updateLabel() {
    // Only a key-based title is translated again; a title set through setTitleText is left as it
    // is.
    if (titleKey != null) {
      setTitle(LangManager.get("fr." + titleKey));
    }
    for (int i = 0; i < children.size(); i++) {
      MComponent child = children.get(i);
      child.updateLabel();
    }
  }

  @Override
  public void updateColors() {
    getContentPane().setBackground(MStyleUtil.getColorForeground());
    for (int i = 0; i < children.size(); i++) {
      MComponent child = children.get(i);
      child.updateColors();
    }
  }

  @Override
  public int getPreferredWidth2() {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getPreferredHeight() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Nullable
  public String getTitleKey() {
    return titleKey;
  }

  @Override
  @NotNull
  public Pos getLayoutNode() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void addWidget(MComponent pComponent) {
    children.add(pComponent);
    add((Component) pComponent);
  }

  @Override
  public void clearWidgets() {
    // Each widget is detached from the Swing container and told onReady before the list is
    // replaced wholesale.
    for (int i = 0; i < children.size(); i++) {
      MComponent widget = children.get(i);
      remove((Component) widget);
      widget.onReady();
    }
    children = new ArrayList<>();
  }

  @Override
  public void removeWidget(MComponent pComponent) {
    children.remove(pComponent);
    pComponent.onReady();
    remove((Component) pComponent);
  }

  @Override
  public void layoutChildren() {
    for (int i = 0; i < children.size(); i++) {
      MComponent child = children.get(i);
      // Every child is given the whole content area from the origin, with the insets from Util
      // subtracted from the dialog size.
      child.getLayoutNode().layout(0, 0, getWidth() - Util.getInsetX(), getHeight() - Util.getInsetY());
    }
  }

  @NotNull
  public BaseDialog setTitleKey(@NotNull String pTitle) {
    setTitle(LangManager.get("fr." + pTitle));
    setName(pTitle);
    titleKey = pTitle;
    return this;
  }

  @NotNull
  public BaseDialog setTitleText(@NotNull String pText) {
    // Dropping the key keeps a later updateLabel from overwriting this literal title.
    titleKey = null;
    setTitle(pText);
    return this;
  }

  @NotNull
  public BaseDialog setNameKey(String pName) {
    setName(pName);
    return this;
  }

  @Override
  @NotNull
  public MComponent withName(String pName) {
    return setNameKey(pName);
  }

  @NotNull
  @Override
  public MComponent withText(@NotNull String pText) {
    return setTitleText(pText);
  }

  @NotNull
  @Override
  public MComponent withTitleKey(@NotNull String pTitleKey) {
    return setTitleKey(pTitleKey);
  }

  @Override
  public boolean isLayoutEnabled() {
    return active;
  }
}
