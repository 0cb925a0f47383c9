/*
 * Builds the search page: a header with an icon, a search bar and four mode tabs, a hidden filter
 * and sort panel, and a paged results grid with its own view buttons. Every search goes through
 * ViewManager.searchManager into ViewManager.searchResultsView. Filter, sort and page-size changes
 * rerun it with the current query and mode and then relayout the grid. viewIndex records the
 * selected tab, chooses the URI suffix and is put back onto the tab buttons by populate.
 * initialize must run buildToolbar first, because later steps lay out against panelWithSubPanels.
 */
package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import org.jetbrains.annotations.NotNull;

public class SearchResultsView extends MISMView<Integer>
{
    /**
     * Selected tab, from 0 to 3; it indexes pathSuffixes in getURI and selects the tab button in
     * populate.
     */
    private       int       viewIndex           = 0;
    /**
     * Whether the settings panel is shown; it starts false, matching the panel hidden at the end
     * of buildFilters.
     */
    boolean                 searchSetVisible    = false;
    private       FlowPanel settingsPanel;
    private       MPanel    panelWithSubPanels;
    /**
     * Minimum header width, computed in buildToolbar from the icon, the toggle label and the tab
     * labels.
     */
    int                findWidth;
    private HorizontalMenu       showButtons;

    /**
     * viewKeys and pathSuffixes must keep the same length and order as the ESearchMode indices.
     * Each index is used in both arrays and in ESearchMode.values()[i].
     */
    private static final String[] viewKeys = {"vAll", "vStrs", "vCol", "vCres"};

    private static final String[] pathSuffixes = {"all/", "structures/", "collections/", "creators/"};

    private ResultsView resultsGrid;
    HintTextField          searchBar;
    private MTextArea         resultsLabel;

    @Override
    public void initialize()
    {
        MPanel topPanel = buildToolbar();
        buildFilters();

        // Both this button and Enter in the search bar search in SEARCH_ALL mode; the bar is
        // positioned against this button.
        MButton mButton = new MButton(
                PosConstraint.createFromParentSpecOnly(panelWithSubPanels, "]]p<>,[[<>30")).addAction((final ActionEvent pE) -> ViewManager.searchManager.search(ViewManager.searchResultsView,
                searchBar.getText(),
                ESearchMode.SEARCH_ALL)).title("search");

        searchBar = new HintTextField(PosConstraint.createFromSpec("][<>m,||<>30", mButton)).withTitleKey("search");
        searchBar.addKeyListener(new SearchKeyListener(this));

        // The tab buttons go into panelWithSubPanels, which buildToolbar has already set.
        buildViewButtons(panelWithSubPanels);

        resultsGrid = new SearchResultsPanel(this,
                PosConstraint.createFromParentSpecOnly(this, "||m,[[<130>p"),
                ViewManager.getLeftMenu(),
                Settings.viewRes,
                true);

        // The grid builds its own page buttons and top-panel view buttons, so it must exist before
        // these calls.
        resultsGrid.buildPageButtons(PosConstraint.createFromParentSpecOnly(this, "||p,]]p<25>"));

        resultsLabel = new MTextArea(PosConstraint.createFromParentSpecOnly(topPanel, "[[<>p,||<>p<>"));

        resultsGrid.buildViewButtons(PosConstraint.createFromParentSpecOnly(topPanel, "]]p<>,||<>p<>"));
    }

    private MPanel buildToolbar()
    {
        FlowPanel header = new FlowPanel(PosConstraint.createFromParentSpecOnly(this, "||<>m<>,[[<>86<>"), MStyleUtil.getColorForeground());

        ImageIcon thumbnail = ImgUtil.getAppIcon("str_explorer_small");
        FontMetrics metrics = FontSet.getMetrics(FontSet.createStyledFont(15, Font.BOLD));

        int[] labelWidth = new int[viewKeys.length];
        // Worked example: an icon 32 wide, a minimum font size of 10, a hide label of 100 and four
        // tab labels of 60 each give 32+40+100+50+4*(60+35) = 602, so width then becomes 850.
        findWidth = thumbnail.getIconWidth() + 4 * MStyleUtil.getMinFontSize();
        findWidth += Util.getWidth(MStyleUtil.getFontDefault(), LangManager.get("to.searchSetHide")) + 50;

        for (int i = 0; i < labelWidth.length; i++)
        {
            // Each tab label is measured with bold size-15 metrics and padded by 35.
            labelWidth[i] = Util.getWidth(metrics, LangManager.get("bu." + viewKeys[i])) + 35;

            findWidth += labelWidth[i];
        }

        int iconWidth = 30 + thumbnail.getIconWidth();
        int findWidth2 = 30 + MStyleUtil.getMinFontSize();
        int width = Math.max(findWidth, 850);

        panelWithSubPanels = new MPanel(PosConstraint.createFromParentSpecOnly(header,
                "||<" + iconWidth + ">M" + width + '<' + findWidth2 + ">,[[70<>"), MStyleUtil.getColorForeground());

        new PictureLabel(PicPos.fromSpec("][p,[[<>p<>", panelWithSubPanels), thumbnail);

        final ToggleComp freeSelectorSearch = new OffsetBoundsPanel(this,
                SidePos.fromComponent(this, "]]p<25>,[[<51>34<>", 3),
                searchSetVisible).setTitleKey("searchSet");

        // settingsPanel is read only when the toggle fires, by which time buildFilters has set it.
        // The title switches between the show and hide keys, and layout runs again so the panel's
        // space updates.
        freeSelectorSearch.addActionListener(pE -> {
            searchSetVisible = freeSelectorSearch.isSelected();
            settingsPanel.setVisible(searchSetVisible);
            freeSelectorSearch.setTitleKey(searchSetVisible ? "searchSetHide" : "searchSet");
            layoutChildren();
        });

        return new MPanel(PosConstraint.createFromParentSpecOnly(this, "||<" + iconWidth + ">M" + width + '<' + findWidth2 + ">,[[<86>49<>"),
                MStyleUtil.getColorForeground());
    }

