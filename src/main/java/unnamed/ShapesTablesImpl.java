/*
 * Forwards ShapesTables queries to a remote stub found in the RMI registry. initialize must run
 * first: it registers the model through the connector and then looks up the stub. If either step
 * fails it only logs, and the stub stays null.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts the remote service bound as "shapesTables" to ShapesTables, like PlaceShapesWrapper.
 */
public class ShapesTablesImpl implements ShapesTables {
    private ShapesTablesRemote mRemoteShapesTables;

    @Override
    public void initialize() {
        try {
            // Asks the mod to export the tables before the lookup.
            ServiceLocator.getConnector().registerModel();
            mRemoteShapesTables = (ShapesTablesRemote) ServiceLocator.getRegistry()
                    .lookup(ShapesTablesRemote.SHAPES_TABLES_NAME);
        } catch (RemoteException | NotBoundException pE) {
            ServiceLocator.getLogger().log(pE);
        }
    }

    @Override
    public @NotNull String[] getTableNames() {
        // A failed or skipped initialize shows up here as IllegalStateException rather than as a
        // NullPointerException.
        if (mRemoteShapesTables == null) {
            throw new IllegalStateException("The remote shapes tables could not be obtained during initialize");
        }
        try {
            return mRemoteShapesTables.getTableNames();
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int getTableSize(int pTableIndex) {
        if (mRemoteShapesTables == null) {
            throw new IllegalStateException("The remote shapes tables could not be obtained during initialize");
        }
        try {
            return mRemoteShapesTables.getTableSize(pTableIndex);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }
}
