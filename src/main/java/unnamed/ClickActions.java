/*
 * Supplies an identified action's tasks for left click, right click, drag and release.
 */
package unnamed;

public interface ClickActions extends Identifiable
{
    @NotNull
    Runnable onLeftClick();

    @NotNull
    Runnable onRightClick();

    @NotNull
    Runnable onDrag();

    @NotNull
    Runnable onRelease();
}
