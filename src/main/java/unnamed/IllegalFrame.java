package unnamed;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Frame showing the illegal-usage notice with a link button.
 */
public class IllegalFrame extends BaseFrame {
  /**
   * Read and written only inside the invokeLater task in showFrame() and by its listener, so only
   * on the event thread.
   */
  @Nullable static IllegalFrame instance;
  
  private IllegalFrame() {
    super(new WindowStore(4).setMinSize(WindowSizePreset.FOUR).
                                setStartDimensions(640, 370), true);
    setTitleKey("illegal");
    addWindowListener(new IllegalFrameListener(this));
  }
  
  /**
   * if old frame exists, new Frame is not shown
   */
  public static void showFrame() {
    // The null check and creation both run on the event thread, so repeated calls cannot build two
    // frames.
    SwingUtilities.invokeLater(() -> {
      if (instance == null) {
        instance = new IllegalFrame();
      } else {
        instance.toFront();
      }
    });
  }
  
  @Override
  public void buildContent(@NotNull BaseFrame pView) {
    MScroll scroll = MScroll.forFrame(pView);
    // Fits inside the 640x370 start size set in the constructor.
    scroll.setViewSize(602, 310);
    
    String text = LangManager.format("ed.illegal",
                                     new Object[]{AnalyticsUtil.getUrl("", UtmViewContent.VIEW_ILLEGAL)});
    TrackControlledPage.addTracker(
        new HyperlinkEditor(PosConstraint.createFromParentSpecOnly(scroll, "[[m,[[m")).setRawText(text),
        "Frame Illegal");
    new MButton(PosConstraint.createFromParentSpecOnly(pView, "[[p,]]s")).addAction(
            TrackControlledPage.utmUrlAction("", "", UtmViewContent.VIEW_ILLEGAL))
        .title("illegal", new MTip());
  }
}
