/*
 * Applies one fixed look per kind of Swing component, drawing fonts, colours, borders and icons
 * from MStyleUtil. Each style method changes the component it is given in place, while locate
 * computes where a tooltip goes. Frames get a FullscreenKeyListener and opaque buttons a
 * ButtonFocusListener. Split panes, combo boxes and sliders get flat UI delegates constructed with
 * this style. Calling styleFrame twice on one frame, or styleButton twice on one opaque button,
 * registers a second listener.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.text.JTextComponent;
import org.jetbrains.annotations.Contract;

/**
 * Default styling for Swing components.
 *
 */
public class DefaultComponentStyle implements StyleApplier {

	@Override
	public void styleFrame(final @NotNull JFrame pFrame) {
		pFrame.getContentPane().setBackground(MStyleUtil.getColorForeground());

		pFrame.setIconImages(MStyleUtil.getImages());

		// Key events reach this listener only while the frame itself, not a child, owns focus.
		pFrame.addKeyListener(new FullscreenKeyListener(this, pFrame));
	}

	@Override
	public void styleLayeredPane(@NotNull JLayeredPane pView) {
		pView.setFocusable(false);
		// With no layout manager, each child needs explicit bounds or it stays zero-sized.
		pView.setLayout(null);
		pView.setOpaque(true);
		pView.setBackground(MStyleUtil.getColorForeground());
	}

	@Override
	public void styleScrollPane(@NotNull JScrollPane pPane) {
		ScrollPaneStyler.styleScroll(pPane);
	}

	@Override
	public void styleSplitPane(@NotNull JSplitPane pSplit) {
		// setUI must come first: installing it creates the FlatSplitPaneDivider through
		// createDefaultDivider, and the divider fetched below as the pane's third child then gets
		// the 6-pixel size.
		pSplit.setUI(new FlatSplitPaneUI(this, pSplit));

		final int SPLIT_DIVIDER_SIZE = 6;

		pSplit.setContinuousLayout(true);
		pSplit.setBorder(null);

		((BasicSplitPaneDivider) pSplit.getComponent(2)).setDividerSize(SPLIT_DIVIDER_SIZE);
	}

	@Override
	public void styleButton(@NotNull JButton pButton, final boolean pTransparent) {
		// Opaque buttons get the pressed border, but border painting is switched off below, so it
		// shows only while ButtonFocusListener sees focus; transparent buttons get neither the
		// border nor the listener.
		if (pTransparent) {
			pButton.setBorder(null);
			pButton.setOpaque(false);
		}
		else {
			pButton.setBorder(MStyleUtil.getBorderPressed());
			pButton.setOpaque(true);
			pButton.addFocusListener(new ButtonFocusListener(this, pButton));
		}

		pButton.setHorizontalTextPosition(SwingConstants.CENTER);
		pButton.setFont(MStyleUtil.getFontDefault());
		pButton.setContentAreaFilled(false);
		pButton.setBorderPainted(false);
		pButton.setFocusPainted(false);
	}

	@Override
	public void styleComboBox(@NotNull JComboBox pCombo) {
		pCombo.setBorder(null);
		pCombo.setMaximumRowCount(10);
		pCombo.setFont(MStyleUtil.getFontSmall());
		pCombo.setOpaque(false);

		final FlatComboBoxUI lUI = new FlatComboBoxUI(this);
		// A plain BasicComboBoxRenderer is not a UIResource, so setUI keeps it rather than
		// installing its own, which lets the cast after setUI succeed.
		pCombo.setRenderer(new BasicComboBoxRenderer());

		pCombo.setUI(lUI);

		((BasicComboBoxRenderer) pCombo.getRenderer()).setBorder(new EmptyBorder(0, 5, 0, 5));
	}

	@Override
	public void styleEditorPane(@NotNull JEditorPane pEditor) {
		// HTML content type makes setText render markup; the pane is display-only.
		pEditor.setContentType("text/html");
		pEditor.setEditable(false);
		pEditor.setOpaque(false);
		pEditor.setFocusable(false);
		pEditor.setFont(MStyleUtil.getFontLarge());
		if (pEditor instanceof HyperlinkEditor) {
			((HyperlinkEditor) pEditor).updateColors();
		}
	}

	@Override
	public void styleTextField(@NotNull JTextField pField) {
		pField.setFont(MStyleUtil.getFontItalic());
		pField.setBorder(MStyleUtil.getBorderDefault());
	}

	@Override
	public void styleLabel(JLabel pLabel) {
	}

	@Override
	public void styleProgressBar(@NotNull JProgressBar pProgress) {
		pProgress.setForeground(MStyleUtil.getColorCheckbox());
		pProgress.setBackground(MStyleUtil.getColorRadio());

		pProgress.setFont(MStyleUtil.getFontLabel());

		pProgress.setBorderPainted(false);
		// With no string set, Swing paints the completion percentage over the bar.
		pProgress.setStringPainted(true);
	}

	@Override
	public void styleRadioButton(@NotNull JRadioButton pRadio) {
		pRadio.setFont(MStyleUtil.getFontTitle());
		pRadio.setBorderPainted(false);
		pRadio.setBorder(MStyleUtil.getBorderPressed());
		pRadio.setFocusPainted(false);
		pRadio.setOpaque(false);

		pRadio.setIcon(MStyleUtil.getIconAdd());
		pRadio.setSelectedIcon(MStyleUtil.getIconOpen());

		pRadio.setRolloverIcon(MStyleUtil.getIconClose());
		pRadio.setDisabledIcon(MStyleUtil.getIconSettings());
		pRadio.setDisabledSelectedIcon(MStyleUtil.getIconHelp());
	}

