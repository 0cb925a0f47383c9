/*
 * Renders a result card for one placed structure from the StructureInfo passed to the constructor.
 * load and onRefresh are empty, so there is nothing to fetch. onShow and onHide both call
 * buildContent, which stacks the name, rotation and size, date, and placement-count lines. The two
 * layouts differ only in the control at the panel's right: a labelled icon button when expanded,
 * otherwise a menu attachment. The name, the button and the menu item each open the place view and
 * pass StorageException to StorageUtil.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.JTextComponent;

public class PlacedTab extends ResultItemBase
{

	private final StructureInfo placed;
	private       LinkedList<JTextComponent> components;

	PlacedTab(StructureInfo pPlaced)
	{
		// The base constructor gets -1 instead of an id; every value shown comes from pPlaced.
		super(-1);
		placed = pPlaced;
	}

	@Override
	public void load()
	{

	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void onShow()
	{
		buildContent(true);
	}

	@Override
	public void onHide()
	{
		buildContent(false);
	}

	private void buildContent(boolean pFullexp)
	{
		// Reset on each build so getComponents returns only the current layout's name area.
		components = new LinkedList<>();
		MPanel pPanel = new MPanel(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"), background);
		pPanel.setPreferredSize(new Dimension(256, 150));
		MTextArea area = new MTextArea(PosConstraint.createFromParentSpecOnly(pPanel, "[[<20>p,[[<14>p")).setPlainText(placed.getName());
		area.setLineWrap(false);
		components.add(area);
		ImageLoader.addClickAction(area, () -> {
			try
			{
				ViewManager.showPlaceView(placed);
			}
			catch (StorageException pE)
			{
				StorageUtil.handleStorageException(pE);
			}
		});
		Volumetric bds = placed.getDim();
		// te.blocksArea gets four values: the rotation first, then the X, Y and Z sizes of
		// getDim().
		final String bdsStr = LangManager.format("te.blocksArea", CommonUtil.formatInt(placed.getRotation()), CommonUtil.formatInt(bds.getSizeX()), CommonUtil.formatInt(bds.getSizeY()), CommonUtil.formatInt(bds.getSizeZ()));
		area = new MTextArea(PosConstraint.createFromSpec("V[[<20>p,[]<14>p", area)).setPlainText(bdsStr);
		area.setLineWrap(false);
		area = new MTextArea(PosConstraint.createFromSpec("V[[<20>p,[]<14>p", area)).setTextKey("addOn", ImageLoader.formatDate(placed.getDate()));
		area.setLineWrap(false);
		// Holds the date line so the count line is placed under it.
		final MTextArea area7 = area;
		// A version of exactly 1 uses the fixed "placed once" text; any other value, 0 included,
		// goes into the te.placedTimes format.
		String tmpStr = placed.getVersion() == 1 ? LangManager.get("te.placedOnce") : LangManager.format("te.placedTimes", placed.getVersion());
		area = new MTextArea(PosConstraint.createFromSpec("V[[<20>p,[]<14>p", area7)).setPlainText(tmpStr);
		ContextMenu moreVar = new ContextMenu();
		// One listener serves both the menu item and, when expanded, the button, so both open the
		// same view with the same error handling.
		ActionListener action = a -> {
							 try
							 {
								 ViewManager.showPlaceView(placed);
							 }
							 catch (StorageException pE)
							 {
								 StorageUtil.handleStorageException(pE);
							 }
						 };
		moreVar.add(new MenuItem(action).withKey("place"));
		moreVar.registerContainer(pPanel);
		if (pFullexp)
			ViewUtil.createLabel(new MButton(PosConstraint.createFromParentSpecOnly(pPanel, "]]p,||p"), ImageLoader.PLACE_ICON, ImageLoader.PLACE_HOVER_ICON, ImageLoader.PLACE_PRESSED_ICON).addAction(action), "plcStrRound", Anchor.LEFT);
		else
			ResultItemBase.attachMenu(PosConstraint.createFromParentSpecOnly(pPanel, "]]p,||p"), moreVar);
	}

	@Override
	public List<JTextComponent> getComponents()
	{
		return components;
	}

}
