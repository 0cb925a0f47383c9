/*
 * Holds an item name plus two position callbacks; the constructor's left-click callback becomes
 * onPlace and the right-click one onRemove.
 */
package unnamed;

import java.util.function.Consumer;

public class MItem implements PosConsumers {
	@NotNull
	private final Consumer<IPos> onPlace;
	@NotNull
	private final Consumer<IPos> onRemove;
	@NotNull
	private final String itemName;

	public MItem(@NotNull String pRawName, @NotNull Consumer<IPos> pOnLeftClick, @NotNull Consumer<IPos> pOnRightClick) {
		onPlace = pOnLeftClick;
		onRemove = pOnRightClick;
		itemName = toItemName(pRawName);
	}

	@NotNull
	private static String toItemName(@NotNull String pRawName) {
		// "place" gives "item_place"; lower-casing follows the default locale.
		return "item_" + pRawName.toLowerCase();
	}

	@Override
	@NotNull
	public Consumer<IPos> onPlace() {
		return onPlace;
	}

	@Override
	@NotNull
	public Consumer<IPos> onRemove() {
		return onRemove;
	}

	@NotNull
	public String getItemName() {
		return itemName;
	}

	/**
	 * The UID is the prefixed name, so two items with the same raw name share a UID.
	 */
	@NotNull
	@Override
	public Object getUID() {
		return getItemName();
	}
}
