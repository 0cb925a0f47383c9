/*
 * Work run once per index; n comes from AssemblyThread.nextTaskIndex.
 */
package unnamed;

public interface IndexTask {

	void run(int n);

}
