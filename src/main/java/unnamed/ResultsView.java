package unnamed;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * base view that shows results page by page
 */
public abstract class ResultsView extends MPanel {
	
	/**
	 * Persisted view mode: true shows the list view and fires onShow, false fires onHide.
	 */
	@NotNull
	private final MResLayout layout;
	@NotNull
	private final Setting2<Boolean> listMode;
	private final boolean showTitles;
	protected final MScroll content;
	@Nullable
	protected CharTable filter;
	protected MButton prevButton;
	protected MButton nextButton;
	protected MTextArea pageLabel;
	/**
	 * Zero-based page. Only the page buttons keep it in range, by disabling themselves at the
	 * first and last page.
	 */
	protected int pageIndex;
	protected int pageSize;
	/**
	 * Items of the page currently shown; replaced on every load.
	 */
	private List<PageListener> listeners;
	/**
	 * Table of project ids. The filter and selection tables are read at the same indexes.
	 */
	private CharTable results;
	private CharTable selection;
	private String filterText;
	private int minWidth;
	private int minHeight;
	private int resultCount;
	/**
	 * Only a width change triggers a size update, so height-only changes skip updateSize.
	 */
	private int lastWidth;
	private boolean selected;
	private boolean active = true;
	
	/**
	 * creates the view
	 *
	 * @param pPos           {@code Pos}
	 * @param pContent       {@code MScroll} where the widgets should be added to
	 * @param pListMode      the setting that stores the current view mode
	 * @param pShowItemTitle if the titles should be displayed
	 */
	public ResultsView(@NotNull PosConstraint pPos, MScroll pContent, @NotNull Setting2<Boolean> pListMode,
	                   boolean pShowItemTitle) {
		// The view mode comes from the setting, so a new view opens in the last mode used.
		super(pPos, MStyleUtil.getColorForeground());
		content = pContent;
		content.setMaximumSize(new Dimension(2000, 40000));
		listMode = pListMode;
		// This must be set before the layout is created, because MResLayout is built for this
		// mode.
		selected = pListMode.getValue();
		layout = new MResLayout(selected);
		showTitles = pShowItemTitle;
		setLayout(layout);
	}
	
	/**
	 * sets the results and the selection and shows the first page
	 *
	 * @param pResList the results to show
	 * @param pBook    marks the selected results with {@code 1}, may be {@code null}
	 */
	public void setData(CharTable pResList, CharTable pBook) {
		results = pResList;
		selection = pBook;
		// The page size is read again on every setData, so a changed setting applies to the next
		// data set.
		pageSize = Settings.resQuantity.getValue();
		pageIndex = 0;
		refreshPage();
	}
	
	/**
	 * loads all entries of {@code pSearchRes} and shows them in the current view mode
	 *
	 * @param pSearchRes     entries to show
	 * @param pResLimitCount count used to configure the layout
	 */
	public void load(@NotNull List<PageListener> pSearchRes, int pResLimitCount) {
		listeners = pSearchRes;
		resultCount = pResLimitCount;
		// Each item's onRefresh is queued here. The thread starts only after applyView has added
		// the widgets.
		MasterThread master = new MasterThread("str-loader", 7);
		for (PageListener t : pSearchRes) {
			master.add(t::onRefresh);
		}
		applyView(selected);
		master.start();
	}
	
	/**
	 * switches the view mode if it differs from the current one
	 */
	private void switchView(boolean pListMode) {
		// Item listeners fire on both select and deselect. This guard turns the event for the mode
		// already active into a no-op.
		if (pListMode == selected) {
			return;
		}
		applyView(pListMode);
	}
	
