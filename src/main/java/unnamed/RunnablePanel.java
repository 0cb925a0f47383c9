/*
 * A one-shot panel: on paint it runs the given task, then removes itself from the given group.
 */
package unnamed;

import java.awt.Graphics;

class RunnablePanel extends MPanel {

    RunnablePanel(Pos pConstraint, Runnable pOnPaint, ComponentGroup pView) {
        super(pConstraint);
        onPaint = pOnPaint;
        container = pView;
    }

    final Runnable   onPaint;
    final boolean    enabled   = false;
    final ComponentGroup container;

    @Override
    protected void paintComponent(Graphics pGraphics) {
        onPaint.run();
        container.removeWidget(this);
    }

}
