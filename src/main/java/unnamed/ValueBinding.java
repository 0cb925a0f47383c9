package unnamed;

/**
 * Default {@link Binding} that passes the event of an update on to a {@link Callback}.
 *
 * @param <L> the label type
 * @param <V> the value type
 * @param <E> the event type
 */
public class ValueBinding<L, V, E> implements Binding<L, V, E>
{

	/**
	 * Creates a binding that calls {@code pHandler} on every update while enabled.
	 *
	 * @param pHandler the connector giving the event response
	 */
	public ValueBinding(Callback<E> pHandler)
	{
		// Without change-only, the handler runs on every enabled update, even when the value is
		// the same.
		this(pHandler, false);
	}
	
	/**
	 * Creates a binding that calls {@code pHandler}, with respect to {@code pChangeOnly} on change only.
	 *
	 * @param pHandler    the connector giving the event response
	 * @param pChangeOnly whether the binding should react on change only
	 */
	public ValueBinding(Callback<E> pHandler, boolean pChangeOnly)
	{

		action = pHandler;
		onChangeOnly = pChangeOnly;
	}
	
	/**
	 * The label of the {@link ValueBinding}.
	 */
	L label;
	private Callback<E> action;
	private V value;
	private boolean enabled = true;
	private boolean onChangeOnly;
	
	@Override
	public void update(V pNewValue, E pE)
	{
		// Even a disabled binding records the value. After a quiet set, the change check compares
		// against that value.
		if (!enabled)
		{
			value = pNewValue;
			return;
		}
		
		// The value is stored on every path, and only the action is conditional.
		if (!onChangeOnly || isChanged(pNewValue))
		{
			value = pNewValue;
			action.action(pE);
		}
		else
		{
			value = pNewValue;
		}
	}
	
	// a first value (no previous one) does not count as a change
	private boolean isChanged(V pNewValue)
	{
		// For example, null then "a" is no change, "a" then "a" is no change, and "a" then null is
		// a change.
		return value != null && !value.equals(pNewValue);
	}
	
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	public void setEnabled(boolean pEnabled)
	{
		enabled = pEnabled;
	}
	
	@Override
	public boolean isOnChangeOnly()
	{
		return onChangeOnly;
	}
	
	@Override
	public void setOnChangeOnly(boolean pChangedOnly)
	{
		onChangeOnly = pChangedOnly;
	}
	
	@Override
	public void setLabel(L pLabel)
	{
		label = pLabel;
	}
	
	@Override
	public L getLabel()
	{
		return label;
	}
}
