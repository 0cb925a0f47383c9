/*
 * Runs an initialization task once its dependencies have been initialized, tracking its state from
 * NOT_STARTED through INITIALIZING to INITIALIZED or FAILED. A SignalFlag guards initialize: when
 * waitUntilReleased returns true the call returns at once, and the finally block releases the flag
 * whether the task succeeded or threw. Failures are logged via MLog when a logger is set,
 * otherwise to standard error, and are not rethrown.
 */
package unnamed;

import de.dravonor.mlog.MLog;

@SuppressWarnings("rawtypes")
public class LazyInit implements StateMachine<LazyState> {
	private static final boolean          debug     = false;
	/**
	 * Shared across all instances to number generated names; the first nextName call yields
	 * "lazy-init: 1".
	 */
	private static       int              initCount = 0;
	@NotNull
	private final        SignalFlag        guard;
	private              LazyInit[]       dependencies;
	private              Initializable    initializer;
	@NotNull
	private LazyState state;
	private String    name;
	private long      initTime;

	/**
	 * Leaves name, initializer and dependencies unset so subclasses such as LazyExport can fill
	 * them in through the protected setters before initialize runs.
	 */
	protected LazyInit() {
		guard = new SignalFlag();
		state = LazyState.NOT_STARTED;
	}

	public LazyInit(@NotNull Initializable pInitializable) {
		this(pInitializable, nextName(), new LazyInit[0]);
	}

	public LazyInit(@NotNull Initializable pInitializable, @NotNull String pName) {
		this(pInitializable, pName, new LazyInit[0]);
	}

	public LazyInit(@NotNull Initializable pInitializable, @NotNull LazyInit... pRequired) {
		this(pInitializable, nextName(), pRequired);
	}

	public LazyInit(@NotNull Initializable pInitializable, @NotNull String pName, @NotNull LazyInit... pRequired) {
		guard = new SignalFlag();
		state = LazyState.NOT_STARTED;
		initializer = pInitializable;
		name = pName;
		dependencies = pRequired;
	}

	@NotNull
	protected static String nextName() {
		initCount++;
		return "lazy-init: " + initCount;
	}

	protected static boolean hasLogger() {
		return MLog.getLogger() != null;
	}

	public final void initialize() {
		try {
			if (guard.waitUntilReleased()) {
				return;
			}

			long lStartTime = System.currentTimeMillis();

			for (LazyInit lLazyInit : dependencies) {
				// A dependency that fails logs the failure and marks itself FAILED without
				// throwing, so this task still runs afterwards.
				lLazyInit.initialize();
			}

			state = LazyState.INITIALIZING;

			long lInitTime = System.currentTimeMillis();

			initializer.initialize();
			// Measures only this task's own initializer and excludes the time spent on
			// dependencies.
			initTime = System.currentTimeMillis() - lInitTime;

			long lFullInitTime = System.currentTimeMillis() - lStartTime;

			state = LazyState.INITIALIZED;
		} catch (Exception e) {
			logFailure(e);
			state = LazyState.FAILED;
		} finally {
			guard.release();
		}
	}

	protected void logFailure(@NotNull Exception pE) {
		if (hasLogger()) {
			MLog.log("LazyInit " + name + " failed: ", pE);
		} else {
			System.err.println(name + " - failed");
			pE.printStackTrace();
		}
	}

	@SuppressWarnings("StringConcatenationMissingWhitespace")
	@Override
	public String toString() {
		StringBuilder lRet = new StringBuilder();
		for (LazyInit lLazyInit : dependencies) {
			// Emits one line per direct dependency, for example "a --> b"; with no dependencies
			// the result is empty.
			lRet.append(name).append(" --> ").append(lLazyInit.name).append(Constants2.lineSeparator);
		}

		return lRet.toString();
	}

	protected void setDependencies(@NotNull LazyInit... pRequired) {
		dependencies = pRequired;
	}

	protected void setInitializer(@NotNull Initializable pInitializable) {
		initializer = pInitializable;
	}

	public long getInitTime() {
		return initTime;
	}

	protected void setInitTime(long pInitTime) {
		initTime = pInitTime;
	}

	@NotNull
	public String getName() {
		return name;
	}

	protected void setName(@NotNull String pName) {
		name = pName;
	}

	@Override
	@NotNull
	public State getState() {
		return getState2();
	}

	@NotNull
	public LazyState getState2() {
		return state;
	}
}
