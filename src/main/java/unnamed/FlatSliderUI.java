package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Flat slider: a thin track in the slider's foreground colour, filled up to the thumb, and a
 * round thumb, both in the scheme's thumb colour.
 */
class FlatSliderUI extends BasicSliderUI {
    final DefaultComponentStyle style;

    FlatSliderUI(DefaultComponentStyle style, JSlider slider) {
        super(slider);
        this.style = style;
    }

    @Override
    public void paintTrack(Graphics g) {
        Rectangle t = trackRect;
        boolean horizontal = slider.getOrientation() == JSlider.HORIZONTAL;
        int thumbCenter = horizontal ? thumbRect.x + thumbRect.width / 2 : thumbRect.y + thumbRect.height / 2;

        g.setColor(slider.getForeground());
        if (horizontal) {
            int y = t.y + t.height / 2 - 1;
            g.fillRect(t.x, y, t.width, 2);
            g.setColor(MStyleUtil.getColorCheckbox());
            g.fillRect(t.x, y, thumbCenter - t.x, 2);
        } else {
            int x = t.x + t.width / 2 - 1;
            g.fillRect(x, t.y, 2, t.height);
            // A vertical slider fills from the bottom up to the thumb.
            g.setColor(MStyleUtil.getColorCheckbox());
            g.fillRect(x, thumbCenter, 2, t.y + t.height - thumbCenter);
        }
    }

    @Override
    public void paintThumb(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(MStyleUtil.getColorCheckbox());
        int d = Math.min(thumbRect.width, thumbRect.height);
        g2.fillOval(thumbRect.x + (thumbRect.width - d) / 2, thumbRect.y + (thumbRect.height - d) / 2, d, d);
        g2.dispose();
    }

    @Override
    public void paintFocus(Graphics g) {
        // flat: no focus rectangle
    }
}
