package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener for the {@link HintFilter}. Switches between hint and input display and also changes the border
 * while the input is valid.
 */
class HintFocusListener2 implements FocusListener
{
	final HintFilter mFilter;
	
	/**
	 * Creates a new FocusListener for the given filter.
	 *
	 * @param pFilter              the affected filter
	 */
	HintFocusListener2(HintFilter pFilter)
	{
		mFilter = pFilter;
	}
	
	@Override
	public void focusGained(FocusEvent pE)
	{
		// While capture is active, showInput() leaves the border alone, so the capture border stays.
		// Only valid input gets the focus border.
		if (mFilter.capture.isActive())
		{
			mFilter.showInput();
		}
		else
		{
			mFilter.textField.setSavedText(mFilter.textField.getText());
			if (mFilter.textField.isClearOnFocus() || mFilter.textField.getText()
					.equals(mFilter.textField.getHintText()))
			{
				mFilter.textField.setText("");
				mFilter.textField.setForeground(MStyleUtil.getColorFooter());
				mFilter.textField.setFont(MStyleUtil.getFontBold());
			}
			mFilter.textField.setBackground(MStyleUtil.getColorScroll());
			mFilter.textField.setBorder(MStyleUtil.getBorderFocus());
		}
	}
	
	@Override
	public void focusLost(FocusEvent pE)
	{
		// While capture is active, the capture border is kept on focus loss as well. Valid input
		// gets the default border back.
		if (mFilter.capture.isActive())
		{
			mFilter.showHint();
		}
		else
		{
			if (mFilter.textField.getText().isEmpty())
			{
				mFilter.textField.setText(mFilter.textField.getHintText());
				mFilter.textField.setForeground(MStyleUtil.getColorSidebar());
				mFilter.textField.setFont(MStyleUtil.getFontItalic());
			}
			mFilter.textField.setBackground(MStyleUtil.getColorTab());
			mFilter.textField.setBorder(MStyleUtil.getBorderDefault());
		}
	}
}
