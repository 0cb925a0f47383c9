/*
 * Keeps the view sized to its thumbnails: whenever this box changes size, it recomputes the owning
 * view's preferred size from every list box in the shared array.
 */
package unnamed;

import java.awt.Dimension;

class ThumbnailPanel extends MBox {

    final MBox[] thumbs;
    final ProjectListsView view;

    ThumbnailPanel(ProjectListsView pView, PosConstraint pPc, int pAt, int pI, MBox[] pBoxes) {
        super(pPc, pAt, pI);
        view = pView;
        thumbs = pBoxes;
    }

    @Override
    public void onSizeChanged(final int pWidth, final int pHeight) {
        final Dimension currentSize = ProjectListsView.computePreferredSize(thumbs);
        view.setPreferredDimensions(currentSize.width, currentSize.height);
    }
}
