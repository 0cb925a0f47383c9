package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Class for collecting BlockFaults. This class does compress multiple faults of the same type
 * Furthermore formatting/representation methods are provided
 */
public class BlockFaultLog {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Holds packed type/data ints. Because it is a set, adding the same fault twice keeps one
     * entry.
     */
    @NotNull
    private Set<Integer> faults;

    public BlockFaultLog() {
        faults = new HashSet<>();
    }

    @NotNull
    public String toReport(@NotNull final String pHeader) {
        final StringBuilder builder = new StringBuilder(pHeader)
                .append(LINE_SEPARATOR);
        // Set iteration order is unspecified, so report lines come in no fixed order.
        for (final int error : faults) {
            builder
                    .append(getType(error))
                    .append('\t')
                    .append(getData(error))
                    .append(LINE_SEPARATOR);
        }

        // Building a report drains the log, so the next report lists only faults added after this
        // one.
        faults = new HashSet<>();
        return builder.toString();
    }

    public void add(final byte pType, final int pData) {
        faults.add(pack(pType, pData));
    }

    public boolean isEmpty() {
        return faults.isEmpty();
    }

    /**
     * Example: pack(3, 5) gives 0x503, which getType reads back as 3 and getData as 5.
     */
    public static int pack(final byte pType, final int pData) {
        return (((short) (pType & 0xFF)) | (pData << 8));
    }

    public static int getType(final int pPack) {
        return pPack & 0xFF;
    }

    /**
     * All bits from 8 upward are returned, so data is read back as pack stored it.
     */
    public static int getData(final int pPack) {
        return pPack >> 8;
    }

}
