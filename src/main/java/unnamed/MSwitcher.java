package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * a check-box with label
 */
public class MSwitcher extends JCheckBox implements MComponent, TooltipTarget, Switcher<ItemListener, Boolean, ItemEvent> {
  public static final int WIDTH_PADDING = 50;
  public static final int HEIGHT_PADDING = 2;
  /**
   * Bindings are kept in insertion order; getBindings returns this list itself, not a copy.
   */
  private List<Binding<ItemListener, Boolean, ItemEvent>> listeners = new LinkedList<>();
  @NotNull
  private final Pos tipHolder;
  /**
   * Set by tip, title(String, MTip) and tips; while tipDeactivated is null this tip serves both
   * states.
   */
  private MTip tipActivated;
  /**
   * Only tips(...) sets this; getTipSource and updateLabel fall back to tipActivated while it is
   * null.
   */
  private MTip tipDeactivated;
  private String key;

  /**
   * constructs un-initialized switcher
   *
   * @param pPos where this switcher is located
   */
  public MSwitcher(@NotNull final Pos pPos) {
    this(pPos, false);
  }

  /**
   * constructs un-initialized switcher
   *
   * @param pPos  where this switcher is located
   * @param pOpen default state
   */
  public MSwitcher(@NotNull final Pos pPos, boolean pOpen) {
    super();
    // Selection is set before any item listener is added, so the initial state fires no tip or
    // binding callback.
    setSelected(pOpen);

    addFocusListener(new FocusBorderListener(this));
    addKeyListener(new EnterKeyClicker(this));
    addMouseListener(new PressedIconListener(this));

    // Every selection change re-posts the tip through the "postTip" action; without that action
    // nothing happens.
    addItemListener(e -> {
      final Action action = getActionMap().get("postTip");
      if (action != null) {
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
      }
    });

    updateColors();
    MStyleUtil.applyToCheckBox(this);

    pPos.attachView(this);
    // getTipWidth, getTipHeight and getLayoutNode read this position.
    tipHolder = pPos;

    autoSize();
    ComponentObservers.notifyAdded(this);
  }

  /**
   * retrieves a switcher from a component-group by its path.
   * the path is simply the components name
   *
   * @param pView view to search for the switcher contained in
   * @param pPath path of the switcher to retrieve
   * @return the retrieved switcher
   */
  @NotNull
  public static MSwitcher retrieve(@NotNull final ComponentGroup pView, @NotNull final String pPath) {
    final MSwitcher result = MReflection.retrieveComp(pView, pPath, MSwitcher.class);
    return result;
  }

  @Override
  public void updateColors() {
    setForeground(MStyleUtil.getColorRow());
  }

  @Override
  public void updateLabel() {
    // Does nothing until a title key is set. Key prefixes match how the tips were created:
    // "sw.ac."/"sw.de." with both tips, "sw.tt." with only one.
    if (key != null) {
      title(key);
      if (tipActivated != null) {
        if (tipDeactivated != null) {
          tipActivated.updateLang(this, "sw.ac." + key);
          tipDeactivated.updateLang(this, "sw.de." + key);
        } else {
          tipActivated.updateLang(this, "sw.tt." + key);
        }
      }
    }
  }

  /**
   * sets the components text
   *
   * @param pText new text
   * @return this
   */
  @NotNull
  public MSwitcher text(@NotNull final String pText) {
    setText(pText);
    autoSizeWidth();
    return this;
  }

  /**
   * sets the components name
   *
   * @param pName new name
   * @return this
   */
  @NotNull
  public MSwitcher name(final String pName) {
    setName(pName);
    return this;
  }

  @Override
  public String getTitleKey() {
    return key;
  }

  /**
   * sets the title-key of the switcher
   *
   * @param pTitle new title-key
   * @return this
   */
  @NotNull
  public MSwitcher title(@NotNull final String pTitle) {
    key = pTitle;
    // Text comes from the language key "sw." + title, while the name is the raw key that retrieve
    // looks up. Example: "sound" gives text key "sw.sound" and name "sound".
    setText(LangManager.get("sw." + pTitle));
    setName(pTitle);

    autoSizeWidth();
    return this;
  }

  /**
   * applies new inline-tip set on this switcher
   *
   * @param pTip tooltip
   * @return this
   */
  @NotNull
  public MSwitcher tip(@NotNull final MTip pTip) {
    tipActivated = pTip;
    pTip.applyTip(this);
    return this;
  }

  /**
   * applies a tip from language set on this switcher
   *
   * @param pTitle title-key
   * @param pTip   tip to apply lang from
   * @return this
   */
  @NotNull
  public MSwitcher title(@NotNull final String pTitle, @NotNull final MTip pTip) {
    // key must be set before applyLangTip so the "sw.tt." key uses the new title; the final title
    // call sets text, name and width.
    key = pTitle;
    tipActivated = pTip;
    pTip.applyLangTip(this, "sw.tt." + this.key);
    return title(pTitle);
  }