	private void applyView(boolean pListMode) {
		// Auto-hide stays off while widgets are removed and re-added. It is turned back on in a
		// later event, after this rebuild.
		content.setAutoHide(false);
		selected = pListMode;
		// Writing the setting here keeps the stored mode in step with what is shown.
		listMode.setValue(selected);
		
		clearWidgets();
		layout.configure(resultCount, pListMode);
		
		ResultItemBase.configure( this, getLayoutId(), showTitles);
		
		if (selected) {
			for (PageListener pageListener : listeners) {
				pageListener.onShow();
			}
		}
		else {
			for (PageListener pageListener : listeners) {
				pageListener.onHide();
			}
		}
		// The layout is sized before filtering, so items are measured in the new mode first.
		relayout();
		if (filter != null) {
			for (PageListener t : listeners) {
				t.onFilter(filterText);
			}
		}
		
		onItemsShown(listeners);
		
		SwingUtilities.invokeLater(() -> {
			content.setAutoHide(true);
			repaint();
		});
	}
	
	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		if (width != lastWidth) {
			lastWidth = width;
			updateSize();
		}
	}
	
	private void updateSize() {
		Dimension size = layout.minimumLayoutSize(this);
		// Unlike relayout, this only pushes a new size when the minimum size actually changed.
		if (size.width != minWidth || size.height != minHeight) {
			minWidth = size.width;
			minHeight = size.height;
			if (getLayoutNode() != null) {
				getLayoutNode().setPrefHeight(minHeight);
			}
			setContentSize(size.width, size.height);
		}
	}
	
	public void relayout() {
		Dimension size = layout.minimumLayoutSize(this);
		minWidth = size.width;
		minHeight = size.height;
		if (getLayoutNode() != null) {
			getLayoutNode().setPrefHeight(minHeight);
		}
		setContentSize(size.width, size.height);
	}
	
	protected abstract void setContentSize(int pWidth, int pHeight);
	
	protected abstract int getLayoutId();
	
	@Override
	public void layoutChildren() {
	
	}
	
	/**
	 * creates the buttons to switch between the two types of result view
	 */
	public void buildViewButtons(@NotNull PosConstraint pPos) {
		ButtonGroup group = new ButtonGroup();
		MRadio[] buttons = new MRadio[2];
		buttons[0] = new ListViewButton(this, pPos, group);
		buttons[0].setIcon(ViewUtil.resMinimalDarkGray);
		buttons[0].setSelectedIcon(ViewUtil.resMinimal);
		buttons[0].setRolloverIcon(ViewUtil.circleIcon);
		buttons[0].setDisabledIcon(ViewUtil.resMinimalDarkGray);
		buttons[0].setDisabledSelectedIcon(ViewUtil.resMinimalLightGray);
		// The two radios are mutually exclusive. Button 0 is the list view and is selected when
		// list mode is off.
		buttons[0].setSelected(!selected);
		buttons[0].addItemListener(pEvent -> switchView(false));
		
		buttons[1] = new GridViewButton(this, PosConstraint.createFromSpec("][p<5>,||<>p<>", buttons[0]), group);
		buttons[1].setIcon(ViewUtil.resDetailDarkGray);
		buttons[1].setSelectedIcon(ViewUtil.resDetail);
		buttons[1].setRolloverIcon(ViewUtil.circleIconAlt);
		buttons[1].setDisabledIcon(ViewUtil.resDetailDarkGray);
		buttons[1].setDisabledSelectedIcon(ViewUtil.resDetailLightGray);
		buttons[1].setSelected(selected);
		buttons[1].addItemListener(pEvent -> switchView(true));
		for (MRadio button : buttons) {
			button.setBorder(new EmptyBorder(0, 0, 0, 0));
		}
	}
	
	/**
	 * creates the label showing the current page and the buttons to switch pages
	 */
	public void buildPageButtons(@NotNull PosConstraint pPos) {
		pageLabel = new MTextArea(pPos);
		prevButton = new MButton(
			PosConstraint.createFromSpec("][p,||p", pageLabel),
			ViewUtil.arrowLightGrayAlt, ViewUtil.circleArrowWhiteAlt, ViewUtil.arrowWhiteAlt)
			             .addAction(pEvent -> {
				             // The button is disabled on page 0 by refreshPage, so the index never
				             // goes negative through it.
				             pageIndex--;
				             refreshPage();
			             });
		prevButton.setDisabledIcon(ViewUtil.arrowDarkGrayAlt);
		
		nextButton = new MButton(
			PosConstraint.createFromSpec("[]p,||p", pageLabel),
			ViewUtil.arrowLightGray, ViewUtil.circleArrowWhite, ViewUtil.arrowWhite)
			             .addAction(pEvent -> {
				             pageIndex++;
				             refreshPage();
			             });
		nextButton.setDisabledIcon(ViewUtil.arrowDarkGray);
		
		
	}
	
	/**
	 * builds the entries of the current page and updates the page buttons and the page label
	 */
	public void refreshPage() {
		int selectedItemCount = 0;
		LinkedList<PageListener> items = new LinkedList<>(); // contains ResultDetailItem, TagsTab or CreatorTab entries
		// Stops at the end of the results or once a full page is collected. The first
		// pageIndex * pageSize entries that pass the filter belong to earlier pages and are skipped.
		int skip = pageIndex * pageSize;
		for (int i = 0; i < results.size() && items.size() < pageSize; i++) {
			if (filter != null && filter.get(i) != 1) {
				continue;
			}
			if (skip > 0) {
				skip--;
				continue;
			}
			int id = i;
			int pid = results.get(id);
			
			// A null selection table means nothing is selected.
			int isSelected = selection != null && selection.get(id) == 1? 1 : 0;
			if (isSelected != 0) {
				selectedItemCount++;
			}
			// Selected entries always get flag 2 and show as CreatorTab, whatever their project
			// flag is.
			int updatedFlag = isSelected != 0? 2 : ProjectData.getProjectFlag(pid);
			if (updatedFlag == 0) {
				items.add(new ResultDetailItem(pid, false));
			}
			else if (updatedFlag == 1) {
				items.add(new TagsTab(pid, false));
			}
			else {
				items.add(new CreatorTab(pid));
			}
		}
		load(items, selectedItemCount);
		int allItemsCount = 0;
		// With a filter, only entries marked 1 count. Without one, every result counts.
		if (filter == null) {
			allItemsCount = results.size();
		}
		else {
			for (int i = 0; i < filter.size(); i++) {
				if (filter.get(i) == 1) {
					allItemsCount++;
				}
			}
		}
		if (allItemsCount == 0) {
			onEmpty();
		}
		else {
			onNotEmpty();
		}
		onItemsShown(items);
		prevButton.setEnabled(pageIndex != 0);
		// Example: 25 items with pageSize 10. On page index 1, 20 < 25, so next stays enabled. On
		// index 2, 30 >= 25, so it is disabled.
		nextButton.setEnabled((pageIndex + 1) * pageSize < allItemsCount);
		
		// Example: 25 items with pageSize 10 give ceil(2.5) = 3 pages. No items give 0 pages.
		int pageCount = (int) Math.ceil(allItemsCount / (double) pageSize);
		pageLabel.setPlainText(LangManager.format("te.page", pageIndex + 1, pageCount));
		content.layoutChildren();
		// The scroll is deferred so it runs after the new page has been laid out.
		SwingUtilities.invokeLater(content::scrollToTop);
	}
	
	/**
	 * called when no results can be found
	 */
	protected void onEmpty() {
	
	}
	
	/**
	 * called when the results are not empty
	 */
	protected void onNotEmpty() {
	
	}
	
	/**
	 * called after the items have been shown in this pane
	 */
	@SuppressWarnings ("WeakerAccess")
	protected void onItemsShown(List<PageListener> pPageListeners) {
	
	}
	
	/**
	 * filters the current results table using {@link FilterRes#filter(String, CharTable)}. Does not refresh the
	 * page
	 *
	 * @param pContent filter content
	 * @return {@code true} if the filter changed
	 */
	public boolean applyFilter(@NotNull String pContent) {
		// With no filter yet, the new table is compared against the results table itself.
		CharTable oldFilter = filter == null? results : filter;
		// An empty pContent returns the results table itself, so afterwards filter is non-null.
		filter = FilterRes.filter(pContent, results);
		return !filter.equals(oldFilter);
	}
	
	/**
	 * sets the page to the given {@code pPage}. will not refresh the page. see {@link #refreshPage()}
	 */
	public void setPage(int pPage) {
		pageIndex = pPage;
	}
	
	public String getFilterText() {
		return filterText;
	}
	
	public void setFilterText(String pFilterText) {
		filterText = pFilterText;
	}
	
	public List<PageListener> getItems() {
		return listeners;
	}
	
	public CharTable getResults() {
		return results;
	}

	public void clearFilter() {
		filter = null;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void setActive(boolean pActive) {
		active = pActive;
	}
}
