/*
 * A popup menu that keeps its own record of the text items and submenus added to it, so refresh
 * can retranslate them. It opens on a right-click over any component registered through
 * registerContainer or registerComponents. Each registration attaches a PopupMouseListener, whose
 * click handler calls showMenu; that calls show, which notifies the shown listeners once the popup
 * is displayed. Every component and listener pair is recorded, so clearMouseListeners can detach
 * exactly those listeners later. The constructor registers the menu with RefreshRegistry and
 * applies the theme colour once.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jetbrains.annotations.NotNull;

public class ContextMenu extends JPopupMenu {
    /**
     * Only MenuItem and Menu entries added through the add methods go here; separators are not
     * recorded, so refresh never touches them.
     */
    @NotNull
    private final LinkedList<JMenuItem> items = new LinkedList<>();
    /**
     * Created on the first addShowListener call, which is why show checks it for null.
     */
    private LinkedList<ShownListener> listeners;
    /**
     * Each pair is a component and the listener attached to it.
     */
    @NotNull
    private LinkedList<Tuple<Component, MouseListener>> mouseListeners = new LinkedList<>();

    public ContextMenu() {
        RefreshRegistry.register(this);
        setBorder(MStyleUtil.getBorderDisabled());
        applyTheme();
    }

    public void refresh() {
        // Items are cast to Menu or MenuItem, because only those types have retranslate.
        for (JMenuItem item : items) {
            if (item instanceof Menu) {
                ((Menu) item).retranslate();
            } else if (item instanceof MenuItem) {
                ((MenuItem) item).retranslate();
            }
        }
    }

    public void applyTheme() {
        setBackground(MStyleUtil.getColorBadge());
    }

    @NotNull
    public MenuItem addItem(String text) {
        MenuItem item = new MenuItem().withText(text);
        items.add(item);
        add(item);
        return item;
    }

    @NotNull
    public Menu addSubMenu() {
        Menu subMenu = new Menu();
        items.add(subMenu);
        add(subMenu);
        return subMenu;
    }

    @NotNull
    public Menu addTitledSubMenu(String title) {
        Menu subMenu = new Menu().withText(title);
        items.add(subMenu);
        add(subMenu);
        return subMenu;
    }

    @NotNull
    public ContextMenu addSep() {
        add(new MenuSeparator());
        return this;
    }

    /**
     * Walks the tree depth-first: child Containers are recursed into, other components get a
     * listener, and finally the container itself gets one. Every Swing JComponent is a Container,
     * so Swing children get their listener through that final call of their own recursion. Calling
     * this twice on the same tree attaches a second listener to each component.
     */
    public void registerContainer(@NotNull Container container) {
        Container cont = container;
        for (int i = 0; i < cont.getComponentCount(); i++)
            if (cont.getComponent(i) instanceof Container) {
                registerContainer((Container) cont.getComponent(i));
            } else registerComponents(cont.getComponent(i));
        registerComponents(cont);
    }

    public void registerComponents(@NotNull Component... components) {
        for (Component c : components) {
            // Every component gets its own listener instance, each pointing back to this menu.
            PopupMouseListener mouseListener = new PopupMouseListener(this);
            mouseListeners.add(new Tuple<>(c, mouseListener));
            c.addMouseListener(mouseListener);
        }
    }

    void showMenu(MouseEvent e) {
        // Only the third (usually right) button opens the menu; other clicks are ignored. The
        // event source must be a JComponent for the cast to succeed.
        if (e.getButton() == MouseEvent.BUTTON3) {
            JComponent component = (JComponent) e.getSource();
            // The clicked component takes focus first, and the popup is placed at the click point
            // relative to it.
            component.requestFocus();
            show(component, e.getX(), e.getY());
        }
    }

    @Override
    public void show(Component invoker, int x, int y) {
        // Listeners run after super.show, so they see the menu already displayed.
        super.show(invoker, x, y);
        if (listeners != null) {
            for (ShownListener listener : listeners)
                listener.shown();
        }
    }

    public void addShowListener(ShownListener l) {
        if (listeners == null) listeners = new LinkedList<>();
        listeners.add(l);
    }

    public void clearMouseListeners() {
        for (Tuple<Component, MouseListener> lis : mouseListeners)
            lis.getFirst().removeMouseListener(lis.getSecond());
        // A fresh list replaces the old one, so components registered afterwards start a new
        // record.
        mouseListeners = new LinkedList<>();
    }

    @Override
    @NotNull
    public JMenuItem add(String item) {
        // Overriding add(String) routes text items added through the plain Swing API into items as
        // well, so they are retranslated too.
        return addItem(item);
    }
}
