/*
 * Supplies each view's fixed content string to ContentProvider callers through getContent.
 */
package unnamed;

public enum UtmViewContent implements ContentProvider {
    VIEW_ILLEGAL("v_illegal"),
    VIEW_UPDATE("v_update"),
    VIEW_TUTORIALS("v_tutorials"),
    VIEW_SCAN_STRUCTURE("v_scan"),
    VIEW_PLACE_STRUCTURE("v_place"),
    VIEW_REPOS_STRUCTURE("v_repos"),
    VIEW_REMOVE_STRUCTURE("v_rem"),
    VIEW_PLACE_SHAPE("v_shape"),
    VIEW_BROWSE("v_brws_footer");

    @NotNull
    private final String content;

    /**
     * The string is kept as given, and no two constants share a value, so each value maps back to
     * one view.
     */
    UtmViewContent(@NotNull String content) {
        this.content = content;
    }

    @Override
    public @NotNull String getContent() {
        return content;
    }
}
