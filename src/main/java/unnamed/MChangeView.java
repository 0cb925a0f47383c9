/*
 * Abstract Swing view that lists placed structures of one ChangeType and builds detail headers for
 * a single entry. buildContent lays out the title header, a PlacedTable whose rows come from the
 * world's placed list, paging buttons and a sort combo; the combo's choice is saved in
 * Settings.sortByDate and read back by PlacedTable when it fetches items. The protected
 * buildProjectHeader and buildLocalHeader each stack caption rows downward and return the last
 * one. The structure field, set by setPlaced and cleared by deinitializeObjects, decides the path
 * getURI returns, and afterDisplay queues a reload on the Swing event thread.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.swing.SwingUtilities;

public abstract class MChangeView extends MISMView implements IViewPlaced
{
	/**
	 * Selects the tutorial button and header text in every build method, forms part of getURI and
	 * is returned by PlacedTable.updateSize.
	 */
	final     ChangeType          type;
	/**
	 * Assigned only in buildContent and null before that; PlacedTable.getItems2 reads its selected
	 * index, where 0 means sort by date and any other index means sort by distance.
	 */
	MCombo                         filterBox;
	@Nullable
	protected PlacedEntry structure;

	public MChangeView(final ChangeType pType)
	{
		type = pType;
	}


	/**
	 * Builds the top bar for an entry with project data: a notice-coloured prefix keyed by the
	 * type's name, the title linking to the project view, a plain ' by' text and the creator's
	 * name linking to the creator view, each placed after the previous label. The tutorial button,
	 * and the hint panel anchored to it, differ only by type.
	 */
	private void mainHeader(@NotNull final PlacedEntryDetails pPlaced, @NotNull final Project pProject,
							@NotNull final Creator pCreator)
	{
		final FlowPanel hjgfhk = new FlowPanel(SidePos.fromComponent(this,
				"[[<>m<>,[[<>61",
				1),
				MStyleUtil.getColorForeground());
		final MTextArea headerLabel = new MTextArea(PosConstraint.createFromParentSpecOnly(hjgfhk,
				"[[<30>p,]]p<5>"))
				.setKey("pre" + type.getTypeName());
		headerLabel.setForeground(MStyleUtil.getColorNotice());
		headerLabel.setFont(MStyleUtil.getFontMono());
		final MTextArea hjkl = ViewUtil.createLinkLabel(PosConstraint.createFromSpec("H[]<>p,]]p<5>", headerLabel),
				pPlaced.getTitle(),
				() -> ViewManager.showProjectView(pProject));
		final MTextArea dfghj = new MTextArea(PosConstraint.createFromSpec("H[]<>p,]]p<5>", hjkl))
				.setPlainText(' ' + LangManager.get("te.by"));
		dfghj.setForeground(MStyleUtil.getColorNotice());
		dfghj.setFont(MStyleUtil.getFontMono());
		ViewUtil.createLinkLabel(PosConstraint.createFromSpec("H[]<>p,]]p<5>", dfghj),
				pCreator.getName(),
				() -> ViewManager.showCreatorView(pCreator));
		final MButton jbzgu;
		if (type == ChangeType.TYPE_REPOS)
		{
			jbzgu = ViewUtil.createTutorialButton(hjgfhk, "repStr", UtmViewContent.VIEW_REPOS_STRUCTURE);
		}
		else
		{
			jbzgu = ViewUtil.createTutorialButton(hjgfhk, "remStr", UtmViewContent.VIEW_REMOVE_STRUCTURE);
		}
		new MPanel(PosConstraint.createFromSpec("H][m,]]<>p<>", jbzgu), MStyleUtil.getColorHint());
	}


	/**
	 * Same bar as the overload above, but for an entry without project data: there is no creator
	 * part, and the title link opens ViewManager.localView instead of a project view.
	 */
	private void mainHeader(@NotNull final PlacedEntry pPlaced)
	{
		final FlowPanel hjgfhk = new FlowPanel(SidePos.fromComponent(this,
				"[[<>m<>,[[<>61",
				1),
				MStyleUtil.getColorForeground());
		final MTextArea headerLabel = new MTextArea(PosConstraint.createFromParentSpecOnly(hjgfhk,
				"[[<30>p,]]p<5>"))
				.setKey("pre" + type.getTypeName());
		headerLabel.setForeground(MStyleUtil.getColorNotice());
		headerLabel.setFont(MStyleUtil.getFontMono());
		ViewUtil.createLinkLabel(PosConstraint.createFromSpec("H[]<>p,]]p<5>", headerLabel),
				pPlaced.getTitle(),
				() -> ViewManager.showView(ViewManager.localView));
		final MButton jbzgu;
		if (type == ChangeType.TYPE_REPOS)
		{
			jbzgu = ViewUtil.createTutorialButton(hjgfhk, "repStr", UtmViewContent.VIEW_REPOS_STRUCTURE);
		}
		else
		{
			jbzgu = ViewUtil.createTutorialButton(hjgfhk, "remStr", UtmViewContent.VIEW_REMOVE_STRUCTURE);
		}
		new MPanel(PosConstraint.createFromSpec("H][m,]]<>p<>", jbzgu), MStyleUtil.getColorHint());
	}


	@NotNull
	protected MTextArea buildProjectHeader(@NotNull final PlacedEntryDetails pPlaced)
	{
		// Project and creator are looked up by the entry's ids.
		final Project project = ProjectData.getProject(pPlaced.getProjectId());
		final Creator creator = ProjectData.getCreator(pPlaced.getCreatorId());

		mainHeader(pPlaced, project, creator);

		// Caption column width: the wider of the six row captions and the creator caption in the
		// label font, plus the minimum font size as padding, so every value starts at the same
		// offset. The creator caption counts only here because only this header has a created-by
		// row.
		final int larger = Math.max(Util.getWidth(MStyleUtil.getFontLabel(),
				LangManager.getAllPrefixed("te.",
						new String[]{"strName", "placedOn", "wid", "hig", "len", "blks"})) +
									MStyleUtil.getMinFontSize(),
				Util.getWidth(MStyleUtil.getFontLabel(), LangManager.get("te.cre")) + MStyleUtil
						.getMinFontSize());

		// The caption column is anchored to this thumbnail, so it must exist before pos is built.
		final MButton project_img = ViewUtil.createThumbnailButton(PosConstraint.createFromParentSpecOnly(this,
				"[[<30>256,[[<76>150"),
				project);

		final PosConstraint pos = PosConstraint.createFromSpec("V[[<30>" + larger + ",[]p", project_img);
		// Shared spec for each row: every label is placed relative to the one before it, so the
		// creation order below is the vertical order.
		final String pre = "[[<>" + larger + ",[]<8>p";
		final MTextArea name = new MTextArea(pos).setKey("strName");
		ViewUtil.createRightToLeftLabel(name, pPlaced.getTitle());
		final MTextArea created_by = new MTextArea(PosConstraint.createFromSpec(pre, name)).setKey("cre");
		ViewUtil.createRightToLeftLabel(created_by, creator.getName());
		final MTextArea placed_on = new MTextArea(PosConstraint.createFromSpec(pre, created_by)).setKey("placedOn");
		final MTextArea width = new MTextArea(PosConstraint.createFromSpec(pre, placed_on)).setKey("wid");
		final MTextArea height = new MTextArea(PosConstraint.createFromSpec(pre, width)).setKey("hig");
		final MTextArea length = new MTextArea(PosConstraint.createFromSpec(pre, height)).setKey("len");
		final MTextArea blocks = new MTextArea(PosConstraint.createFromSpec(pre, length)).setKey("blks");
		// Values are filled in after all caption rows exist; the date goes through
		// ImageLoader.formatDate, and each dimension is wrapped by the te.mBlk format around a
		// formatted integer.
		ViewUtil.createRightToLeftLabel(placed_on, ImageLoader.formatDate(pPlaced.getDate()));

		final Volumetric md = pPlaced.getPosition();
		ViewUtil.createRightToLeftLabel(width, LangManager.format("te.mBlk", new Object[]{CommonUtil.formatInt(md.getWidth())}));
		ViewUtil.createRightToLeftLabel(height, LangManager.format("te.mBlk", new Object[]{CommonUtil.formatInt(md.getHeight())}));
		ViewUtil.createRightToLeftLabel(length, LangManager.format("te.mBlk", new Object[]{CommonUtil.formatInt(md.getLength())}));
		ViewUtil.createRightToLeftLabel(blocks, CommonUtil.formatInt(pPlaced.getWidth()));
		// The last row is returned so callers can anchor further components below the header.
		return blocks;
	}


	@NotNull
	protected MTextArea buildLocalHeader(@NotNull final PlacedEntry pPlaced)
	{
		mainHeader(pPlaced);

		// Same width rule as buildProjectHeader but without the creator caption, since this header
		// has no created-by row.
		final int larger = Util.getWidth(MStyleUtil.getFontLabel(),
				LangManager.getAllPrefixed("te.",
						new String[]{"strName", "placedOn", "wid", "hig", "len", "blks"})) +
						   MStyleUtil.getMinFontSize();


		// With no thumbnail, the caption column is anchored to this view itself.
		final PosConstraint pos = PosConstraint.createFromParentSpecOnly(this, "[[<30>" + larger + ",[[<76>p");
		final String pre = "[[<>" + larger + ",[]<8>p";
		final MTextArea name = new MTextArea(pos).setKey("strName");
		ViewUtil.createRightToLeftLabel(name, pPlaced.getTitle());
		final MTextArea placed_on = new MTextArea(PosConstraint.createFromSpec(pre, name)).setKey("placedOn");
		final MTextArea width = new MTextArea(PosConstraint.createFromSpec(pre, placed_on)).setKey("wid");
		final MTextArea height = new MTextArea(PosConstraint.createFromSpec(pre, width)).setKey("hig");
		final MTextArea length = new MTextArea(PosConstraint.createFromSpec(pre, height)).setKey("len");
		final MTextArea blocks = new MTextArea(PosConstraint.createFromSpec(pre, length)).setKey("blks");
		ViewUtil.createRightToLeftLabel(placed_on, ImageLoader.formatDate(pPlaced.getDate()));

		final Volumetric md = pPlaced.getPosition();
		ViewUtil.createRightToLeftLabel(width, LangManager.format("te.mBlk", new Object[]{CommonUtil.formatInt(md.getWidth())}));
		ViewUtil.createRightToLeftLabel(height, LangManager.format("te.mBlk", new Object[]{CommonUtil.formatInt(md.getHeight())}));
		ViewUtil.createRightToLeftLabel(length, LangManager.format("te.mBlk", new Object[]{CommonUtil.formatInt(md.getLength())}));
		ViewUtil.createRightToLeftLabel(blocks, CommonUtil.formatInt(pPlaced.getWidth()));
		return blocks;
	}


	void buildContent()
	{
		// Page title with tutorial button, again chosen by type.
		final MButton jbzgu;
		if (type == ChangeType.TYPE_REPOS)
		{
			jbzgu = ViewUtil.createHeaderWithButton(this,
					LangManager.get("ti.repStrs"), "repStr",
					UtmViewContent.VIEW_REPOS_STRUCTURE
			);
		}
		else
		{
			jbzgu = ViewUtil.createHeaderWithButton(this,
					LangManager.get("ti.remStrs"), "remStr",
					UtmViewContent.VIEW_REMOVE_STRUCTURE
			);
		}

		// The table is anchored to this view and scrolls inside the left menu; its view buttons
		// sit beside the header button and its page buttons at the bottom.
		final PlacedResultView placed_result_view = new PlacedTable(this,
				PosConstraint.createFromParentSpecOnly(this, "||<>m<>,[[<105>p"),
				ViewManager.getLeftMenu());
		placed_result_view.buildViewButtons(PosConstraint.createFromSpec("][p,]]p<5>", jbzgu));
		placed_result_view.buildPageButtons(PosConstraint.createFromParentSpecOnly(this, "||p,]]p<25>"));

		final FlowPanel bar = new FlowPanel(SidePos.fromComponent(this, "[[<>m<>,[[<61>60", 1), 61,
				MStyleUtil.getColorForeground());

		final MPanel sort_panel = new MPanel(PosConstraint.createFromParentSpecOnly(bar, "||<30>M850<30>,||<>30<>"),
				MStyleUtil.getColorForeground());

		// Left inset for the combo: the width of the sort caption plus padding, which leaves room
		// for the caption placed before it.
		final int query_text_pos =
				Util.getWidth(new String[]{LangManager.get("te.sort")}) + MStyleUtil.getMinFontSize();

		// Item order must match PlacedTable.getItems2: index 0 is date and index 1 is distance.
		filterBox =
				new MCombo(PosConstraint.createFromParentSpecOnly(sort_panel, "[[<" + query_text_pos + ">p,||<>s<>"))
						.title(new String[]{"dtPlc", "disStr"});
		new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p<>", filterBox))
				.setKey("sort");

		ViewUtil.addFilterSection(this,
				121,
				PosConstraint.createFromSpec("[]m<>,||<>30<>", filterBox),
				placed_result_view
		);
		// The stored setting is applied before the listener is added, so restoring it neither
		// writes it back nor redisplays; true selects index 0.
		filterBox.setSelectedIndex(Settings.sortByDate.getValue() ? 0 : 1);
		filterBox.addItemListener(e ->
		{
			// Only index 0 stores true, and the list is then redisplayed from index 0.
			Settings.sortByDate.setValue(filterBox.getSelectedIndex() == 0);
			display(0);
		});
		// Called after filterBox is assigned, because PlacedTable.getItems2 dereferences filterBox
		// and would fail before that.
		placed_result_view.refreshPage();
	}


	public void setPlaced(@Nullable final PlacedEntry pStructure)
	{
		structure = pStructure;
	}


	@Override
	public void deinitializeObjects()
	{
		structure = null;
	}


	/**
	 * Queues reload on the Swing event thread behind pending events instead of running it in the
	 * caller.
	 */
	public void refreshLater(final Integer pIndex)
	{
		SwingUtilities.invokeLater(this::reload);
	}


	@NotNull
	@Override
	public String getURI()
	{
		// Prefix chosen in this order: a disabled update manager gives ATTR_ILLEGAL, inactive
		// world info gives ATTR_LOGGED_OUT, no structure gives LIST, project details give project/
		// plus the note, and any other entry gives a local path.
		String pre;
		if (ServiceLocator.getUpdateManager().isEnabled())
		{
			if (ServiceLocator.getWorldInfoManagerApi().isInactive())
			{
				pre = UriPath.ATTR_LOGGED_OUT.toString();
			}
			else if (structure == null)
			{
				pre = UriPath.LIST.toString();
			}
			else if (structure instanceof PlacedEntryDetails)
			{
				pre = "project/" + ((PlacedEntryDetails) structure).getNote();
			}
			else
			{
				try
				{
					// The title is URL-encoded as UTF-8, so a title of My Base becomes
					// local-structure/My+Base/.
					pre = "local-structure/" + URLEncoder.encode(structure.getTitle(), "UTF-8") + '/';
				}
				catch (final UnsupportedEncodingException pE)
				{
					// On failure the error is logged and a fixed path is used, so getURI still
					// returns a value.
					ServiceLocator.getLogger().log(pE);
					pre = "local-structure/wrong-encoding/";
				}
			}
		}
		else
		{
			pre = UriPath.ATTR_ILLEGAL.toString();
		}
		// Example: with no structure the result is PRE_WORLD, then the type's URI, then LIST,
		// joined with no separator added here.
		return UriPath.PRE_WORLD + type.getURI() + pre;
	}


	@Override
	public void afterDisplay(final Object pIndex)
	{
		// pIndex must be an Integer or null; any other type makes the cast throw
		// ClassCastException.
		refreshLater((Integer) pIndex);
	}
}
