/*
 * Builds a hit of type "pageview" with the path stored as "dp" and the title as "dt".
 */
package unnamed;

/**
 * A page-view hit: page path and title.
 */
public class PageRequest extends RequestBase<PageRequest> {

    public PageRequest() {
        super("pageview");
    }

    /**
     * An empty title is passed to set as null instead of as the empty string.
     */
    public PageRequest(@NotNull String pUrl, @NotNull String pTitle) {
        this();
        withUrl(pUrl);
        set("dt", pTitle.isEmpty() ? null : pTitle);
    }

    @NotNull
    public PageRequest withUrl(@NotNull String pUrl) {
        return set("dp", pUrl);
    }
}
