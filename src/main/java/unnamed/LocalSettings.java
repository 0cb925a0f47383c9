/*
 * Answers the RemoteSettings calls from local Settings: getValue returns dropExplorer and
 * getDefaultValue returns openWindow.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class LocalSettings implements RemoteSettings {

    @Override
    public @NotNull String getValue() {
        return Settings.dropExplorer.getValue();
    }

    @Override
    public @NotNull String getDefaultValue() {
        return Settings.openWindow.getValue();
    }
}
