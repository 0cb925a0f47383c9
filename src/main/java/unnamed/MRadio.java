/*
 * A radio button that joins a button group and attaches to its layout node and style when built,
 * and resizes itself whenever its text, font or icon changes. Its label comes from the language
 * key "ra." plus a stored key, and its tooltip from "ra.tt." plus that key; updateLabel reapplies
 * both so a language change shows up. Item listeners are wrapped in bindings kept in a list, and
 * each binding holds its own Swing listener as its label so that detach can unregister it. A mouse
 * adapter installed at construction changes the pressed icon according to the current selection.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class MRadio extends JRadioButton implements MComponent , TooltipTarget , Switcher< ItemListener , Boolean , ItemEvent >
{
	public static final int TEXT_WIDTH_PAD = 30;
	public static final int TEXT_HEIGHT_PAD = 2;

	/**
	 * Every binding added through addWrappedListener, in the order added; getBindings returns this
	 * same list.
	 */
	private List< Binding< ItemListener , Boolean , ItemEvent > > listeners = new LinkedList<>();

	@NotNull
	private final Pos pos;

	private MTip tip;

	private String key;

	public MRadio( @NotNull Pos pPos , @NotNull ButtonGroup pGroup )
	{
		pos = pPos;
		pos.attachView( this );
		// Sharing the group is what makes selecting one radio deselect the others in it.
		pGroup.add( this );
		installPressListener();
		updateColors();
		MStyleUtil.applyToRadioButton( this );
		ComponentObservers.notifyAdded( this );
	}

	@NotNull
	public static MRadio[] createRadios( @NotNull Pos ... pPos )
	{
		return createRadios( new ButtonGroup() , pPos );
	}

	@NotNull
	public static MRadio[] createRadios( @NotNull ButtonGroup pGroup , @NotNull Pos ... pPos )
	{
		MRadio[] result = new MRadio[ pPos.length ];
		for( int i = 0 ; i < result.length ; i++ )
		{
			result[ i ] = new MRadio( pPos[ i ] , pGroup );
		}
		return result;
	}

	@NotNull
	public static MRadio retrieve( @NotNull ComponentGroup pView , @NotNull String pPath )
	{
		return MReflection.retrieveComp( pView , pPath , MRadio.class );
	}

	protected void installPressListener()
	{
		addMouseListener( new RadioPressAdapter( this ) );
	}

	@NotNull
	public MRadio select()
	{
		setSelected( true );
		return this;
	}

	@Override
	public void updateColors()
	{
		setForeground( MStyleUtil.getColorTable() );
	}

	@Override
	public void updateLabel()
	{
		if( key != null )
		{
			// Reruns setKey so the text is looked up again in the current language before the
			// tooltip is refreshed.
			setKey( key );
			if( tip != null )
			{
				tip.updateLang( this , "ra.tt." + key );
			}
		}
	}

	@NotNull
	public MRadio setKey( @NotNull String pKey )
	{
		key = pKey;
		// The visible text is the translation of "ra." plus the key, while the component name is
		// set to the bare key.
		setText( LangManager.get( "ra." + key ) );
		setName( key );
		autoSize();
		return this;
	}

	@NotNull
	public MRadio text( String pText )
	{
		setText( pText );
		autoSize();
		return this;
	}

	@NotNull
	public MRadio name( String pName )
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
	public MRadio setTooltipHolder( @NotNull MTip pTip )
	{
		tip = pTip;
		tip.applyTip( this );
		return this;
	}

	@NotNull
	public MRadio setKeyAndTooltip( @NotNull String pKey , @NotNull MTip pTip )
	{
		key = pKey;
		tip = pTip;
		// The tooltip is applied first, and setKey then sets the text, name and size from the same
		// key.
		tip.applyLangTip( this , "ra.tt." + pKey );
		return setKey( pKey );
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
	public void setFont( Font font )
	{
		super.setFont( font );
		autoSize();
	}

	@Override
	public int getPreferredWidth2()
	{
		int tResult = 0;
		if( getIcon() != null )
		{
			tResult = getIcon().getIconWidth();
		}
		if( ! getText().isEmpty() )
		{
			int tWidth = Util.getFontMetrics( getFont() ).stringWidth( getText() ) + TEXT_WIDTH_PAD;
			tResult = Math.max( tWidth , tResult );
		}
		return tResult;
	}

	@Override
	public int getPreferredHeight()
	{
		int tResult = 0;
		if( getIcon() != null )
		{
			tResult = getIcon().getIconHeight();
		}
		if( ! getText().isEmpty() )
		{
			int tHeight = Util.getFontMetrics( getFont() ).getHeight() + TEXT_HEIGHT_PAD;
			tResult = Math.max( tHeight , tResult );
		}
		return tResult;
	}

	@Override
	public void setIcon( Icon defaultIcon )
	{
		super.setIcon( defaultIcon );
		autoSize();
	}

	public int getLayoutWidth()
	{
		return pos.getPrefWidth();
	}

	public int getLayoutHeight()
	{
		return pos.getPrefHeight();
	}

	@Override
	public Pos getLayoutNode()
	{
		return pos;
	}

	public MRadio addItemCallback( Callback< ItemEvent > pBind )
	{
		return addWrappedListener( new ValueBinding<>( pBind ) );
	}

	public MRadio addListener( Callback< ItemEvent > pBind , boolean pUpdateOnChage )
	{
		return addWrappedListener( new ValueBinding<>( pBind , pUpdateOnChage ) );
	}

	public MRadio addWrappedListener( Binding< ItemListener , Boolean , ItemEvent > pBind )
	{
		listeners.add( pBind );
		// The listener passes the button's selection state at the time of the event, not a value
		// taken from the event, together with the event itself.
		final ItemListener itemListener = ( ItemEvent ie ) ->
		{
			if( ie.getStateChange() == ItemEvent.SELECTED || ie.getStateChange() == ItemEvent.DESELECTED )
			{
				pBind.update( isSelected() , ie );
			}
		};
		// Storing the listener as the binding's label is what lets detach find and remove this
		// exact listener later.
		pBind.setLabel( itemListener );
		addItemListener( itemListener );
		return this;
	}

	@Override
	public void applyValue( Boolean pValue )
	{
		setSelected( pValue );
	}

	@Override
	public void detach( Binding< ItemListener , Boolean , ItemEvent > pListener )
	{
		removeItemListener( pListener.getLabel() );
	}

	@Override
	public List< Binding< ItemListener , Boolean , ItemEvent > > getBindings()
	{
		return listeners;
	}

	@NotNull
	@Override
	public MComponent withName( String pName )
	{
		return name( pName );
	}

	@NotNull
	@Override
	public MComponent withText( String pText )
	{
		return text( pText );
	}

	@NotNull
	@Override
	public MComponent withTitleKey( @NotNull String pTitle )
	{
		return setKey( pTitle );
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

	@Override
	public MComponent addBinding( Binding pBinding )
	{
		return addWrappedListener( pBinding );
	}

	@Override
	public MComponent addListenerWith( Callback pCallback , boolean pCheckUpdate )
	{
		return addListener( pCallback , pCheckUpdate );
	}

	@Override
	public MComponent addListener( Callback pCallback )
	{
		return addItemCallback( pCallback );
	}
}
