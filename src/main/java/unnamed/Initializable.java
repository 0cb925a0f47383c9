package unnamed;

/**
 * A step that is run once to set something up; LazyInit runs it after its dependencies.
 */
@FunctionalInterface
public interface Initializable {
	void initialize();
}
