/*
 * Adapts tag collections to java.util.List. List get and set pass through getElement and
 * replaceTag down to the subclass's getTagAt and setTagAt, so a subclass supplies only size and
 * those two accessors.
 */
package unnamed;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag
{

	@Override
	public abstract int size();

	public @NotNull T getElement(int pIndex)
	{
		return (T) getTagAt(pIndex);
	}

	// stores the new element and returns the one it replaced
	public T replaceTag(int pIndex, @NotNull T pNBTBase)
	{
		// The old element is read first, before setTagAt overwrites the slot, so it can be
		// returned as List.set expects.
		T T = this.getElement(pIndex);
		this.setTagAt(pIndex, pNBTBase);
		return T;
	}

	public @NotNull abstract T getTagAt(int pIndex);

	public abstract void setTagAt(int pIndex, @NotNull Tag pTag);

	@Override
	public T set(int pIndex, @NotNull T pElement)
	{
		return this.replaceTag(pIndex, pElement);
	}

	@Override
	public @NotNull T get(int pIndex)
	{
		return this.getElement(pIndex);
	}
}
