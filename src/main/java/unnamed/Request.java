package unnamed;

/**
 * An event hit: category, action, label and a free text.
 */
public class Request extends RequestBase<Request> {

    public Request() {
        super("event");
    }

    @NotNull
    public Request setCategory(@Nullable String pCategory) {
        return set("ec", pCategory);
    }

    @NotNull
    public Request setAction(@Nullable String pAction) {
        return set("ea", pAction);
    }

    @NotNull
    public Request setLabel(@Nullable String pLabel) {
        return set("el", pLabel);
    }

    /**
     * The text goes into the free-text dimension.
     */
    @NotNull
    public Request setText(@Nullable String pText) {
        return setDimension(EDimension.FREE_TEXT.getUID(), pText);
    }
}
