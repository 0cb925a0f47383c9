package unnamed;

import java.util.List;

/**
 * Base interface for components holding a value that notify {@link Callback}s and {@link Binding}s about changes.
 *
 * @param <L> label type of the bindings
 * @param <V> type of value
 * @param <E> type of event
 */
public interface Switcher<L, V, E>
{
	MComponent addListener(Callback<E> l);

	MComponent addListenerWith(Callback<E> l, boolean init);
	
	MComponent addBinding(Binding<L, V, E> binding);

	/**
	 * Sets the value without triggering any {@link Binding}. The enabled state of all bindings is restored
	 * afterwards.
	 *
	 * @param pValue         the value to set quiet
	 */
	default void setValueQuietly(V pValue)
	{
		// Each binding's own flag is saved, so bindings that were already disabled stay disabled
		// afterwards.
		List<Binding<L, V, E>> items = getBindings();
		boolean[] store = new boolean[getBindings().size()];
		for (int i = 0; i < store.length; i++)
		{
			Binding<L, V, E> binding = items.get(i);
			store[i] = binding.isEnabled();
			binding.setEnabled(false);
		}
		applyValue(pValue);
		// Flags are restored by index, so the binding list must not change during applyValue.
		for (int i = 0; i < store.length; i++)
		{
			items.get(i).setEnabled(store[i]);
		}
	}
	
	/**
	 * Applies the value. Called by {@link #setValueQuietly(Object)} while all {@link Binding}s are disabled.
	 *
	 * @param pValue         the value to apply
	 */
	void applyValue(V pValue);
	
	default boolean removeBinding(Binding<L, V, E> pBinding)
	{
		// The binding is detached before it is dropped from the list.
		detach(pBinding);
		return getBindings().remove(pBinding);
	}
	
	void detach(Binding<L, V, E> pBinding);
	
	List<Binding<L, V, E>> getBindings();
}
