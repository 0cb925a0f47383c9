/*
 * Contract for a component that carries a tooltip: text accessors, withTooltip overloads that
 * return the target for chaining, a location per mouse event, the MTip source, and the component's
 * size and vertical position.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

public interface TooltipTarget {
  void setToolTipText(String text);

  @NotNull TooltipTarget withTooltip(@NotNull MTip tip);

  @NotNull TooltipTarget withTooltip(@NotNull String text, @NotNull MTip tip);

  String getToolTipText();

  @NotNull Point getToolTipLocation(MouseEvent event);

  MTip getTipSource();

  int getY();

  int getWidth();

  int getHeight();
}
