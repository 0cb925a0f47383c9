/*
 * A Swing slider that takes toolbar styling, attaches itself to a layout node and announces itself
 * to component observers when built. The constructors chain, so each one first styles and
 * registers the slider and then checks and applies the range, value and orientation. Tick, label
 * and tooltip setters return the slider so calls can be chained. Value callbacks are wrapped in
 * bindings kept in a list; each binding stores the Swing listener made for it, so the listener can
 * later be removed. Tooltips are looked up with keys that carry the "sl.tt." prefix.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MSlider extends JSlider implements MComponent, TooltipTarget, Switcher<ChangeListener, Integer, ChangeEvent> {

  @NotNull
  private final Pos pos;
  private List<Binding<ChangeListener, Integer, ChangeEvent>> listeners = new LinkedList<>();
  private MTip tipHandler;
  private String tipKey;

  public MSlider(@NotNull Pos pPos) {
    // No label table has been set yet at this point, so updateColors only sets the foreground; its
    // null check on the table covers this call.
    updateColors();
    MStyleUtil.applyToSlider(this);
    pPos.attachView(this);
    pos = pPos;
    ComponentObservers.notifyAdded(this);
  }

  public MSlider(@NotNull Pos pPos, int min, int max) {
    this(pPos);
    // Only an inverted range is rejected; equal bounds such as 5 and 5 give a slider with a single
    // value.
    if (min > max)
      throw new IllegalArgumentException("min (" + min + ") > max (" + max + ')');
    setMinimum(min);
    setMaximum(max);
  }

  public MSlider(@NotNull Pos pPos, int min, int max, int value) {
    this(pPos, min, max);
    // JSlider's default model clamps the value to the range, so a value of 150 on a 0 to 100
    // slider becomes 100.
    setValue(value);
  }

  public MSlider(@NotNull Pos pPos, int min, int max, int value, int orientation) {
    this(pPos, min, max, value);
    // The check runs after the range and value are already set, so a bad orientation throws only
    // once those have been applied.
    if (orientation != JSlider.VERTICAL && orientation != JSlider.HORIZONTAL)
      throw new IllegalArgumentException("illegal orientation: " + orientation);
    setOrientation(orientation);
  }

  @NotNull
  public MSlider withDefaultTicks() {
    // On a 0 to 100 slider this puts minor ticks every 5 and major ticks at 0, 25, 50, 75 and 100.
    return addTicks(5, 25);
  }

  @NotNull
  public MSlider addTicks(int minorTicks, int majorTicks) {
    setMinorTickSpacing(minorTicks);
    setMajorTickSpacing(majorTicks);
    return this;
  }

  @NotNull
  public MSlider addNumberLabels(@NotNull int... pIds) {
    // Each value becomes its own label text: addNumberLabels(0, 50, 100) labels those three
    // positions "0", "50" and "100".
    JLabel[] labels = new JLabel[pIds.length];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = new JLabel(Integer.toString(pIds[i]));
    }
    return setLabelComponents(pIds, labels);
  }

  @NotNull
  public MSlider addTextLabels(@NotNull int[] pIds, @NotNull String[] pTexts) {
    if (pIds.length != pTexts.length)
      throw new IllegalArgumentException("not the same length");
    JLabel[] labels = new JLabel[pTexts.length];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = new JLabel(pTexts[i]);
    }
    return setLabelComponents(pIds, labels);
  }

  @NotNull
  public MSlider setLabelComponents(@NotNull int[] pIds, @NotNull JLabel[] pLabels) {
    if (pIds.length != pLabels.length)
      throw new IllegalArgumentException("");
    // The table maps slider values to labels; for a repeated value the later label replaces the
    // earlier one.
    Hashtable<Integer, JLabel> table = new Hashtable<>();
    for (int i = 0; i < pIds.length; i++) {
      table.put(pIds[i], pLabels[i]);
      pLabels[i].setForeground(Color.WHITE);
    }
    setLabelTable(table);
    // Without this call JSlider stores the table but does not draw it.
    setPaintLabels(true);
    return this;
  }

  @Override
  public void updateColors() {
    setForeground(MStyleUtil.getColorToolbar());
    // Label colours follow the slider's foreground here, replacing the white set in
    // setLabelComponents.
    Dictionary<Integer, JLabel> table = getLabelTable();
    if (table != null) {
      Enumeration<Integer> labels = table.keys();
      while (labels.hasMoreElements()) {
        table.get(labels.nextElement()).setForeground(getForeground());
      }
    }
  }

  @Override
  public void updateLabel() {
    // The key is rebuilt from the stored tip key, so "volume" is looked up as "sl.tt.volume".
    if (tipKey != null && tipHandler != null)
      tipHandler.updateLang(this, "sl.tt." + tipKey);
  }

  @NotNull
  public MSlider withTitle(@NotNull String pTitle) {
    throw new UnsupportedOperationException();
  }

  @NotNull
  public MSlider withCaption(@NotNull String pText) {
    throw new UnsupportedOperationException();
  }

  @NotNull
  public MSlider withName2(String name) {
    setName(name);
    return this;
  }

  @Override
  public String getTitleKey() {
    return tipKey;
  }

  @NotNull
  public MSlider attachTipHandler(@NotNull MTip pTip) {
    tipHandler = pTip;
    pTip.applyTip(this);
    return this;
  }

  @NotNull
  public MSlider withTipKey(@NotNull String pTipKey, @NotNull MTip pTip) {
    tipKey = pTipKey;
    tipHandler = pTip;
    // The tip key is also used as the component's name.
    setName(pTipKey);
    pTip.applyLangTip(this, "sl.tt." + pTipKey);
    return this;
  }

  @Override
  @NotNull
  public Point getToolTipLocation(MouseEvent event) {
    return MStyleUtil.getToolTipPos(this);
  }

  @Override
  public MTip getTipSource() {
    return tipHandler;
  }

  @Override
  public int getPreferredWidth2() {
    return 20;
  }

  @Override
  public int getPreferredHeight() {
    return 20;
  }

  @Override
  public void setFont(Font pFont) {
    // autoSize is called after every font change, so the size follows the new font.
    super.setFont(pFont);
    autoSize();
  }

  @Override
  public Pos getLayoutNode() {
    return pos;
  }

  @NotNull
  public static MSlider retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
    return (MSlider) MReflection.retrieveComp(pView, pPath, MSlider.class);
  }

  public MSlider addEventListener(Callback<ChangeEvent> pCallback) {
    // Both listener methods wrap the callback in a ValueBinding; this one passes no async flag,
    // while addEventListenerFlagged passes pAsyn on.
    return addChangeListener2(new ValueBinding(pCallback));
  }

  public MSlider addEventListenerFlagged(Callback<ChangeEvent> pCallback, boolean pAsyn) {
    return addChangeListener2(new ValueBinding(pCallback, pAsyn));
  }

  public MSlider addChangeListener2(Binding<ChangeListener, Integer, ChangeEvent> pListener) {
    // The binding goes into the list before its Swing listener is made, and the listener is stored
    // on it with setLabel so detach can find it later.
    listeners.add(pListener);

    // only report the value once the user has stopped dragging
    ChangeListener listener = (event) -> {
      if (!getValueIsAdjusting())
        pListener.update(getValue(), event);
    };
    pListener.setLabel(listener);
    addChangeListener(listener);
    return this;
  }

  @Override
  public void applyValue(Integer pValue) {
    // setValue fires the change listeners, so every binding hears values set here too, provided
    // the slider is not being dragged.
    setValue(pValue);
  }

  @Override
  public void detach(Binding<ChangeListener, Integer, ChangeEvent> pValue) {
    // Only the Swing listener stored on the binding is removed here.
    removeChangeListener(pValue.getLabel());
  }

  @Override
  public List<Binding<ChangeListener, Integer, ChangeEvent>> getBindings() {
    return listeners;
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

  @Override
  public MComponent addBinding(Binding pBinding) {
    return addChangeListener2(pBinding);
  }

  @Override
  public MComponent addListenerWith(Callback callback, boolean asyn) {
    return addEventListenerFlagged(callback, asyn);
  }

  @Override
  public MComponent addListener(Callback callback) {
    return addEventListener(callback);
  }
}
