/*
 * RMI interface whose service name LazyExport uses as the registry binding.
 */
package unnamed;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteService extends Remote {
	@NotNull
	String getServiceName() throws RemoteException;
}
