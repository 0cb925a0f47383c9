/*
 * Names the x, y and z keys, each exposed as its lowercase UID string for lookups such as
 * Dimension2's JSON constructor.
 */
package unnamed;

public enum VectorKey implements StringUid
{
	X("x"),
	Y("y"),
	Z("z");
	
	private final @NotNull String key;

	VectorKey(@NotNull String pUID)
	{
		this.key = pUID;
	}
	
	@Override
	public @NotNull String getUID()
	{
		return this.key;
	}
}
