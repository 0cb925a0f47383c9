package unnamed;

import java.io.Serializable;

/**
 * basic state of the state machine pattern
 */
public interface State extends Serializable, Identifiable {
}
