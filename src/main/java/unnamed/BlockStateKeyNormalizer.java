/*
 * Normalizes a block-state string into a canonical "name[sorted,properties]" key, so the same
 * state written in different ways yields one key. normalize strips waterlogged flags, the
 * "Block{...}" wrapper and closing brackets, splits the name from the properties at "[", and sorts
 * the comma-separated properties lexically.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public final class BlockStateKeyNormalizer {

    private BlockStateKeyNormalizer() {
    }

    private static final Function<String, String> stripWaterlogged = s -> s.replace("waterlogged=true", "").replace("waterlogged=false", "");
    private static final Function<String, String> stripEmptyBrackets = s -> s.replace("[]", "").replace(",,", ",").replace(",]", "]");
    private static final Function<String, String> stripBlockWrapper = s -> s.replace("Block{", "").replace("}", "");
    private static final Function<String, String> stripClosingBrackets = s -> s.replace("]", "");
    /**
     * Exactly one "[" yields a name and a property part; with none or several, the property part
     * is empty.
     */
    private static final Function<String, Tuple<String, String>> splitProperties = s -> {
        String[] r = s.split("\\[");
        if (r.length == 2) {
            return new Tuple<>(r[0], r[1]);
        } else {
            return new Tuple<>(r[0], "");
        }
    };
    /**
     * Runs in the listed order: stripEmptyBrackets must follow stripWaterlogged so that the ",]"
     * left by a trailing waterlogged entry is cleaned up.
     */
    private static final Function<String, String> stripNoise = compose(
            stripWaterlogged,
            stripEmptyBrackets,
            stripBlockWrapper,
            stripClosingBrackets
    );
    private static final Function<String, String[]> splitValues = s -> s.split(",");
    private static final Function<String[], String[]> sortValues = ss -> {
        // Sorts the array from splitValues in place and returns that same array.
        Arrays.sort(ss, Comparator.naturalOrder());
        return ss;
    };
    private static final Function<String[], String> joinValues = ss -> {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ss.length; i++) {
            sb.append(ss[i]);
            if (i != ss.length - 1) {
                sb.append(',');
            }
        }
        return sb.toString();
    };

    /**
     * Example: "Block{minecraft:stairs}[half=top,facing=east,waterlogged=false]" becomes
     * "minecraft:stairs[facing=east,half=top]"; "Block{minecraft:stone}" becomes
     * "minecraft:stone[]", since the brackets are always added.
     */
    public static @NotNull String normalize(@NotNull String pData) {
        Tuple<String, String> tuple = splitProperties.apply(stripNoise.apply(pData));
        String properties = joinValues.apply(sortValues.apply(splitValues.apply(tuple.getSecond())));
        return tuple.getFirst() + '[' + properties + ']';
    }

    @SafeVarargs
    private static <T> Function<T, T> compose(Function<T, T>... funcs) {
        // Chains the functions left to right with andThen, starting from identity, so an empty
        // argument list returns the input unchanged.
        return Arrays.stream(funcs).reduce(Function.identity(), Function::andThen);
    }
}
