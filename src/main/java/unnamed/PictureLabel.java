/*
 * Shows an image icon scaled to a size set from outside, with the scaling done on a background
 * daemon thread. setPixelSize and setSource raise a pending flag under a shared lock and notify
 * it. The thread waits for that flag, scales the source to the stored width and height, and hands
 * the result to the event thread. It runs while the mode is not CUT, and the animating flag keeps
 * at most one such thread alive. Texts and tooltips come from keys prefixed "pi.".
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PictureLabel extends JLabel implements MComponent, TooltipTarget {
  private final Object lock = new Object();
  /**
   * Set under lock when a rescale is requested, cleared by the refresh thread when it takes it.
   */
  private boolean pending;
  private final AtomicBoolean animating = new AtomicBoolean(false);
  private ImageIcon source;
  private ResizeMode resizeMode;
  private int width;
  private int height;
  @NotNull
  private final PicPos owner;
  private MTip tip;
  private String key;

  public PictureLabel(@NotNull PicPos pOwner, @Nullable ImageIcon pSource) {
    this(pOwner, pSource, ResizeMode.RESIZE_PROP);
  }

  public PictureLabel(@NotNull PicPos pOwner, @Nullable ImageIcon pSource, @NotNull ResizeMode pResizeMode) {
    super(pSource, LEFT);
    resizeMode = pResizeMode;
    setOpaque(false);
    setBackground(MStyleUtil.getColorBackground());
    setHorizontalTextPosition(SwingConstants.CENTER);
    pOwner.attachPicture(this);
    // This assignment has to come before setSource, which calls owner.update(). setSource already
    // starts the refresh thread for modes other than CUT, so the startRefresh below returns early
    // at the animating check.
    owner = pOwner;
    setSource(pSource);

    if (pResizeMode != ResizeMode.CUT) {
      startRefresh();
    }

    ComponentObservers.notifyAdded(this);
  }

  private void startRefresh() {
    if (resizeMode == ResizeMode.CUT) {
      return;
    }

    if (animating.getAndSet(true)) { // refresh thread is already running
      return;
    }

    Thread refresher = new Thread(
        () -> {
          // The first pass waits for a request; after a rescale whose result lacks the requested
          // size, the next pass rescales again at once without waiting.
          boolean shouldWait = true;

          // A switch to CUT is seen only after the thread wakes, either through a setPixelSize or
          // setSource request or an interrupt. An interrupt is logged and ends the thread.
          while (resizeMode != ResizeMode.CUT) {
            if (shouldWait) {
              synchronized (lock) {
                try {
                  while (!pending) {
                    lock.wait();
                  }
                  // Clearing the flag while still holding the lock means requests that arrive
                  // during the rescale set it again and are not lost.
                  pending = false;
                }
                catch (InterruptedException ex) {
                  MLog.log(ex);
                  break;
                }
              }
            }

            shouldWait = rescale();
          }
          animating.set(false);
        });
    refresher.setDaemon(true);
    refresher.start();
  }

  /**
   * Sets the flag and wakes the refresh thread; if no thread is waiting the flag stays set, so the
   * next wait returns at once.
   */
  private void requestRescale() {
    synchronized (lock) {
      pending = true;
      lock.notifyAll();
    }
  }

  private boolean rescale() {
    // Scales to exactly width by height here; the icon is set and the whole enclosing frame
    // repainted on the event thread, since setting it lays the label's owner out.
    if (source == null || width == 0 || height == 0) {
      return true;
    }
    // With width 200 and height 100 the icon is scaled to 200 by 100 pixels whatever the source's
    // proportions, since the resize mode is not consulted here.
    final ImageIcon scaled = new ImageIcon(source.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    SwingUtilities.invokeLater(() -> {
      setIcon(scaled);
      PosConstraint.findFrame(this).repaint();
    });

    // wait for the next lock.notifyAll() only when the scaled image already has the
    // requested size
    return scaled.getIconWidth() == width && scaled.getIconHeight() == height;
  }

  /**
   * Sets the size the picture will be rescaled to. If the specified size equals the size that is
   * already set, nothing happens.
   */
  public void setPixelSize(int pWidth, int pHeight) {
    // Equal sizes skip the request, so calling again with the same size does not wake the refresh
    // thread.
    if (pWidth != width || pHeight != height) {
      width = pWidth;
      height = pHeight;
      requestRescale();
    }
  }

  public void setResizeMode(ResizeMode pMode) {
    if (resizeMode == pMode) {
      return;
    }

    // Checked before the assignment, because only a switch away from CUT starts the refresh thread
    // again; a switch to CUT is seen by the running thread when it next wakes.
    boolean wasCut = resizeMode == ResizeMode.CUT;
    resizeMode = pMode;

    if (wasCut) { // cut state was left, animation is not running
      startRefresh();
    }

    owner.update();
  }

  public void setSource(ImageIcon pSource) {
    source = pSource;

    // startRefresh returns at once in CUT mode or when a thread is already running; the request
    // then makes a running thread rescale the new source.
    autoSize();
    startRefresh();
    requestRescale();
    owner.update();
  }

  @NotNull
  public PictureLabel setHorizontalAlign(int pMode) {
    if (pMode != LEFT && pMode != CENTER && pMode != RIGHT) {
      throw new IllegalArgumentException("horizontal alignment illegal argument: " + pMode);
    }

    setHorizontalAlignment(pMode);
    return this;
  }

  @NotNull
  public PictureLabel setVerticalAlign(int pMode) {
    if (pMode != SwingConstants.TOP && pMode != SwingConstants.CENTER && pMode != SwingConstants.BOTTOM) {
      throw new IllegalArgumentException("vertical alignment illegal argument: " + pMode);
    }

    setVerticalAlignment(pMode);
    return this;
  }

  @Override
  public void updateColors() {
  }

  @Override
  public void updateLabel() {
    // Without a key, text set through setRawText stays as it is. For key "logo" the text is read
    // from "pi.logo" and the tooltip from "pi.tt.logo".
    if (key != null) {
      setText(LangManager.get("pi." + key));
      if (tip != null) {
        tip.updateLang(this, "pi.tt." + key);
      }
    }
  }

  @NotNull
  public PictureLabel setLangKey(@NotNull String pTitle) {
    key = pTitle;
    setText(LangManager.get("pi." + pTitle));
    setName(pTitle);
    return this;
  }

  @NotNull
  public PictureLabel setRawText(@NotNull String pText) {
    setText(pText);

    return this;
  }

  @NotNull
  public PictureLabel withName2(String pName) {
    setName(pName);
    return this;
  }

  @NotNull
  public PictureLabel setTipSource(@NotNull MTip pTipSource) {
    tip = pTipSource;
    pTipSource.applyTip(this);
    return this;
  }

  @NotNull
  public PictureLabel setTipText(String pTtKey, @NotNull MTip pTip) {
    tip = pTip;
    // The key is stored but the text is not set here; a later updateLabel sets the text from "pi."
    // plus this key.
    key = pTtKey;
    pTip.applyLangTip(this, "pi.tt." + pTtKey);
    return this;
  }

  @NotNull
  public PictureLabel setLangKeyTip(@NotNull String pTitle, @NotNull MTip pTip) {
    tip = pTip;
    // The tooltip is applied first; setLangKey then stores the same key, so updateLabel refreshes
    // both text and tooltip.
    pTip.applyLangTip(this, "pi.tt." + pTitle);

    return setLangKey(pTitle);
  }

  @Override
  @NotNull
  public Point getToolTipLocation(MouseEvent event) {
    return MStyleUtil.getToolTipPos(this);
  }

  @Override
  public MTip getTipSource() {
    return tip;
  }

  @Override
  public String getTitleKey() {
    return key;
  }

  @Override
  public int getPreferredWidth2() {
    // The preferred size is the source's own size, not the scaled size, and 0 without a source.
    return source != null ? source.getIconWidth() : 0;
  }

  @Override
  public int getPreferredHeight() {
    return source != null ? source.getIconHeight() : 0;
  }

  public int getOwnerWidth() {
    return owner.getPrefWidth();
  }

  public int getOwnerHeight() {
    return owner.getPrefHeight();
  }

  public PicPos getOwner() {
    return owner;
  }

  public ResizeMode getResizeMode() {
    return resizeMode;
  }

  public ImageIcon getSource() {
    return source;
  }

  @NotNull
  public static PictureLabel retrieve(@NotNull ComponentGroup pContainer, @NotNull String pPath) {
    return MReflection.retrieveComp(pContainer, pPath, PictureLabel.class);
  }

  @Override
  public Pos getLayoutNode() {
    return getOwner();
  }

  @Override
  @NotNull
  public MComponent withName(String pName) {
    return withName2(pName);
  }

  @Override
  @NotNull
  public MComponent withText(@NotNull String pText) {
    return setRawText(pText);
  }

  @Override
  @NotNull
  public MComponent withTitleKey(@NotNull String pTitle) {
    return setLangKey(pTitle);
  }

  @Override
  @NotNull
  public TooltipTarget withTooltip(@NotNull String pTitle, @NotNull MTip pTip) {
    return setLangKeyTip(pTitle, pTip);
  }

  @Override
  @NotNull
  public TooltipTarget withTooltip(@NotNull MTip pTip) {
    return setTipSource(pTip);
  }
}
