package unnamed;

/**
 * Event categories that more than one event shares.
 */
public enum Category {
    CATEGORY_WORLD("World");

    @NotNull
    private final String name;

    Category(@NotNull String pName) {
        name = pName;
    }

    @NotNull
    public String getName() {
        return name;
    }
}
