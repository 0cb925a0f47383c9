/*
 * Radio button that ResultsView builds for its first view mode, holding a reference to that view.
 */
package unnamed;

import javax.swing.ButtonGroup;

class ListViewButton extends MRadio {
	
	final ResultsView owner;
	
	ListViewButton(ResultsView pOwner, Pos pPos, ButtonGroup pGroup) {
		super(pPos, pGroup);
		owner = pOwner;
	}
	
	@Override
	public void installPressListener() {
	
	}
}
