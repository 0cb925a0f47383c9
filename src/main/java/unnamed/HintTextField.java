/*
 * Text field that shows its hint as real document text while empty, in italic sidebar colour, and
 * typed text in bold. The constructor installs the Escape and focus listeners that switch between
 * these looks, attaches the field to its Pos layout node and reports it to ComponentObservers.
 * Each binding gets its own DocumentForwarder, stored as the binding's label so that detach can
 * remove exactly that document listener. Since the hint is document text, getText and bindings see
 * it while the field is idle, and every setText of the hint fires document events.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * text field with tool tip and title
 */
public class HintTextField extends JTextField implements MComponent, TooltipTarget, Switcher<DocumentListener, String, DocumentEvent> {

	/**
	 * Added to the pixel width of the current text in getPreferredWidth2, so text measuring 120 px
	 * gives 170.
	 */
	public static final int WIDTH_PADDING = 50;
	/**
	 * Added to the font's line height in getPreferredHeight, so a 16 px line gives 24.
	 */
	public static final int HEIGHT_PADDING = 8;
	@NotNull
	private final Pos         context;
	/**
	 * Bindings in the order they were added; getBindings returns this same list.
	 */
	private       List < Binding < DocumentListener, String, DocumentEvent > >
								listeners = new LinkedList < Binding < DocumentListener, String, DocumentEvent > > ( );
	private MTip tooltip;
	private String key;
	/**
	 * text of the field when it got last focus
	 */
	String savedText;
	/**
	 * Compared by equals with getText to tell the hint from user input.
	 */
	String hintText;
	/**
	 * If true the text of this field will be cleared when it gains focus
	 */
	boolean clearOnFocus;
	/**
	 * While true, focus changes leave text, colours and border untouched.
	 */
	boolean suspended;

	/**
	 * hintText stays null until withTitleKey, withText or setHintText sets it; until then no text
	 * equals the hint.
	 */
	public HintTextField(@NotNull Pos pPos) {
		MStyleUtil.applyToTextField(this);
		addKeyListener(new EscapeKeyListener(this));
		addFocusListener(new HintFocusListener(this));
		updateColors();
		pPos.attachView(this);
		context = pPos;
		ComponentObservers.notifyAdded(this);
	}

