package unnamed;

import java.util.LinkedList;

/**
 * A checker for checking inputs validity. Generally used to validate inputs such as {@link HintTextField} or {@link
 * MCombo}.
 */
public class CheckGroup
{
	@NotNull
	private final LinkedList<Titled> items = new LinkedList<>();
	
	public void addItem(Titled pFilter)
	{
		items.add(pFilter);
	}
	
	public void addFields(@NotNull FilterSource pFilter, HintTextField... pFields)
	{
		addFieldsWith(pFilter, false, pFields);
	}
	
	/**
	 * Each field gets its own filter around the shared pFilter, whose description is used as both
	 * tip and title.
	 */
	public void addFieldsWith(@NotNull FilterSource pFilter, boolean pOptional, @NotNull HintTextField... pFields)
	{
		for (HintTextField loopField : pFields)
		{
			MCheckField filter = new MCheckField(loopField, pFilter);
			filter.setForced(pOptional);
			String tip = pFilter.getDescription();
			filter.getCheckSign().getButton().tip(new MTip(tip));
			filter.getCheckSign().withText(tip);
			items.add(filter);
		}
	}
	
	public void addCombo(int pIgnore, @NotNull MCombo pCombo, @NotNull String pTip)
	{
		// The tip goes on the combo itself and on the filter settings.
		pCombo.tip(new MTip(pTip));
		MCheckCombo filter = new MCheckCombo(pCombo, pIgnore);
		filter.getCheckSign().getButton().tip(new MTip(pTip));
		filter.getCheckSign().withText(pTip);
		items.add(filter);
	}
	
	public void clear()
	{
		items.clear();
	}
	
	public boolean remove(Titled pFilter)
	{
		return items.remove(pFilter);
	}
	
	/**
	 * Validates all filters; invalid ones are refreshed.
	 *
	 * @return whether all filter are valid
	 */
	public boolean validateAll()
	{
		boolean ok = true;
		// The loop never stops early, so every invalid filter is refreshed in one pass. An empty
		// group returns true.
		for (Titled loop : items)
		{
			if (!loop.isActive())
			{
				loop.refresh();
				ok = false;
			}
		}
		return ok;
	}
}
