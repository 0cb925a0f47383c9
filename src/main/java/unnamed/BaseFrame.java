/*
 * Provides a top-level window base that registers with MWindowManager, restores from a WindowStore
 * and saves back through a close listener. The constructor builds content through the abstract
 * buildContent, only then enables layout and optionally shows the frame. Layout of the MComponent
 * children runs only while the frame is visible and fully constructed. It is triggered by showing,
 * by a size change seen in validate, and by updateLabel. Removing widgets empties nested groups
 * and refreshes Attachable ones before detaching them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFrame extends JFrame implements ComponentGroup {
  private String titleKey;
  /**
   * Assigned after buildContent, so layout requests made during construction are ignored.
   */
  private final boolean active;
  @NotNull
  private List<MComponent> children = new ArrayList<>();
  private int lastWidth;
  private int lastHeight;

  public BaseFrame(@NotNull WindowSizePreset pWindowSizePreset) {
    this(new WindowStore(4).setStartSize(pWindowSizePreset), true);
  }

  public BaseFrame(@NotNull WindowStore pWindowStore, boolean pShow) {
    super();

    MWindowManager.addFrame(this);
    pWindowStore.setFrame(this);
    pWindowStore.restore();

    MStyleUtil.applyToFrame(this);

    addWindowListener(new WindowCloseListener(this, pWindowStore));
    buildContent(this);

    active = true;
    if (pShow) {
      setVisible(true);
      if (pWindowStore.hasFlag(32)) {
        toFront();
      }
    }

    onInit();

    ComponentObservers.notifyAdded(this);
  }

  public abstract void buildContent(BaseFrame pFrame);

  protected void onInit() {
    // Nothing todo
  }

  @NotNull
  public BaseFrame exitOnClose() {
    // 3 is JFrame.EXIT_ON_CLOSE, so closing this frame ends the application.
    setDefaultCloseOperation(3);
    return this;
  }

  @Override
  public void dispose() {
    // Unregisters from the window manager before Swing releases the window's resources.
    MWindowManager.removeFrame(this);
    super.dispose();
  }

  @Override
  public void setBackground(Color pColor) {
    // Mirrored onto the content pane, since the content pane covers the frame's own background.
    super.setBackground(pColor);
    getContentPane().setBackground(pColor);
  }

  @Override
  public void updateLabel() {
    if (titleKey != null) {
      setTitle(LangManager.get("fr." + titleKey));
    }
    for (int i = 0; i < children.size(); i++) {
      MComponent child = children.get(i);
      child.updateLabel();
    }
    // Children are laid out again after relabelling; layoutChildren returns early while the frame
    // is hidden.
    layoutChildren();
  }

  @Override
  public void updateColors() {
    getContentPane().setBackground(MStyleUtil.getColorForeground());
    MStyleUtil.loadComponents(MStyleUtil.getComponentScheme());
    setBackground(MStyleUtil.getColorForeground());
    for (int i = 0; i < children.size(); i++) {
      MComponent child = children.get(i);
      child.updateColors();
    }
  }

  @NotNull
  public BaseFrame setTitleKey(@NotNull String pTitle) {
    titleKey = pTitle;
    setTitle(LangManager.get("fr." + pTitle));
    setName(pTitle);
    return this;
  }

  @NotNull
  public BaseFrame setTitleText(@NotNull String pText) {
    setTitle(pText);
    return this;
  }

  @NotNull
  public BaseFrame setNameKey(String pName) {
    setName(pName);
    return this;
  }

  @Override
  public String getTitleKey() {
    return titleKey;
  }

  @Override
  public void addWidget(MComponent pComponent) {
    children.add(pComponent);
    add((Component) pComponent);
  }

  @Override
  public void clearWidgets() {
    for (int i = 0; i < children.size(); i++) {
      MComponent widget = children.get(i);
      // Nested groups are emptied and attachable widgets refreshed before each widget is removed
      // and told onReady, so teardown reaches the whole subtree.
      if (widget instanceof ComponentGroup) {
        ((ComponentGroup) widget).clearWidgets();
      }
      if (widget instanceof Attachable) {
        ((Attachable) widget).refresh();
      }
      remove((Component) widget);
      widget.onReady();
    }
    children = new ArrayList<>();
  }

  @Override
  public void removeWidget(MComponent pComponent) {
    children.remove(pComponent);
    if (pComponent instanceof ComponentGroup) {
      ((ComponentGroup) pComponent).clearWidgets();
    }
    if (pComponent instanceof Attachable) {
      ((Attachable) pComponent).refresh();
    }
    remove((Component) pComponent);
    pComponent.onReady();
  }

  @Override
  public void layoutChildren() {
    // Skipped while hidden or still under construction; setVisible(true) runs the deferred layout.
    if (!isLayoutEnabled()) {
      return;
    }

    for (int i = 0; i < children.size(); i++) {
      MComponent child = children.get(i);
      Pos pos = child.getLayoutNode();
      // Children without a layout node are left where they are.
      if(pos != null) {
        pos.layout(0, 0, getWidth() - Util.getOffsetX(), getHeight() - Util.getOffsetY());
      }
    }
  }

  @Override
  public void setVisible(boolean pVisible) {
    super.setVisible(pVisible);
    if (pVisible) {
      layoutChildren();
    }
  }

  @Override
  @NotNull
  public List<MComponent> getWidgets() {
    return children;
  }

  @Override
  public boolean isLayoutEnabled() {
    return isVisible() && active;
  }

  @Override
  public void validate() {
    super.validate();

    // Children are laid out only when the size differs from the last validate; two validates in a
    // row at 800x600 lay out once.
    if (getWidth() != lastWidth || getHeight() != lastHeight) {
      lastWidth = getWidth();
      lastHeight = getHeight();
      layoutChildren();
    }
  }

  @Override
  @NotNull
  public Pos getLayoutNode() {
    throw new UnsupportedOperationException();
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
}
