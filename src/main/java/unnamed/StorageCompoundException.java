/*
 * Gathers several StorageExceptions under one COMPOUND error so they can be reported together;
 * hasExceptions tells whether any were added.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class StorageCompoundException extends StorageException {

	@NotNull
	private final List<StorageException> exceptions;

	public StorageCompoundException(@NotNull String pMessage) {
		super(StorageError.COMPOUND, pMessage);
		exceptions = new LinkedList<>();
	}

	public void addException(@NotNull StorageException pException) {
		exceptions.add(pException);
	}

	public boolean hasExceptions() {
		return !exceptions.isEmpty();
	}

	@NotNull
	public List<StorageException> getExceptions() {
		// The live list is returned, so a caller's changes show in this exception.
		return exceptions;
	}

}
