/*
 * Renders combo list cells using its own range of marked indices, which it keeps apart from the
 * list's selection. Cells in that range keep the colors the base renderer chose from pIsSelected.
 * Every other cell gets the style's input background and toolbar foreground, which overrides the
 * list's selection highlight.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

class ComboRenderer extends BasicComboBoxRenderer {
    private
    @NotNull
    final ListSelectionModel selectionModel;

    public ComboRenderer() {
        super();
        selectionModel = new DefaultListSelectionModel();
        // Five pixels of padding on the left and right, none on the top and bottom.
        setBorder(new EmptyBorder(0, 5, 0, 5));
    }

    /**
     * Replaces any earlier marked range with pStart through pEnd, both ends included.
     */
    public void selectRange(int pStart, int pEnd) {
        selectionModel.setSelectionInterval(pStart, pEnd);
    }

    @Override
    public Component getListCellRendererComponent(@NotNull JList pList, Object pValue, int pIndex, boolean pIsSelected, boolean pCellHasFocus) {
        final Component component = super.getListCellRendererComponent(pList, pValue, pIndex, pIsSelected, pCellHasFocus);
        // The base renderer returns this same component, so getBackground and getForeground read
        // back the colors it has just set.
        if (selectionModel.isSelectedIndex(pIndex)) {
            component.setBackground(getBackground());
            component.setForeground(getForeground());
        } else {
            component.setBackground(MStyleUtil.getColorInput());
            component.setForeground(MStyleUtil.getColorToolbar());
        }
        return component;
    }

    public boolean isItemSelected(int pIndex) {
        return selectionModel.isSelectedIndex(pIndex);
    }
}
