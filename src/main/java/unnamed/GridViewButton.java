/*
 * Radio button that ResultsView builds for its second view mode, holding a reference to that view.
 */
package unnamed;

import javax.swing.ButtonGroup;

class GridViewButton extends MRadio {
	
	final ResultsView owner;
	
	GridViewButton(ResultsView pOwner, Pos pPos, ButtonGroup pButtonGroup) {
		super(pPos, pButtonGroup);
		owner = pOwner;
	}
	
	@Override
	public void installPressListener() {
	
	}
}
