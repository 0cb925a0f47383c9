package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Arrow button of the flat scroll bars: it takes no space and no focus, so the bars show only
 * their thumb.
 */
class ScrollArrowButton extends JButton {
    private static final Dimension NONE = new Dimension(0, 0);

    ScrollArrowButton() {
        setFocusable(false);
        setPreferredSize(NONE);
        setMinimumSize(NONE);
        setMaximumSize(NONE);
    }
}
