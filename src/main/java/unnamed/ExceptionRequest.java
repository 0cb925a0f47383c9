package unnamed;

/**
 * An exception hit: the message with the place it was thrown, whether it was fatal, and an
 * optional description in the free-text dimension.
 */
public class ExceptionRequest extends RequestBase<ExceptionRequest> {
    @NotNull
    private String location = "";
    @NotNull
    private String message = "";

    public ExceptionRequest() {
        super("exception");
    }

    @NotNull
    public ExceptionRequest setLocation(@NotNull String pLocation) {
        location = pLocation;
        return set("exd", message + " at " + location);
    }

    @NotNull
    public ExceptionRequest setExceptionMessage(@NotNull String pMessage) {
        message = pMessage;
        return set("exd", message + " at " + location);
    }

    @NotNull
    public ExceptionRequest setFatal(boolean pFatal) {
        return set("exf", pFatal ? "1" : "0");
    }

    @NotNull
    public ExceptionRequest setDescription(@Nullable String pDescription) {
        return setDimension(EDimension.FREE_TEXT.getUID(), pDescription);
    }
}
