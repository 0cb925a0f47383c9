/*
 * Remote tables service whose registry name defaults to SHAPES_TABLES_NAME; each call may throw
 * RemoteException.
 */
package unnamed;

import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

public interface ShapesTablesRemote extends RemoteService {
    String SHAPES_TABLES_NAME = "shapesTables";
    @NotNull
    String[] getTableNames() throws RemoteException;
    int getTableSize(int pTableIndex) throws RemoteException;
    @Override
    @NotNull
    default String getServiceName() throws RemoteException {
        return SHAPES_TABLES_NAME;
    }
}
