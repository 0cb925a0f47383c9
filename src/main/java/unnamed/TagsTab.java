/*
 * Renders a detail card for a local project. The card shows a thumbnail button, the title, either
 * a creator link or the total block count, a line of clickable tags cut to a width budget, and the
 * structure names. load fetches the project by id, also stores it in the inherited res field, and
 * must run before onShow, which reads it. A tag click runs a tag search into the search results
 * view, and the thumbnail and creator name open their views.
 */
package unnamed;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.JTextComponent;

public class TagsTab extends ResultDetailItem
{

	private IndexedProject p;

	public TagsTab(int pDisp, boolean pExt)
	{
		super(pDisp, pExt);
	}

	@Override
	public void load()
	{
		p = ProjectData.getLocalProject(id);
		res = p;
	}

	@Override
	public void onShow()
	{
		MTextArea area;
		// Recreated on each show; gets the title, the creator name if shown, every shown tag and
		// the structures line, but not the separator areas.
		displayed = new LinkedList<>();
		MPanel pPanel = new MPanel(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"), background);
		pPanel.setPreferredSize(new Dimension(256, 150));
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(pPanel, "[[<>256<>,[[<>150<>"), AppConstants.EMPTY_THUMBNAIL)
		.addAction(a -> ViewManager.showProjectView(p));
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		area = new MTextArea(PosConstraint.createFromSpec("H[]<20>p,[[<14>p", imageButton)).setPlainText(p.getTitle());
		area.setLineWrap(false);
		displayed.add(area);
		PosConstraint pos = PosConstraint.createFromSpecWithComponents("[]<20>p,[]<14>p", imageButton, area);
		// showCreator chooses the second line: the creator label followed by a clickable name, or
		// the total block count from parseContent.
		if (showCreator)
		{
			area = new MTextArea(pos).setPlainText(LangManager.get("i.cre") + ": ");
			final MTextArea area4 = area;
			final MTextArea tmpArea = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", area4)).setPlainText(p.getCreator().getName());
			tmpArea.setLineWrap(false);
			displayed.add(tmpArea);
			ImageLoader.addClickAction(tmpArea, () -> ViewManager.showCreatorView(p.getCreator()));
		}
		else
			area = new MTextArea(pos).setTextKey("totBlks", CommonUtil.formatInt(p.parseContent()));
		// Anchored to the second line's first area, which in the creator case is the label rather
		// than the name.
		final MTextArea tagLabel = new MTextArea(PosConstraint.createFromSpecWithComponents("[]<20>p,[]<14>p", imageButton, area)).setPlainText(LangManager.get("i.tag") + ": ");
		area = tagLabel;
		int charcount = 0;
		int counter = 0;
		// Counts leading tags while the running sum of tag width plus separator width stays under
		// 290. For example, widths 100, 80 and 90 with a separator of 10 give sums 110, 200 and
		// 300, so two tags are shown.
		final int sepW = Util.getWidth(", ");
		String[] tags = p.getTags();
		//count the tags that fit into the line
		while (counter < tags.length)
		{
			charcount += Util.getWidth(tags[counter]) + sepW;
			if (charcount < 290)
			{
				counter++;
			}
			else
				break;
		}
		for (int i = 0; i < counter; i++)
		{
			final MTextArea finalArea = area;
			area = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", finalArea)).setPlainText(tags[i]);
			displayed.add(area);
			// A copy of the loop index, so each click handler searches its own tag.
			final int i_f = i;
			ImageLoader.addClickAction(area, () -> ViewManager.searchManager.searchTag(ViewManager.searchResultsView, tags[i_f]));
			final MTextArea finalArea1 = area;
			// Adds ", " after every shown tag but the last. After the last shown tag it adds "..."
			// only if tags were cut off; with five tags and two fitting, the line reads "a, b...".
			// When no tag fits, nothing follows the label.
			if (i != counter - 1 || counter != tags.length)
			{
				area = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", finalArea1)).setPlainText(i < counter - 1 ? ", " : "...");
			}
		}
		String str = LangManager.get("te.strs") + ": ";
		// Comma-joins the structure names by index; with no structures only the label remains.
		for (int i = 0; i < p.getStructures().size(); i++)
		{
			if (i > 0)
				str += ", ";
			str += p.getNameAt(i);
		}
		// Anchored to tagLabel rather than the last tag area.
		area = new MTextArea(PosConstraint.createFromSpecWithComponents("[]<20>m,[]<14>m", imageButton, tagLabel)).setPlainText(str);
		displayed.add(area);
		// The menu built for this project receives the current expanded state.
		ResultItemBase.attachMenu(pPanel, ImageLoader.createMenu(p, pPanel, true, expanded));
	}

	@Override
	public List<JTextComponent> getComponents()
	{
		return displayed;
	}
}
