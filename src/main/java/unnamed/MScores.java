/*
 * Holds a titled, colored series of numbers that is trimmed from the front, so the newest values
 * stay when a capacity applies.
 */
package unnamed;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

public class MScores
{
	@NotNull
	private final List< Double > scores;

	private final int maxCapacity;

	private Color color;
	private Color shadowColor;
	private String name;

	public MScores( int pMaxCapacity )
	{
		this( new LinkedList<>() , pMaxCapacity );
	}

	public MScores( @NotNull List< Double > pScores )
	{
		this( pScores , Integer.MAX_VALUE );
	}

	public MScores( @NotNull List< Double > pScores , int pMaxCapacity )
	{
		color = MStyleUtil.getColorBackground();
		shadowColor = MStyleUtil.getColorBackground().darker();
		scores = pScores;
		maxCapacity = pMaxCapacity;
		// Drops the oldest entries of the given list itself until it fits; a list of 5 with
		// capacity 3 keeps its last 3.
		while( scores.size() > pMaxCapacity )
		{
			scores.remove( 0 );
		}
	}

	public void addValue( double pValue )
	{
		// Ignores maxCapacity, so the series can grow past it.
		scores.add( pValue );
	}

	public void addBoundedValue( double pValue )
	{
		if( scores.size() >= maxCapacity )
		{
			// The int literal selects remove by index, so the first element goes: capacity 3 and
			// [1,2,3] plus 4 gives [2,3,4].
			scores.remove( 0 );
		}
		scores.add( pValue );
	}

	@NotNull
	public MScores withTitle( final String pName )
	{
		name = pName;
		return this;
	}

	public void setColor( final Color pColor )
	{
		color = pColor;
	}

	public void setShadowColor( final Color pShadowColor )
	{
		shadowColor = pShadowColor;
	}

	@NotNull
	public List< Double > getScores()
	{
		return scores;
	}

	public Color getColor()
	{
		return color;
	}

	public Color getShadowColor()
	{
		return shadowColor;
	}

	@NotNull
	public String getName()
	{
		return name == null ? "" : name;
	}
}
