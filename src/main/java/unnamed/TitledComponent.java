package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

/**
 * Shows a text component with a one-pixel label under it. This component spans the full bounds
 * given to setBounds; its children are placed inside those bounds.
 */
public class TitledComponent extends JComponent implements MComponent, Attachable, TooltipTarget {
	@NotNull private final PosConstraint settings;
	@NotNull private final MTextArea textComp;
	@NotNull private final JLabel label;
	String title;
	private int       width;
	private int       height;
	private final static int INDENT = 15;
	private final static int GAP = 5;

	public TitledComponent(@NotNull PosConstraint pPos) {
		super();

		//build
		textComp = new TitleTextField(this, new Pos(pPos.getComponent()));
		label = new JLabel();

		//style
		MStyleUtil.applyToTitled(this);

		//Layout
		if (pPos.isStretchY()) {
			// The preferred height is measured from the font of textComp, so textComp must be
			// built and styled before this call.
			pPos.setPrefHeight(getPreferredHeight());
		}
		pPos.attachView(this);
		settings = pPos;
		ComponentObservers.notifyAdded(this);
	}

	/**
	 * Performs a unchecked cast and throws a {@code ClassCastException} if the cast is not possible
	 *
	 * @param pView calling frame/component
	 * @param pPath hierarchical path to name of the component
	 *
	 * @return the referenced component
	 */
	@NotNull
	public static TitledComponent retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
		return (TitledComponent) MReflection.retrieveComp(pView, pPath, TitledComponent.class);
	}

	@Override
	public void refresh() {
		// Only the label is removed; this component and textComp stay in their container. If the
		// label was never added, it has no parent and this call throws.
		label.getParent().remove(label);
	}

	/**
	 * Add this component, its text component and label to the given container; a layered pane only gets the label
	 *
	 * @param pContainer to be added to
	 *
	 * @return this
	 */
	@NotNull
	public TitledComponent addTo(@NotNull Container pContainer) {
		// A layered pane only gets the label, placed on the SidePos layer, or on layer 0 for any
		// other constraint.
		if (pContainer instanceof JLayeredPane) {
			int layer = 0;
			if (settings instanceof SidePos) {
				layer = ((SidePos) settings).getLayer();
			}

			((JLayeredPane) pContainer).setLayer(label, layer);
			pContainer.add(label);
		} else {
			pContainer.add(this);
			pContainer.add(textComp);
			pContainer.add(label);
		}
		return this;
	}

	/**
	 * The foreground goes only to the text and the background only to the label, which is the
	 * visible line.
	 */
	@Override
	public void setForeground(Color c) {
		textComp.setForeground(c);
	}

	@Override
	public void setBackground(Color c) {
		label.setBackground(c);
	}

	@Override
	public Font getFont() {
		return textComp.getFont();
	}

	/**
	 * getFont reads the font of textComp, so autoSize measures the new font only after textComp
	 * has it.
	 */
	@Override
	public void setFont(Font pFont) {
		super.setFont(pFont);
		textComp.setFont(pFont);
		autoSize();
	}

	/**
	 * getter for content of text component
	 *
	 * @return String
	 */
	public String getText() {
		return textComp.getText();
	}

	/**
	 * getter for wrapped MTextArea
	 *
	 * @return MTextArea
	 */
	@NotNull
	public MTextArea getTextComp() {
		return textComp;
	}

	/**
	 * getter for the label under the text-component
	 *
	 * @return label
	 */
	@NotNull
	public JLabel getLabel() {
		return label;
	}

	/**
	 * Update theme colors
	 */
	@Override
	public void updateColors() {
		textComp.setForeground(MStyleUtil.getColorNotice());
		textComp.setBackground(MStyleUtil.getColorTextBackground());
		label.setBackground(MStyleUtil.getColorHint());
	}

	/**
	 * update text and tool tip from the title key
	 */
	@Override
	public void updateLabel() {
		// Without a title key the text stays as last set. Only keyed text is read again on a
		// language change.
		if (title != null) {
			textComp.setText(LangManager.get("ti." + title));
			// Also refreshes the cached width that setBounds uses.
			int w = getPreferredWidth2();

			if (settings.isStretchX()) {
				settings.setPrefWidth(w);
			}
			if (textComp.getTipSource() != null) {
				textComp.getTipSource().updateLang(this, "ti.tt." + title);
			}
		}
	}

	@NotNull
	public TitledComponent setTitleKey(@NotNull String pTi) {
		title = pTi;
		textComp.setPlainText(LangManager.get("ti." + pTi));
		setName(pTi);
		autoSizeWidth();

		return this;
	}

	/**
	 * Sets the text meaning text will not be changed by Language updates!
	 *
	 * @param pLabel to be
	 *
	 * @return this
	 */
	@NotNull
	public TitledComponent setPlainText(@NotNull String pLabel) {
		textComp.setPlainText(pLabel);
		autoSizeWidth();

		return this;
	}

	@NotNull
	public TitledComponent withName(String pName) {
		setName(pName);
		return this;
	}

	@Override
	public void setOpaque(boolean pIsOpaque) {
		super.setOpaque(pIsOpaque);
		textComp.setOpaque(pIsOpaque);
		label.setOpaque(pIsOpaque);
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		textComp.setVisible(pVisible);
		label.setVisible(pVisible);
	}

	@Override
	public void setName(String pName) {
		super.setName(pName);
		textComp.setName(pName);
	}

	@Override
	public String getToolTipText() {
		return textComp.getToolTipText();
	}

	@Override
	public String getTitleKey() {
		return title;
	}

	/**
	 * Sets the tool tip on the text component
	 *
	 * @param pTip to be set
	 *
	 * @return this
	 */
	@NotNull
	public TitledComponent setTipValue(@NotNull MTip pTip) {
		textComp.setTooltipHandler(pTip);
		return this;
	}

	/**
	 * Sets title and tool tip on the text component
	 *
	 * @param pTi  to be set
	 * @param pTip to be set
	 *
	 * @return this
	 */
	@NotNull
	public TitledComponent setTitleAndTipValue(@NotNull String pTi, @NotNull MTip pTip) {
		textComp.setKeyAndTooltip(pTi, pTip);
		return this;
	}
	
	/**
	 * Get the tool tip position for this component
	 *
	 * @param pTip usually a mouse event
	 *
	 * @return Point representing tool tip position
	 */
	@NotNull
	@Override
	public Point getToolTipLocation(MouseEvent pTip) {
		return MStyleUtil.getToolTipPos(this);
	}

	@Override
	public MTip getTipSource() {
		return textComp.getTipSource();
	}

	/**
	 * Sets the title with replacements for its language text
	 *
	 * @param pTitle to be set
	 * @param pRep   to be set
	 *
	 * @return this
	 */
	@NotNull
	public TitledComponent setTitleFormat(@NotNull String pTitle, @NotNull Object... pRep) {
		title = pTitle;
		setName(pTitle);
		setPlainText(LangManager.format("ti." + pTitle, pRep));
		return this;
	}

	/**
	 * Handles bounds depending on Layout constraints
	 *
	 * @param px starting bound x
	 * @param py starting bound y
	 * @param pw width bound
	 * @param ph height bound
	 */
	@Override
	public void setBounds(int px, int py, int pw, int ph) {
		// The cached text width is capped to pw first, then raised to the minimum width. For
		// example, width 120 with pw 100 gives 100, and width 30 with minimum 40 gives 40.
		int w;
		if (width > pw) {
			w = pw;
		} else if (width < settings.getMinWidth()) {
			w = settings.getMinWidth();
		} else {
			w = width;
		}

		// With the first flag set, the minimum height is used unclamped. Otherwise the cached text
		// height or the full ph is used, clamped to pw's counterpart: between the minimum height
		// and ph.
		int h;
		if (settings.hasFlag(131072)) {
			h = settings.getMinHeight();
		} else {
			if (settings.hasFlag(32768)) {
				h = height;
			} else {
				h = ph;
			}

			if (h > ph) {
				h = ph;
			} else if (h < settings.getMinHeight()) {
				h = settings.getMinHeight();
			}
		}
		// The label is one pixel tall and sits GAP below the text bottom. For example, py 10 and h
		// 16 give 10+16+5-1 = 30. With ph 18 that passes 28, so it is pinned to 27.
		int l = 1;
		int lMar = py + h + GAP - l;
		if (lMar > py + ph) {
			lMar = py + ph - l;
		}
		// The text is indented by INDENT, while the label spans the full width.
		textComp.setBounds(px + INDENT, py, w, h);
		label.setBounds(px, lMar, pw, l);

		super.setBounds(px, py, pw, ph);
	}

	/**
	 * Applies the preferred width to the layout and updates it if the frame width differs
	 */
	@Override
	public void autoSizeWidth() {
		int s = getPreferredWidth2();
		settings.setPrefWidth(s);

		// A relayout is requested only when the new width differs from the frame's current width.
		if (s != settings.getView().getWidth()) {
			settings.update();
		}
	}

	/**
	 * Get the preferred width of the component
	 *
	 * @return width
	 */
	@Override
	public int getPreferredWidth2() {
		// Caches the text width as a side effect. The result adds INDENT on both sides: 80 px of
		// text gives 110.
		width = Util.getFontMetrics(textComp.getFont()).stringWidth(textComp.getText());
		return 2 * INDENT + width;
	}

	/**
	 * Get the preferred height of the component
	 *
	 * @return height
	 */
	@Override
	public int getPreferredHeight() {
		// Caches the font height. GAP leaves room for the label: a height of 16 gives 21.
		height = Util.getFontMetrics(textComp.getFont()).getHeight();
		return GAP + height;
	}

	/**
	 * X coordinate of the components content
	 *
	 * @return x
	 */
	public int getPadX() {
		return settings.getWestGap();
	}

	/**
	 * Y coordinate of the components content
	 *
	 * @return y
	 */
	public int getPadY() {
		return settings.getNorthGap();
	}

	@Nullable
	@Override
	public Pos getLayoutNode() {
		return settings;
	}

	@NotNull
	@Override
	public MComponent withText(@NotNull String pText) {
		return setPlainText(pText);
	}

	@NotNull
	@Override
	public MComponent withTitleKey(@NotNull String pTi) {
		return setTitleKey(pTi);
	}

	@NotNull
	@Override
	public TooltipTarget withTooltip(@NotNull String pTi, @NotNull MTip pTip) {
		return setTitleAndTipValue(pTi, pTip);
	}

	@NotNull
	@Override
	public TooltipTarget withTooltip(@NotNull MTip pTip) {
		return setTipValue(pTip);
	}

	@NotNull
	@Override
	public Attachable attachTo(@NotNull Container pContainer) {
		return addTo(pContainer);
	}
}
