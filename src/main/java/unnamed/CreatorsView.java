/*
 * Lists the stored creator ids, or shows an empty-state page when there are none. A storage
 * listener for removed creators re-shows this view on the event thread, only if it is the one
 * displayed. populate reads the creator ids on each call; for an empty table it builds a header,
 * titled hint, hyperlink text and picture. Otherwise it fills a results panel with the ids and a
 * matching table of ones. afterDisplay queues a reload after display.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class CreatorsView extends MISMView<Integer> {
  @Override
  public void initialize() {
    ServiceLocator.getStorageUnit().addListener(CollectionEvent.CREATOR_REMOVED, settingsEvent -> {
      if (ViewManager.isCurrentView(ViewManager.creatorsView))
        SwingUtilities.invokeLater(() -> ViewManager.showView(ViewManager.creatorsView));
    });
  }

  @Override
  protected void populate(Integer ignore) {
    CharTable src = ServiceLocator.getStorageUnit().getCreatorIds();
    // Only a zero-size id table leads to the empty-state layout.
    if (src.size() == 0) {
      ViewUtil.createHeader(this, LangManager.get("te.tiCres"));
      TitledComponent col = new TitledComponent(PosConstraint.createFromParentSpecOnly(this, "[[<30>m<30>,[[<76>p"))
        .setTitleKey("hintCres");
      HyperlinkEditor editor = new HyperlinkEditor(PosConstraint.createFromSpec("[[m<45>,[]p", col))
        .setTextKey("hintCres");
      editor.setFont(MStyleUtil.getFontLabel());
      setAnchor(new PictureLabel(PicPos.fromSpecPair("[[p,[]p<45>", col, editor), ImgUtil.getAppIcon("add_cres")), 500);
    }
    else {
      ResultsView resultsView = ViewUtil.createResultsPanel(this, "tiCres", 300);
      // The second table has one entry per creator id, each set to 1; for three creators it holds
      // 1, 1, 1.
      CharTable dest = new CharTable(src.size(), 1);
      for (int i = 0; i < src.size(); i++)
        dest.set(i, 1);
      ViewUtil.addResultsSection(this, resultsView);
      // The ids and the table of ones are handed to the results view together and must have equal
      // size.
      resultsView.setData(src, dest);
    }
  }

  @Override
  public void afterDisplay(Integer integer) {
    SwingUtilities.invokeLater(this::reload);
  }

  @NotNull
  @Override
  public String getURI() {
    return UriPath.PRE_LIBRARY + UriPath.LIST.toString() + "creators/";
  }

  @Override
  public int getSize2() {
    return 13;
  }

  @NotNull
  @Override
  public ViewType getData() {
    return ViewType.VIEW_CREATORS;
  }

  @NotNull
  @Override
  public Feature getFeature() {
    return Feature.CREATORS;
  }
}
