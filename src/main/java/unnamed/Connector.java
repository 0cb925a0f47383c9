package unnamed;

import java.rmi.RemoteException;

/**
 * The side program's startup server, bound as "IISMLoaderStub". The mod calls connect before it
 * looks up a service of the side program.
 */
public interface Connector extends RemoteService {
	void connect() throws RemoteException;

	@Override
	@NotNull
	default String getServiceName() throws RemoteException {
		return "IISMLoaderStub";
	}
}
