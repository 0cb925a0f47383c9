/*
 * Places a PictureLabel inside its ComponentGroup and sizes its image according to the label's
 * resize mode. Position comes from a character spec and flag bits held by PosConstraint. The
 * static factories choose which components serve as the horizontal and vertical references. layout
 * computes x and width, then y and height in the same way, clamps both into the layout box, and
 * then applies the resize mode. setPicture or attachPicture must be called before layout, because
 * layout reads picture.
 */
package unnamed;

import javax.swing.ImageIcon;

import org.jetbrains.annotations.NotNull;

public class PicPos extends PosConstraint {

    private PictureLabel picture;

    public static PicPos fromSpec(@NotNull String pPos, @NotNull MComponent pComp) {
        char[] pos = pPos.toCharArray();
        // The first character picks the references: 'H' uses the component horizontally and
        // findContainer's result vertically, 'V' the reverse, and anything else uses the component
        // on both axes. part is 1 for 'H', 'V' and 'B', and 0 otherwise. An empty spec throws
        // ArrayIndexOutOfBoundsException.
        if (pos[0] == 'H') return new PicPos(pos, pComp.getLayoutNode().component, pComp, findContainer(pComp), 1);
        if (pos[0] == 'V') return new PicPos(pos, pComp.getLayoutNode().component, findContainer(pComp), pComp, 1);
        else return new PicPos(pos, pComp.getLayoutNode().component, pComp, pComp, (pos[0] == 'B') ? 1 : 0);
    }

    public static PicPos fromComponent(@NotNull ComponentGroup component, @NotNull String pPos) {
        return new PicPos(pPos.toCharArray(), component, component, component, 0);
    }

    public static PicPos fromSpecPair(@NotNull String pPos, @NotNull MComponent pCompH, @NotNull MComponent pCompV) {
        ComponentGroup sample = pCompH.getLayoutNode().component;
        char[] c = pPos.toCharArray();
        // Both references must come from the same layout node component. The spec must not begin
        // with an upper-case letter, since those belong to the single-component form; otherwise
        // IllegalArgumentException is thrown.
        if ((sample != pCompV.getLayoutNode().component) || (c[0] >= 'A' && c[0] <= 'Z')) {
            throw new IllegalArgumentException();
        }
        return new PicPos(c, sample, pCompH, pCompV, 0);
    }

    public static PicPos fromComponentPair(@NotNull ComponentGroup component, @NotNull String pPos, @NotNull MComponent pCompH,
            @NotNull MComponent pCompV) {
        return new PicPos(pPos.toCharArray(), component, pCompH, pCompV, 0);
    }

    private PicPos(@NotNull char[] pos, @NotNull ComponentGroup component, @NotNull MComponent pCompH, @NotNull MComponent pCompV, int part) {
        super(pos, component, pCompH, pCompV, part);
    }

