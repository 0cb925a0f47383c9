/*
 * Runs a shared list of actions on a fixed number of worker threads and reports timing. start
 * launches threadCount MThread workers, each given this instance. nextAction hands out list
 * entries through a lock-guarded counter, and finished counts completed workers and runs the end
 * action once the count reaches threadCount. waitForAll polls that count from another thread.
 * reset must run before actions are handed out again, since it rewinds the counter.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.util.ArrayList;
import java.util.List;

public class MasterThread
{
	/**
	 * Reporting levels in rising order. isLogging, isVerbose and isDetailed test stats against
	 * them with >=, so DETAILED also enables verbose output.
	 */
	public static final int NONE = -1;
	public static final int SUMMARY = 0;
	public static final int VERBOSE = 1;
	public static final int DETAILED = 2;

	@NotNull
	private List<MAction> actions;
	@Nullable
	private MAction endAction;
	@NotNull
	private final String name;
	private double totalProcessingTime;
	private long startTime;
	private final int threadCount;
	private final int priority;
	private int nextIndex;
	private volatile int finishedCount;
	private int stats;

	public MasterThread(@NotNull String pName, int pThreadCount)
	{
		this(new ArrayList<>(), pName, pThreadCount, Thread.NORM_PRIORITY, NONE);
	}

	public MasterThread(@NotNull String pName, int pThreadCount, int pPriority, int pStats)
	{
		this(new ArrayList<>(), pName, pThreadCount, pPriority, pStats);
	}

	public MasterThread(@NotNull List<MAction> pActions, @NotNull String pName, int pThreadCount)
	{
		this(pActions, pName, pThreadCount, Thread.NORM_PRIORITY, NONE);
	}

	public MasterThread(@NotNull List<MAction> pActions, @NotNull String pName, int pThreadCount, int pPriority, int pStats)
	{
		actions = pActions;
		name = pName;
		threadCount = pThreadCount;
		priority = pPriority;
		stats = pStats;
		reset();
	}

	public void reset()
	{
		// Starts at -1 because nextAction pre-increments, so the first action handed out is index
		// 0.
		nextIndex = -1;
		finishedCount = 0;

		for (int i = 0; i < actions.size(); i++)
		{
			if (actions.get(i) == null)
			{
				throw new NullPointerException("action " + i + " is not initialized");
			}
		}
	}

	@NotNull
	public MasterThread start()
	{
		startTime = System.currentTimeMillis();
		for (int i = 0; i < threadCount; i++)
		{
			new MThread(this, name + '-' + i, priority).start();
		}

		return this;
	}

	public void waitForAll()
	{
		// Checks once per second. On interrupt it logs, restores the interrupt flag and returns
		// before all workers finish.
		while (finishedCount != threadCount)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException pE)
			{
				MLog.log(pE);
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public synchronized void finished(@NotNull MThread pThread)
	{
		finishedCount++;

		if (isLogging())
		{
			if (isVerbose())
			{
				System.out.println(name + ":\tfinished [" + pThread.getName() + "] (" + finishedCount + '/' + threadCount + ")\tprocessing time: " + (pThread.getProcessingTime() / 1000));
			}

			// Summed only while logging, since only the logging branch below reports it.
			totalProcessingTime += (double) pThread.getProcessingTime();
		}

		if (finishedCount == threadCount)
		{
			if (isLogging())
			{
				double elapsed = System.currentTimeMillis() - startTime;
				System.out.println("ended all threads in " + elapsed / 1000 + " seconds, total processing time: " + (totalProcessingTime / 1000) + ", factor: " + ratio(totalProcessingTime, elapsed));
			}

			runEndAction();
		}
	}

	// ratio truncated to two decimal places
	private static double ratio(double pVal, double pOverall)
	{
		// Example: 1234 over 1000 gives 123.4, cast to 123, then 1.23.
		return (int) (pVal / pOverall * 100) / 100.0;
	}

	public void runEndAction()
	{
		if (endAction != null)
		{
			endAction.run();
		}
	}

	public void add(@NotNull Runnable pAction)
	{
		actions.add(new MAction(pAction));
	}

	public void add(@NotNull Runnable pAction, @NotNull String pName)
	{
		actions.add(new MAction(pAction, pName));
	}

	public void endAction(@NotNull Runnable pAction)
	{
		endAction = new MAction(pAction);
	}

	@Nullable
	public MAction nextAction()
	{
		int next;
		synchronized (this)
		{
			// Only the increment is locked. Each caller gets a distinct index, and callers past
			// the end get null.
			next = ++nextIndex;
		}

		if (next < actions.size())
		{
			// Renames the action by its index, such as action 3, replacing any name given to add.
			actions.get(next).setName("action " + next);
			return actions.get(next);
		}

		return null;
	}

	@NotNull
	public MasterThread setStats(int pStats)
	{
		stats = pStats;
		return this;
	}

	public void setActions(@NotNull List<MAction> pActions)
	{
		actions = pActions;
	}

	public boolean isLogging()
	{
		return stats >= SUMMARY;
	}

	public boolean isVerbose()
	{
		return stats >= VERBOSE;
	}

	public boolean isDetailed()
	{
		return stats >= DETAILED;
	}

	public int getFinishedCount()
	{
		return finishedCount;
	}
}
