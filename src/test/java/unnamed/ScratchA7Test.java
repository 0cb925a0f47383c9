package unnamed;

import org.junit.jupiter.api.Test;

class ScratchA7Test {
  @Test
  void explore() throws Exception {
    SideProgram.start(null, true);
    for (String q : new String[] {"house", "[all]", "[random]", "stone"}) {
      SideProgram.onEdt(() -> { ViewManager.emptyView.search(ViewManager.localView, q, ESearchMode.SEARCH_ALL); return null; });
      SideProgram.idle();
      CharTable r = ViewManager.localView.getResultsGrid().getResults();
      StringBuilder sb = new StringBuilder(q + " -> " + r.size() + ":");
      for (int i = 0; i < r.size(); i++) sb.append(' ').append(r.get(i));
      sb.append(" items=").append(ViewManager.localView.getResultsGrid().getItems().size());
      for (PageListener p : ViewManager.localView.getResultsGrid().getItems()) sb.append(' ').append(p.getClass().getSimpleName());
      System.out.println("A7 " + sb);
    }
    System.out.println("A7 projects " + ProjectData.getCreatorCount() + " creators " + ProjectData.getProjectCount());
    for (int i = 0; i < ProjectData.getCreatorCount(); i++) System.out.println("A7 p" + i + " " + ProjectData.getProjectTitle(i) + " col=" + ProjectData.isLocal(i));
    System.out.println("A7 stats " + ViewManager.localView.computeHeight().getText());
  }
}