	@Override
	public void styleSlider(@NotNull JSlider pSlider) {
		pSlider.setPaintTicks(true);
		pSlider.setSnapToTicks(true);
		pSlider.setBorder(null);
		pSlider.setOpaque(false);

		pSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
		pSlider.setFont(MStyleUtil.getFontLabel());

		pSlider.setUI(new FlatSliderUI(this, pSlider));
	}

	@Override
	public void styleSpinner(@NotNull final JSpinner pSpinner) {
		Util.styleSpinner(pSpinner);
		pSpinner.setFont(MStyleUtil.getFontLabel());
	}

	@Override
	public void styleCheckBox(@NotNull JCheckBox pSwitcher) {
		pSwitcher.setFont(MStyleUtil.getFontMenu());
		pSwitcher.setBorderPainted(false);
		pSwitcher.setBorder(MStyleUtil.getBorderPressed());
		pSwitcher.setFocusPainted(false);
		pSwitcher.setOpaque(false);

		pSwitcher.setIcon(MStyleUtil.getIconInfo());
		pSwitcher.setSelectedIcon(MStyleUtil.getIconSearch());

		pSwitcher.setRolloverIcon(MStyleUtil.getIconRefresh());
		pSwitcher.setDisabledIcon(MStyleUtil.getIconHome());
		pSwitcher.setDisabledSelectedIcon(MStyleUtil.getIconPlay());
	}

	@Override
	public void styleTable(@NotNull JTable pTable) {
		// An MTable supplies its own model; the header is then pointed at the table's column model
		// so both use the same columns.
		if (pTable instanceof MTable) {
			pTable.setModel(((MTable) pTable).createModel());
			pTable.getTableHeader().setColumnModel(pTable.getColumnModel());
		}

		// These apply to columns whose getColumnClass returns String or Boolean.
		pTable.setDefaultRenderer(String.class, new StringCellRenderer(pTable));
		pTable.setDefaultRenderer(Boolean.class, new BooleanCellRenderer());
		pTable.setDefaultEditor(Boolean.class, new MBooleanCellEditor());

		pTable.setIntercellSpacing(new Dimension(0, 0));
		pTable.setFont(MStyleUtil.getFontButton());
		pTable.getTableHeader().setFont(MStyleUtil.getFontTooltip());
	}

	@Override
	public void styleTextComponent(@NotNull JTextComponent pText) {
		pText.setFont(MStyleUtil.getFontLabel());
		pText.setOpaque(false);
		pText.setEditable(false);
		pText.setFocusable(false);
		// Text areas wrap whole words rather than breaking mid-word.
		if (pText instanceof JTextArea) {
			((JTextArea) pText).setLineWrap(true);
			((JTextArea) pText).setWrapStyleWord(true);
		}
	}

	@Override
	public void styleToggleButton(@NotNull JToggleButton pToggleButton) {
		pToggleButton.setForeground(MStyleUtil.getColorDisabled());
		pToggleButton.setFont(MStyleUtil.getFontDefault());
		pToggleButton.setBorder(MStyleUtil.getBorderPressed());
		pToggleButton.setOpaque(true);
		pToggleButton.setContentAreaFilled(false);
		pToggleButton.setHorizontalTextPosition(SwingConstants.CENTER);

		pToggleButton.setBorderPainted(false);
		pToggleButton.setFocusPainted(false);
	}

	@Override
	public void styleToggleIcon(@NotNull JToggleButton pToggleButton, final @NotNull Icon pIcon) {
		// Sized exactly to the icon, e.g. 24x24 for a 24x24 icon, with no border or fill to add
		// space.
		pToggleButton.setPreferredSize(new Dimension(pIcon.getIconWidth(), pIcon.getIconHeight()));
		pToggleButton.setContentAreaFilled(false);
		pToggleButton.setBorderPainted(false);
		pToggleButton.setBorder(null);
		pToggleButton.setFocusPainted(false);
		pToggleButton.setOpaque(false);
		pToggleButton.setForeground(MStyleUtil.getColorTitle());
		pToggleButton.setFont(MStyleUtil.getFontDefault());
		pToggleButton.setHorizontalTextPosition(SwingConstants.CENTER);
	}

	@Override
	public void styleTarget(@NotNull TitledComponent pTitle) {
		pTitle.setFont(MStyleUtil.getFontMono());

		pTitle.setForeground(MStyleUtil.getColorNotice());
		pTitle.setBackground(MStyleUtil.getColorHint());

		pTitle.getTextComp().setLineWrap(false);
		pTitle.getLabel().setOpaque(true);
	}

	@Override
	@Contract("_ -> new")
	public @NotNull Point locate(@NotNull TooltipTarget pComp) {
		// Returns an offset from the component's origin: the tip sits above with a 7-pixel gap, or
		// below with a 5-pixel gap when placing it above would cross the
		// MStyleUtil.getMinFontSize() threshold.
		final MTip lTip = pComp.getTipSource();
		int lY = -lTip.getHeight() - 7;

		// For example a 25-high tip gives -32; a component at y 20 puts the tip at -12, and if
		// that is under the threshold a 30-high component gives 35 instead.
		if (pComp.getY() + lY < MStyleUtil.getMinFontSize()) {
			lY = pComp.getHeight() + 5;
		}
		// Integer centring: a 100-wide component and a 60-wide tip give 20; a tip wider than the
		// component gives a negative x.
		final int lX = (pComp.getWidth() - lTip.getWidth()) / 2;

		return new Point(lX, lY);
	}

}
