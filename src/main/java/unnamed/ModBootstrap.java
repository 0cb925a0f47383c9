/*
 * Starts the mod: initialize fills ModServices from the subclass's factory methods, opens an RMI
 * registry on the first free port, exports the GUI manager through it, loads the English language
 * bundle and then launches a side process given that port. Subclasses supply every service object
 * and the logger. The registry port has to be found before runTask, which needs it.
 */
package unnamed;

import java.net.URL;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.util.Optional;
import java.util.ResourceBundle;

import org.apache.logging.log4j.Logger;

public abstract class ModBootstrap implements IInitializable
{
    @NotNull
    private static Tuple<Registry, Integer> createRegistry()
    {
        Registry registry = null;
        int port = 1099;
        // Tries ports upward from 1099; if 1099 and 1100 are in use, the registry opens on 1101
        // and the tuple holds 1101. If every port up to 65534 fails to export, the loop ends with
        // registry still null and port 65535.
        while (registry == null && port < 65535) {
            try {
                registry = LocateRegistry.createRegistry(port);
            }
            catch (ExportException exportexception) {
                ++port;
            }
            catch (RemoteException remoteexception) {
                ModServices.getLifecycle().handleException(remoteexception);
                throw new IllegalArgumentException(remoteexception);
            }
        }
        return new Tuple<>(registry, port);
    }

    @Override
    public void initialize() throws IllegalStateException
    {
        registerHandlers();
        Tuple<Registry, Integer> tuple = createRegistry();
        ModServices.setRegistry(tuple.getFirst());
        // An export failure is only reported; initialization goes on with language loading and the
        // side process.
        try {
            LazyExport.export(ModServices.getRegistry(), ModServices.getGuiManager());
        }
        catch (RemoteException remoteexception) {
            ModServices.getLifecycle().handleException(remoteexception);
        }
        initLang();
        runTask(tuple.getSecond().intValue());
    }

    private void registerHandlers()
    {
        ModServices.setGuiManager(new ClientInitializer());
        ModServices.setGameBridge(createErrorHandler());
        ModServices.setMinecraftBridge(createStateHolder());
        ModServices.setRenderer(createViewRegistry());
        ModServices.setPrimaryView(createSettings());
        ModServices.setSecondaryView(createAnalytics());
        ModServices.setServerManager(createDataManager());
        ModServices.setLogger(getLogger());
        ModServices.setWorldHolder(createEventBus());
        ModServices.setWorldProvider(createGameHooks());
        ModServices.setNetworkSender(createRenderHooks());
        ModServices.setTickHandler(createTicker());
        ModServices.setEntityFactory(createKeyBindings());
        ModServices.setModelRegistry(createWorldHooks());
    }

    protected void runTask(int pPort) throws IllegalStateException
    {
        String side = ModServices.getDataStore().getCalculatedJarName();
        // The side process is looked for in the parent directory of the mod directory.
        String modDir = ModServices.modDir.getParentFile().getAbsolutePath();
        if (SideProcessLauncher.isSideAvailable(modDir, side)) {
            // Runs on a new thread so initialize returns without waiting for the side process.
            new Thread(() -> {
                SideProcessLauncher.startSideProcess(modDir, side, pPort);
            }).start();
        }
        else {
            SideProcessLauncher.failSideUnavailable(modDir, side);
        }
    }

    @NotNull
    protected void initLang()
    {
        String path = "/assets/ism/lang/english_mc.properties";
        URL url = ModBootstrap.class.getResource(path);
        // A missing resource or an unreadable bundle only logs a warning and leaves the translator
        // unchanged.
        if (url == null) {
            getLogger().warn("lang initialization failed for url \"" + path + '"');
        }
        else {
            Optional<? extends ResourceBundle> bundle = BundleTranslator.loadBundle(url);
            if (bundle.isPresent()) {
                LangManager.setTranslator(new BundleTranslator(bundle.get()));
            }
            else {
                getLogger().warn(url);
            }
        }
    }

    @NotNull
    protected abstract AreaHandler createStateHolder();

    @NotNull
    protected abstract BoundingBoxHandler createViewRegistry();

    @NotNull
    protected abstract LocalWorldInfo createErrorHandler();

    @NotNull
    protected abstract IInitializable createSettings();

    @NotNull
    protected abstract IInitializable createAnalytics();

    @NotNull
    protected abstract PlaceStructureRemote createEventBus();

    @NotNull
    protected abstract ReposStructureRemote createGameHooks();

    @NotNull
    protected abstract RemoveStructureRemote createRenderHooks();

    @NotNull
    protected abstract ScanStructureRemote createTicker();

    @NotNull
    protected abstract PlaceShapesRemote createKeyBindings();

    @NotNull
    protected abstract ShapesTablesRemote createWorldHooks();

    @NotNull
    protected abstract ServerManager createDataManager();

    @NotNull
    protected abstract Logger getLogger();
}
