package unnamed;

/**
 * Only CUT stops PictureLabel's background rescaling; every other mode keeps it active.
 */
public enum ResizeMode {
  /**
   * The size is not changed. If the picture is too big, it will be cut.
   */
  CUT,

  /**
   * The picture will be resized, but proportion is get lost.
   */
  RESIZE,

  /**
   * The picture will be resized and the proportion is kept.
   */
  RESIZE_PROP,

  /**
   * The picture will be resized so its width gets as big as possible. Its height is rescaled
   * proportional.
   */
  FIT_WIDTH,

  /**
   * The picture will be resized so its height gets as big as possible. Its width is rescaled
   * proportional.
   */
  FIT_HEIGHT
}
