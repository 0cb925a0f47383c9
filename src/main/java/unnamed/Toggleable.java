package unnamed;

/**
 * can be disabled or enabled
 */
public interface Toggleable extends IInitializable {

    /**
     * @return whether the {@link Toggleable} instance is enabled
     */
    boolean isEnabled();

}
