/*
 * Remote tables service that reports no tables: an empty name array, and size 0 for any index.
 */
package unnamed;

import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

public class ShapesTablesNoOp implements ShapesTablesRemote {
    @Override
    public @NotNull String[] getTableNames() throws RemoteException {
        return new String[0];
    }

    @Override
    public int getTableSize(final int pTableIndex) throws RemoteException {
        return 0;
    }
}
