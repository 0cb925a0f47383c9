/*
 * Shows the outline of the selected placed structure and offers to remove it or cancel. The
 * populate override casts its argument to Integer and passes it to applyRemoval, which picks one
 * of three screens. When the world info manager is inactive it shows a tutorial header with
 * loading text; with no structure selected it calls buildContent; otherwise computeWidth builds
 * the removal panel. The inherited structure field is the shared state, and both buttons clear it.
 */
package unnamed;

public class RemoveStructureView extends MChangeView {
  public RemoveStructureView() {
    super(ChangeType.TYPE_REMOVE);
  }

  @Override
  public @NotNull
  ViewType getData() {
    return ViewType.VIEW_REMOVE_STRUCTURE;
  }

  @Override
  public int getSize2() {
    return 8;
  }

  @Override
  public @NotNull
  Feature getFeature() {
    return Feature.REMOVE_STRUCTURES;
  }

  protected void applyRemoval(Integer pLast) {
    // With the update manager disabled nothing is added, so the view stays empty.
    if (!ServiceLocator.getUpdateManager().isEnabled()) {
      return;
    }
    if (ServiceLocator.getWorldInfoManagerApi().isInactive()) {
      ViewUtil.addTutorialHeader(this, "remStr", UtmViewContent.VIEW_REMOVE_STRUCTURE);
      new MTextArea(PosConstraint.createFromParentSpecOnly(this, "||p,||p")).setKey("loadRem");
    }
    else if (this.structure == null) {
      buildContent();
    }
    else {
      computeWidth();
    }
  }

  private void computeWidth() {
    // The panel needs a selected structure, so a null field throws at once instead of building a
    // half-filled panel.
    if (this.structure == null) {
      throw new NullPointerException("placed structure must not be null");
    }
    MTextArea header;
    // The header depends on the runtime type: PlacedEntryDetails gets the project header and any
    // other structure gets the local header.
    if (this.structure instanceof PlacedEntryDetails placedEntryDetails) {
      header = buildProjectHeader(placedEntryDetails);
    }
    else {
      header = buildLocalHeader(this.structure);
    }
    MPanel panel = new MPanel(PosConstraint.createFromSpec("V[[m,[]<25>1", header), MStyleUtil.getColorHint());

    BoundingBoxButton markerArea = new BoundingBoxButton(PosConstraint.createFromSpec("V[[<30>p,[]s", panel), this.structure.getPosition().getY());
    IPos size = this.structure.getStructure();
    // The box array holds the three size extents, then the structure's getX and getY values, in
    // the same five-slot order that getTransform returns in the reposition view.
    markerArea.setCurrentBox(new int[] {size.getX(), size.getY(), size.getZ(), this.structure.getX(), this.structure.getY()});
    new MTextArea(PosConstraint.createFromSpec("[]p,[[<5>p", markerArea)).setKey("markAreaRem");
    MTextArea noUndoText = new MTextArea(PosConstraint.createFromSpec("V[[<30>p,[]p<85>", markerArea)).setKey("noUndo");
    // Cancel resets the bounding box client and clears the structure, then shows this view again
    // with data 0, so applyRemoval falls through to buildContent.
    new MButton(PosConstraint.createFromParentSpecOnly(this, "[[<30>p,]]s<30>")).addAction(pButton -> {
      ServiceLocator.getBoundingBoxClient().reset();
      this.structure = null;
      ViewManager.showViewWithData(this, 0);
    }).title("cancel");
    new MButton(PosConstraint.createFromParentSpecOnly(this, "]]p<30>,]]s<30>")).addAction(pEvent -> {
      // If the field was already cleared, a repeated click returns without calling reset a second
      // time.
      if (this.structure == null) {
        return;
      }
      this.structure.reset();
      this.structure = null;
    }).title("remStr");
    setAnchor(noUndoText, 560);
  }

  @Override
  protected void populate(Object pLast) {
    applyRemoval((Integer) pLast);
  }
}
