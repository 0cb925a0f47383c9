package unnamed;

import java.rmi.RemoteException;

/**
 * The side program's half of the handshake, bound as "IISMLoaderStub". start asks the mod to
 * export its services; the mod calls connect before it looks up a service of this side.
 */
public class StartupManager implements Connector {

	public void start() throws RemoteException {
		ServiceLocator.getConnector().init();
	}

	/**
	 * Exports this side's services the mod looks up; each export runs once, later calls return
	 * as soon as they are bound.
	 */
	@Override
	public void connect() {
		StartupTasks.runTasks(StartupTasks.mcSideRemote, StartupTasks.remoteLogger, StartupTasks.analyticsStubTask,
				StartupTasks.remoteViewManager, StartupTasks.remoteSettings, StartupTasks.loggedManagerRemote);
	}
}