    @Override
    public void layout(int pX, int pY, int pWidth, int pHeight) {
        // A frame or the component itself as reference means the layout box; any other reference
        // contributes its own bounds.
        int a = (horizontalComponent instanceof BaseFrame || horizontalComponent == component) ? pX : horizontalComponent.getX();
        int b = (horizontalComponent instanceof BaseFrame || horizontalComponent == component) ? pWidth : horizontalComponent.getWidth();

        // offset by half or the full width of the horizontal reference
        a += hasFlag(16) ? b / 2 : (hasFlag(32)) ? b : 0;

        int w;

        // Flag 16384 forces the minimum width. Otherwise flag 4096 picks the preferred width over
        // the box width, and the result is clamped to minWidth..maxWidth; for example, pWidth 300
        // with min 50 and max 200 gives 200.
        if (hasFlag(16384)) w = minWidth;
        else {
            w = hasFlag(4096) ? prefWidth : pWidth;
            w = w > maxWidth ? maxWidth : w < minWidth ? minWidth : w;
        }

        // Flag 1 puts the left edge westGap to the right of the anchor, flag 2 centres the width
        // on the anchor, and otherwise the right edge sits eastGap to the left of it.
        if (hasFlag(1)) a += westGap;
        else if (hasFlag(2)) a -= w / 2;
        else a -= w + eastGap;

        if (hasFlag(4) || hasFlag(2)) {
            // A left edge that falls inside the west gap has the overshoot cut from the width, and
            // the edge moves to westGap (or to pWidth if that is smaller). Example: westGap 5, a
            // -10, w 100 gives w 85 and a 5.
            if (a < westGap) {
                w -= Math.abs(a - westGap);
                a = Math.min(westGap, pWidth);
            }
        }


        // Overflow past the right side shrinks the width to fit, with a floor of -westGap, so w
        // can end up negative. Example: pWidth 200, eastGap 5, a 150, w 80 gives w 45.
        if (a + w + eastGap > pWidth) {
            w = pWidth - eastGap - a;
            if (w < -westGap) w = -westGap;
        }

        // The vertical pass mirrors the horizontal one: flags 1024/2048 set the offset,
        // 131072/32768 the size, 64/128/256 the anchor and clamp, and the north and south gaps
        // replace west and east.
        int a2 = (verticalComponent instanceof BaseFrame || verticalComponent == component) ? pY : verticalComponent.getY();
        int b2 = (verticalComponent instanceof BaseFrame || verticalComponent == component) ? pHeight : verticalComponent.getHeight();

        // offset by half or the full height of the vertical reference
        a2 += hasFlag(1024) ? b2 / 2 : hasFlag(2048) ? b2 : 0;

        int h;
        if (hasFlag(131072)) h = minHeight;
        else {
            h = (hasFlag(32768)) ? prefHeight : pHeight;
            h   = h > maxHeight ? maxHeight : h < minHeight ? minHeight : h;
        }

        if (hasFlag(64)) a2 += northGap;
        else if (hasFlag(128)) a2 -= h / 2;
        else a2 -= h + southGap;
        if (hasFlag(256) || hasFlag(128)) {
            if (a2 < northGap) {
                h -= Math.abs(a2 - northGap);
                a2 = Math.min(northGap, pHeight);
            }
        }

        if (a2 + h + southGap > pHeight) {
            h = pHeight - southGap - a2;
            if (h < -northGap) h = -northGap;
        }

        ResizeMode mode = picture.getResizeMode();
        // CUT leaves the image's pixel size alone and only sets the bounds. RESIZE passes the
        // bounds w and h unchanged as the pixel size.
        if (mode != ResizeMode.CUT) {
            int w2 = w;
            int h2 = h;

            if (mode != ResizeMode.RESIZE) {

                ImageIcon icon = picture.getSource();
                if (mode == ResizeMode.RESIZE_PROP) {
                    // The smaller of the two scale factors is used so the whole image fits, and
                    // the bounds shrink to the scaled image, at least 1 pixel per side. Example:
                    // icon 200x100 into 100x100 gives factors 0.5 and 1.0, so the result is
                    // 100x50.
                    double factor = (double) w / ((double) icon.getIconWidth());
                    double factor2 = (double) h / ((double) icon.getIconHeight());
                    double factorMin = Math.min(factor, factor2);
                    w = (int) (icon.getIconWidth() * factorMin);
                    if (w <= 0) w = 1;
                    h = (int) (icon.getIconHeight() * factorMin);
                    if (h <= 0) h = 1;
                    w2 = w;
                    h2 = h;
                } else if (mode == ResizeMode.FIT_WIDTH) {
                    // FIT_WIDTH and FIT_HEIGHT keep the bounds but derive the other side of the
                    // pixel size from the aspect ratio, so the image may overrun or underfill the
                    // bounds on that axis. Example: icon 200x100 with w 100 gives h2 50.
                    h2 = (int) ((double) icon.getIconHeight() * w / icon.getIconWidth());
                } else if (mode == ResizeMode.FIT_HEIGHT) {
                    w2 = (int) ((double) icon.getIconWidth() * h / icon.getIconHeight());
                }
            }
            picture.setPixelSize(w2, h2);
        }
        picture.setBounds(a, a2, w, h);
    }

    public void setPicture(@NotNull PictureLabel pPic) {
        // Does not add the picture to the component; attachPicture does.
        view = pPic;
        picture = pPic;
    }

    @NotNull
    public Pos attachPicture(@NotNull PictureLabel pPic) {
        view = pPic;
        picture = pPic;
        // Unlike Pos.attachView, this does no Attachable handling; it only adds the view to the
        // component.
        component.addWidget(view);
        return this;
    }
}
