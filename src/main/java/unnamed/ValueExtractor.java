package unnamed;

/**
 * Gives the value of one sort key for a project id.
 */
@FunctionalInterface
public interface ValueExtractor
{
	int get(int pId);
}
