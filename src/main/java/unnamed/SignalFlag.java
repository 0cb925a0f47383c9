/*
 * Flag whose single semaphore permit is free at first: the first waitUntilReleased passes at once,
 * and later ones block until release adds a permit.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.util.concurrent.Semaphore;

public class SignalFlag {

	private @NotNull final Semaphore permit;
	private boolean released;

	public SignalFlag() {
		permit = new Semaphore(1);
		released = false;
	}

	public boolean waitUntilReleased() {
		try {
			permit.acquire();
		}
		catch (InterruptedException e) {
			MLog.log(e);
		}
		return released;
	}

	public void release() {
		released = true;
		permit.release();
	}

}
