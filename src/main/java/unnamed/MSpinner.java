/*
 * A Swing spinner that takes toolbar and background colours, attaches itself to a layout node and
 * announces itself to component observers when built. The static factories build the number and
 * list models that the second constructor installs with setModel. Tooltips are looked up with keys
 * that carry the "sp.tt." prefix, and the setters return the spinner so calls can be chained.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

public class MSpinner extends JSpinner implements MComponent, TooltipTarget {

  @NotNull
  private final Pos pos;
  private MTip tipHandler;
  private String tipKey;

  public MSpinner(@NotNull Pos pPos) {
    updateColors();
    MStyleUtil.applyToSpinner(this);
    pPos.attachView(this);
    pos = pPos;
    ComponentObservers.notifyAdded(this);
  }

  public MSpinner(@NotNull Pos pPos, @NotNull SpinnerModel pModel) {
    this(pPos);
    // The given model replaces the default one only after styling and registration have run.
    setModel(pModel);
  }

  public static SpinnerNumberModel newIntModel(int initial, int min, int max, int step) {
    // The ints are boxed, so values are Integers stepping by step: newIntModel(5, 0, 10, 1) goes
    // 5, 6, 7 and so on. SpinnerNumberModel throws if initial lies outside min and max.
    return new SpinnerNumberModel(initial, min, max, step);
  }

  public static SpinnerNumberModel newDoubleModel(double initial, double min, double max, double step) {
    // Values here are Doubles, so newDoubleModel(0.5, 0, 1, 0.1) steps 0.5, 0.6 and so on.
    return new SpinnerNumberModel(initial, min, max, step);
  }

  public static SpinnerListModel newListModel(@NotNull List<?> pList) {
    // SpinnerListModel throws on an empty list, and the spinner steps through the elements in list
    // order.
    return new SpinnerListModel(pList);
  }

  public static SpinnerListModel newArrayModel(@NotNull Object[] pObjects) {
    return new SpinnerListModel(pObjects);
  }

  @Override
  public MTip getTipSource() {
    return tipHandler;
  }

  @Override
  public void updateColors() {
    setForeground(MStyleUtil.getColorToolbar());
    // Unlike the slider, the spinner also takes the background colour.
    setBackground(MStyleUtil.getColorBackground());
  }

  @Override
  public void updateLabel() {
    if (tipKey != null && tipHandler != null)
      tipHandler.updateLang(this, "sp.tt." + tipKey);
  }

  @NotNull
  public MSpinner withTitle(@NotNull String pTitle) {
    throw new UnsupportedOperationException();
  }

  @NotNull
  public MSpinner withCaption(@NotNull String pText) {
    throw new UnsupportedOperationException();
  }

  @NotNull
  public MSpinner withName2(String name) {
    setName(name);
    return this;
  }

  @Override
  public String getTitleKey() {
    return tipKey;
  }

  @NotNull
  public MSpinner attachTipHandler(@NotNull MTip pTip) {
    tipHandler = pTip;
    pTip.applyTip(this);
    return this;
  }

  @NotNull
  public MSpinner withTipKey(@NotNull String pTipKey, @NotNull MTip pTip) {
    tipKey = pTipKey;
    tipHandler = pTip;
    pTip.applyLangTip(this, "sp.tt." + pTipKey);
    // The tip key also becomes the component's name and is set last through withName2, which
    // returns the spinner.
    return withName2(pTipKey);
  }

  @Override
  @NotNull
  public Point getToolTipLocation(MouseEvent event) {
    return MStyleUtil.getToolTipPos(this);
  }

  @Override
  public int getPreferredWidth2() {
    // Both preferred sizes are fixed at 0.
    return 0;
  }

  @Override
  public int getPreferredHeight() {
    return 0;
  }

  @Override
  public Pos getLayoutNode() {
    return pos;
  }

  @NotNull
  public static MSpinner retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
    return (MSpinner) MReflection.retrieveComp(pView, pPath, MSpinner.class);
  }

  @Override
  @NotNull
  public MComponent withName(String name) {
    return withName2(name);
  }

  @Override
  @NotNull
  public MComponent withText(@NotNull String pText) {
    return withCaption(pText);
  }

  @Override
  @NotNull
  public MComponent withTitleKey(@NotNull String pTitle) {
    return withTitle(pTitle);
  }

  @Override
  @NotNull
  public TooltipTarget withTooltip(@NotNull String pTipKey, @NotNull MTip pTip) {
    return withTipKey(pTipKey, pTip);
  }

  @Override
  @NotNull
  public TooltipTarget withTooltip(@NotNull MTip pTip) {
    return attachTipHandler(pTip);
  }
}
