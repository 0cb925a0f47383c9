package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class MWindowManager {

    private MWindowManager() {
    }

    /**
     * Kept in registration order. retrieveComp searches it front to back. getFrames returns this
     * live list.
     */
    private static final @NotNull LinkedList<BaseWindow> frames = new LinkedList<>();

    public static void addFrame(BaseWindow pFrame) {
        frames.add(pFrame);
    }

    static void attachFrame(BaseWindow pFrame) {
        frames.add(pFrame);
    }

    public static void removeFrame(BaseWindow pFrame) {
        frames.remove(pFrame);
    }

    public static @NotNull List<BaseWindow> getFrames() {
        return frames;
    }

}
