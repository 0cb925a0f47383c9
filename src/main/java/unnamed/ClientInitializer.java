/*
 * Connects to the loader through an RMI registry lookup, then initializes every mod state key in
 * parallel on a MasterThread; each register method initializes exactly one hook from ModStateKeys.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ClientInitializer implements LoaderServer {
	@Override
	public void init() {
		try {
			// A failed lookup goes to the lifecycle handler and, unless that handler throws, the
			// keys are still initialized afterwards.
			ModServices.setConnector((Connector) ModServices.getRegistry().lookup("IISMLoaderStub"));
		} catch (RemoteException | NotBoundException pE) {
			ModServices.getLifecycle().handleException(pE);
		}

		// The thread count never exceeds 12 and shrinks with fewer keys: 5 keys give 5 threads, 30
		// keys give 12.
		int threads = Math.min(12, ModStateKeys.allKeys.size());
		MasterThread master = new MasterThread("initialize ISM-Minecraft-Side", threads, 5, 0);

		// Each key's initialize is queued as its own action. Nothing runs until start.
		for (LazyInit initable : ModStateKeys.allKeys) {
			master.add(initable::initialize);
		}

		master.start();
	}

	@Override
	public void registerInput() {
		ModStateKeys.inputHook.initialize();
	}

	@Override
	public void registerSound() {
		ModStateKeys.soundHook.initialize();
	}

	@Override
	public void registerBlockState() {
		ModStateKeys.blockStateHook.initialize();
	}

	@Override
	public void registerWorld() {
		ModStateKeys.worldHook.initialize();
	}

	@Override
	public void registerChunk() {
		ModStateKeys.chunkHook.initialize();
	}

	@Override
	public void registerNetwork() {
		ModStateKeys.networkHook.initialize();
	}

	@Override
	public void registerResource() {
		ModStateKeys.resourceHook.initialize();
	}

	@Override
	public void registerTick() {
		ModStateKeys.tickHook.initialize();
	}

	@Override
	public void registerEntity() {
		ModStateKeys.entityHook.initialize();
	}

	@Override
	public void registerModel() {
		ModStateKeys.modelHook.initialize();
	}
}
