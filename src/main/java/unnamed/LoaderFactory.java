/*
 * Overrides ModBootstrap's factory hooks with default implementations, covering area and bounding
 * box handling, player world info, settings, the place, repos, remove and scan structure remotes,
 * the shape remotes, and server management. The two protected hooks typed IInitializable build
 * objects of different classes, so their callers see only that shared interface.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Supplies the default component set for ModBootstrap. Each create method returns a new instance.
 * Method names do not match their return types, so
 * check the return type before swapping one.
 */
public class LoaderFactory extends ModBootstrap {
	@NotNull
	@Override
	public AreaHandler createStateHolder() {
		return new DefaultAreaHandler();
	}

	@NotNull
	@Override
	public BoundingBoxHandler createViewRegistry() {
		return new DefaultBoundingBoxHandler();
	}

	@NotNull
	@Override
	public LocalWorldInfo createErrorHandler() {
		return new PlayerWorldInfo();
	}

	@NotNull
	@Override
	protected IInitializable createSettings() {
		return new DefaultSettings();
	}

	@NotNull
	@Override
	protected IInitializable createAnalytics() {
		// Any IInitializable fits this hook; the shapes setup is what it supplies here.
		return new ShapesSetup();
	}

	@NotNull
	@Override
	public PlaceStructureRemote createEventBus() {
		return new DefaultWorldHolder();
	}

	@NotNull
	@Override
	public ReposStructureRemote createGameHooks() {
		return new DefaultReposStructure();
	}

	@NotNull
	@Override
	public RemoveStructureRemote createRenderHooks() {
		return new DefaultRemoveStructure();
	}

	@NotNull
	@Override
	public ScanStructureRemote createTicker() {
		return new DefaultScanStructure();
	}

	@NotNull
	@Override
	public PlaceShapesRemote createKeyBindings() {
		return new DefaultPlaceShapes();
	}

	@NotNull
	@Override
	public ShapesTablesRemote createWorldHooks() {
		return new DefaultShapesTables();
	}

	@NotNull
	@Override
	protected ServerManager createDataManager() {
		return new DefaultServerManager();
	}

	@NotNull
	@Override
	protected Logger getLogger() {
		// Log4j's no-argument getLogger names the logger after the calling class, here
		// LoaderFactory.
		return LogManager.getLogger();
	}
}
