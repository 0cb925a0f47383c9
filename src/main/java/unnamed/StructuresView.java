package unnamed;

import javax.swing.SwingUtilities;

public class StructuresView extends BaseView<Integer> {
  @Override
  public void initialize() {
    // When any project is removed while the placed-structures view is showing, that view is shown
    // again so it is rebuilt from the current data.
    ServiceLocator.getCollections().addListener(CollectionEvent.PROJECT_REMOVED, pRemoved -> {
      if (ViewManager.isCurrentView(ViewManager.placedView)) {
        ViewManager.showView(ViewManager.placedView);
      }
    });
  }

  @Override
  protected void buildView(Integer pLast) {
    CharTable table = ServiceLocator.getCollections().getTable();
    // With an empty table, a hint and an add icon are shown instead of an empty results panel.
    if (table.size() == 0) {
      ViewUtil.createHeader(this, LangManager.get2("te.tiStrs"));
      TitledComponent title = new TitledComponent(PosConstraint.createFromParentSpecOnly(this, "[[<30>m<30>,[[<76>p")).setTitleKey("hintStrs");
      HyperlinkEditor insertionHint = new HyperlinkEditor(
          PosConstraint.createFromSpec("[[m<45>,[]p", title)).setKey("hintStrs");
      insertionHint.setFont(MStyleUtil.getFontLabel());
      addComponent(new PictureLabel(PicPos.fromSpecPair("[[p,[]p<45>", title, insertionHint), ImgUtil.getAppIcon("add_strs")), 500);
    } else {
      ResultsView resultsView = ViewUtil.createResultsPanel(this, "tiStrs", 300);
      ViewUtil.addResultsSection(this, resultsView);
      resultsView.setData(table, null);
    }
  }

  @Override
  public void refreshLater(Integer pLast) {
    // The rebuild is queued on the Swing event thread, and pLast is ignored.
    SwingUtilities.invokeLater(this::reload);
  }

  @Override
  public @NotNull
  String getURI() {
    return UriPath.PRE_LIBRARY + "structures/";
  }

  @Override
  public @NotNull
  ViewType getData() {
    return ViewType.VIEW_STRUCTURES;
  }

  @Override
  public int getSize2() {
    return 11;
  }
}
