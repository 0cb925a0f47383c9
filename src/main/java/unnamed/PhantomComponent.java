/*
 * A bare AWT component that only takes a place in the layout. The constructor attaches it to its
 * Pos node and announces it to the component observers, and it reports that node back as its
 * layout node. It has no text, title or colors, so the color, label, title and text operations
 * throw UnsupportedOperationException. That includes withText and withTitleKey, which forward to
 * them.
 */
package unnamed;

import java.awt.Component;

public class PhantomComponent extends Component implements MComponent {
  @NotNull
  private final Pos owner;

  public PhantomComponent(@NotNull Pos pPos) {
    super();
    owner = pPos;
    owner.attachView(this);
    ComponentObservers.notifyAdded(this);
  }

  @Override
  public Pos getLayoutNode() {
    return owner;
  }

  @NotNull
  public PhantomComponent withName13(String pName) {
    setName(pName);
    return this;
  }

  @Override
  public void updateColors() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void updateLabel() {
    throw new UnsupportedOperationException();
  }

  @NotNull
  public PhantomComponent setTitle(@NotNull String pTitle) {
    throw new UnsupportedOperationException();
  }

  @NotNull
  public PhantomComponent setText2(@NotNull String pText) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Nullable
  public String getTitleKey() {
    // No title key exists, since titles are never stored.
    return null;
  }

  @NotNull
  public static PhantomComponent retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
    return MReflection.retrieveComp(pView, pPath, PhantomComponent.class);
  }

  @Override
  @NotNull
  public MComponent withName(String pName) {
    return withName13(pName);
  }

  @Override
  @NotNull
  public MComponent withText(@NotNull String pText) {
    return setText2(pText);
  }

  @Override
  @NotNull
  public MComponent withTitleKey(@NotNull String pTitle) {
    return setTitle(pTitle);
  }
}
