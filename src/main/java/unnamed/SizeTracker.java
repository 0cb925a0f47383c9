package unnamed;

/**
 * Counts the bits read from NBT data and refuses data larger than its maximum.
 */
public class SizeTracker {
    private final long max;
    private long read;

    public SizeTracker(long pMax) {
        this.max = pMax;
    }

    public void trackSize(long pBits) {
        this.read += pBits;
        if (this.read > this.max) {
            throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + this.read + " bits where max allowed: " + this.max);
        }
    }

    public void track(long pBits) {
        trackSize(pBits);
    }

    // a string costs 16 bits per char
    public static void trackString(@NotNull SizeTracker pSizeTracker, @NotNull String pString) {
        pSizeTracker.track(16L * pString.length());
    }
}
