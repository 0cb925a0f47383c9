/*
 * Builds the shape form in populate and places the chosen shape when its button is pressed. The
 * form appears only when updates are enabled and the world info is active; otherwise the page
 * stays empty or shows a loading text. The button validates every field through one CheckGroup on
 * a new thread, calls the PlaceShapes method picked by the shape's table name, and sends the
 * result text to the event thread. Layout work that needs the shown view waits in pendingAction
 * until afterDisplay runs it.
 */
package unnamed;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Shapes page: picks one of the mod's shapes, its sizes and options, and builds it at the player's
 * position (boxes and pyramids at the typed corner). The status and block count of the last shape
 * are shown below.
 */
public class PlaceShapesView extends MISMView<Integer> implements StructureListener {
	/**
	 * Every populate branch sets this, and afterDisplay runs it, so afterDisplay needs populate to
	 * have run first or run is called on null.
	 */
	private Runnable pendingAction;
	private HintTextField posX;
	private HintTextField posY;
	private HintTextField posZ;
	/**
	 * Last position from onStructureSelected; null until the first selection.
	 */
	private IPos position;

	@Override
	protected void populate(Integer pData) {
		pendingAction = () -> {
		};
		// With updates disabled, the page stays empty and getURI marks the path with ATTR_ILLEGAL.
		if (!ServiceLocator.getUpdateManager().isEnabled()) {
			return;
		}
		if (!ServiceLocator.getWorldInfoManagerApi().isActive()) {
			new MTextArea(PosConstraint.createFromParentSpecOnly(this, "||p,||p")).setKey("loadShapes");
			pendingAction = () -> setPreferredDimensions(400, 130);
			return;
		}
		ViewUtil.addTutorialHeader(this, "plcShp", UtmViewContent.VIEW_PLACE_SHAPE);
		final ShapesTables tables = ServiceLocator.getShapesTables();
		final String[] names = tables.getTableNames();
		final MPanel panel = new MPanel(PosConstraint.createFromParentSpecOnly(this, "[[<30>M500<30>,[[<136>520"), MStyleUtil.getColorForeground());
		final MCombo shapeBox = new MCombo(PosConstraint.createFromParentSpecOnly(panel, "]]175<>,[[<>s")).title(names);
		final CheckGroup checker = new CheckGroup();
		// The sizes start at 5, 1 and 5; the corner fields start empty until a position is known.
		final HintTextField size1 = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]s", shapeBox)).withText("5");
		final HintTextField size2 = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]s", size1)).withText("1");
		final HintTextField size3 = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]s", size2)).withText("5");
		posX = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]s", size3)).filter(ViewUtil.wideRange);
		posY = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]s", posX)).filter(ViewUtil.zeroTo255Range);
		posZ = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]s", posY)).filter(ViewUtil.wideRange);
		checker.addFieldsWith(ViewUtil.wideRange, true, posX, posZ);
		checker.addFieldsWith(ViewUtil.zeroTo255Range, true, posY);
		final MSwitcher wall = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]30", posZ), false);
		final MSwitcher filled = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]30", wall), true);
		final MSwitcher hollow = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]30", filled), false);
		final MSwitcher centered = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]30<>", hollow), false);
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p", shapeBox)).setKey("shape");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", size1)).setKey("shpSize1");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", size2)).setKey("shpSize2");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", size3)).setKey("shpSize3");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", posX)).setKey("posX");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", posY)).setKey("posY");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", posZ)).setKey("posZ");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", wall)).setKey("shpWall");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", filled)).setKey("shpFilled");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", hollow)).setKey("shpHollow");
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p<>", centered)).setKey("shpCentered");
		final MTextArea status = new MTextArea(PosConstraint.createFromSpec("V[[<30>455<40>,[]p<75>", panel)).setKey("shpReady");
		// The size fields accept 1 up to the largest size of the chosen shape; the check group
		// refuses any other size, as it does for the coordinates.
		final FilterSource<String> sizes = new FilterSource<String>("-?\\d+") {
			@Override
			public boolean isValid(@NotNull String pText) {
				// The range is rebuilt on every check from the shape selected at that moment; for
				// a shape whose table size is 10, "7" passes while "0" and "12" fail.
				return MFilters.range(1, tables.getTableSize(shapeBox.getSelectedIndex())).isValid(pText);
			}

			@Override
			public @NotNull String desc() {
				return MFilters.range(1, tables.getTableSize(shapeBox.getSelectedIndex())).desc();
			}
		};
		checker.addFieldsWith(sizes, true, size1, size2, size3);
		// Each change of shape refreshes the size tooltips with the new range text.
		shapeBox.addItemListener(e -> {
			for (HintTextField size : new HintTextField[] {size1, size2, size3}) {
				size.withTooltip(new MTip(sizes.desc()));
			}
		});
		// Fills the corner fields now, in case a position arrived before they existed.
		applyPosition();
		// Placement runs on a new thread so the event thread is not held while shapes are placed;
		// a failed check ends that thread without placing anything.
		new MButton(PosConstraint.createFromParentSpecOnly(this, "]]p<30>,]]s<25>")).addAction(e -> new Thread(() -> {
			if (!checker.validateAll()) {
				return;
			}
			final PlaceShapes shapes = ServiceLocator.getPlaceShapes();
			final int a = size1.getInt();
			final int b = size2.getInt();
			final int c = size3.getInt();
			// Only box and pyramid use the corner fields; for torus the sizes go in as first,
			// third, second, followed by wall, filled, hollow and centered.
			switch (names[shapeBox.getSelectedIndex()]) {
				case "box" -> shapes.placeShapes(posX.getInt(), posY.getInt(), posZ.getInt(), a, c, b);
				case "wall" -> shapes.placeWall(a, c, b, hollow.isSelected());
				case "circle" -> shapes.placeCircle(a, b, wall.isSelected(), filled.isSelected(), hollow.isSelected());
				case "sphere" -> shapes.placeSphere(a, b, wall.isSelected(), filled.isSelected(), hollow.isSelected());
				case "cylinder" -> shapes.placeCylinder(a, b, c, wall.isSelected(), filled.isSelected(), hollow.isSelected());
				case "torus" -> shapes.placeTorus(a, c, b, wall.isSelected(), filled.isSelected(), hollow.isSelected(), centered.isSelected());
				case "disk" -> shapes.placeDisk(a, filled.isSelected(), hollow.isSelected());
				case "cone" -> shapes.placeCone(a, b, c, wall.isSelected(), filled.isSelected());
				// Any name not listed above places a pyramid from the first and third sizes.
				default -> shapes.placePyramid(posX.getInt(), posY.getInt(), posZ.getInt(), a, c);
			}
			// Status and block count are read once the placing call has returned.
			final String text = LangManager.format("shpDone", shapes.getStatus(), CommonUtil.formatInt(shapes.getBlockCount()));
			SwingUtilities.invokeLater(() -> status.setPlainText(text));
		}).start()).title("plcShp");
		// Anchors the status area with 560 once the view is shown.
		pendingAction = () -> setAnchor(status, 560);
	}

	/**
	 * Keeps the player's position as the hint of the corner fields.
	 */
	@Override
	public void onStructureSelected(@NotNull IPos pPos, int pRotation) {
		position = pPos;
		applyPosition();
	}

	/**
	 * Needs both the fields and a position, and overwrites whatever was typed in the three corner
	 * fields.
	 */
	private void applyPosition() {
		if (posX != null && position != null) {
			posX.withText(Integer.toString(position.getX()));
			posY.withText(Integer.toString(position.getY()));
			posZ.withText(Integer.toString(position.getZ()));
		}
	}

	/**
	 * Queued on the event thread: the stored action runs first, then reload.
	 */
	@Override
	public void afterDisplay(Integer pData) {
		SwingUtilities.invokeLater(() -> {
			pendingAction.run();
			reload();
		});
	}

	@Override
	public @NotNull String getURI() {
		// With updates enabled the path ends in "place-shapes/"; otherwise the text of
		// ATTR_ILLEGAL is appended.
		return UriPath.PRE_WORLD + "place-shapes/" + (ServiceLocator.getUpdateManager().isEnabled() ? "" : UriPath.ATTR_ILLEGAL.toString());
	}

	@Override
	public @NotNull ViewType getData() {
		return ViewType.VIEW_PLACE_SHAPE;
	}

	@Override
	public int getSize2() {
		return 9;
	}

	@Override
	public @NotNull Feature getFeature() {
		return Feature.PLACE_SHAPES;
	}
}
