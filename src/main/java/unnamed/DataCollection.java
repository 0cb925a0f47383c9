/*
 * A project whose block total, worked out once in the constructor from its own id, is what
 * parseContent returns, while name lookups and both counts read the inherited structure list.
 * Equality and hashing add that total to the parent's.
 */
package unnamed;

import java.util.Objects;
import org.jetbrains.annotations.Contract;

public class DataCollection extends DataProject implements IndexedProject
{
    private final int totalBlocks;

    @Contract(pure = true)
	public DataCollection(final int pPid)
	{
		super(pPid);
		
		// sumBlocks takes an array of ids, so wrapping mPID gives this single project's total; it
		// is fixed here, which keeps equals and hashCode stable.
		totalBlocks = ProjectData.sumBlocks(new int[]{mPID});
	}
	
	@Override
    public boolean equals(final Object o)
	{
		if(this == o)
		{
			return true;
		}
		if(o == null || getClass() != o.getClass())
		{
			return false;
		}
		if(!super.equals(o))
		{
			return false;
		}
		DataCollection that = (DataCollection) o;
		return totalBlocks == that.totalBlocks;
	}
	
	@Override
    public int hashCode()
	{
		
		return Objects.hash(super.hashCode(), totalBlocks);
	}
	
	@Override
    public String toString()
	{
		return "DataCollection{" +
				"mTotalBlocks=" + totalBlocks +
				"} " + super.toString();
	}

	@Override
	@NotNull
    public String getNameAt(final int pIndex)
	{
		return getStructures().get(pIndex).getName();
	}
	
	@Override
	public int parseContent()
	{
		return totalBlocks;
	}
	
	@Override
	public int getNameCount()
	{
		return getStructures().size();
	}

	@Override
	public int getHeight()
	{
		return getStructures().size();
	}
}
