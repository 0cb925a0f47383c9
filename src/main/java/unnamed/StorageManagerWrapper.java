/*
 * Runs storage operations on a new thread for each call so that UI actions do not block, and
 * queues view changes back onto the Swing event thread. Each operation goes through
 * ServiceLocator.getStorageUnit(). A StorageException disables the component that fired the event
 * and is passed to StorageUtil.handleStorageException.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public class StorageManagerWrapper
{
	public static void displayPlaceStructure(@NotNull ActionEvent pEvent, @NotNull IndexedProject pCollection, @NotNull String pStructure)
	{
		runAsync(() ->
		{
			try
			{
				showPlaceView(pEvent, ServiceLocator.getStorageUnit().ensureStructure(pCollection, pStructure));
			}
			catch (StorageException pE)
			{
				handleException(pEvent, pE);
			}
		});
	}

	public static void displayPlaceStructure(@NotNull ActionEvent pEvent, @NotNull Project pProject)
	{
		runAsync(() ->
		{
			try
			{
				showPlaceView(pEvent, ServiceLocator.getStorageUnit().ensureStructure(pProject));
			}
			catch (StorageException pE)
			{
				handleException(pEvent, pE);
			}
		});
	}

	/**
	 * The download stays on the worker thread; the view switch is queued on the Swing event thread.
	 */
	private static void showPlaceView(@NotNull ActionEvent pEvent, @NotNull IStorageStructure pStructure)
	{
		SwingUtilities.invokeLater(() ->
		{
			try
			{
				ViewManager.showPlaceView(pStructure);
			}
			catch (StorageException pE)
			{
				handleException(pEvent, pE);
			}
		});
	}

	/**
	 * Chooses remove or add from the current state; the chosen operation then runs on its own
	 * thread.
	 */
	public static void toggleProject(ActionEvent pEvent, @NotNull Project pProject)
	{
		final StorageApi sm = ServiceLocator.getStorageUnit();

		if (sm.isProjectAdded(pProject))
		{
			removeProject(pEvent, pProject);
		}
		else
		{
			addProject(pEvent, pProject);
		}
	}

	private static void addProject(ActionEvent pEvent, @NotNull Project pProject)
	{
		runAsync(() ->
		{
			try
			{
				ServiceLocator.getStorageUnit().addProject(pProject);
			}
			catch (StorageException pE)
			{
				handleException(pEvent, pE);
			}
		});
	}

	private static void removeProject(ActionEvent pEvent, @NotNull Project pProject)
	{
		runAsync(() ->
		{
			try
			{
				ServiceLocator.getStorageUnit().removeProject(pProject);
			}
			catch (StorageException pE)
			{
				handleException(pEvent, pE);
			}
		});
	}

	private static void handleException(@NotNull ActionEvent pEvent, @NotNull StorageException pE)
	{
		// The disabling is queued on the event thread because this may run on a worker thread;
		// sources that are not components are only reported.
		if (pEvent.getSource() instanceof Component)
		{
			SwingUtilities.invokeLater(() -> ((Component)pEvent.getSource()).setEnabled(false));
		}

		StorageUtil.handleStorageException(pE);
	}

	private static void runAsync(Runnable pRunnable)
	{
		// Starts a plain new thread for each call, with no pooling and no result returned to the
		// caller.
		new Thread(pRunnable).start();
	}
}
