/*
 * Abstract source of icons for component states (normal, hover, pressed, disabled, selected,
 * checked, unchecked) and for common actions, plus a list of images. Subclasses provide every
 * icon. getPreviewImage returns an Optional, so an empty result rather than null signals that
 * there is no preview.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Optional;

import javax.swing.Icon;

public abstract class IconSet {
  public abstract @NotNull List<BufferedImage> getImages();

  public abstract @NotNull Icon getNormalIcon();

  public abstract @NotNull Icon getHoverIcon();

  public abstract @NotNull Icon getPressedIcon();

  public abstract @NotNull Icon getDisabledIcon();

  public abstract @NotNull Icon getSelectedIcon();

  public abstract @NotNull Icon getCheckedIcon();

  public abstract @NotNull Icon getUncheckedIcon();

  public abstract @NotNull Icon getArrowIcon();

  public abstract @NotNull Icon getCloseIcon();

  public abstract @NotNull Icon getOpenIcon();

  public abstract @NotNull Icon getAddIcon();

  public abstract @NotNull Icon getRemoveIcon();

  public abstract @NotNull Icon getSearchIcon();

  public abstract @NotNull Icon getInfoIcon();

  public abstract @NotNull Optional<BufferedImage> getPreviewImage();
}
