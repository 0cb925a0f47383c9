/*
 * Split pane that joins the layout tree as a ComponentGroup: the constructor styles it, attaches
 * it to its Pos and announces it to observers, and the two child slots are filled through
 * setComponents. Colour and label updates and getWidgets reach only children that are MComponent
 * instances. Title, text and removeWidget operations throw UnsupportedOperationException, while
 * adding, clearing and child layout do nothing.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSplitPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings ({"TypeMayBeWeakened", "UnusedReturnValue"})
public class SplitPane extends JSplitPane implements ComponentGroup
{
	@NotNull
	private final Pos container;
	
	public
	SplitPane(@NotNull Pos pContainer)
	{
		super();
		MStyleUtil.applyToSplitPane(this);
		pContainer.attachView(this);
		container = pContainer;
		// Runs last, after container is assigned, so observers notified here get the layout node
		// from getLayoutNode.
		ComponentObservers.notifyAdded(this);
	}
	
	public
	SplitPane(@NotNull Pos pContainer, int pDividerLocation)
	{
		this(pContainer);
		setDividerLocation(pDividerLocation);
	}
	
	@NotNull
	public
	SplitPane resizeWeight(double pResizeWeight)
	{
		setResizeWeight(pResizeWeight);
		return this;
	}
	
	@NotNull
	public
	SplitPane expandWithTouch()
	{
		setOneTouchExpandable(true);
		return this;
	}
	
	public
	void setComponents(Component pComponent1, Component pComponent2)
	{
		// Defaults to a horizontal split.
		setComponents(pComponent1, pComponent2, true);
	}
	
	public
	void setComponents(Component pComponent1, Component pComponent2, boolean pHorizontal)
	{
		// JSplitPane shares one slot for left and top and one for right and bottom; the
		// orientation decides how they are arranged.
		if(pHorizontal)
		{
			setLeftComponent(pComponent1);
			setRightComponent(pComponent2);
			setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		}
		else
		{
			setTopComponent(pComponent1);
			setBottomComponent(pComponent2);
			setOrientation(JSplitPane.VERTICAL_SPLIT);
		}
	}
	
	@NotNull
	private
	MComponent[] getActiveComps()
	{
		// Slot 0 is the left or top child, slot 1 the right or bottom one; a slot stays null when
		// that child is missing or not an MComponent.
		final MComponent[] activeComponents = new MComponent[2];
		if(getOrientation() == JSplitPane.HORIZONTAL_SPLIT)
		{
			if(getLeftComponent() instanceof MComponent)
				activeComponents[0] = (MComponent)getLeftComponent();
			if(getRightComponent() instanceof MComponent)
				activeComponents[1] = (MComponent)getRightComponent();
		}
		else
		{
			if(getTopComponent() instanceof MComponent)
				activeComponents[0] = (MComponent)getTopComponent();
			if(getBottomComponent() instanceof MComponent)
				activeComponents[1] = (MComponent)getBottomComponent();
		}
		return activeComponents;
	}
	
	@Override
	public
	void updateColors()
	{
		setForeground(MStyleUtil.getColorPressed());
		for(MComponent activeComp : getActiveComps())
			if(activeComp != null)
				activeComp.updateColors();
	}
	
	@Override
	public
	void updateLabel()
	{
		for(MComponent activeComp : getActiveComps())
			if(activeComp != null)
				activeComp.updateLabel();
	}
	
	@NotNull
	@Override
	public
	SplitPane withTitleKey(@NotNull String pTitle)
	{
		throw new UnsupportedOperationException();
	}
	
	@NotNull
	@Override
	public
	SplitPane withText(@NotNull String pText)
	{
		throw new UnsupportedOperationException();
	}
	
	@NotNull
	@Override
	public
	SplitPane withName(String pName)
	{
		setName(pName);
		return this;
	}
	
	@NotNull
	@Override
	public
	String getTitleKey()
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public
	void addWidget(MComponent pComp)
	{
		//nothing to do
	}
	
	@Override
	@Nullable
	public
	Component add(final Component pComp)
	{
		// Adds nothing and returns null, so Container.add(Component) places no child here;
		// setComponents does that.
		return null;
	}
	
	@Override
	public
	void clearWidgets()
	{
		//nothing to do
	}
	
	@Override
	public
	void removeWidget(MComponent pComp)
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public
	void layoutChildren()
	{
		//nothing to do
	}
	
	@NotNull
	@Override
	public
	List<MComponent> getWidgets()
	{
		// A new modifiable list of exactly two entries, either of which may be null.
		return new ArrayList<>(Arrays.asList(getActiveComps()));
	}
	
	@Override
	public
	Pos getLayoutNode()
	{
		return container;
	}
	
	@Override
	public
	boolean isLayoutEnabled()
	{
		return true;
	}
	
	@NotNull
	public static
	SplitPane retrieve(@NotNull ComponentGroup pView, @NotNull String pPath)
	{
		return (SplitPane)MReflection.retrieveComp(pView, pPath, SplitPane.class);
	}
}
