package unnamed;

/**
 * Receives value changes of a {@link Switcher} together with the triggering event.
 *
 * @param <L> the label type
 * @param <V> the value type
 * @param <E> the event type
 */
public interface Binding<L, V, E>
{
	/**
	 * Updates the binding with a new value.
	 *
	 * @param pNewValue the new value
	 * @param pEvent the event associated with the change
	 */
	void update(V pNewValue, E pEvent);

	/**
	 * Sets whether the binding reacts on updates.
	 *
	 * @param pEnabled       whether the binding should be enabled
	 */
	void setEnabled(boolean pEnabled);
	
	/**
	 * Sets a binding on-change only. If {@code pChangedOnly} is {@code true} an action is only taken if the value
	 * differs from the last one.
	 *
	 * @param pChangedOnly   {@code true} if on-change only
	 */
	void setOnChangeOnly(boolean pChangedOnly);
	
	
	/**
	 * Sets a label to be associated with the value.
	 *
	 * @param pLabel         the associated label
	 */
	void setLabel(L pLabel);
	
	
	/**
	 * @return the label of the binding
	 */
	L getLabel();
	
	/**
	 * @return {@code true} if the binding reacts on updates
	 */
	boolean isEnabled();
	
	/**
	 * @return whether the current binding is on-change only
	 */
	boolean isOnChangeOnly();
}
