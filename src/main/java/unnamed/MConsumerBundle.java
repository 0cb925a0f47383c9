package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pool of MConsumers sharing one task queue, so each task runs on exactly one consumer.
 */
@SuppressWarnings("DanglingJavadoc")
public class MConsumerBundle {

	private @NotNull final LinkedBlockingQueue<Runnable> tasks;
	private @NotNull final LinkedBlockingQueue<MConsumer> consumers;
	private @NotNull final AtomicBoolean running;
	private final String namePrefix;
	private final int priority;

	/**
	 * creates a new consumer-bundle with x consumers
	 *
	 * @param pConsumers amount of consumers
	 */
	public MConsumerBundle(int pConsumers) {
		this(pConsumers, "consumer", Thread.NORM_PRIORITY);
	}

	/**
	 * creates a new consumer-bundle with x consumers
	 *
	 * @param pConsumers amount of consumers
	 */
	public MConsumerBundle(int pConsumers,
	                       final String pNamePrefix,
	                       final int pPriority) {
		// Starts true, so consumers created in the constructor begin taking tasks right away
		// without a call to start().
		running = new AtomicBoolean(true);
		tasks = new LinkedBlockingQueue<>();
		consumers = new LinkedBlockingQueue<>();

		// Checked before any consumer is built, since Thread.setPriority would reject the value
		// anyway.
		if (pPriority < Thread.MIN_PRIORITY || pPriority > Thread.MAX_PRIORITY) {
			throw new IllegalArgumentException("priority not in bounds " + Thread.MIN_PRIORITY + '-' + Thread.MAX_PRIORITY);
		}

		priority = pPriority;
		namePrefix = pNamePrefix;

		for (int i = 0; i < pConsumers; i++) {
			addConsumer(new MConsumer(tasks, namePrefix + i, priority));
		}
	}

	/**
	 * used to add a new consumer, that was not constructed using #{@link #MConsumerBundle(int)} or #{@link #MConsumerBundle(int, String, int)
	 * }
	 */
	public void addConsumer() {
		// Extra consumers get the bare prefix as their name, with no index.
		addConsumer(new MConsumer(tasks, namePrefix, priority));
	}

	/**
	 * used to add a new consumer, that was not constructed using #{@link #MConsumerBundle(int)} or #{@link #MConsumerBundle(int, String, int)
	 * }
	 */
	public void addConsumer(@NotNull MConsumer pConsumer) {
		consumers.add(pConsumer);
		// A consumer added while stopped waits for the next start().
		if (running.get()) {
			pConsumer.start();
		}
	}

	/**
	 * a tasks for the consumers to execute
	 *
	 * @param pTask tasks a consumer executes
	 */
	public void addTask(@NotNull Runnable pTask) {
		tasks.add(pTask);
	}

	/**
	 * starts the consumer bundle
	 */
	public void start() {
		// MConsumer.start skips consumers that are already running.
		running.set(true);
		for (MConsumer consumer : consumers) {
			consumer.start();
		}
	}

	/**
	 * stops the consumer bundle
	 */
	public void stop() {
		running.set(false);
		// Consumers blocked on an empty queue keep waiting until a task arrives, because stopping
		// only clears their flag, so each one is handed an empty task to wake it.
		for (MConsumer consumer : consumers) {
			consumer.stop();
			tasks.add(() -> { });
		}
	}
}
