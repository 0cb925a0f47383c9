/*
 * Worker thread that keeps taking the next task index from its AssemblyThread and runs that task
 * until it gets -1, then reports itself finished. Task time is measured and summed only while the
 * master is logging.
 */
package unnamed;

public class AThread extends Thread {

	private @NotNull final AssemblyThread master;
	/**
	 * Milliseconds spent in tasks, summed; stays 0 when logging is off.
	 */
	private long processingTime;

	public AThread(@NotNull AssemblyThread pMaster, @NotNull String pName, int pPriority) {
		setName(pName);
		setPriority(pPriority);
		master = pMaster;
	}

	@Override
	public void run() {
		int Counter = master.nextTaskIndex();
		while (Counter != -1) {
			if (master.isLogging()) {
				long pre = System.currentTimeMillis();
				if (master.isDetailed()) {
					System.out.println(getName() + ":\tstarted");
				}
				master.runTask(Counter);
				long post = System.currentTimeMillis() - pre;
				processingTime += post;
				if (master.isDetailed()) {
					System.out.println(getName() + ":\tended\t in " + post / (double)1000 + 's');
				}
			}
			else {
				master.runTask(Counter);
			}
			Counter = master.nextTaskIndex();
		}
		master.finished(this);
	}

	public long getProcessingTime() {
		return this.processingTime;
	}

}
