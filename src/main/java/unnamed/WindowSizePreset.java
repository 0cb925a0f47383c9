/*
 * Names window sizes, either as fixed pixel pairs or as fractions of the primary screen size. The
 * fractions are computed once, when the enum is initialized.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;

public enum WindowSizePreset {
    ONE(0, 0),
    TWO(176, 99),
    THREE(384, 216),
    FOUR(512, 288),
    FIVE(640, 360),
    SIX(1024, 576),
    SEVEN(1280, 720),
    EIGHT(1920, 1080),

    ONE_THIRD(1 / 3f),
    HALF(.5f),
    TWO_THIRD(2 / 3f),
    THREE_FOURTH(3 / 4f),
    /**
     * The int literal widens to float, so this constant uses the scale constructor.
     */
    FULL_SCREEN(1);

    private final int width;
    private final int height;

    WindowSizePreset(float pScale) {
        Dimension primaryResolution = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: on a 1920x1080 screen, HALF becomes 960x540.
        width = (int) Math.round(pScale * primaryResolution.getWidth());
        height = (int) Math.round(pScale * primaryResolution.getHeight());
    }

    WindowSizePreset(int pWidth, int pHeight) {
        width = pWidth;
        height = pHeight;
    }

    public Dimension toDimension() {
        return new Dimension(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
