package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one analytics hit, in the order they were set. Dimensions and metrics are
 * keyed "cd" and "cm" plus their id; a null value removes the parameter.
 */
public abstract class RequestBase<T extends RequestBase<T>> {
    @NotNull
    private final Map<String, String> parameters = new LinkedHashMap<>();

    protected RequestBase(@NotNull String pHitType) {
        parameters.put("t", pHitType);
    }

    @NotNull
    public T setDimension(@NotNull Integer pId, @Nullable String pValue) {
        return set("cd" + pId, pValue);
    }

    @NotNull
    public T setMetric(@NotNull Integer pId, @Nullable String pValue) {
        return set("cm" + pId, pValue);
    }

    @SuppressWarnings("unchecked")
    @NotNull
    protected T set(@NotNull String pKey, @Nullable String pValue) {
        if (pValue == null) {
            parameters.remove(pKey);
        } else {
            parameters.put(pKey, pValue);
        }
        return (T) this;
    }

    @NotNull
    public Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + parameters;
    }
}
