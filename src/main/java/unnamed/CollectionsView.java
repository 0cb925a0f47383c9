/*
 * Lists the stored collections, or shows an empty-state page when there are none. initialize
 * registers a storage listener for removed collections that re-shows this view, deferred to the
 * event thread, only when it is the current view. populate reads the stored units on each call and
 * picks one of two layouts: a header, titled hint, hyperlink text and picture for an empty table,
 * or a results panel filled with the table. afterDisplay queues a reload after the view is shown.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class CollectionsView extends MISMView<Integer> {
  @Override
  public void initialize() {
    ServiceLocator.getStorageUnit().addListener(CollectionEvent.COLLECTION_REMOVED, settingsEvent -> {
      // Re-showing only when current avoids switching the user away from another view after a
      // removal.
      if (ViewManager.isCurrentView(ViewManager.collectionsView))
        SwingUtilities.invokeLater(() -> ViewManager.showView(ViewManager.collectionsView));
    });
  }

  @Override
  protected void populate(Integer ignore) {
    CharTable src = ServiceLocator.getStorageUnit().getStoredUnits();
    // The empty-state layout is built only for a zero-size table; any stored unit leads to the
    // results panel instead.
    if (src.size() == 0) {
      ViewUtil.createHeader(this, LangManager.get("te.tiCols"));
      TitledComponent col = new TitledComponent(PosConstraint.createFromParentSpecOnly(this, "[[<30>m<30>,[[<76>p"))
        .setTitleKey("hintCols");
      HyperlinkEditor editor = new HyperlinkEditor(PosConstraint.createFromSpec("[[m<45>,[]p", col))
        .setTextKey("hintCols");
      editor.setFont(MStyleUtil.getFontLabel());
      // The picture is positioned from both the titled hint and the hyperlink text, so both must
      // be created first.
      setAnchor(new PictureLabel(PicPos.fromSpecPair("[[p,[]p<45>", col, editor), ImgUtil.getAppIcon("add_cols")), 500);
    }
    else {
      ResultsView resultsView = ViewUtil.createResultsPanel(this, "tiCols", 300);
      ViewUtil.addResultsSection(this, resultsView);
      // No second table is passed here, unlike the creators list, which supplies one.
      resultsView.setData(src, null);
    }
  }

  @Override
  public void afterDisplay(Integer integer) {
    SwingUtilities.invokeLater(this::reload);
  }

  @NotNull
  @Override
  public String getURI() {
    return UriPath.PRE_LIBRARY + UriPath.LIST.toString() + "collections/";
  }

  @Override
  public int getSize2() {
    return 12;
  }

  @NotNull
  @Override
  public ViewType getData() {
    return ViewType.VIEW_COLLECTIONS;
  }

  @NotNull
  @Override
  public Feature getFeature() {
    return Feature.COLLECTIONS;
  }
}
