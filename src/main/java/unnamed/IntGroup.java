/*
 * Keeps one int shared by combos, hint text fields and sliders. Each add pushes the current value
 * onto the component and registers a listener that reports the user's change back to the group,
 * and setValue writes a value quietly to every member.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * Binds multiple {@link MComponent} to one integer value. When any component is changed, the linked components are
 * overwritten as well. Supported are {@link MCombo}, {@link HintTextField} and {@link MSlider}.
 */
public class IntGroup
{
	public IntGroup(int pInitialValue)
	{
		value = pInitialValue;
		items = new LinkedList<>();
	}
	
	public MCombo addCombo(@NotNull MCombo pCombo)
	{
		return addComboWith(pCombo, null);
	}
	
	public MCombo addComboWith(@NotNull MCombo pCombo, Runnable pRun)
	{
		items.add(pCombo);
		// The value is used as the selection index, so a value of 2 selects the third entry.
		pCombo.setSelectedIndex(value);
		pCombo.addSelectionListener(actionEvent -> {
			setValue(pCombo.getSelectedIndex());
			if (pRun != null)
			{
				pRun.run();
			}
		});
		return pCombo;
	}
	
	public HintTextField addField(@NotNull HintTextField pField)
	{
		return addFieldWith(pField, null);
	}
	
	public HintTextField addFieldWith(@NotNull HintTextField pField, Runnable pRun)
	{
		items.add(pField);
		pField.filter(MFilters.TRIM);
		pField.withText(Integer.toString(value));
		pField.addListener(e -> {
			// The trimmed field text is parsed as the group value, and text that is not an integer
			// makes parseInt throw NumberFormatException.
			value = Integer.parseInt(pField.getText());
			if (pRun != null)
			{
				pRun.run();
			}
		});
		return pField;
	}
	
	public MSlider addSlider(@NotNull MSlider pSlider)
	{
		return addSliderWith(pSlider, null);
	}
	
	public MSlider addSliderWith(@NotNull MSlider pSlider, Runnable pRun)
	{
		items.add(pSlider);
		pSlider.setValue(value);
		pSlider.addEventListener(evt -> {
			setValue(pSlider.getValue());
			if (pRun != null)
			{
				pRun.run();
			}
		});
		return pSlider;
	}
	
	private int value;
	@NotNull
	private final LinkedList<MComponent> items;
	
	public int getValue()
	{
		return value;
	}
	
	public void setValue(int pValue)
	{
		value = pValue;
		for (MComponent item : items)
		{
			if (item instanceof MCombo)
			{
				((MCombo)item).setValueQuietly(pValue);
			}
			else if (item instanceof HintTextField)
			{
				((HintTextField)item).setValueQuietly(Integer.toString(pValue));
			}
			else if (item instanceof MSlider)
			{
				((MSlider)item).setValueQuietly(pValue);
			}
			else
			{
				// Only the three types added above are handled; since getItems returns the live
				// list, any other component put there makes setValue throw.
				throw new IllegalArgumentException();
			}
		}
	}
	
	public boolean remove(MComponent pComp)
	{
		return items.remove(pComp);
	}
	
	public List<MComponent> getItems()
	{
		return items;
	}
}
