package unnamed;

import java.io.Serializable;

/**
 * used for classes with unique ids
 */
public interface Identifiable<E> extends Serializable
{
	/**
	 * @return the unique id of this
	 */
	E getUID();

}
