/*
 * Static image helpers that load PNG icons from classpath folders given by MStyleUtil, convert
 * between Icon, Image and BufferedImage, and build ARGB images that are recoloured, mirrored,
 * rotated, clipped to a shape, scaled or layered. The make methods draw into a newly allocated
 * image and return it. A resource that can't be found raises NullPointerException naming the path.
 * Read errors are logged through MLog and become an empty Optional or an IllegalArgumentException.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import org.jetbrains.annotations.Contract;

public final class ImgUtil {

  private ImgUtil() {
  }

  @NotNull
  public static URL getGUIIconURL(@NotNull String pName) {
    // The path is folder plus name plus ".png", resolved through Class.getResource, so it is
    // relative to this class's package unless the folder starts with "/".
    URL url = ImgUtil.class.getResource(MStyleUtil.getGuiIconPath() + pName + ".png");
    if (url == null) {
      throw new NullPointerException("invalid url: " + MStyleUtil.getGuiIconPath() + pName + ".png");
    }
    return url;
  }

  public static URL getAppIconURL(@NotNull String pName) {
    URL url = ImgUtil.class.getResource(MStyleUtil.getAppIconPath() + pName + ".png");
    if (url == null) {
      throw new NullPointerException("invalid url: " + MStyleUtil.getAppIconPath() + pName + ".png");
    }
    return url;
  }

  @NotNull
  public static ImageIcon getGUIIcon(@NotNull String pName) {
    try {
      return new ImageIcon(getGUIIconURL(pName));
    } catch (NullPointerException e) {
      throw new NullPointerException("name: " + pName + ", url: " + getGUIIconURL(pName));
    }
  }

  @NotNull
  public static ImageIcon getAppIcon(@NotNull String pName) {
    try {
      return new ImageIcon(getAppIconURL(pName));
    } catch (NullPointerException e) {
      throw new NullPointerException("name: " + pName + ", url: " + getAppIconURL(pName));
    }
  }

  public static Image toImage(@NotNull Icon pIcon) {
    if (pIcon instanceof ImageIcon) {
      return ((ImageIcon) pIcon).getImage();
    } else {
      // Other icon types are painted into an opaque RGB image whose pixels start at zero, so areas
      // the icon leaves transparent come out black.
      BufferedImage bi = new BufferedImage(pIcon.getIconWidth(), pIcon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
      pIcon.paintIcon(null, bi.getGraphics(), 0, 0);
      return bi;
    }
  }

  @NotNull
  @Contract ("_ -> new")
  public static ImageIcon toIcon(@NotNull Image pImage){
    return new ImageIcon(pImage);
  }

  @NotNull
  public static Optional<BufferedImage> getGUIBuffered(@NotNull String pName) {
    try {
      // An IOException is logged and turned into an empty Optional rather than thrown.
      return Optional.of(ImageIO.read(ImgUtil.getGUIIconURL(pName)));
    } catch (IOException e) {
      MLog.log(e);
    }
    return Optional.empty();
  }

  @NotNull
  public static Optional<BufferedImage> getAppBuffered(@NotNull String pName) {
    try {
      return Optional.of(ImageIO.read(ImgUtil.getAppIconURL(pName)));
    } catch (IOException e) {
      MLog.log(e);
    }
    return Optional.empty();
  }

  @NotNull
  public static BufferedImage readBuffered(@NotNull File pFile) {
    BufferedImage bufferedImage;
    try {
      bufferedImage = ImageIO.read(pFile);
    } catch (IOException e) {
      MLog.log(e);
      throw new IllegalArgumentException("null buffered for: " + pFile.getAbsolutePath());
    }
    // ImageIO.read returns null when no reader accepts the file, so a format it can't read ends
    // the same way as a read error.
    if (bufferedImage == null) {
      throw new IllegalArgumentException("null buffered for: " + pFile.getAbsolutePath());
    }
    return bufferedImage;
  }

  @NotNull
  public static BufferedImage toBuffered(@NotNull Icon pIcon){
    // Like toImage, this uses an opaque RGB target, so unpainted areas are black.
    BufferedImage bi = new BufferedImage(pIcon.getIconWidth(), pIcon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics g = bi.getGraphics();
    pIcon.paintIcon(null, bi.getGraphics(), 0, 0);
    return bi;
  }

  @NotNull
  public static BufferedImage imageToBuffered(@NotNull Image pImg) {
    if (pImg instanceof BufferedImage) {
      return (BufferedImage) pImg;
    }

    // Images of other kinds are copied into an ARGB image, so their transparency survives, unlike
    // in toBuffered.
    BufferedImage bimage = new BufferedImage(pImg.getWidth(null), pImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = bimage.createGraphics();
    g.drawImage(pImg, 0, 0, null);
    g.dispose();
    return bimage;
  }

  @NotNull
  public static BufferedImage makeColorChanged(@NotNull BufferedImage pBuffered, @NotNull Color pColor) {
    // Each pixel keeps its alpha while its RGB is replaced by the given colour, turning the image
    // into a flat silhouette. Pixel 0x80FF0000 with Color.BLUE becomes 0x800000FF.
    final int rv = pColor.getRed();
    final int gv = pColor.getGreen();
    final int bv = pColor.getBlue();
    BufferedImage functioned = new BufferedImage(pBuffered.getWidth(), pBuffered.getHeight(), BufferedImage.TYPE_INT_ARGB);
    for (int i = 0; i < pBuffered.getWidth(); i++) {
      for (int j = 0; j < pBuffered.getHeight(); j++) {
        functioned.setRGB(i, j, argb(pBuffered.getRGB(i, j), rv, gv, bv));
      }
    }
    return functioned;
  }

  private static int argb(int pAlpha, int pRed, int pGreen, int pBlue) {
    // Only the top byte of the first argument is used, as alpha; the three colour arguments are
    // masked to 0..255.
    int a = (pAlpha >> 24) & 0xff;
    return a << 24 | (pRed & 0xff) << 16 | (pGreen & 0xff) << 8 | (pBlue & 0xff);
  }

  /**
   * Flips the image horizontally
   */
  @NotNull
  public static BufferedImage makeFlipped(@NotNull BufferedImage pBuffered) {
    AffineTransform tx = new AffineTransform();
    // Concatenation applies the translation first and then the mirror, so x becomes w - x and
    // column 0 lands on the right edge.
    tx.concatenate(AffineTransform.getScaleInstance(-1, 1));
    tx.concatenate(AffineTransform.getTranslateInstance(-pBuffered.getWidth(), 0));
    return makeTransformed(pBuffered, tx);
  }

  @NotNull
  private static BufferedImage makeTransformed(@NotNull BufferedImage pBuffered, @NotNull AffineTransform pTransform) {
    BufferedImage functioned = new BufferedImage(pBuffered.getWidth(), pBuffered.getHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = functioned.createGraphics();
    g.transform(pTransform);
    g.drawImage(pBuffered, 0, 0, null);
    g.dispose();
    return functioned;
  }

  @NotNull
  public static BufferedImage makeRotated(@NotNull BufferedImage pBuffered, double pDegrees) {
    // Rotation is about the image centre, and makeFilteredOp draws the result at the origin of a
    // canvas of the original size, so corners turned outside it are cut off.
    AffineTransform affineTransform = AffineTransform.getRotateInstance(Math.toRadians(pDegrees), pBuffered.getWidth() / 2f, pBuffered.getHeight() / 2f);
    AffineTransformOp affineTransformOp = new AffineTransformOp(affineTransform, AffineTransformOp.TYPE_BILINEAR);
    return makeFilteredOp(pBuffered, affineTransformOp);
  }

  @NotNull
  public static BufferedImage makeFilteredOp(BufferedImage pBuffered, @NotNull AffineTransformOp pTransformOp) {
    BufferedImage functioned = new BufferedImage(pBuffered.getWidth(), pBuffered.getHeight(), BufferedImage.TYPE_INT_ARGB);

    Graphics2D g = functioned.createGraphics();
    g.drawImage(pTransformOp.filter(pBuffered, null), 0, 0, null);
    g.dispose();
    return functioned;
  }

  @NotNull
  public static BufferedImage makeCircle(@NotNull BufferedImage pBuffered) {
    return makeShaped(pBuffered, new Ellipse2D.Double(0, 0, pBuffered.getWidth(), pBuffered.getHeight()));
  }

  @NotNull
  public static BufferedImage makeRound(@NotNull BufferedImage pBuffered, int pRadius) {
    return makeShaped(pBuffered, new RoundRectangle2D.Double(0, 0, pBuffered.getWidth(), pBuffered.getHeight(), pRadius, pRadius));
  }

  // fills the shape, then draws the image only on top of the filled pixels
  @NotNull
  public static BufferedImage makeShaped(BufferedImage pBuffered, @NotNull Shape pShape) {
    // The canvas takes the shape's bounds; for makeCircle and makeRound these equal the image
    // size.
    BufferedImage clipped = new BufferedImage((int) pShape.getBounds().getWidth(), (int) pShape.getBounds().getHeight(), BufferedImage.TYPE_INT_ARGB);

    Graphics2D g2 = clipped.createGraphics();
    g2.setComposite(AlphaComposite.Src);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setColor(Color.WHITE);
    g2.fill(pShape);
    // SrcAtop keeps the destination's alpha, so pixels outside the shape stay fully transparent
    // and antialiased edge pixels stay partly transparent.
    g2.setComposite(AlphaComposite.SrcAtop);
    g2.drawImage(pBuffered, 0, 0, null);
    g2.dispose();
    return clipped;
  }

  @NotNull
  public static ImageIcon makePropScaledIcon(@NotNull ImageIcon pIcon, int pWidth, int pHeight) {
    Tuple<Integer, Integer> dims = computeFitSize(pWidth, pHeight, pIcon.getIconWidth(), pIcon.getIconHeight());
    return makeScaledIcon(pIcon, dims.getFirst(), dims.getSecond());
  }

  @NotNull
  public static ImageIcon makeScaledIcon(@NotNull ImageIcon pIcon, int pWidth, int pHeight) {
    // Clamping keeps both sizes at least 1 pixel before they reach getScaledInstance.
    if (pWidth <= 0) {
      pWidth = 1;
    }
    if (pHeight <= 0) {
      pHeight = 1;
    }
    return new ImageIcon(pIcon.getImage().getScaledInstance(pWidth, pHeight, Image.SCALE_SMOOTH));
  }

  @NotNull
  public static BufferedImage makePropScaled(@NotNull BufferedImage pImg, int pWidth, int pHeight) {
    Tuple<Integer, Integer> dims = computeFitSize(pWidth, pHeight, pImg.getWidth(), pImg.getHeight());
    return makeScaled(pImg, dims.getFirst(), dims.getSecond());
  }

  private static Tuple<Integer, Integer> computeFitSize(int pBoxWidth, int pBoxHeight, int pSrcWidth, int pSrcHeight) {
    // The smaller ratio makes the result fit inside the box with its aspect kept. A 200x50 source
    // in a 100x100 box gives scale min(0.5, 2.0) = 0.5, so 100x25, and each side is at least 1.
    double scale = Math.min((double) pBoxWidth / pSrcWidth, (double) pBoxHeight / pSrcHeight);
    int width = Math.max(1, (int) (pSrcWidth * scale));
    int height = Math.max(1, (int) (pSrcHeight * scale));
    return new Tuple<>(width, height);
  }

  @NotNull
  public static BufferedImage makeScaled(@NotNull BufferedImage pImg, int pWidth, int pHeight) {
    // This scales to exactly the given size without keeping the aspect, and unlike makeScaledIcon
    // the sizes are not clamped.
    BufferedImage img = new BufferedImage(pWidth, pHeight, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    g.drawImage(pImg.getScaledInstance(pWidth, pHeight, Image.SCALE_SMOOTH), 0, 0, null);
    g.dispose();
    return img;
  }

  @NotNull
  public static BufferedImage makeCombined(@NotNull BufferedImage... pLayers) {
    return combineLayers(false, pLayers);
  }

  @NotNull
  public static BufferedImage combineLayers(boolean pRelative, @NotNull BufferedImage... pLayers) {
    int width = 0;
    int height = 0;
    // The canvas is as wide as the widest layer and as tall as the tallest, and layers are drawn
    // in argument order so later ones cover earlier ones.
    for (BufferedImage bufferedImage : pLayers) {
      width = Math.max(width, bufferedImage.getWidth());
      height = Math.max(height, bufferedImage.getHeight());
    }

    BufferedImage combined = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics g = combined.getGraphics();
    for (BufferedImage bufferedImage : pLayers) {
      int posX = 0;
      int posY = 0;
      if (pRelative) {
        // With pRelative each layer is centred: a 16x16 layer on a 64x64 canvas is drawn at (24,
        // 24), and integer division rounds odd differences down.
        posX = (width - bufferedImage.getWidth()) / 2;
        posY = (height - bufferedImage.getHeight()) / 2;
      }
      g.drawImage(bufferedImage, posX, posY, null);
    }
    return combined;
  }
}