	@NotNull
	public static HintTextField retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
		return MReflection.retrieveComp(pView, pPath, HintTextField.class);
	}

	@NotNull
	public HintTextField clearWithFocus() {
		clearOnFocus = true;
		return this;
	}

	@NotNull
	@Override
	public HintTextField addListener(Callback < DocumentEvent > pListener) {
		// Wraps the callback in a ValueBinding and registers it through addBinding.
		return addBinding(new ValueBinding(pListener));
	}

	@Override
	public HintTextField addListenerWith(Callback < DocumentEvent > pListener, boolean pInjectListeners) {
		return addBinding(new ValueBinding(pListener, pInjectListeners));
	}

	@Override
	public HintTextField addBinding(Binding < DocumentListener, String, DocumentEvent > pBinding) {
		listeners.add(pBinding);

		// The forwarder is kept on the binding as its label, which is what detach later removes
		// from the document.
		final DocumentForwarder forward = new DocumentForwarder(this, pBinding);
		pBinding.setLabel(forward);
		getDocument().addDocumentListener(forward);

		return this;
	}

	@Override
	public void applyValue(String pValue) {
		setText(pValue);
	}

	@Override
	public void detach(Binding < DocumentListener, String, DocumentEvent > pListener) {
		getDocument().removeDocumentListener(pListener.getLabel());
	}

	@Override
	public List < Binding < DocumentListener, String, DocumentEvent > > getBindings() {
		return listeners;
	}

	/**
	 * After a programmatic setText: empty text or the hint itself is shown in the hint style,
	 * anything else in the input style.
	 */
	public void updateHint() {
		// With hint "Name", text "" or "Name" becomes "Name" in italic, while "Bob" stays and
		// turns bold.
		if (getText().isEmpty() || getText().equals(hintText)) {
			setText(hintText);
			setForeground(MStyleUtil.getColorSidebar());
			setFont(MStyleUtil.getFontItalic());
		} else {
			setForeground(MStyleUtil.getColorFooter());
			setFont(MStyleUtil.getFontBold());
		}
	}

	@NotNull
	public HintTextField filter(@NotNull FilterSource pFilter) {
		// The HintFilter is only constructed with this field; no reference is kept here.
		new HintFilter(this, pFilter);
		return this;
	}

	/**
	 * only on numeric fields
	 *
	 * @return value
	 */
	public int getInt() {
		// Throws NumberFormatException on non-numeric text, including a hint that is still shown.
		return Integer.parseInt(getText());
	}

	public float getFloat() {
		return Float.parseFloat(getText());
	}

	public long getLong() {
		return Long.parseLong(getText());
	}

	@Override
	public void updateColors() {
		this.setForeground(MStyleUtil.getColorSidebar());
		this.setBackground(MStyleUtil.getColorTab());
	}

	@Override
	public void updateLabel() {
		// The old hint is kept so the text is replaced only when it is empty or still shows the
		// previous hint; typed input stays.
		String oldHint = hintText;
		hintText = LangManager.get("f." + key);
		if (getText().isEmpty() || getText().equals(oldHint)) {this.setText(hintText);}
		// Width follows the new text only when the layout node stretches horizontally.
		if (context.isStretchX()) {context.setPrefWidth(getPreferredWidth2());}
		// The tooltip key is "f.tt." plus the same key whose "f." form gives the hint.
		if (tooltip != null) {tooltip.updateLang(this, "f.tt." + key);}
	}

	@NotNull
	@Override
	public HintTextField withTitleKey(@NotNull String pTitle) {
		key = pTitle;
		// Key "name" reads the hint stored under "f.name".
		hintText = LangManager.get(("f." + pTitle));
		setText(hintText);
		setName(pTitle);
		autoSizeWidth();
		return this;
	}

	/**
	 * sets the hint text shown while the field is empty
	 *
	 * @param pText the hint text
	 * @return this
	 */
	@NotNull
	@Override
	public HintTextField withText(@NotNull String pText) {
		hintText = pText;
		// Only the text changes here; font and colour are set by updateHint or the focus listener.
		setText(hintText);
		autoSizeWidth();
		return this;
	}

	@NotNull
	@Override
	public HintTextField withName(String pName) {
		setName(pName);
		return this;
	}

	@Override
	public String getTitleKey() {
		return key;
	}

	@NotNull
	@Override
	public HintTextField withTooltip(@NotNull MTip pTip) {
		tooltip = pTip;
		pTip.applyTip(this);
		return this;
	}

	@NotNull
	@Override
	public HintTextField withTooltip(@NotNull String pTitle, @NotNull MTip pTip) {
		key = pTitle;
		tooltip = pTip;
		// The tooltip is applied before withTitleKey(pTitle) sets the text and width.
		pTip.applyLangTip(this, "f.tt." + pTitle);
		return withTitleKey(pTitle);
	}

	@Override
	@NotNull
	public Point getToolTipLocation(MouseEvent event) {
		// The position comes from the style utility, not from the mouse event.
		return MStyleUtil.getToolTipPos(this);
	}

	@Override
	public MTip getTipSource() {
		return tooltip;
	}

	@Override
	public void setFont(Font pFont) {
		super.setFont(pFont);
		// Every font change, including the focus listener's switch between bold and italic,
		// resizes the field through autoSize.
		autoSize();
	}

	@Override
	public int getPreferredWidth2() {
		// Measures the current text, which may be the hint, in the current font, then adds
		// WIDTH_PADDING.
		return Util.getFontMetrics(getFont()).stringWidth(getText()) + WIDTH_PADDING;
	}

	@Override
	public int getPreferredHeight() {
		return Util.getFontMetrics(getFont()).getHeight() + HEIGHT_PADDING;
	}

	@Override
	public Pos getLayoutNode() {
		return context;
	}

	public int getContextWidth() {
		// Preferred size of the layout node, not of this component.
		return context.getPrefWidth();
	}

	public int getContextHeight() {
		return context.getPrefHeight();
	}

	public void setSuspended(boolean pSuspended) {
		// Freezes the focus listener's text and styling changes while true.
		suspended = pSuspended;
	}

	public String getSavedText() {
		return savedText;
	}

	public void setSavedText(String pSavedText) {
		savedText = pSavedText;
	}

	public String getHintText() {
		return hintText;
	}

	public void setHintText(String pHintText) {
		hintText = pHintText;
	}

	public boolean isClearOnFocus() {
		return clearOnFocus;
	}

	public void setClearOnFocus(boolean pClearOnFocus) {
		clearOnFocus = pClearOnFocus;
	}
}
