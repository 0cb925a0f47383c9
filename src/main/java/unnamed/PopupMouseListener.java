/*
 * Sends every mouse click on a registered component to its ContextMenu; showMenu then decides from
 * the button whether the popup opens.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jetbrains.annotations.NotNull;

class PopupMouseListener extends MouseAdapter {
    final ContextMenu menu;

    PopupMouseListener(ContextMenu menu) {this.menu = menu;}

    @Override
    public void mouseClicked(@NotNull MouseEvent e) {
        menu.showMenu(e);
    }
}
