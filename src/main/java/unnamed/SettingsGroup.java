/*
 * Exposes a set of raw Setting2 entries plus change and all-default queries.
 */
package unnamed;

import java.util.Set;

public interface SettingsGroup {
	Set<Setting2> getSettings();

	boolean isChanged();

	boolean isAllDefault();
}
