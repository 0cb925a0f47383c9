/*
 * Worker thread that pulls MAction objects from its MasterThread until nextAction returns null,
 * runs each one, then calls finished. It times and sums actions only while the master is logging.
 */
package unnamed;

public class MThread extends Thread {

	private @NotNull final MasterThread master;
	/**
	 * Milliseconds summed over actions; 0 if logging was off.
	 */
	private long processingTime;

	public MThread(@NotNull MasterThread pMaster, @NotNull String pName, int pPriority) {
		setName(pName);
		setPriority(pPriority);
		master = pMaster;
	}

	@Override
	public void run() {
		MAction l_Action = master.nextAction();
		while (l_Action != null) {
			if (master.isLogging()) {
				long pre = System.currentTimeMillis();
				if (master.isDetailed()) {
					System.out.println(getName() + ":\tstarted");
				}
				l_Action.run();
				long post = System.currentTimeMillis() - pre;
				processingTime += post;
				if (master.isDetailed()) {
					System.out.println(getName() + ":\tended in " + post / (double)1000 + 's');
				}
			}
			else {
				l_Action.run();
			}
			l_Action = master.nextAction();
		}
		master.finished(this);
	}

	public long getProcessingTime() {
		return processingTime;
	}
}
