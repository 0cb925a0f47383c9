package unnamed;

import java.io.Serializable;

/**
 * A value handed to the mod over RMI.
 */
public interface RemoteParameter extends Serializable {
}
