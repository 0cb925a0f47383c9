/*
 * Defines the mod's clickable items, each an MItem pairing a left-click and a right-click position
 * callback, and collects them in a list. Every callback acts only while the time source reports
 * RUNNING: then it sets positions or displays a view and tracks the click with analytics,
 * otherwise the shared helpers send the translated feature-disabled chat message. The boundingBox
 * and test items are the exceptions and never send that message.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class MItems {
	/**
	 * Both clicks do the same thing; only the click detail sent to analytics differs.
	 */
	public static final PosConsumers explorer = new MItem(
		"explorer",
		pos -> itemExplorerAction(AnalyticsDetails.CLICK_LEFT),
		pos -> itemExplorerAction(AnalyticsDetails.CLICK_RIGHT)
	);

	/**
	 * Clicks outside RUNNING are dropped silently, and corner clicks are never tracked.
	 */
	public static final PosConsumers boundingBox = new MItem(
		"bounding_box",
		pos -> {
			// left click: the area's first (red) corner, also shown on the scan page
			if (ModServices.getTimeSource().getState() == EAppState.RUNNING) {
				ModServices.getMinecraftBridge().setPos1(pos);
				ModServices.getViewManager().setPosRed(pos);
			}
		},
		pos -> {
			// right click: the second (green) corner
			if (ModServices.getTimeSource().getState() == EAppState.RUNNING) {
				ModServices.getMinecraftBridge().setPos2(pos);
				ModServices.getViewManager().setPosGreen(pos);
			}
		}
	);

	public static final PosConsumers place = new MItem(
		"place",
		pPos -> itemPlaceAction(pPos.added(0, 1, 0), AnalyticsDetails.CLICK_LEFT),
		pPos -> itemPlaceAction(pPos, AnalyticsDetails.CLICK_RIGHT)
	);

	/**
	 * Repos and remove ignore the clicked position; they only open their view.
	 */
	public static final PosConsumers repos = new MItem(
		"repos",
		pPos -> displayViewAction(ViewType.VIEW_REPOS_STRUCTURE, AnalyticsEvent.ITEM_REPOS, AnalyticsDetails.CLICK_LEFT),
		pPos -> displayViewAction(ViewType.VIEW_REPOS_STRUCTURE, AnalyticsEvent.ITEM_REPOS, AnalyticsDetails.CLICK_RIGHT)
	);

	public static final PosConsumers remove = new MItem(
		"remove",
		pPos -> displayViewAction(ViewType.VIEW_REMOVE_STRUCTURE, AnalyticsEvent.ITEM_REMOVE, AnalyticsDetails.CLICK_LEFT),
		pPos -> displayViewAction(ViewType.VIEW_REMOVE_STRUCTURE, AnalyticsEvent.ITEM_REMOVE, AnalyticsDetails.CLICK_RIGHT)
	);

	public static final PosConsumers shape = new MItem(
		"shape",
		pPos -> {
			// The position is set only while running. displayViewAction then shows the view, or
			// sends the disabled message.
			if (ModServices.getTimeSource().getState() == EAppState.RUNNING) {
				ModServices.getViewManager().setPos(ViewType.VIEW_PLACE_SHAPE, pPos, ModServices.getGameBridge().getRotatedDirection());
			}
			displayViewAction(ViewType.VIEW_PLACE_SHAPE, AnalyticsEvent.ITEM_SHAPE, AnalyticsDetails.CLICK_LEFT);
		},
		pPos -> {
			if (ModServices.getTimeSource().getState() == EAppState.RUNNING) {
				ModServices.getViewManager().setPos(ViewType.VIEW_PLACE_SHAPE, pPos, ModServices.getGameBridge().getRotatedDirection());
			}
			displayViewAction(ViewType.VIEW_PLACE_SHAPE, AnalyticsEvent.ITEM_SHAPE, AnalyticsDetails.CLICK_RIGHT);
		}
	);

	/**
	 * Both callbacks do nothing, yet the item is still registered in items.
	 */
	public static final PosConsumers test = new MItem(
		"test",
		pPos -> {
		},
		pPos -> {
		}
	);

	/**
	 * Static initializers run in source order, so the block below runs after every item field is
	 * set; moving it above them would add nulls.
	 */
	public static final List<PosConsumers> items = new LinkedList<>();

	static {
		items.add(explorer);
		items.add(boundingBox);
		items.add(place);
		items.add(repos);
		items.add(remove);
		items.add(shape);
		items.add(test);
	}

	private MItems() { }

	private static void itemExplorerAction(@NotNull AnalyticsDetails pItemClick) {
		if (ModServices.getTimeSource().getState() == EAppState.RUNNING) {
			// The window is shown or brought to front before the click is tracked.
			ModServices.getViewManager().refresh();
			ModServices.getMinecraftAnalytics().trackItem(AnalyticsEvent.ITEM_EXPLORER, pItemClick);
		}
		else {
			notifyFeatureDisabled();
		}
	}

	/**
	 * The position is stored with the player's rotated direction before the place frame is
	 * displayed.
	 */
	private static void itemPlaceAction(@NotNull IPos pPos, @NotNull AnalyticsDetails pItemClick) {
		if (ModServices.getTimeSource().getState() == EAppState.RUNNING) {
			ModServices.getViewManager().setPos(ViewType.VIEW_PLACE_STRUCTURE, pPos, ModServices.getGameBridge().getRotatedDirection());
			ModServices.getViewManager().displayFrame(ViewType.VIEW_PLACE_STRUCTURE);
			// A renderer already in PLACED state is reset; any other state is left alone.
			if (ModServices.getRenderer().getState() == BoundingBoxState.PLACED) {
				ModServices.getRenderer().reset();
			}
			ModServices.getMinecraftAnalytics().trackItem(AnalyticsEvent.ITEM_PLACE, pItemClick);
		}
		else {
			notifyFeatureDisabled();
		}
	}

	private static void displayViewAction(@NotNull ViewType pView, @NotNull AnalyticsEvent pItemTracker, @NotNull AnalyticsDetails pItemClick) {
		if (ModServices.getTimeSource().getState() == EAppState.RUNNING) {
			// This action shows the given view.
			ModServices.getViewManager().displayFrame(pView);
			ModServices.getMinecraftAnalytics().trackItem(pItemTracker, pItemClick);
		}
		else {
			notifyFeatureDisabled();
		}
	}

	private static void notifyFeatureDisabled() {
		// The text is looked up by the key cha.featureDisabled and sent through the server
		// manager.
		ModServices.getServerManager().sendMessage(LangManager.get("cha.featureDisabled"));
	}
}
