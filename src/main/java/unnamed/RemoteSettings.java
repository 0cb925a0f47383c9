package unnamed;

import java.rmi.RemoteException;

/**
 * interface for a server to serve settings
 */
public interface RemoteSettings extends RemoteService {

    /**
     * Every implementation that keeps the default getServiceName reports this one name.
     */
    String NAME = "settings";

    /**
     * @return the settings as String from a server
     *
     * @throws RemoteException when the remote call failed
     */
    @NotNull String getValue() throws RemoteException;

    /**
     * @return the default settings as String from a server
     *
     * @throws RemoteException when the remote call failed
     */
    @NotNull String getDefaultValue() throws RemoteException;

    /**
     * @return name of the remote service
     */
    @Override
    default @NotNull String getServiceName() throws RemoteException {
        // Declared with RemoteException, but this default body never throws it.
        return NAME;
    }

}
