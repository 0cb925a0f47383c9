/*
 * Describes how a component is styled: five lifecycle methods that take no arguments and return
 * nothing, borders for normal, hover, focus, error, empty and line states, cursors, a highlight
 * painter, placeholder text, an icon file and numeric metrics. Sizes and spacing come back as int,
 * opacity as float, and flags and mode as short.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;

import javax.swing.border.Border;
import javax.swing.text.Highlighter;

public interface ComponentStyle {
  void apply();

  void reset();

  void refresh();

  void install();

  void uninstall();

  @NotNull Border getNormalBorder();

  @NotNull Border getHoverBorder();

  @NotNull Border getFocusBorder();

  @NotNull Border getErrorBorder();

  @NotNull Border getEmptyBorder();

  @NotNull Border getLineBorder();

  @NotNull Dimension getPreferredSize();

  @NotNull File getIconFile();

  @NotNull Highlighter.HighlightPainter getHighlightPainter();

  @NotNull String getPlaceholder();

  @NotNull Cursor getDefaultCursor();

  @NotNull Cursor getHandCursor();

  @NotNull Cursor getTextCursor();

  float getOpacity();

  int getPadding();

  int getMargin();

  int getSpacing();

  int getRadius();

  int getThickness();

  int getMinWidth();

  int getMaxWidth();

  short getFlags();

  short getMode();
}
