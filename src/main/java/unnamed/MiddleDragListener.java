package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Toggles a middle-button scroll mode on the owning MScroll. Each middle click flips
 * middleDragging, so a second click ends the mode.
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
            scrollPane.middleDragging = !scrollPane.middleDragging;
            scrollPane.verticalScrollBar.isEnabled();
            boolean verticalScrollNecessary = ScrollUtil.isVerticalScrollBarNecessary(scrollPane.getViewport());
            boolean horizontalScrollNecessary = ScrollUtil.isHorizontalScrollBarNecessary(scrollPane.getViewport());

            // The mode starts only when at least one axis can scroll. The cursor shows which axes
            // can scroll: both, vertical only, or horizontal only.
            if (scrollPane.middleDragging && (verticalScrollNecessary || horizontalScrollNecessary)) {
                Cursor cursor;
                if (verticalScrollNecessary && horizontalScrollNecessary) {
                    cursor = Cursors.getCursorResize();
                } else if (verticalScrollNecessary) {
                    cursor = Cursors.getCursorHand();
                } else {
                    cursor = Cursors.getCursorText();
                }

                scrollPane.setCursor(cursor);

                // Start and current point begin equal, so the first tick sees a zero offset and
                // does not move.
                scrollPane.dragStart = pE.getPoint();
                scrollPane.dragCurrent = scrollPane.dragStart;
                // keeps scrolling towards the pointer offset while the middle-drag mode is active
                new Thread(() -> {
                    // This loop ends only when middleDragging becomes false.
                    while (scrollPane.middleDragging) {
                        int dy = scrollPane.dragCurrent.y - scrollPane.dragStart.y;
                        // Offsets under 20 pixels are a dead zone. Beyond it, each 25 ms tick
                        // scrolls by 60% of the offset, truncated: dy = 50 gives +30, dy = -25
                        // gives -15.
                        if (Math.abs(dy) >= 20) {
                            scrollPane.verticalScrollBar.setValue(scrollPane.verticalScrollBar.getValue() + (int) (.6 * dy));
                        }
                        int dx = scrollPane.dragCurrent.x - scrollPane.dragStart.x;
                        if (Math.abs(dx) >= 20) {
                            scrollPane.horizontalScrollBar.setValue(scrollPane.horizontalScrollBar.getValue() + (int) (.6 * dx));
                        }
                        try {
                            Thread.sleep(25);
                        } catch (InterruptedException pException) {
                            MLog.log(pException);
                        }
                    }
                }).start();
            } else {
                scrollPane.setCursor(Cursor.getDefaultCursor());
            }
        }
    }
}
