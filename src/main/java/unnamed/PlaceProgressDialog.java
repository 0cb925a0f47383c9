/*
 * Shows an ownerless dialog and rewrites its label from progress snapshots; every Swing change is
 * queued on the event thread, so update and dispose may be called from any thread.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.StringJoiner;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Small window shown while a structure is placed: the current steps and the block counts.
 */
public class PlaceProgressDialog {
  private final JDialog dialog;
  private final JLabel label;

  public PlaceProgressDialog() {
    dialog = new JDialog((Frame) null, LangManager.get("plcProg"));
    label = new JLabel(LangManager.get("plcProg"));
    label.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
    label.setFont(MStyleUtil.getFontDefault());
    dialog.getContentPane().add(label, BorderLayout.CENTER);
    dialog.setSize(420, 110);
    // A null argument centers the dialog on the screen.
    dialog.setLocationRelativeTo(null);
    SwingUtilities.invokeLater(() -> dialog.setVisible(true));
  }

  public void update(@NotNull IPlaceStructureProgress pProgress) {
    final StringJoiner states = new StringJoiner(", ");
    // Each state is translated by the key "pss." plus its UID, and the results are joined with
    // commas.
    for (final PlaceStructureState state : pProgress.getStates()) {
      states.add(LangManager.get("pss." + state.getUID()));
    }
    // The HTML lets the label break onto a second line, which gets the blocks, placed, skipped and
    // failed counts in that order.
    final String text = "<html>" + states + "<br>" + LangManager.format("plcProgTxt", CommonUtil.formatInt(pProgress.getBlocks()),
        CommonUtil.formatInt(pProgress.getPlaced()), CommonUtil.formatInt(pProgress.getSkipped()), CommonUtil.formatInt(pProgress.getFailed())) + "</html>";
    SwingUtilities.invokeLater(() -> label.setText(text));
  }

  public void dispose() {
    SwingUtilities.invokeLater(dialog::dispose);
  }
}
