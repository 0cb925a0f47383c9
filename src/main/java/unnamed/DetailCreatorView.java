/*
 * Shows one creator's detail page: a banner, a name strip, the avatar with a creator button, a
 * column of stat labels, a help strip with the table's view buttons, and a result table. The
 * shared iconBottom field ties the layout together. The banner field writes it when its icon is
 * set, and the stats panel and result table read it in setBounds to sit below the banner.
 * setCreator must be called before populate or getURI. afterDisplay then relays out children,
 * scrolls the left menu to the top, re-applies the creator view's preferred size and refreshes,
 * all on the event thread.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DetailCreatorView extends MISMView<Integer> {

  /**
   * setCreator must run before populate or getURI, since both dereference the creator.
   */
  private Creator creator;

  /**
   * Y position just below the banner, set by DetailCreatorIconField; 0 until an icon is set on an
   * owned banner.
   */
  int iconBottom;

  @Override
  protected void populate(Integer ignore) {
    // The banner scales to fit the width, and its setIcon override updates iconBottom.
    PictureLabel picture = new DetailCreatorIconField(this, PicPos.fromComponent(this, "||<>m<>,[[<>p"), creator.getBanner(), ResizeMode.FIT_WIDTH)
      .setHorizontalAlign(SwingConstants.CENTER);
    picture.setFont(MStyleUtil.getFontMono());
    picture.setForeground(MStyleUtil.getColorNotice());

    FlowPanel chunk = new FlowPanel(SidePos.fromSpec("V||<>m<>,[]<>61", picture, 1), MStyleUtil.getColorForeground());

    new TitledComponent(PosConstraint.createFromParentSpecOnly(chunk, "[[m,]]<>p<>"))
      .setPlainText(creator.getName());

    // The avatar panel takes its y from iconBottom, so the label column chained from it follows
    // the banner height.
    DetailStatsOffsetPanel statsTable = new DetailStatsOffsetPanel(this, PicPos.fromComponent(this, "[[<30>120,[[120"), creator.getAvatar());

    // Label width is the larger of 120 and the measured width of the eight prefixed label texts,
    // plus the minimum font size. A widest text of 140 and a font size of 12 give 152.
    int widthLabel = Math.max(120, Util.getWidth(MStyleUtil.getFontLabel(), LangManager.getAllPrefixed("te.", new String[]{"lvl", "subs", "tBlk", "tVws", "tDls", "tFav", "tDia", "tCom"})));
    widthLabel += MStyleUtil.getMinFontSize();

    // The creator button starts 30 pixels past the label width, 182 in the example above.
    ViewUtil.createCreatorButton(PosConstraint.createFromSpec("V[[<" + (widthLabel + 30) + ">p,[[<>p", statsTable), creator, ExternalUtmContent.EXT_DETAIL_VIEW_CRE);

    // Each label is placed below the previous one; the 25-pixel gaps split level and subscribers
    // from the view, download, favorite, diamond and comment group, which is spaced by 8.
    MTextArea levelLabel = new MTextArea(PosConstraint.createFromSpec("[[<>" + widthLabel + ",[]<25>p", statsTable)).setKey("lvl");
    MTextArea subsLabel = new MTextArea(PosConstraint.createFromSpec("[[<>" + widthLabel + ",[]<8>p", levelLabel)).setKey("subs");
    MTextArea viewsLabel = new MTextArea(PosConstraint.createFromSpec("[[<>" + widthLabel + ",[]<25>p", subsLabel)).setKey("tVws");
    MTextArea downloadsLabel = new MTextArea(PosConstraint.createFromSpec("[[<>" + widthLabel + ",[]<8>p", viewsLabel)).setKey("tDls");
    MTextArea favLabel = new MTextArea(PosConstraint.createFromSpec("[[<>" + widthLabel + ",[]<8>p", downloadsLabel)).setKey("tFav");
    MTextArea diamondsLabel = new MTextArea(PosConstraint.createFromSpec("[[<>" + widthLabel + ",[]<8>p", favLabel)).setKey("tDia");
    MTextArea commentsLabel = new MTextArea(PosConstraint.createFromSpec("[[<>" + widthLabel + ",[]<8>p", diamondsLabel)).setKey("tCom");

    // Each value is written right to left into the label whose key matches its stat.
    ViewUtil.setRightToLeftText(levelLabel, creator.getLevels());
    ViewUtil.setRightToLeftText(subsLabel, creator.getSubs());
    ViewUtil.setRightToLeftText(viewsLabel, creator.getViews());
    ViewUtil.setRightToLeftText(downloadsLabel, creator.getDownloads());
    ViewUtil.setRightToLeftText(favLabel, creator.getFavorites());
    ViewUtil.setRightToLeftText(diamondsLabel, creator.getDiamonds());
    ViewUtil.setRightToLeftText(commentsLabel, creator.getComments());

    // The help strip hangs 45 pixels below the last stat label, so it moves with the whole column.
    FlowPanel helpDiv = new FlowPanel(SidePos.fromSpec("V[[<>m<>,[]45", commentsLabel, 1), 61, MStyleUtil.getColorForeground());

    MTextArea helpText = new MTextArea(PosConstraint.createFromParentSpecOnly(helpDiv, "[[<30>p,]]<>p<5>")).setKey("strs");
    helpText.setForeground(MStyleUtil.getColorNotice());
    helpText.setFont(MStyleUtil.getFontMono());

    new MPanel(PosConstraint.createFromParentSpecOnly(helpDiv, "[[m,]]1<>"), MStyleUtil.getColorHint());

    // The table receives the left menu as its scroll container and positions itself from
    // iconBottom.
    ResultsView resultsView = new DetailCreatorTable(this, PosConstraint.createFromParentSpecOnly(this, "||<>m<>,[[p"), ViewManager.getLeftMenu(), Settings.viewCre, false);
    resultsView.load(creator.getSearchRes(), 0);
    // The table's view buttons are put in the help strip's right edge, so the strip must already
    // exist.
    resultsView.buildViewButtons(PosConstraint.createFromParentSpecOnly(helpDiv, "]]p<30>,]]p<5>"));
  }

  public void setCreator(Creator creator) {
    this.creator = creator;
  }

  @Override
  public void afterDisplay(Integer integer) {
    SwingUtilities.invokeLater(() -> {
      layoutChildren();
      ViewManager.getLeftMenu().scrollToTop();

      Dimension preferredSize = ViewManager.creatorView.getPreferredSize();
      // Re-applies the preferred size after the relayout above, using the creator view's current
      // value.
      ViewManager.creatorView.setPreferredDimensions(preferredSize.width, preferredSize.height);

      refresh();
    });
  }

  @NotNull
  @Override
  public String getURI() {
    // The creator's URL forms the last path segment, so creator must be set.
    return UriPath.PRE_BROWSE + UriPath.VIEW.toString() + "creator/" + creator.getURL();
  }

  @Override
  public int getSize2() {
    return 0;
  }

  @NotNull
  @Override
  public ViewType getData() {
    return ViewType.VIEW_DETAIL_CREATOR;
  }
}
