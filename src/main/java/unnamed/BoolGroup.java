/*
 * Keeps one boolean shared by check boxes and toggles. Adding a component first pushes the group's
 * state onto it. A change on any member then calls setSelected, which writes the new state quietly
 * to every member, including the one that fired, and finally runs that member's optional Runnable.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.util.LinkedList;
import java.util.List;

/**
 * Binds multiple boolean components to one selected state. When one of them is changed, the state is applied to all
 * components in this group.
 */
public class BoolGroup
{
	public BoolGroup(boolean pSelected)
	{
		selected = pSelected;
		items = new LinkedList<>();
	}
	
	public MRadio addCheckBox(@NotNull MRadio pRadio)
	{
		return addCheckBoxWith(pRadio, null);
	}
	
	public MRadio addCheckBoxWith(@NotNull MRadio pRadio, @Nullable Runnable pRun)
	{
		items.add(pRadio);
		pRadio.setSelected(selected);
		// The state is read back from the radio after its change, so the group adopts whatever the
		// user clicked.
		pRadio.addItemCallback(evt -> {
			setSelected(pRadio.isSelected());
			if (pRun != null)
			{
				pRun.run();
			}
		});
		return pRadio;
	}
	
	public MSwitcher addToggle(@NotNull MSwitcher pSwitcher)
	{
		return addToggleWith(pSwitcher, null);
	}
	
	public MSwitcher addToggleWith(@NotNull MSwitcher pSwitcher, @Nullable Runnable pRun)
	{
		items.add(pSwitcher);
		pSwitcher.setSelected(selected);
		pSwitcher.withEventListener((Callback<ItemEvent>)evt -> {
			setSelected(pSwitcher.isSelected());
			if (pRun != null)
			{
				pRun.run();
			}
		});
		return pSwitcher;
	}
	
	private boolean selected;
	@NotNull
	private final List<Switcher<?, Boolean, ItemEvent>> items;
	
	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean pSelected)
	{
		selected = pSelected;
		// Each item receives the value through setValueQuietly, which turns its bindings off while
		// the value is applied.
		for (Switcher<?, Boolean, ItemEvent> item : items)
		{
			item.setValueQuietly(pSelected);
		}
	}
	
	public boolean remove(Switcher<?, Boolean, ItemEvent> pSwitcher)
	{
		return items.remove(pSwitcher);
	}
	
	public List<Switcher<?, Boolean, ItemEvent>> getItems()
	{
		return items;
	}
}
