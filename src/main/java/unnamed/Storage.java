package unnamed;

/**
 * Storage kept in a file, written on close.
 */
public interface Storage extends FileSource
{
	void close();
}
