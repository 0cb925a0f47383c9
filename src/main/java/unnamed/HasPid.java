/*
 * Implemented by types that give an int through getPid.
 */
package unnamed;

public interface HasPid
{
	int getPid();
}
