package unnamed;

import de.dravonor.mlog.MLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A single thread that runs tasks taken from a shared queue while the running flag is set.
 */
@SuppressWarnings("CanBeFinal")
public class MConsumer {

	private @NotNull final AtomicBoolean running;
	private @NotNull final BlockingQueue<Runnable> tasks;
	private @NotNull final Thread thread;

	public MConsumer(@NotNull BlockingQueue<Runnable> pTasks) {
		this(pTasks, null, Thread.NORM_PRIORITY);
	}

	public MConsumer(@NotNull BlockingQueue<Runnable> pTasks, @Nullable String pName, int pPriority) {
		running = new AtomicBoolean(false);
		tasks = pTasks;
		thread = new Thread(() -> {
			while (running.get()) {
				try {
					// take() blocks while the queue is empty, so after stop() the loop ends only
					// once one more task arrives and runs.
					tasks.take().run();
				}
				catch (InterruptedException e) {
					MLog.log(e);
				}
				catch (RuntimeException e) {
					MLog.log(e);
				}
			}
		});
		thread.setPriority(pPriority);
		if (pName != null) {
			thread.setName(pName);
		}
	}

	public void start() {
		// The flag prevents a second start while running. A Thread can be started only once, so
		// calling start after stop throws IllegalThreadStateException.
		if (running.compareAndSet(false, true)) {
			thread.start();
		}
	}

	public void stop() {
		running.set(false);
	}
}
