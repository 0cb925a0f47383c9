/*
 * Each constant names where an outside web page was opened from, such as a menu or detail view,
 * and getContent hands back its fixed label unchanged.
 */
package unnamed;

public enum ExternalUtmContent implements ContentProvider {
    EXT_MENU_PLACED("menu_placed"),
    EXT_MENU_PROJECT("menu_proj"),
    EXT_MENU_CRE("menu_cre"),
    EXT_DETAIL_VIEW_PROJECT("detail_view_proj"),
    EXT_DETAIL_VIEW_CRE("detail_view_cre"),
    EXT_PLACE_STR("place_str");

    private final String label;

    ExternalUtmContent(@NotNull String label) {
        this.label = label;
    }

    @Override
    public @NotNull String getContent() {
        return label;
    }
}
