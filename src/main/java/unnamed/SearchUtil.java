package unnamed;

import java.util.Random;

/**
 * Part of the search algorithm shifted off the search class.
 *
 * Generates the random values for the random search.
 */
public final class SearchUtil {

    /** The Random instance reused for all methods that need some generated input values */
    @NotNull
    public static final Random RANDOM = new Random();

    /** The decay rate used by the {@link #sampleExponential(double, double)} method. */
    private static final double DECAY = 3;

    /** The swapping range for the {@link #weightedShuffle(int[])} method. */
    private static final int SWAP_RANGE = 10;

    /**
     * Static members only, so no instances are made.
     */
    private SearchUtil() {}

    /**
     * Creates an array of pMax distinct random values between 0 (inclusive) and pSize (exclusive) and shuffles it
     * with {@link #weightedShuffle(int[])}.
     *
     * @param pMax the count of values.
     * @param pSize the count of possible values.
     * @return an array of pMax shuffled distinct values.
     */
    @NotNull
    public static int[] shuffledDistribution(int pMax, int pSize) {
        final int[] distribution = SearchUtil.distribution(pMax, pSize);
        SearchUtil.weightedShuffle(distribution);
        return distribution;
    }

    /**
     * Creates an array of pMax sorted distinct random values between 0 (inclusive) and pSize (exclusive). Lower
     * values are more likely, since the values are drawn exponentially distributed.
     *
     * @param pMax the count of values.
     * @param pSize the count of possible values.
     * @return an array of pMax sorted distinct values.
     */
    @NotNull
    public static int[] distribution(int pMax, int pSize) {
        // The probing loop below only ends while a free slot exists, so pMax must not exceed
        // pSize.
        if (pMax > pSize) { throw new IllegalArgumentException( "more requested values than possible ones" ); }
        final boolean[] taken = new boolean[pSize];

        for (int i = 0; i < pMax; i++) {
            // The sample ranges from 0 to pSize inclusive, and the modulo wraps pSize to 0.
            int seed = sampleExponential(pSize, RANDOM.nextDouble());

            // taken values move on to the next free one, wrapping around at the end
            while (taken[seed % taken.length]) { seed++; }

            taken[seed % taken.length] = true;
        }

        final int[] ret = new int[pMax];

        // Scanning in index order yields exactly pMax values, in ascending order.
        for (int i = 0, j = 0; i < taken.length; i++) {
            if (taken[i]) {
                ret[j] = i;
                j++;
            }
        }

        return ret;
    }

    /**
     * Converts a uniformly distributed value between 0 and 1 to a value that has an exponential distribution,
     * truncated to the range between 0 and pMax (both inclusive).
     *
     * @param pMax       the upper end of the range.
     * @param pUni       the uniform random number.
     * @return           the exponentially distributed value.
     */
    public static int sampleExponential(double pMax, double pUni) {
        // Inverse of the exponential distribution truncated to [0, DECAY]. pUni = 0.5 gives m ≈
        // 0.645, so pMax = 100 returns 21.
        final double m = -Math.log(1 - pUni * (1 - Math.exp(-DECAY)));
        return (int) Math.round(pMax * m / DECAY);
    }

    /**
     * Shuffles an array pArr locally. Going from the end, each element is swapped with one of the
     * {@link #SWAP_RANGE} elements starting at its index, wrapping around to the start of the array.
     *
     * @param pArr the pArr param.
     */
    public static void weightedShuffle(@NotNull int[] pArr) {
        // Arrays of length 0 or 1 are left as they are.
        for (int i = pArr.length - 1; i > 0; i--) {
            // The target lies within SWAP_RANGE - 1 places after i, wrapping to the start of the
            // array.
            final int index = (i + RANDOM.nextInt(SWAP_RANGE)) % pArr.length;

            final int swap = pArr[index];
            pArr[index] = pArr[i];
            pArr[i] = swap;
        }
    }
}
