/*
 * A LazyInit whose task, run after its dependencies, exports an RMI service and binds it in a
 * registry; it is named after the service plus "Server".
 */
package unnamed;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

public class LazyExport extends LazyInit {
	public LazyExport(@NotNull Registry pRegistry, @NotNull RemoteService pRemoteable) {
		this(pRegistry, pRemoteable, new LazyInit[0]);
	}

	public LazyExport(@NotNull Registry pRegistry, @NotNull RemoteService pRemoteable, @NotNull LazyInit... pRequired) {
		setDependencies(pRequired);
		try {
			setName(pRemoteable.getServiceName() + "Server");
		} catch (RemoteException pE) {
			logFailure(pE);
		}
		setInitializer(() -> {
			try {
				export(pRegistry, pRemoteable);
			} catch (RemoteException pE) {
				logFailure(pE);
			}
		});
	}

	public static void export(@NotNull Registry pRegistry, @NotNull RemoteService pRemoteable) throws RemoteException {
		// Port 0 lets RMI choose the port; rebind replaces any object already bound under that
		// name.
		Remote lRemote = UnicastRemoteObject.exportObject(pRemoteable, 0);
		pRegistry.rebind(pRemoteable.getServiceName(), lRemote);
	}
}
