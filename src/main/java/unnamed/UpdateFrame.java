/*
 * Shows a fixed-size update notice with three equally wide buttons: one opens the tracked update
 * link, one opens PATREON_URL joined with patreonPath, and one closes the frame.
 */
package unnamed;

import java.awt.event.ActionListener;

import org.jetbrains.annotations.NotNull;

/**
 * Shows an update message
 */
public class UpdateFrame extends BaseFrame {
  @NotNull private static final String PATREON_URL = "https://www.patreon.com/";
  private static String patreonPath;
  
  public UpdateFrame() {
    // The minimum, start and maximum sizes are all THREE, so the window keeps one size.
    super(new WindowStore(4).setMinSize(WindowSizePreset.THREE).
                                setStartSize(WindowSizePreset.THREE).
                                setMaxSize(WindowSizePreset.THREE), true);
    setTitleKey("upt");
  }
  
  public static void setPatreonPath(String pPatreonPath) {
    // Must be set before buildContent runs; otherwise string concatenation appends the text null
    // to the URL.
    patreonPath = pPatreonPath;
  }
  
  @Override
  public void buildContent(@NotNull BaseFrame pView) {
    MScroll scroll = MScroll.create(pView);
    
    new MTextArea(PosConstraint.createFromParentSpecOnly(scroll, "[[p,[[p")).
        setKey("upt");
    
    // All three buttons share one width, the widest of their three labels plus 50 pixels, so a
    // widest label of 90 gives 140.
    int width = Util.getWidth(MStyleUtil.getFontDefault(),
                              LangManager.getAll(new String[]{"bu.upt", "bu.log", "bu.cancel"}))
                    + 50;
    ActionListener l = TrackControlledPage.utmUrlAction("", "", UtmViewContent.VIEW_UPDATE);
    MButton upt = new MButton(PosConstraint.createFromParentSpecOnly(scroll, "[[" + width + ",]]30<30>")).
                                 addAction(l).
                                 title("upt", new MTip());
    l = MButton.openURL(PATREON_URL + patreonPath);
    new MButton(PosConstraint.createFromSpec("V[[" + width + ",][30", upt)).
        addAction(l).
        title("log", new MTip());
    new MButton(PosConstraint.createFromParentSpecOnly(scroll, "]]" + width + ",]]30<30>")).
             title("cancel", new MTip()).
             addAction(a -> dispose());
    
    scroll.setPreferredSize(WindowSizePreset.TWO.toDimension());
  }
}
