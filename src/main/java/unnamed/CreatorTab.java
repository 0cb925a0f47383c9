/*
 * Builds a result card for one creator, with a full layout (onShow) and a compact layout (onHide),
 * inside the shared panel. load() fetches the creator by id and must run before onShow, onHide or
 * onRefresh, because each of them reads that creator. onRefresh replaces the default avatar with
 * the creator's own and queues the button update on the Swing event thread. Both layouts recreate
 * the text-component list returned by getComponents, build a fresh image button that opens the
 * creator view, and register a context menu on the new panel.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class CreatorTab extends ResultItemBase
{

	/**
	 * Recreated by onShow and onHide; each layout adds only its name area, so the statistic and
	 * info lines are not in this list.
	 */
	private LinkedList<JTextComponent> items;
	/**
	 * Starts as the shared default avatar so that a card built before onRefresh still shows an
	 * image.
	 */
	private ImageIcon              icon = ProjectData.DEFAULT_AVATAR;
	Creator creator;

	CreatorTab(int pDisp)
	{
		super(pDisp);
	}

	@Override
	public void load()
	{
		creator = ProjectData.getCreator(id);
	}

	@Override
	public void onRefresh()
	{
		icon = creator.getAvatar();
		// Identity comparison: the button is updated only when getAvatar returned an object other
		// than the shared default instance.
		if (icon != ProjectData.DEFAULT_AVATAR)
		{
			SwingUtilities.invokeLater(() -> imageButton.setIcon(icon));
		}
	}

	@Override
	public void onShow()
	{
		items = new LinkedList<>();
		MPanel pPanel = new MPanel(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"), background);
		pPanel.setPreferredSize(new Dimension(256, 120));
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(pPanel, "[[<>120<>,[[<>120<>"), icon).addAction(a -> ViewManager.showCreatorView(creator));
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		MTextArea area = new MTextArea(PosConstraint.createFromSpec("H[]<20>p,[[p", imageButton)).setPlainText(creator.getName());
		area.setLineWrap(false);
		items.add(area);
		String infoStat = "";
		// Modes 3 to 7 sum one per-project statistic, named by STAT_FIELDS[displayMode], over the
		// creator's projects. Modes 0 and 1 show the block count, mode 2 computes a value from
		// structure strings, and modes 8 and 9 list dates.
		if (displayMode >= 3 && displayMode <= 7)
			infoStat += CommonUtil.formatInt(ProjectData.sumStat(DisplayModes.STAT_FIELDS[displayMode], creator.getStrPIDs()));
		else if (displayMode == 0 || displayMode == 1)
			infoStat += CommonUtil.formatInt(creator.getBlocks());
		else if (displayMode == 2)
		{
			// For each structure string of each project, takes the segment after the first
			// separator character and adds the product of the char codes at index 0 and index 2.
			// For example, codes 3 and 4 add 12. Each string needs that separator, and the segment
			// needs at least three chars.
			int stt = 0;
			int[] plcd = creator.getStrPIDs();
			for (int i : plcd) {
				String[] reposs = ProjectData.getProjectStructures(i);
				for (String repos : reposs) {
					String ptStr = repos.split("\ufffb")[1];
					stt += ptStr.charAt(0) * ptStr.charAt(2);
				}
			}
			infoStat += CommonUtil.formatInt(stt);
		}
		else if (displayMode == 9 || displayMode == 8)
		{
			// Joins one formatted date per project with ", ". Mode 8 uses the updated date and
			// mode 9 the posted date.
			int[] plcd = creator.getStrPIDs();
			for (int i : plcd)
			{
				if (infoStat.length() > 0)
					infoStat += ", ";
				if (displayMode == 8)
					infoStat += ProjectData.getProjectUpdatedFormatted(i);
				else
					infoStat += ProjectData.getProjectPostedFormatted(i);
			}
		}
		// Date modes get a prefix label (i.pst for 9, i.udt for 8). Every other mode, including
		// values that matched no branch and left infoStat empty, appends the label at
		// STAT_LABEL_KEYS[displayMode] and the i.all text.
		if (displayMode == 9 || displayMode == 8)
			infoStat = LangManager.get(displayMode == 9 ? "i.pst" : "i.udt") + ": " + infoStat;
		else
			infoStat += ' ' + LangManager.get(DisplayModes.STAT_LABEL_KEYS[displayMode]) + ' ' + LangManager.get("i.all");
		area = new MTextArea(PosConstraint.createFromSpecWithComponents("[]<20>p,[]<15>p", imageButton, area)).setPlainText(infoStat);
		area.setLineWrap(false);
		// Level count, a tab, then the formatted subscriber count; the singular key is used only
		// when the count is exactly 1.
		String infoMsc = LangManager.get("i.lvl") + ' ' + creator.getLevels() + '\t' + CommonUtil.formatInt(creator.getSubs()) + ' ' + (creator.getSubs() == 1 ? LangManager.get("i.sub") : LangManager.get("i.subs"));
		area = new MTextArea(PosConstraint.createFromSpecWithComponents("[]<20>m,[]<15>p", imageButton, area)).setPlainText(infoMsc);
		area.setLineWrap(false);

		ResultItemBase.attachMenu(pPanel, createMenu(pPanel));
	}

	@Override
	public void onHide()
	{
		items = new LinkedList<>();
		MPanel pPanel = new MPanel(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"), background);
		pPanel.setPreferredSize(new Dimension(256, 120));
		pPanel.setBackground(MStyleUtil.getColorHover().brighter().brighter());
		pPanel.setCursor(AppConstants.HAND_CURSOR);
		// The listener gets this tab, so clicks on the compact panel can act on it.
		pPanel.addMouseListener(new CreatorPanelMouseListener(this));
		MTextArea area = new MTextArea(PosConstraint.createFromParentSpecOnly(pPanel, "||p,[[<5>p")).setPlainText(creator.getName());
		items.add(area);
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(pPanel, "||120,]]<>120<>"), icon).addAction(a -> ViewManager.showCreatorView(creator));
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		// Here createMenu only registers the menu on the panel; unlike onShow, no attachMenu call
		// is made.
		createMenu(pPanel);
	}

	@NotNull
	private ContextMenu createMenu(@NotNull Container pCon)
	{
		// Both item labels embed the creator's name as it is when the menu is built. The first
		// item passes the menu-origin tag EXT_MENU_CRE to ImageLoader.openCreator.
		ContextMenu moreCreator = new ContextMenu();
		moreCreator.add(new MenuItem(a -> ImageLoader.openCreator(creator, ExternalUtmContent.EXT_MENU_CRE)).withText(LangManager.get("me.openCre1") + ' ' + creator.getName() + LangManager.get("me.openCre2")));
		moreCreator.add(new MenuItem(a -> ViewManager.showCreatorView(creator)).withText(LangManager.get("me.goCre") + ' ' + creator.getName()));
		moreCreator.registerContainer(pCon);
		return moreCreator;
	}

	@Override
	public List<JTextComponent> getComponents()
	{
		return items;
	}

}
