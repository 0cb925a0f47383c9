package unnamed;

/**
 * element has a label and an amount
 */
public interface Labelled {

    /**
     * @return label to describe the instance
     */
    @NotNull String getLabel();

    /**
     * @return the amount
     */
    int getCount();

}