    private void buildViewButtons(final @NotNull MPanel pPanel)
    {
        ActionListener[] listeners = new ActionListener[viewKeys.length];

        for (int i = 0; i < viewKeys.length; i++)
        {
            final int finalI = i;
            listeners[i] = (final ActionEvent pE) -> {
                // Clicking the active tab does nothing. Otherwise it reruns the current query in
                // the mode at the same index and shows this view with that index.
                if (ViewManager.searchManager.getMode().getIndex() != finalI)
                {
                    ViewManager.searchManager.search(ViewManager.searchResultsView, ViewManager.searchManager.getQuery(), ESearchMode.values()[finalI]);
                    ViewManager.showViewWithData(this, finalI);
                }
            };
        }

        showButtons = new HorizontalMenu(PosConstraint.createFromParentSpecOnly(pPanel, "[[<>m<>,]]<>35<>"), listeners, viewKeys, false);

        new MPanel(PosConstraint.createFromSpec("V||<20>m<20>,[]<>1<>", panelWithSubPanels), MStyleUtil.getColorHint());
    }

    private void buildFilters()
    {
        String[] filterKeys = LangManager.getAllPrefixed("c.", "projs", "titles", "tagss", "urls");
        String[] numBlocksFrameKeys = LangManager.getAllPrefixed("c.", "nr", "b1s", "b2s", "b3s", "b4s", "b5s");
        String[] numFilterKeys = LangManager.getAllPrefixed("c.", "nr", "a1", "a2", "a3", "a4", "a5");
        String[] sortKeys = LangManager.getAllPrefixed("i.", "rnk", "blk", "are", "dls", "vws", "fav", "dia", "com", "udt", "pst");

        // One width measured from the labels of all four option lists in the small font, plus 45,
        // so every combo gets the same width.
        int settingsWidth = Util.getWidth(MStyleUtil.getFontSmall(), filterKeys, numBlocksFrameKeys, numFilterKeys, sortKeys) + 45;

        String settingsConstraint = "V]]" + settingsWidth + ",[]s";
        settingsPanel = new FlowPanel(PosConstraint.createFromParentSpecOnly(this, "]]<>M300<10>,[[<130>1000"), 130, MStyleUtil.getColorForeground());

        SearchManager manager = ViewManager.searchManager;
        // Shared callback for every filter control: it reruns the search and relayouts the grid.
        Runnable onSearch = () -> applySettings(manager);

        TitledComponent header = new TitledComponent(PosConstraint.createFromParentSpecOnly(settingsPanel, "[[<>m<>,[[p")).setTitleKey("filter");

        header.setFont(MStyleUtil.getFontLabel());

        // Each combo is bound to a search manager setting through addComboWith, together with
        // onSearch; each following control is stacked against the previous one.
        MCombo freeSelectorIf = manager.searchAll.addComboWith(new FirstGroupItem(this,
                PosConstraint.createFromSpec(settingsConstraint, header),
                manager).text(filterKeys), onSearch);

        new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", header, freeSelectorIf)).setKey("searchSrc");

        MCombo freeSelector = manager.area.addComboWith(new SecondGroupItem(this,
                PosConstraint.createFromSpec(settingsConstraint, freeSelectorIf),
                manager).text(numBlocksFrameKeys), onSearch);

        new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", header, freeSelector)).setKey("numBlk");

        MCombo freeSelector2 = manager.tags.addComboWith(new ThirdGroupItem(this,
                PosConstraint.createFromSpec(settingsConstraint, freeSelector),
                manager).text(numFilterKeys), onSearch);

        new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", header, freeSelector2)).setKey("area");

        final TitledComponent sortText = new TitledComponent(PosConstraint.createFromSpecWithComponents("[[<>m<>,[]<27>p", header, freeSelector2)).setTitleKey(
                "sort");

        sortText.setFont(MStyleUtil.getFontLabel());

        MCombo sortSelector = manager.blocks.addComboWith(new FourthGroupItem(this,
                PosConstraint.createFromSpec(settingsConstraint, sortText),
                manager).text(sortKeys), onSearch);

        new MTextArea(PosConstraint.createFromSpec("V[[p,||p", sortSelector)).setKey("srt");

        ButtonGroup buttonGroup = new ButtonGroup();

        // Descending is the radio bound to manager.sort. Ascending sits in the same ButtonGroup,
        // so selecting either one clears the other.
        final MRadio freeSelectorSort2 = new FifthGroupToggle(this,
                PosConstraint.createFromSpec("[[<>p,[]p", sortSelector),
                buttonGroup,
                manager).setKey("descs");

        manager.sort.addCheckBoxWith(freeSelectorSort2, onSearch);

        MRadio freeSelectorSort = new MRadio(PosConstraint.createFromSpecWithComponents("[[<>p,[]p<>", sortSelector, freeSelectorSort2),
                buttonGroup).setKey("ascs");

        // The initial radio selection mirrors the stored sort flag.
        if (manager.sort.isSelected())
        {
            freeSelectorSort2.select();
        }
        else
        {
            freeSelectorSort.select();
        }

        final TitledComponent sliderTitle = new TitledComponent(PosConstraint.createFromSpecWithComponents("[[<>m<>,[]<27>p",
                header,
                freeSelectorSort)).setPlainText("Results per Page");

        sliderTitle.setFont(MStyleUtil.getFontLabel());

        int c = Settings.resQuantity.getValue();

        // Page size runs from 25 to 250 and starts at the stored Settings.resQuantity value.
        final MSlider freeSelectorPage = new MSlider(PosConstraint.createFromSpec("V]]M200,[]40", sliderTitle), 25, 250, c);
        freeSelectorPage.withDefaultTicks();
        freeSelectorPage.addNumberLabels(25, 50, 100, 150, 200, 250);
        // Moving the slider saves the new size and reruns the search.
        freeSelectorPage.addEventListener((final ChangeEvent pE) -> {
            Settings.resQuantity.setValue(freeSelectorPage.getValue());
            applySettings(manager);
        });

        // Keeps the slider in step when the setting changes elsewhere, for example through the
        // reset button below.
        Settings.resQuantity.addListener(pSender -> freeSelectorPage.setValue(pSender.getValue()));

        // Restores the manager's filters and the default page size, then searches again.
        new MButton(PosConstraint.createFromSpec("V]]p,[]<35>30<>", freeSelectorPage)).addAction((final ActionEvent pE) -> {
            manager.reset();
            Settings.resQuantity.resetToDefault();
            applySettings(manager);
        }).title("defSet");

        settingsPanel.setVisible(false);
    }

