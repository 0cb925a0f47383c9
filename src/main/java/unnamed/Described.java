package unnamed;

/**
 * has a title and a description
 */
public interface Described extends IInitializable {

    /**
     * @return the title
     */
    @NotNull String getTitle();

    /**
     * @return the description
     */
    @NotNull String getDescription();

}
