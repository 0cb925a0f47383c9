/*
 * Starts the ISM side as a separate program. It sets up the app environment, connects to an RMI
 * registry on the port given as the first argument, looks up the loader server, and exports a new
 * StartupManager. Then it queues every loaded startup task on one MasterThread and starts it.
 */
package de.dravonor.ism;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import unnamed.LazyExport;
import unnamed.LazyInit;
import unnamed.LoaderServer;
import unnamed.MasterThread;
import unnamed.ServiceLocator;
import unnamed.StartupManager;
import unnamed.StartupTasks;
import unnamed.MStyleUtil;

public class ISMStarter {

  public static final LazyInit environment = new LazyInit(() -> MStyleUtil.loadAppPaths(new ModEnvironment()), "environment");

  public static void main(String[] pArgs) throws RemoteException, NotBoundException {
    System.out.println("started ISM");
    // The environment is initialized first, before any registry lookup.
    initEnvironment();

    // pArgs[0] must be a port number. A missing argument throws ArrayIndexOutOfBoundsException,
    // and text that is not a number throws NumberFormatException.
    ServiceLocator.setRegistry(LocateRegistry.getRegistry(Integer.parseInt(pArgs[0])));
    // Throws NotBoundException if no object is bound under this name.
    ServiceLocator.setConnector((LoaderServer) ServiceLocator.getRegistry().lookup("IMCLoaderServer"));
    ServiceLocator.setStartupManager(new StartupManager());
    LazyExport.export(ServiceLocator.getRegistry(), ServiceLocator.getStartupManager());

    final MasterThread part = new MasterThread("initialize ISM-Side", 12, 5, 0);
    // Each loaded startup task becomes one action; they run only once start is called.
    for (LazyInit init : StartupTasks.loadedTasks) {
      part.add(init::initialize);
    }
    part.start();
  }

  public static void initEnvironment() {
    environment.initialize();
  }
}
