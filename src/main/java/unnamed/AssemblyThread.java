/*
 * Splits taskCount indexed tasks over threadCount AThread workers. start launches the workers.
 * Each worker claims indices through nextTaskIndex, runs them through the shared IndexTask and
 * calls finished when no index is left. The last finished call prints the totals and runs the end
 * callback, so endRun only takes effect if it is set before the last worker ends.
 */
package unnamed;

@SuppressWarnings({"CanBeFinal", "SameParameterValue"})
public class AssemblyThread {

	private double totalTime;
	private long startTime;

	private @NotNull final IndexTask runner;
	private @Nullable Runnable endRunnable;
	private @NotNull final String name;

	private final int taskCount;
	private final int threadCount;
	private final int priority;

	// Last index handed out; it starts at -1 so the first claim yields 0.
	private int taskIndex;
	// -1 gives no output, 0 logs and sums times, 1 adds a line per finished thread, and 2 adds
	// lines per task.
	private int logLevel;
	private int finishedCount;

	public AssemblyThread(@NotNull IndexTask pRun,
	                      int pTaskCount,
	                      @NotNull String pName,
	                      int pThreadCount) {
		this(pRun, pTaskCount, pName, pThreadCount, Thread.NORM_PRIORITY, -1);
	}

	public AssemblyThread(@NotNull IndexTask pRun,
	                      int pTaskCount,
	                      @NotNull String pName,
	                      int pThreadCount,
	                      int pPriority,
	                      int pLogLevel) {
		runner = pRun;
		name = pName;
		taskCount = pTaskCount;
		threadCount = pThreadCount;
		priority = pPriority;
		logLevel = pLogLevel;

		taskIndex = -1;
		finishedCount = 0;
	}

	public @NotNull AssemblyThread start() {
		startTime = System.currentTimeMillis();
		for (int Counter = 0; Counter < threadCount; Counter++) {
			new AThread(this, name + '-' + Counter, priority).start();
		}
		return this;
	}

	public synchronized void finished(@NotNull AThread pThread) {
		finishedCount++;
		if (isLogging()) {
			if (isVerbose()) {
				System.out.println(name + ":\tfinished [" + pThread.getName() + "] (" + finishedCount + '/' + threadCount + ")" +
						                   "\tprocessing time: " + pThread.getProcessingTime() / 1000);
			}
			totalTime += (double)pThread.getProcessingTime();
		}
		if (finishedCount == threadCount) {
			if (isLogging()) {
				double l_Time = System.currentTimeMillis() - startTime;
				// The factor is summed worker time over wall time, cut to two decimals: 3000 ms of
				// work in 1500 ms gives 2.0.
				System.out.println("ended all threads in " + l_Time / 1000 + " seconds, " + "total processing time: " +
						                   totalTime / 1000 + ", factor: " + (int)(totalTime / l_Time * 100) / (double)100);
			}
			if (endRunnable != null) {
				// Runs on the thread of whichever worker finishes last.
				endRunnable.run();
			}
		}
	}

	public void runTask(int pID) {
		runner.run(pID);
	}

	public int nextTaskIndex() {
		int l_Id;
		synchronized (this) {
			taskIndex++;
			l_Id = taskIndex;
		}
		// The comparison uses the copy claimed under the lock, so each index below taskCount goes
		// to exactly one caller, and later calls keep returning -1.
		return l_Id < taskCount ? l_Id : -1;
	}

	public @NotNull AssemblyThread endRun(Runnable pEndRunnable) {
		endRunnable = pEndRunnable;
		return this;
	}

	public @NotNull AssemblyThread setStats(int pLevel) {
		logLevel = pLevel;
		return this;
	}

	public boolean isLogging() {
		return logLevel >= 0;
	}

	public boolean isVerbose() {
		return logLevel >= 1;
	}

	public boolean isDetailed() {
		return logLevel >= 2;
	}
}
