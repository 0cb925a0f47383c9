/*
 * Four right-angle rotations, each with a UID string, a degree value and a quarter-turn count;
 * rotations compose by adding quarter turns modulo 4.
 */
package unnamed;

public enum Rotation implements StringUid
{
	ROT_0("0", 0, 0),
	ROT_90("90", 90, 1),
	ROT_180("180", 180, 2),
	ROT_270("270", 270, 3);
	@NotNull
	private final String uid;
	private final int degrees;
	private final int quarterTurns;

	public static @NotNull Rotation fromDegrees(int pDegrees)
	{
		if (pDegrees == 0)
		{
			return ROT_0;
		}
		else if (pDegrees == 90) {
			return ROT_90;
		}
		else if (pDegrees == 180) {
			return ROT_180;
		}
		else if (pDegrees == 270) {
			return ROT_270;
		}
		else
		{
			// Only the four exact values map; 360, -90 or 45 throw.
			throw new IllegalArgumentException();
		}
	}

	Rotation(@NotNull String pUID, int pDegree, int pQuarterTurns)
	{
		this.uid = pUID;
		this.degrees = pDegree;
		this.quarterTurns = pQuarterTurns;
	}

	// relies on the constants being declared in quarter-turn order
	public @NotNull Rotation rotate(@NotNull Rotation pRotation)
	{
		// Example: ROT_270 rotated by ROT_180 gives (3 + 2) % 4 = 1, which is ROT_90.
		return values()[(this.quarterTurns + pRotation.quarterTurns) % 4];
	}

	@Override
	public String toString()
	{
		
		// Shows only the UID, e.g. "ERotation{ 90 }".
		return "ERotation{ " + this.uid + " }";
	}

	public int getDegrees()
	{
		return this.degrees;
	}

	public int getQuarterTurns()
	{
		return this.quarterTurns;
	}

	@Override
	public @NotNull String getUID()
	{
		return this.uid;
	}
}
