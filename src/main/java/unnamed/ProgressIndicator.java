package unnamed;

/**
 * Progress of the running download or conversion: the steps done of the steps started.
 */
public final class ProgressIndicator
{
	private static int steps;
	private static int done;
	private static boolean running;

	private ProgressIndicator()
	{}

	public static synchronized void start(int pSteps)
	{
		steps = pSteps;
		done = 0;
		running = true;
	}

	public static synchronized void step()
	{
		done++;
	}

	public static synchronized void stop()
	{
		running = false;
	}
}
