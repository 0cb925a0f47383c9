/*
 * A middle click that turns dragging on picks a cursor from the scroll bars the viewport needs. It
 * then starts a background thread that scrolls the MScroll by the offset between its viewStart and
 * dragStart points. A click that turns dragging off restores the default cursor, as does a click
 * that turns it on while no scroll bar is needed. The thread reads the shared dragging, viewStart
 * and dragStart fields and moves the scroll bars only on the event dispatch thread, stopping once
 * it reads dragging as false.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Toggles a middle-button scroll mode on the owning MScroll. Each middle click flips
 * dragging, so a second click ends the mode.
 */
class MiddleDragListener extends MouseAdapter {
    final MScroll scrollPane;

    MiddleDragListener(MScroll scrollPane) {
        super();
        this.scrollPane = scrollPane;
    }

    @Override
    public void mouseClicked(@NotNull MouseEvent pE) {
        if (SwingUtilities.isMiddleMouseButton(pE)) {
            scrollPane.dragging = !scrollPane.dragging;
            scrollPane.getVerticalScrollBar().isEnabled();
            boolean verticalScrollNecessary = ScrollPaneStyler.isVerticalScrollBarNecessary(scrollPane.getViewport());
            boolean horizontalScrollNecessary = ScrollPaneStyler.isHorizontalScrollBarNecessary(scrollPane.getViewport());

            if (scrollPane.dragging && (verticalScrollNecessary || horizontalScrollNecessary)) {
                Cursor cursor;
                // Both bars needed gives the resize cursor, only the vertical bar gives the hand
                // cursor, and only the horizontal bar gives the text cursor.
                if (verticalScrollNecessary && horizontalScrollNecessary) {
                    cursor = MStyleUtil.getCursorResize();
                } else if (verticalScrollNecessary) {
                    cursor = MStyleUtil.getCursorHand();
                } else {
                    cursor = MStyleUtil.getCursorText();
                }

                scrollPane.setCursor(cursor);

                scrollPane.dragStart = pE.getPoint();
                // viewStart is set to the same Point object as dragStart, so both offsets start at
                // zero and nothing scrolls until the two differ.
                scrollPane.viewStart = scrollPane.dragStart;
                // keeps scrolling towards the pointer offset while the middle-drag mode is active
                new Thread(() -> {
                    // This loop ends only when dragging becomes false.
                    boolean[] active = {true};
                    // The flag is a one-element array because the lambda passed to invokeAndWait
                    // has to assign it, and a captured local variable cannot be reassigned inside
                    // a lambda.
                    while (active[0]) {
                        try {
                            // invokeAndWait runs the check and the scrolling on the event dispatch
                            // thread, where Swing components are accessed, and blocks this thread
                            // until that work finishes.
                            SwingUtilities.invokeAndWait(() -> {
                                active[0] = scrollPane.dragging;
                                if (!active[0]) {
                                    return;
                                }
                                int dy = scrollPane.viewStart.y - scrollPane.dragStart.y;
                                // Offsets under 20 pixels in either direction are ignored; larger
                                // ones scroll by 60 percent, truncated, so dy 30 moves 18 and dy
                                // -25 moves -15 on every pass.
                                if (Math.abs(dy) >= 20) {
                                    scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getValue() + (int) (.6 * dy));
                                }
                                int dx = scrollPane.viewStart.x - scrollPane.dragStart.x;
                                if (Math.abs(dx) >= 20) {
                                    scrollPane.getHorizontalScrollBar().setValue(scrollPane.getHorizontalScrollBar().getValue() + (int) (.6 * dx));
                                }
                            });
                        } catch (InterruptedException | InvocationTargetException pException) {
                            MLog.log(pException);
                        }
                        try {
                            // The 25 ms pause allows at most about 40 scroll steps per second; an
                            // interruption is logged and the loop continues.
                            Thread.sleep(25);
                        } catch (InterruptedException pException) {
                            MLog.log(pException);
                        }
                    }
                }).start();
            } else {
                // Also reached when dragging was just turned on but neither scroll bar is needed;
                // dragging then stays true with no scrolling thread running.
                scrollPane.setCursor(Cursor.getDefaultCursor());
            }
        }
    }
}
