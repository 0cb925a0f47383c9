/*
 * Single-method callback taking an IPos and an int colour value.
 */
package unnamed;

public interface StructureListener
{
	void onStructureSelected(final IPos pPlaced, final int pColor);
}
