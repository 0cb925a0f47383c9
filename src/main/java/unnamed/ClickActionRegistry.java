package unnamed;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The click actions that get a block of their own.
 */
public final class ClickActionRegistry {
	public static final Collection<ClickActions> ACTIONS = new LinkedList<>();

	private ClickActionRegistry() { }
}