    /**
     * Reuses the manager's last query and current mode, so only the filters and page size change.
     */
    private void applySettings(final @NotNull SearchManager pManager)
    {
        pManager.search(ViewManager.searchResultsView, pManager.getQuery(), ViewManager.searchManager.getMode());
        resultsGrid.relayout();
    }

    @Override
    protected void populate(Integer pViewIndex)
    {
        // -1 means keep the previous tab, so the tab buttons show the last selection again.
        if (pViewIndex != -1)
        {
            viewIndex = pViewIndex;
        }

        showButtons.selectButton(viewIndex);
    }

    @Override
    public void afterDisplay(final Integer pViewIndex)
    {
        // Deferred so reload runs after the current display step has finished on the event thread.
        SwingUtilities.invokeLater(this::reload);
    }


    @Override
    public @NotNull String getURI()
    {
        // viewIndex must stay within 0 to 3, or the array lookup throws.
        return UriPath.PRE_BROWSE + "search/" + pathSuffixes[viewIndex];
    }

    @Override
    public @NotNull ViewType getData()
    {
        return ViewType.VIEW_SEARCH_RES;
    }

    @Override
    public int getSize2()
    {
        return 0;
    }

    public ResultsView getResultsGrid()
    {
        return resultsGrid;
    }

    /**
     * Despite its name, this returns the search bar field itself.
     */
    public HintTextField computeWidth()
    {
        return searchBar;
    }

    /**
     * Returns the text area that buildToolbar's top panel holds for results text.
     */
    public MTextArea computeHeight()
    {
        return resultsLabel;
    }

    public HyperlinkEditor getSelection()
    {
        return selection;
    }

    HyperlinkEditor selection;
}
