package unnamed;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;
import javax.swing.JToggleButton;

public class ToggleComp extends JToggleButton implements MComponent, TooltipTarget {
	@NotNull private final Pos settings;
	private MTip tip;
	private String title;
	private Shape shape;
	protected boolean flat;
	private final static int EXTRA_WIDTH = 50;

	/**
	 * Only this constructor and the icon one apply the theme and colours. The three-argument one
	 * leaves them unset.
	 */
	public ToggleComp(@NotNull Pos pPos, boolean pSel) {
		this(pPos, pSel, false);

		//style
		MStyleUtil.applyToToggleButton(this);
		updateColors();
	}

	public ToggleComp(@NotNull Pos pPos, boolean pSel, boolean pFlat) {
		super();

		flat = pFlat;

		//Layout
		settings = pPos;
		settings.attachView(this);
		setSelected(pSel);

		//actions
		addKeyListener(new ToggleKeyListener(this));

		ComponentObservers.notifyAdded(this);
	}

	public ToggleComp(@NotNull Pos pPos, boolean pSel, Icon pIcon, Icon pSelected, Icon pRollover, Icon pRolloverSelected,
			Icon pClicked) {
		this(pPos, pSel, true);

		setIcon(pIcon);
		setSelectedIcon(pSelected);
		setRolloverIcon(pRollover);
		setRolloverSelectedIcon(pRolloverSelected);
		setPressedIcon(pClicked);
		MStyleUtil.applyToToggleButtonIcon(this, pIcon);

		updateColors();
	}

	/**
	 * Adds an action listener to the component
	 *
	 * @param pListener to be added
	 *
	 * @return this
	 */
	public ToggleComp addAction(@NotNull ActionListener pListener) {
		addActionListener(pListener);
		return this;
	}

	/**
	 * Sets the shape bound to a circle
	 *
	 * @return this
	 */
	@NotNull
	public ToggleComp shapeCircle() {
		Icon ic = getIcon();
		// An icon must be set first. The circle is anchored at 0,0 and sized to the icon.
		shape = new Ellipse2D.Float(0, 0, ic.getIconWidth(), ic.getIconHeight());
		return this;
	}

	/**
	 * Sets the shape for the toggle (used to bound mouse events)
	 *
	 * @param pShape to be set
	 *
	 * @return this
	 */
	@NotNull
	public ToggleComp shape(Shape pShape) {
		shape = pShape;
		return this;
	}

	/**
	 * Determine if the button contains the mouse pointer
	 *
	 * @param px x coordinate of the toggle
	 * @param py y coordinate of the toggle
	 *
	 * @return true if the point represent by x and y is inside of the shape
	 */
	@Override
	public boolean contains(int px, int py) {
		// The shape is in component coordinates. With no shape, the normal rectangle test applies.
		return shape == null ? super.contains(px, py) : shape.contains(px, py);
	}

	/**
	 * Set the flat property, which affects drawing of the component
	 *
	 * @param pFlat to be set
	 */
	public void setFlat(boolean pFlat) {
		flat = pFlat;
	}

	@Override
	public void updateColors() {
		setForeground(flat ? MStyleUtil.getColorTitle() : MStyleUtil.getColorDisabled());
	}

	@Override
	protected void paintComponent(@NotNull Graphics pG) {
		// Only non-flat toggles fill their background. A disabled toggle always gets the warning
		// colour. Pressed is tested before rollover, so it wins while hovering.
		if (!flat) {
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

	/**
	 * update text and tool tip from the title key
	 */
	@Override
	public void updateLabel() {
		if (title != null) {
			// Reads the language text again and resizes. The tip is then re-read under the
			// "to.tt." prefix.
			setTitleKey(title);
			if (tip != null) {
				tip.updateLang(this, "to.tt." + title);
			}
		}
	}

	@NotNull
	public ToggleComp setTitleKey(@NotNull String pTi) {
		title = pTi;
		setText(LangManager.get("to." + pTi));
		setName(pTi);
		autoSizeWidth();

		return this;
	}

	@NotNull
	public ToggleComp setPlainText(@NotNull String pText) {
		setText(pText);
		autoSizeWidth();

		return this;
	}

	@NotNull
	public ToggleComp withName(String pName) {
		setName(pName);
		return this;
	}

	@Override
	public String getTitleKey() {
		return title;
	}

	@NotNull
	public ToggleComp setTipValue(@NotNull MTip pTip) {
		tip = pTip;
		pTip.applyTip(this);
		return this;
	}

	@NotNull
	public ToggleComp setTitleAndTipValue(@NotNull String pTi, @NotNull MTip pTip) {
		tip = pTip;
		// The tip is applied with its key before setTitleKey changes the text and the width.
		pTip.applyLangTip(this, "to.tt." + pTi);
		return setTitleKey(pTi);
	}

	@NotNull
	@Override
	public Point getToolTipLocation(MouseEvent pEvent) {
		return MStyleUtil.getToolTipPos(this);
	}

	@Override
	public MTip getTipSource() {
		return tip;
	}

	/**
	 * Calculates width of inner content
	 *
	 * @return width
	 */
	@Override
	public int getPreferredWidth2() {
		// A flat toggle takes the larger of the icon and text widths with no extra, and empty text
		// counts as 0. For example, text 40 with icon 32 gives 40. A non-flat toggle adds
		// EXTRA_WIDTH: 40 gives 90.
		if (flat) {
			int iconWidth = 0;
			if (getIcon() != null) {
				iconWidth = getIcon().getIconWidth();
			}

			int textWidth = 0;
			if (!getText().isEmpty()) {
				textWidth = Util.getFontMetrics(getFont()).stringWidth(getText());
			}
			return Math.max(textWidth, iconWidth);
		}
		return Util.getFontMetrics(getFont()).stringWidth(getText()) + EXTRA_WIDTH;
	}

	/**
	 * Get the preferred height of the component
	 *
	 * @return height
	 */
	@Override
	public int getPreferredHeight() {
		if (flat) {
			int iconHeight = 0;
			if (getIcon() != null) {
				iconHeight = getIcon().getIconHeight();
			}

			int textHeight = 0;
			if (!getText().isEmpty()) {
				textHeight = Util.getFontMetrics(getFont()).getHeight();
			}
			return Math.max(textHeight, iconHeight);
		}
		return Util.getFontMetrics(getFont()).getHeight();
	}

	/**
	 * Font and icon changes re-run autoSize so the layout follows the new content size.
	 */
	@Override
	public void setFont(Font pFont) {
		super.setFont(pFont);
		autoSize();
	}

	@Override
	public void setIcon(Icon pIcon) {
		super.setIcon(pIcon);
		autoSize();
	}

	/**
	 * X coordinate of the components content
	 *
	 * @return int
	 */
	public int getPadX() {
		return ((PosConstraint) settings).getWestGap();
	}

	/**
	 * Y coordinate of the components content
	 *
	 * @return int
	 */
	public int getPadY() {
		return ((PosConstraint) settings).getNorthGap();
	}

	@Override
	public Pos getLayoutNode() {
		return settings;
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
	public static ToggleComp retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
		return (ToggleComp) MReflection.retrieveComp(pView, pPath, ToggleComp.class);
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
}
