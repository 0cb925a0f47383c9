/*
 * A button that shifts its own bounds to the right so the owning slider's arrows and buttons sit
 * centered; the shift is recomputed on each setBounds call.
 */
package unnamed;

import javax.swing.Icon;

class CenteredWidget extends MButton
{
	final ProjectDetailSlider			owner;

	CenteredWidget(ProjectDetailSlider pOwner, Pos pPos, Icon pIcon, Icon pHoverIcon, Icon pPressedIcon)
	{
		super(pPos, pIcon, pHoverIcon, pPressedIcon);
		this.owner = pOwner;
	}

	@Override
	public void setBounds(final int pX, final int pY, final int pW, final int pH)
	{
		int xOffset = 0;
		// Before the slider buttons exist, no shift is applied.
		if (owner.sliderButtons != null)
		{
			// centers the arrows and slider buttons within the 720 px width
			final int sum = 2 * ViewUtil.arrowLightGray.getIconWidth() + owner.sliderButtons.length * ProjectDetailSlider.buttonIcon.getIconWidth() + (owner.sliderButtons.length + 1) * 6;
			// For example, a sum of 600 gives an offset of 60, and a row wider than 720 gives a
			// negative offset.
			xOffset = (720 - sum) / 2;
		}
		super.setBounds(pX + xOffset, pY, pW, pH);
	}
}
