/*
 * Checks tables built in a frame under the UiLook look: a plain MTable takes its cells and header
 * titles from language keys and splits its width by shares, and a TabTable for analytics type 1
 * keeps its switch column in step with AnalyticsSettings both ways.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Tables from language keys; the privacy table's switches change AnalyticsSettings.
 */
class TableTest {

  @BeforeAll
  static void look() throws Exception {
    UiLook.setUp();
  }

  @Test
  void aTableTakesItsCellsAndTitlesFromKeysAndSharesItsWidth() throws Exception {
    final BaseFrame frame = UiLook.frame(600, 400);
    // A one-element array lets the event-thread lambda hand the table back to the test thread.
    final MTable[] table = new MTable[1];
    SwingUtilities.invokeAndWait(() -> {
      // The header comes first because the table's constraint is made relative to it.
      final ColumnHeader header = new ColumnHeader(PosConstraint.createFromParentSpecOnly(frame, "[[<>m<>,[[<>30"));
      // like the privacy tables, every column holds text
      table[0] = new MTable(PosConstraint.createFromSpec("V[[<>m<>,[]<>p", header), header) {
        @Override
        public Class<?> getColumnClass(int pColumn) {
          return String.class;
        }
      }.title("tab1", "head", 2, 3).relativeWidth(2, 1, 1);
      frame.setVisible(true);
    });
    SwingUtilities.invokeAndWait(() -> {
      // Keys follow the table name, a column letter and the row plus one: cell (0, 0) is tab1A1,
      // cell (1, 2) is tab1C2, and header column 1 is headB0.
      assertEquals(LangManager.get("ta.tab1A1"), table[0].getValueAt(0, 0));
      assertEquals(LangManager.get("ta.tab1C2"), table[0].getValueAt(1, 2));
      assertEquals(LangManager.get("ta.headB0"), table[0].getHeader().getTitles()[1]);
      assertEquals("tab1", table[0].getName());
      assertFalse(table[0].isCellEditable(0, 0));
    });
    // the shares are applied when the table gets its size, and the columns follow on the next layout
    for (int i = 0; i < 50 && Math.abs(table[0].getColumnModel().getColumn(0).getWidth() - Math.round(table[0].getWidth() * 0.5f)) > 1; i++) {
      // Polls up to 50 times at 100 ms; if the widths never settle, the loop just ends and the
      // assertions below fail.
      Thread.sleep(100);
    }
    SwingUtilities.invokeAndWait(() -> {
      final int width = table[0].getWidth();
      assertEquals(Math.round(width * 0.5f), table[0].getColumnModel().getColumn(0).getWidth(), 1);
      assertEquals(Math.round(width * 0.25f), table[0].getColumnModel().getColumn(2).getWidth(), 1);
      frame.dispose();
    });
  }

  @Test
  void thePrivacyTableSwitchesTheMeasureOfEachRow() throws Exception {
    AnalyticsUtil.initTypes();
    final Measure measure = AnalyticsUtil.itemsByType[1][0];
    final BaseFrame frame = UiLook.frame(600, 400);
    SwingUtilities.invokeAndWait(() -> {
      final ColumnHeader header = new ColumnHeader(PosConstraint.createFromParentSpecOnly(frame, "[[<>m<>,[[<>30"));
      // Type 1 here matches itemsByType[1], typeCounts[1] and the slot the table takes in the
      // cached array.
      final TabTable table = new TabTable(null, PosConstraint.createFromSpec("V[[<>m<>,[]<>p", header), header, 1);
      table.title("tab2", "head", AnalyticsUtil.typeCounts[1], 4);
      AnalyticsUtil.setCachedItems(new MTable[] {null, table, null, null});
      assertEquals(LangManager.get("ta.tab2B1"), table.getValueAt(0, 1));
      assertEquals(Boolean.TRUE, table.getValueAt(0, 3));
      assertTrue(table.isCellEditable(0, 3));
      assertFalse(table.isCellEditable(0, 2));
      // the user's switch goes to the settings, and a preset change shows in the switch
      table.setValueAt(false, 0, 3);
      assertFalse(AnalyticsSettings.isEnabled(measure));
      AnalyticsSettings.setEnabled(measure, true);
      assertEquals(Boolean.TRUE, table.getValueAt(0, 3));
      frame.dispose();
    });
  }
}
