/*
 * Contract for applying a visual style to Swing components, with one method per component kind,
 * from frames and panes to buttons, text fields, tables and toggles, plus styleTarget for
 * TitledComponent. styleButton takes an onlyIcon flag and styleToggleIcon takes an explicit icon.
 * locate is declared by @Contract to return a new Point on each call, so callers may change the
 * result without affecting anything else.
 */
package unnamed;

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
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;
import org.jetbrains.annotations.Contract;

public interface StyleApplier {
  void styleFrame(JFrame frame);

  void styleLayeredPane(JLayeredPane pane);

  void styleScrollPane(JScrollPane scrollPane);

  void styleSplitPane(JSplitPane splitPane);

  void styleButton(JButton button, boolean onlyIcon);

  void styleComboBox(JComboBox comboBox);

  void styleEditorPane(JEditorPane pane);

  void styleTextField(JTextField textField);

  void styleLabel(JLabel label);

  void styleProgressBar(JProgressBar bar);

  void styleRadioButton(JRadioButton radio);

  void styleSlider(JSlider slider);

  void styleSpinner(JSpinner spinner);

  void styleCheckBox(JCheckBox checkBox);

  void styleTable(JTable table);

  void styleTextComponent(JTextComponent textComponent);

  void styleToggleButton(JToggleButton toggle);

  void styleToggleIcon(JToggleButton toggle, Icon icon);

  void styleTarget(TitledComponent target);

  @Contract(value = "_ -> new") @NotNull Point locate(TooltipTarget target);
}
