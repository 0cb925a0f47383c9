/*
 * Styled combo box tied to a Pos layout node, whose items are literal strings or texts looked up
 * with the "co." prefix. An optional search field selects the first item starting with the typed
 * text, and a selection writes the item back to the field; one flag bit stops these two updates
 * from triggering each other. Selection callbacks are stored as bindings whose label is their
 * Swing ItemListener, so Switcher can detach them. Preferred width comes from the item texts plus
 * arrow space.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class MCombo extends JComboBox implements MComponent, TooltipTarget, Switcher<ItemListener, Integer, ItemEvent> {
  /**
   * Added to the widest item text for the preferred width, and the whole width when no texts are
   * known.
   */
  public static final int ARROW_WIDTH = 45;
  public static final int EXTRA_HEIGHT = 8;
  private static final int FLAG_ENABLED = 1;
  /**
   * Set while the last search found an item, so the focus border is applied only on the change
   * from no match to a match.
   */
  private static final int FLAG_MATCHED = 2;
  @NotNull
  private final Pos layoutNode;
  // FLAG_ENABLED is cleared while the search field and the selection update each other
  int searchFlags;
  private List<Binding<ItemListener, Integer, ItemEvent>> itemListeners = new LinkedList<>();
  private String[] titleKeys;
  private String[] texts;
  private MTip tooltip;

  public MCombo(@NotNull Pos pPos) {
    addFocusListener(new PopupFocusListener(this));
    MStyleUtil.applyToComboBox(this);
    updateColors();
    pPos.attachView(this);
    layoutNode = pPos;
    autoSizeHeight();
    ComponentObservers.notifyAdded(this);
  }

  @NotNull
  public static MCombo retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
    return (MCombo) MReflection.retrieveComp(pView, pPath, MCombo.class);
  }

  @NotNull
  public MCombo addSearchBar(@NotNull HintTextField pField) {
    return addSearchBar(pField, true);
  }

  @NotNull
  public MCombo addSearchBar(@NotNull HintTextField pField, boolean pKeepBorder) {
    searchFlags |= FLAG_ENABLED;
    pField.addFocusListener(new ComboFocusHandler(this, pField));
    pField.addListener(event -> {
      if ((searchFlags & FLAG_ENABLED) != 0) {
        // Case-insensitive prefix match returning the first hit; e.g. "ap" in [Banana, Apple,
        // Apricot] gives index 1.
        int index = search(pField.getText());
        // No match clears the matched bit and, if pKeepBorder, shows the hover border; the
        // selection is left unchanged.
        if (index == -1) {
          searchFlags &= ~FLAG_MATCHED;
          if (pKeepBorder) {
            pField.setBorder(MStyleUtil.getBorderHover());
          }
        } else {
          if ((searchFlags & FLAG_MATCHED) == 0) {
            searchFlags |= FLAG_MATCHED;
            if (pKeepBorder) {
              pField.setBorder(MStyleUtil.getBorderFocus());
            }
          }
          // Handling is disabled around setSelectedIndex so the selection listener below doesn't
          // overwrite the typed text with the full item text.
          searchFlags &= ~FLAG_ENABLED;
          setSelectedIndex(index);
          searchFlags |= FLAG_ENABLED;
        }
      }
    });
    // Runs only when the flag is set, that is, not during the field handler's own selection; the
    // item's toString replaces the field text.
    addSelectionListener(event -> {
      if ((searchFlags & FLAG_ENABLED) != 0) {
        searchFlags &= ~FLAG_ENABLED;
        Object item = getSelectedItem();
        if (item != null) {
          pField.setText(item.toString());
        }
        searchFlags |= FLAG_ENABLED;
      }
    });
    return this;
  }

  public void setCellSize(int pWidth, int pHeight) {
    if (!(getRenderer() instanceof ComboRenderer)) {
      // A new renderer is created only if the current one isn't a ComboRenderer, so repeated calls
      // keep the same renderer.
      setRenderer(new ComboRenderer());
    }
    ((ComboRenderer) getRenderer()).selectRange(pWidth, pHeight);
  }

  @Override
  public void setSelectedIndex(int pIndex) {
    // With a ComboRenderer, indexes for which isItemSelected is false are ignored; other renderers
    // let every index through.
    if (getRenderer() instanceof ComboRenderer) {
      if (!((ComboRenderer) getRenderer()).isItemSelected(pIndex)) {
        return;
      }
    }
    super.setSelectedIndex(pIndex);
  }

  public int search(@NotNull String pText) {
    pText = pText.toLowerCase();
    // Items are compared through toString, so any element type works; no match returns -1.
    for (int i = 0; i < getModel().getSize(); i++) {
      if (getModel().getElementAt(i).toString().toLowerCase().startsWith(pText)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void updateColors() {
    MStyleUtil.getComponentScheme().reset();
    setForeground(MStyleUtil.getColorSuccess());
    setBackground(MStyleUtil.getColorShadow());
  }

  @Override
  public void updateLabel() {
    // title replaces the model with texts read again in the current language, so the previous
    // selection isn't carried over.
    if (titleKeys != null) {
      title(titleKeys);
    }
  }

  @NotNull
  public MCombo title(@NotNull String pTitle) {
    return title(new String[]{pTitle});
  }

  @NotNull
  public MCombo title(String... pTitles) {
    titleKeys = pTitles;
    // Needs at least one key, as the first becomes the component name.
    setName(pTitles[0]);
    // All keys are resolved together with the "co." prefix into the display texts.
    return text(LangManager.getAllPrefixed("co.", pTitles));
  }

  @NotNull
  public MCombo text(@NotNull String pText) {
    return text(new String[]{pText});
  }

  @NotNull
  public MCombo text(@NotNull String... pTexts) {
    // The texts are kept for width measurement; each call replaces the whole model.
    texts = pTexts;
    setModel(new DefaultComboBoxModel<>(pTexts));
    autoSizeWidth();
    return this;
  }

  @NotNull
  public MCombo name(String pName) {
    setName(pName);
    return this;
  }

  @Override
  @NotNull
  public String getTitleKey() {
    // Not supported: combos hold several keys, available from getTitleKeys.
    throw new UnsupportedOperationException();
  }

  @NotNull
  public MCombo tip(@NotNull MTip pTip) {
    tooltip = pTip;
    pTip.applyTip(this);
    return this;
  }

  @NotNull
  public MCombo title(@NotNull String pTitle, @NotNull MTip pTip) {
    // Only the name and tooltip are set here; unlike title(String), the items are not replaced.
    tooltip = pTip;
    setName(pTitle);
    pTip.applyLangTip(this, "co.tt." + pTitle);
    return this;
  }

  @NotNull
  @Override
  public Point getToolTipLocation(MouseEvent pEvent) {
    return MStyleUtil.getToolTipPos(this);
  }

  @Override
  public MTip getTipSource() {
    return tooltip;
  }

  @Override
  public void setModel(ComboBoxModel pModel) {
    super.setModel(pModel);
    getPreferredWidth2();
  }

  @Override
  public void setFont(Font pFont) {
    super.setFont(pFont);
    autoSize();
  }

  @Override
  public int getPreferredWidth2() {
    // Width needs both stored texts and a DefaultComboBoxModel and is measured in the small font;
    // e.g. widest text 90 gives 135.
    if (texts != null && getModel() instanceof DefaultComboBoxModel) {
      return Util.getWidth(MStyleUtil.getFontSmall(), texts) + ARROW_WIDTH;
    } else {
      return ARROW_WIDTH;
    }
  }

  @Override
  public int getPreferredHeight() {
    // Font line height plus EXTRA_HEIGHT, e.g. 16 becomes 24.
    return Util.getFontMetrics(getFont()).getHeight() + EXTRA_HEIGHT;
  }

  @Override
  public Pos getLayoutNode() {
    return layoutNode;
  }

  public int getLayoutX() {
    return layoutNode.getPrefWidth();
  }

  public int getLayoutY() {
    return layoutNode.getPrefHeight();
  }

  public String[] getTitleKeys() {
    return titleKeys;
  }

  public String[] getTexts() {
    return texts;
  }

  public MCombo addSelectionListener(Callback<ItemEvent> pHandler) {
    return addItemHandler(new ValueBinding(pHandler));
  }

  public MCombo addSelectionListener(Callback<ItemEvent> pHandler, boolean pIgnoreUnchanged) {
    return addItemHandler(new ValueBinding(pHandler, pIgnoreUnchanged));
  }

  public MCombo addItemHandler(Binding<ItemListener, Integer, ItemEvent> pHandler) {
    itemListeners.add(pHandler);
    ItemListener listener = e -> {
      // Only the DESELECTED event of a change is forwarded, so the handler receives the selected
      // index once per change.
      if (e.getStateChange() == ItemEvent.DESELECTED) {
        pHandler.update(getSelectedIndex(), e);
      }
    };
    // The listener is kept as the binding's label so detach removes exactly this one.
    pHandler.setLabel(listener);
    addItemListener(listener);
    return this;
  }

  @Override
  public void applyValue(Integer pValue) {
    // Goes through the overridden setSelectedIndex, so renderer restrictions apply to bound values
    // too.
    setSelectedIndex(pValue);
  }

  @Override
  public void detach(Binding<ItemListener, Integer, ItemEvent> pBinding) {
    removeItemListener(pBinding.getLabel());
  }

  @Override
  public List<Binding<ItemListener, Integer, ItemEvent>> getBindings() {
    return itemListeners;
  }

  @Override
  @NotNull
  public MComponent withName(String pName) {
    return name(pName);
  }

  @Override
  @NotNull
  public MComponent withText(@NotNull String pText) {
    return text(pText);
  }

  @Override
  @NotNull
  public MComponent withTitleKey(@NotNull String pTitle) {
    return title(pTitle);
  }

  @Override
  @NotNull
  public TooltipTarget withTooltip(@NotNull String pTitle, @NotNull MTip pTip) {
    return title(pTitle, pTip);
  }

  @Override
  @NotNull
  public TooltipTarget withTooltip(@NotNull MTip pTip) {
    return tip(pTip);
  }

  /**
   * These raw-typed entry points pass straight to the typed handler methods.
   */
  @Override
  public MComponent addBinding(Binding pBinding) {
    return addItemHandler(pBinding);
  }

  @Override
  public MComponent addListenerWith(Callback pCallback, boolean pIgnoreUnchanged) {
    return addSelectionListener(pCallback, pIgnoreUnchanged);
  }

  @Override
  public MComponent addListener(Callback pCallback) {
    return addSelectionListener(pCallback);
  }
}
