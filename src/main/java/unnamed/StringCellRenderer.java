/*
 * Renders table cells as HTML in a single reused JLabel, striping rows and letting
 * MTableUtil.calcHeight size each row from substract. substract lays the cell's HTML out in a
 * throwaway styled JEditorPane at the column width. merge gives a width from the cell's string
 * plus padding. The label's font is copied from the table once, while both measuring methods read
 * the table's font on each call.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.html.HTMLDocument;

public class StringCellRenderer extends JLabel implements TableCellRenderer, IntPairOperator {

    private final JTable table;

    public StringCellRenderer(JTable pTable) {
        table = pTable;

        setOpaque(true);
        setAlignmentY(1);
        // The border is 5 pixels top and bottom and 10 pixels left and right. These totals equal
        // the 10 added to the height in substract and the 20 used for width in merge and
        // substract.
        setBorder(new EmptyBorder(5, 10, 5, 10));
        setForeground(MStyleUtil.getColorColumn());
        setVerticalAlignment(SwingConstants.TOP);
        // The font is copied once here, so later table font changes do not reach the label. merge
        // and substract read the table font live.
        setFont(table.getFont());
    }

    @Override
    @NotNull
    public Component getTableCellRendererComponent(JTable rep,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        setBackground(row % 2 == 0 ? MStyleUtil.getColorMenu() : MStyleUtil.getColorStatus());

        // The value goes through string concatenation, so a null cell renders as the text "null".
        setText("<html>"+ value + "</html>");
        MTableUtil.calcHeight((MTable) rep, row, column, substract(row, column));
        return this;
    }

    @Override
    public int merge(int pRow, int pColumn) {
        // The cell is cast to String, so any other non-null type throws ClassCastException. For
        // example, a text width of 120 returns 140.
        String value = (String) table.getValueAt(pRow, pColumn);
        return TextLabel.prefWidth(value, table.getFont()) + 20;
    }

    // lays the cell's HTML out in a styled editor pane at the column width to measure its height
    @Override
    public int substract(int pRow, int pColumn) {
        // A fresh pane is built on every call, so no layout state carries over between cells.
        JEditorPane dummy = new JEditorPane();
        MStyleUtil.applyToEditorPane(dummy);

        HTMLDocument edit = (HTMLDocument) dummy.getDocument();
        // Body text gets the button color and the table font, and links get the background color
        // in bold, so the measurement uses the same font as the table.
        edit.getStyleSheet()
            .addRule("body {" +
                    HyperlinkEditor.toCssColor(MStyleUtil.getColorButton()) +
                    HyperlinkEditor.toCssFont(table.getFont()) +
                    "} a {" +
                    HyperlinkEditor.toCssColor(MStyleUtil.getColorBackground()) +
                    "font-weight: bold; }");

        // Column width minus the 20 pixels of horizontal border; for example, a 200-pixel column
        // gives 180. The pane gets this width before its preferred size is read.
        int width = table.getColumnModel().getColumn(pColumn).getWidth() - 20;
        dummy.setBounds(0, 0, width, 10);
        dummy.setMaximumSize(new Dimension(width, 1000));
        dummy.setText("<html>" + table.getValueAt(pRow, pColumn) + "</html>");
        // Adds the 10 pixels of vertical border; for example, a laid-out height of 38 returns 48.
        int substract = dummy.getPreferredSize().height + 10;
        return substract;
    }

}
