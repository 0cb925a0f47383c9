/*
 * Reads two settings strings from a remote RemoteSettings object found under "settings" in the
 * registry. initialize must run first: if it was skipped, or the lookup failed and was passed to
 * the lifecycle handler, settings stays null and getTitle or getDescription fails.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

public class RemoteSettingsClient implements Described {

    private RemoteSettings settings;

    @Override
    public void initialize() {
        try {
            ModServices.getConnector().connect();
            settings = (RemoteSettings) ModServices.getRegistry().lookup("settings");
        } catch (RemoteException | NotBoundException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public @NotNull String getTitle() {
        try {
            return settings.getValue();
        } catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
            // The method must return a non-null string, so after the handler runs it throws
            // instead of returning.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public @NotNull String getDescription() {
        try {
            return settings.getDefaultValue();
        } catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
            throw new IllegalArgumentException();
        }
    }
}
