/*
 * Keeps a static, ordered registry of frames, which global component paths are resolved against.
 * getFrames returns the live list itself, not a copy.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class MWindowManager {

    private MWindowManager() {
    }

    private static final @NotNull LinkedList<ComponentGroup> frames = new LinkedList<>();

    public static void addFrame(ComponentGroup pFrame) {
        frames.add(pFrame);
    }

    static void attachFrame(ComponentGroup pFrame) {
        frames.add(pFrame);
    }

    public static void removeFrame(ComponentGroup pFrame) {
        frames.remove(pFrame);
    }

    public static @NotNull List<ComponentGroup> getFrames() {
        return frames;
    }

    /**
     * Disposes every registered window; each removes itself from the list.
     */
    public static void clearFrames() {
        // Iterating a copy keeps the loop intact even when disposing a window removes it from the
        // list.
        for (ComponentGroup frame : new LinkedList<>(frames)) {
            if (frame instanceof java.awt.Window) {
                ((java.awt.Window) frame).dispose();
            }
        }
        frames.clear();
    }

}
