/*
 * A progress bar that registers itself with its layout node, the style helper and the component
 * observers when built, and offers chainable setters for name and tooltip. Its tooltip text comes
 * from the language key "pr.tt." plus the stored key, and updateLabel refreshes it only after
 * setKeyAndTooltip has set both the key and the holder. Width comes from the layout node and
 * height from the font.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JProgressBar;

public class MProgress extends JProgressBar implements MComponent, TooltipTarget
{
	public static final int PADDING = 10;

	@NotNull
	private final Pos pos;

	private MTip tip;

	private String key;

	/**
	 * Chains to the single-argument constructor first, so the bar is attached and styled before
	 * its range is set.
	 */
	public MProgress( @NotNull Pos pPos , int pMin , int pMax )
	{
		this( pPos );
		setMinimum( pMin );
		setMaximum( pMax );
	}

	public MProgress( @NotNull Pos pPos )
	{
		pos = pPos;
		pos.attachView( this );
		MStyleUtil.applyToProgressBar( this );
		ComponentObservers.notifyAdded( this );
	}

	@NotNull
	public MProgress makeIndeterminate()
	{
		setIndeterminate( true );
		return this;
	}

	@Override
	public void updateColors()
	{
		setForeground( MStyleUtil.getColorCheckbox() );
		setBackground( MStyleUtil.getColorRadio() );
	}

	@Override
	public void updateLabel()
	{
		// key is set only by setKeyAndTooltip, so a bar given a tooltip through setTooltipHolder
		// alone is never refreshed here.
		if( key != null )
		{
			if( tip != null )
			{
				tip.updateLang( this , "pr.tt." + key );
			}
		}
	}

	@NotNull
	public MProgress setTitle( @NotNull String pTitle )
	{
		// Always throws; withTitleKey delegates here, so that interface call fails for this
		// component as well.
		throw new UnsupportedOperationException();
	}

	@NotNull
	public MProgress setText( @NotNull String pText )
	{
		// Always throws, as does withText, which delegates here.
		throw new UnsupportedOperationException();
	}

	@NotNull
	public MProgress name( String pName )
	{
		setName( pName );
		return this;
	}

	@Override
	public String getTitleKey()
	{
		return key;
	}

	@NotNull
	public MProgress setTooltipHolder( @NotNull MTip pTip )
	{
		tip = pTip;
		tip.applyTip( this );
		return this;
	}

	@NotNull
	public MProgress setKeyAndTooltip( @NotNull String pTitle , @NotNull MTip pTip )
	{
		key = pTitle;
		tip = pTip;
		tip.applyLangTip( this , "pr.tt." + pTitle );
		return this;
	}

	@NotNull
	@Override
	public Point getToolTipLocation( MouseEvent pEvent )
	{
		return MStyleUtil.getToolTipPos( this );
	}

	@Override
	public MTip getTipSource()
	{
		return tip;
	}

	@Override
	public int getPreferredHeight()
	{
		// Font line height plus PADDING; for example, a 16-pixel line gives 26.
		return Util.getFontMetrics( getFont() ).getHeight() + PADDING;
	}

	public int getLayoutWidth()
	{
		return pos.getPrefWidth();
	}

	@Override
	public Pos getLayoutNode()
	{
		return pos;
	}

	@NotNull
	public static MProgress retrieve( @NotNull ComponentGroup pView , @NotNull String pPath )
	{
		return MReflection.retrieveComp( pView , pPath , MProgress.class );
	}

	@NotNull
	@Override
	public MComponent withName( String pName )
	{
		return name( pName );
	}

	@NotNull
	@Override
	public MComponent withText( @NotNull String pText )
	{
		return setText( pText );
	}

	@NotNull
	@Override
	public MComponent withTitleKey( @NotNull String pTitle )
	{
		return setTitle( pTitle );
	}

	@NotNull
	@Override
	public TooltipTarget withTooltip( @NotNull String pTitle , @NotNull MTip pTip )
	{
		return setKeyAndTooltip( pTitle , pTip );
	}

	@NotNull
	@Override
	public TooltipTarget withTooltip( @NotNull MTip pTip )
	{
		return setTooltipHolder( pTip );
	}
}
