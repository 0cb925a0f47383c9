/*
 * Lists the states of the project lists view, each carrying a lowercase name that getName and
 * getUID return.
 */
package unnamed;

/**
 * describes the state of the project lists view
 */
public enum ProjectListsViewState implements State {

    LOADING( "loading" ),
    FAILED( "failed" ),
    LOADED( "loaded" ),
    UPDATED( "updated" );

    private final @NotNull String name;

    ProjectListsViewState( final @NotNull String pName ) {
        name = pName;
    }

    @Override
    public String toString() {
        // Wraps the name in a debug form, so use getName for the plain value.
        return "EProjectListsViewState{" + "mUID='" + name + '\'' + '}';
    }

    public @NotNull String getName() {
        return name;
    }

    @Override
    public @NotNull Object getUID() {
        return getName();
    }

}
