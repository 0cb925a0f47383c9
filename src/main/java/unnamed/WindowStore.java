/*
 * Configures a JFrame's start bounds, size limits and decoration through chained setters, and
 * persists its placement in a string setting. restore reads that setting when FLAG_STORE is set,
 * applies the limits and bounds, then keeps only the flags. save writes either the full-screen
 * marker or "x,y,w,h". setFrame, and setStore when storing is on, must come before restore.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JFrame;

import org.jetbrains.annotations.NotNull;

public class WindowStore implements WindowStateConstants {
    private static final String SEPARATOR = ",";

    private JFrame window;
    private String storeKey;
    private Setting2<String> store;

    /*
     *   [0] - settings
     *   [1, 2] - position
     *   [3, 4] - size
     *   [5, 6] - min size
     *   [7, 8] - max size
     */
    private @NotNull short[] settings = new short[9];

    /**
     * creates a store with the given flags and the minimum size {@link WindowSizePreset#TWO}
     *
     * @param pSettings initial flags
     */
    public WindowStore(int pSettings) {
        addFlag(pSettings);
        // Also sets FLAG_MIN_SIZE, so every store built with this constructor gets a 176x99
        // minimum unless it is overwritten.
        setMinSize(WindowSizePreset.TWO);
    }

    /**
     * empty default constructor
     */
    public WindowStore() {
    }

    public @NotNull WindowStore setStore(Setting2<String> pKey) {
        store = pKey;
        return this;
    }

    public @NotNull WindowStore setPosition(int pX, int pY) {
        // Casting to short wraps values outside -32768..32767, so 40000 becomes -25536; the same
        // holds for every setter below.
        settings[CODE_ONE] = (short) pX;
        settings[CODE_TWO] = (short) pY;
        // Clearing FLAG_SIZE makes restore apply these coordinates through setBounds instead of
        // sizing and centering, unless the window is maximized.
        return removeFlag(FLAG_SIZE);
    }

    public @NotNull WindowStore setStartSize(@NotNull WindowSizePreset pWindowSize) {
        settings[CODE_THREE] = (short) pWindowSize.getWidth();
        settings[CODE_FOUR] = (short) pWindowSize.getHeight();

        // Only FULL_SCREEN turns maximizing on; any other preset turns it off.
        return pWindowSize == WindowSizePreset.FULL_SCREEN ? addFlag(FLAG_MAXIMIZED) : removeFlag(FLAG_MAXIMIZED);
    }

    public @NotNull WindowStore setStartDimensions(int pWidth, int pHeight) {
        settings[CODE_THREE] = (short) pWidth;
        settings[CODE_FOUR] = (short) pHeight;
        return removeFlag(FLAG_MAXIMIZED);
    }

    public @NotNull WindowStore setMinSize(@NotNull WindowSizePreset pWindowSize) {
        settings[CODE_FIVE] = (short) pWindowSize.getWidth();
        settings[CODE_SIX] = (short) pWindowSize.getHeight();

        return addFlag(FLAG_MIN_SIZE);
    }

    public @NotNull WindowStore setMinDimensions(int pWidth, int pHeight) {
        settings[CODE_FIVE] = (short) pWidth;
        settings[CODE_SIX] = (short) pHeight;
        return addFlag(FLAG_MIN_SIZE);
    }

    public @NotNull WindowStore setMaxSize(@NotNull WindowSizePreset pWindowSize) {
        settings[CODE_SEVEN] = (short) pWindowSize.getWidth();
        settings[CODE_EIGHT] = (short) pWindowSize.getHeight();

        return addFlag(FLAG_MAX_SIZE);
    }

    public @NotNull WindowStore setMaxDimensions(int pWidth, int pHeight) {
        settings[CODE_SEVEN] = (short) pWidth;
        settings[CODE_EIGHT] = (short) pHeight;
        return addFlag(FLAG_MAX_SIZE);
    }

    public @NotNull WindowStore setStoreKey(String pKey) {
        storeKey = pKey;
        // Enables storing; restore and save then dereference store, so setStore must also be
        // called.
        return addFlag(FLAG_STORE);
    }

    public @NotNull WindowStore setFrame(JFrame pFrame) {
        window = pFrame;
        return this;
    }

    /**
     * Restoring stored settings
     */
    public void restore() {
        boolean detached = false;
        if (hasFlag(FLAG_STORE)) {
            // The first character selects the case; an empty value keeps the defaults.
            String s = store.getValue();
            if (!s.isEmpty()) {
                switch (s.charAt(0)) {
                    case STATE_FULLSCREEN_CHAR -> addFlag(FLAG_MAXIMIZED);

                    case STATE_CLEAN_CHAR -> {
                        // keep the default settings
                    }

                    case STATE_DETACHED_CHAR -> {
                        // keep the default settings and mark the stored state as clean
                        store.setValue(STATE_CLEAN_KEY);
                    }

                    default -> {
                        // Example: "100,50,800,600" sets the position to 100,50 and the size to
                        // 800x600. A missing field, or a number outside the short range, throws.
                        String[] stored = s.split(SEPARATOR);
                        settings[CODE_ONE] = Short.parseShort(stored[0]);
                        settings[CODE_TWO] = Short.parseShort(stored[1]);
                        settings[CODE_THREE] = Short.parseShort(stored[2]);
                        settings[CODE_FOUR] = Short.parseShort(stored[3]);

                        // Marks that explicit bounds were read, which forces the setBounds branch
                        // below.
                        detached = true;
                    }
                }
            }
        }

        if (hasFlag(FLAG_MIN_SIZE)) {
            window.setMinimumSize(new Dimension(settings[CODE_FIVE], settings[CODE_SIX]));
        }

        if (hasFlag(FLAG_MAX_SIZE)) {
            window.setMaximumSize(new Dimension(settings[CODE_SEVEN], settings[CODE_EIGHT]));
        }

        // Define size
        if (hasFlag(FLAG_SIZE) && (!hasFlag(FLAG_STORE) || !hasFlag(FLAG_POSITION)) && !hasFlag(FLAG_MAXIMIZED) && !detached) {
            window.setSize(settings[CODE_THREE], settings[CODE_FOUR]);
            window.setLocationRelativeTo(null);
        }
        else if (hasFlag(FLAG_MAXIMIZED) && !detached) {
            window.setExtendedState(Frame.MAXIMIZED_BOTH);
        }
        else {
            window.setBounds(settings[CODE_ONE], settings[CODE_TWO], settings[CODE_THREE], settings[CODE_FOUR]);
        }

        Container cPane = window.getContentPane();
        cPane.setLayout(null);
        // The content pane uses absolute positioning and is sized to the frame as it is at this
        // moment.
        cPane.setBounds(0, 0, window.getWidth(), window.getHeight());

        if (hasFlag(FLAG_UNDECORATED)) {
            // Frame.setUndecorated only works while the frame is not yet displayable, so restore
            // must run before the frame is shown or packed.
            window.setUndecorated(true);
        }

        resetSettings();
    }

    /**
     * Saves the current position, size and state of the referred {@code JFrame}
     */
    public void save() {

        if (hasFlag(FLAG_STORE)) {
            final String s = store.getValue();

            // A value starting with d is kept unchanged, so the next restore sees it.
            if (s.isEmpty() || s.charAt(0) != STATE_DETACHED_CHAR) {
                if (window.getExtendedState() == Frame.MAXIMIZED_BOTH) {
                    store.setValue(STATE_FULLSCREEN_KEY);
                }
                else {
                    Point point = window.getLocation();
                    store.setValue(
                            point.x + SEPARATOR +
                                    point.y + SEPARATOR +
                                    window.getWidth() + SEPARATOR +
                                    window.getHeight());
                }
            }
        }

    }

    /**
     * keeps only the flags and drops all other settings
     */
    private void resetSettings() {
        // The array shrinks to length 1, and the flag methods keep working. A setter writing
        // indices 1 to 8, or a later restore reading them, throws ArrayIndexOutOfBoundsException.
        settings = new short[]{settings[CODE_ZERO]};
    }

    public @NotNull WindowStore addFlag(int pFlag) {
        settings[CODE_ZERO] |= pFlag;
        return this;
    }

    public @NotNull WindowStore removeFlag(int pFlag) {
        settings[CODE_ZERO] &= ~pFlag;
        return this;
    }

    public boolean hasFlag(int pFlag) {
        // Returns true when any of the given bits is set, so hasFlag(FLAG_SIZE | FLAG_MAXIMIZED)
        // is true with either one.
        return (settings[CODE_ZERO] & pFlag) != 0;
    }
}
