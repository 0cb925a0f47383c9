/*
 * Short JSON keys for the stored fields of a project list, which ProjectList2 reads; getUID simply
 * returns the same key as getUid.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ProjectListKey implements StringUid {
    UPDATED("upd"),
    CREATED("crt"),
    URI("uri"),
    TITLE("tit"),
    DESCRIPTION("dsc"),
    INDEX("ind"),
    THUMBNAILS("tmbs"),
    PROJECTS("strs");

    @NotNull
    private final String uid;

    ProjectListKey(@NotNull final String pUid) {
        uid = pUid;
    }

    @NotNull
    public String getUid() {
        return uid;
    }

    @Override
    @NotNull
    public String getUID() {
        return getUid();
    }
}
