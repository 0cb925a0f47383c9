package unnamed;

import java.rmi.RemoteException;

/**
 * The mod's bootstrap server, bound as "IMCLoaderServer". The side program calls init once, then
 * one register method before it looks up the service that method exports.
 */
public interface LoaderServer extends RemoteService {
	void init() throws RemoteException;

	void registerInput() throws RemoteException;

	void registerSound() throws RemoteException;

	void registerBlockState() throws RemoteException;

	void registerWorld() throws RemoteException;

	void registerChunk() throws RemoteException;

	void registerNetwork() throws RemoteException;

	void registerResource() throws RemoteException;

	void registerTick() throws RemoteException;

	void registerEntity() throws RemoteException;

	void registerModel() throws RemoteException;

	@Override
	@NotNull
	default String getServiceName() throws RemoteException {
		return "IMCLoaderServer";
	}
}
