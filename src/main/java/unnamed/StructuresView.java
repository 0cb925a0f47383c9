/*
 * Lists the unstored units from the storage unit, or shows an empty-state hint when there are
 * none, and rebuilds itself when a project is removed while it is on screen. initialize registers
 * the removal listener, populate chooses between the hint and the results panel, and afterDisplay
 * queues a reload.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class StructuresView extends MISMView<Integer> {
  @Override
  public void initialize() {
    // The rebuild is queued on the Swing event thread and happens only when this view is the
    // current one.
    ServiceLocator.getStorageUnit().addListener(CollectionEvent.PROJECT_REMOVED, pRemoved -> {
      if (ViewManager.isCurrentView(ViewManager.structuresView)) {
        SwingUtilities.invokeLater(() -> ViewManager.showView(ViewManager.structuresView));
      }
    });
  }

  @Override
  protected void populate(Integer pLast) {
    CharTable table = ServiceLocator.getStorageUnit().getUnstoredUnits();
    // An empty table shows a header, a titled hint and a picture anchored at 500 instead of a
    // results panel.
    if (table.size() == 0) {
      ViewUtil.createHeader(this, LangManager.get("te.tiStrs"));
      TitledComponent title = new TitledComponent(PosConstraint.createFromParentSpecOnly(this, "[[<30>m<30>,[[<76>p")).setTitleKey("hintStrs");
      HyperlinkEditor insertionHint = new HyperlinkEditor(
          PosConstraint.createFromSpec("[[m<45>,[]p", title)).setTextKey("hintStrs");
      insertionHint.setFont(MStyleUtil.getFontLabel());
      setAnchor(new PictureLabel(PicPos.fromSpecPair("[[p,[]p<45>", title, insertionHint), ImgUtil.getAppIcon("add_strs")), 500);
    } else {
      ResultsView resultsView = ViewUtil.createResultsPanel(this, "tiStrs", 300);
      ViewUtil.addResultsSection(this, resultsView);
      resultsView.setData(table, null);
    }
  }

  @Override
  public void afterDisplay(Integer pLast) {
    // The reload waits until the current event handling has finished.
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
