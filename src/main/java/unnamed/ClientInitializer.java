package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ClientInitializer implements GuiManager {
	@Override
	public void init() {
		try {
			// A failed registry lookup is only logged. Initialization continues without a
			// connector being set.
			ModServices.setConnector((Connector) ModServices.getRegistry().lookup("IISMLoaderStub"));
		} catch (RemoteException | NotBoundException pE) {
			ModServices.getLifecycle().log(pE);
		}

		// Caps the pool at 12 threads. Example: 30 keys use 12 threads, and 3 keys use 3.
		int threads = Math.min(12, ModStateKeys.allKeys.size());
		MasterThread master = new MasterThread("initialize ISM-Minecraft-Side", threads, 5, 0);

		// Each key's initialize is queued as its own action. Nothing runs until startAll.
		for (LazyInit initable : ModStateKeys.allKeys) {
			master.addAction(initable::initialize);
		}

		master.startAll();
	}

	@Override
	public void registerInput() {
		ModStateKeys.inputHook.register();
	}

	@Override
	public void registerSound() {
		ModStateKeys.soundHook.register();
	}

	@Override
	public void registerBlockState() {
		ModStateKeys.blockStateHook.register();
	}

	@Override
	public void registerWorld() {
		ModStateKeys.worldHook.register();
	}

	@Override
	public void registerChunk() {
		ModStateKeys.chunkHook.register();
	}

	@Override
	public void registerNetwork() {
		ModStateKeys.networkHook.register();
	}

	@Override
	public void registerResource() {
		ModStateKeys.resourceHook.register();
	}

	@Override
	public void registerTick() {
		ModStateKeys.tickHook.register();
	}

	@Override
	public void registerEntity() {
		ModStateKeys.entityHook.register();
	}

	@Override
	public void registerModel() {
		ModStateKeys.modelHook.register();
	}
}