  /**
   * sets default tips from language on this check-box
   *
   * @return this
   */
  @NotNull
  public MSwitcher tips() {
    // Uses the current key; without a prior title the keys end in "null", e.g. "sw.ac.null".
    return tips(key, new MTip(), new MTip());
  }

  /**
   * sets tips from language on this check-box
   *
   * @param pKey             title to apply
   * @param pTipActivated    tip on activated switcher
   * @param pTipDeactivated  tip on deactivated switcher
   * @return this
   */
  @NotNull
  public MSwitcher tips(final String pKey, @NotNull final MTip pTipActivated, @NotNull final MTip pTipDeactivated) {
    key = pKey;
    tipActivated = pTipActivated;
    tipDeactivated = pTipDeactivated;
    // Only the tip for the current state is applied; the other just gets its text, so both are
    // ready when the state flips.
    if (isSelected()) {
      tipActivated.applyLangTip(this, "sw.ac." + key);
      tipDeactivated.setText(LangManager.get("sw.de." + key));
    } else {
      tipDeactivated.applyLangTip(this, "sw.de." + key);
      tipActivated.setText(LangManager.get("sw.ac." + key));
    }
    // Each call adds another listener; it reads the fields, so it always applies the most recent
    // tips.
    addItemListener(e -> (isSelected() ? tipActivated : tipDeactivated).applyTip(this));
    return this;
  }

  @NotNull
  @Override
  public Point getToolTipLocation(final MouseEvent pMouseEvent) {
    final Point result = MStyleUtil.getToolTipPos(this);
    return result;
  }

  @Override
  public MTip getTipSource() {
    // The deactivated tip is used only if one exists and the box is unselected; otherwise the
    // activated tip, which may be null.
    return tipDeactivated != null && !isSelected() ? tipDeactivated : tipActivated;
  }

  @Override
  public void setFont(final Font pFont) {
    super.setFont(pFont);
    // Width and height are measured from the font, so a font change re-sizes.
    autoSize();
  }

  @Override
  public int getPreferredWidth2() {
    // Example: text 80 px wide gives 130 (80 + WIDTH_PADDING).
    return Util.getFontMetrics(getFont()).stringWidth(getText()) + WIDTH_PADDING;
  }

  @Override
  public int getPreferredHeight() {
    return Util.getFontMetrics(getFont()).getHeight() + HEIGHT_PADDING;
  }

  /**
   * @return the preferred tip-width for tool-tips related to this switcher
   */
  public int getTipWidth() {
    return tipHolder.getPrefWidth();
  }

  /**
   * @return the preferred tip-height for tool-tips related to this switcher
   */
  public int getTipHeight() {
    return tipHolder.getPrefHeight();
  }

  @Override
  public Pos getLayoutNode() {
    return tipHolder;
  }

  @NotNull
  public MSwitcher addAction(@NotNull final ItemListener pListener) {
    addItemListener(pListener);
    return this;
  }

  public MSwitcher withEventListener(final Callback<ItemEvent> pListener) {
    return withListenerBinding(new ValueBinding<>(pListener));
  }

  public MSwitcher withEventListenerEnabled(final Callback<ItemEvent> pListener, final boolean pEnabled) {
    return withListenerBinding(new ValueBinding<>(pListener, pEnabled));
  }

  public MSwitcher withListenerBinding(final Binding<ItemListener, Boolean, ItemEvent> pBinding) {
    listeners.add(pBinding);
    // Passes the current selection, not the event's state, to the binding; it is stored on the
    // binding so detach can remove it.
    final ItemListener itemListener = e -> pBinding.update(isSelected(), e);
    pBinding.setLabel(itemListener);
    addItemListener(itemListener);
    return this;
  }

  @Override
  public void applyValue(final Boolean pBool) {
    setSelected(pBool);
  }

  @Override
  public void detach(final Binding<ItemListener, Boolean, ItemEvent> pBinding) {
    removeItemListener(pBinding.getLabel());
  }

  @Override
  public List<Binding<ItemListener, Boolean, ItemEvent>> getBindings() {
    return listeners;
  }

  @Override
  @NotNull
  public MComponent withName(final String pName) {
    return name(pName);
  }

  @Override
  @NotNull
  public MComponent withText(@NotNull final String pText) {
    return text(pText);
  }

  @Override
  @NotNull
  public MComponent withTitleKey(@NotNull final String pKey) {
    return title(pKey);
  }

  @NotNull
  @Override
  public TooltipTarget withTooltip(@NotNull final String pKey, @NotNull final MTip pTip) {
    return title(pKey, pTip);
  }

  @NotNull
  @Override
  public TooltipTarget withTooltip(@NotNull final MTip pTip) {
    return tip(pTip);
  }

  @Override
  public MComponent addBinding(final Binding pBinding) {
    return withListenerBinding(pBinding);
  }

  @Override
  public MComponent addListenerWith(final Callback pToExecute, final boolean pEnabled) {
    return withEventListenerEnabled(pToExecute, pEnabled);
  }

  @Override
  public MComponent addListener(final Callback pToExecute) {
    return withEventListener(pToExecute);
  }
}
