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
	private @NotNull final Runnable loop;
	private @NotNull Thread thread;

	public MConsumer(@NotNull BlockingQueue<Runnable> pTasks) {
		this(pTasks, null, Thread.NORM_PRIORITY);
	}

	public MConsumer(@NotNull BlockingQueue<Runnable> pTasks, @Nullable String pName, int pPriority) {
		running = new AtomicBoolean(false);
		tasks = pTasks;
		loop = () -> {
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
		};
		thread = new Thread(loop);
		thread.setPriority(pPriority);
		if (pName != null) {
			thread.setName(pName);
		}
	}

	public void start() {
		// The flag prevents a second start while running. A Thread can be started only once, so
		// after stop a thread that has ended is replaced, and one still waiting simply goes on.
		if (running.compareAndSet(false, true)) {
			if (thread.getState() == Thread.State.TERMINATED) {
				final Thread ended = thread;
				thread = new Thread(loop, ended.getName());
				thread.setPriority(ended.getPriority());
			}
			if (thread.getState() == Thread.State.NEW) {
				thread.start();
			}
		}
	}

	public void stop() {
		running.set(false);
	}
}
