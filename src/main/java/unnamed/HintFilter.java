/*
 * Checks every edit of a hint text field with its filter source. filterInput validates the text
 * the field would hold, turns the border capture on for invalid content and off for valid content,
 * and returns only the accepted part of the new text. The hint text itself passes unchecked, and
 * showInput and showHint, called by the installed focus listener, swap between hint and user text.
 */
package unnamed;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Document filter of a {@link HintTextField} that validates the input with a {@link FilterSource} and handles the
 * display of the hint text.
 */
public class HintFilter extends DocumentFilter
{
	public HintFilter(HintTextField pTextField, FilterSource pValidator)
	{
		textField = pTextField;
		textField.withTooltip(new MTip(pValidator.getDescription()));
		textField.setSuspended(true);
		capture = new FocusBorder(pTextField);
		validator = pValidator;
		textField.addFocusListener(new HintFocusListener2(this));
		((AbstractDocument)textField.getDocument()).setDocumentFilter(this);
	}
	
	protected final HintTextField textField;
	@NotNull
	protected final FilterSource validator;
	@NotNull
	final FocusBorder capture;
	
	@Override
	public void remove(@NotNull FilterBypass pBypass, int pOffset, int pLength) throws BadLocationException
	{
		final String base = Util.removeRange(textField.getText(), pOffset, pLength);
		// The result is discarded, so only the capture state is updated for the shortened text,
		// and the removal itself always goes through.
		filterInput(base, "");
		super.remove(pBypass, pOffset, pLength);
	}
	
	@Override
	public void insertString(@NotNull FilterBypass pBypass, int pOffset, @NotNull String pText,
							 AttributeSet pAttributeSet) throws BadLocationException
	{
		pText = filterInput(textField.getText(), pText);
		super.insertString(pBypass, pOffset, pText, pAttributeSet);
	}
	
	@Override
	public void replace(@NotNull FilterBypass pBypass, int pOffset, int pLength, @NotNull String pText,
						AttributeSet pAttributeSet) throws BadLocationException
	{
		// Only the text before the offset counts as base, so text after the replaced range is not
		// validated.
		pText = filterInput(textField.getText().substring(0, pOffset), pText);
		super.replace(pBypass, pOffset, pLength, pText, pAttributeSet);
	}
	
	@NotNull
	private String filterInput(@NotNull String pBase, String pText)
	{
		// the hint text itself is passed through unfiltered
		if (pText.equals(textField.getHintText()))
		{
			return pText;
		}
		if (pBase.equals(textField.getHintText()))
		{
			pBase = "";
		}
		// The validator output must start with the unchanged base, since the part after
		// pBase.length() is taken as the accepted insertion. For example, with base "12" and text
		// "3x", if the validator yields "123", the insertion becomes "3", and because the lengths
		// 3 and 4 differ, the capture is activated.
		String valid = validator.filter(pBase + pText);
		if (pText.equals(textField.getHintText()) || valid.length() == pText.length() + pBase.length())
		{
			if (capture.isActive())
			{
				capture.deactivate();
			}
		}
		else
		{
			if (!capture.isActive())
			{
				capture.activate();
			}
		}
		String result = valid.substring(pBase.length());
		return result;
	}

	// focus gained: removes the hint text
	void showInput()
	{
		textField.setSavedText(textField.getText());
		if (textField.isClearOnFocus() || textField.getText().equals(textField.getHintText()))
		{
			textField.setText("");
			textField.setForeground(MStyleUtil.getColorFooter());
			textField.setFont(MStyleUtil.getFontBold());
		}
		textField.setBackground(MStyleUtil.getColorScroll());
	}
	
	// focus lost: shows the hint text if the field is empty
	void showHint()
	{
		if (textField.getText().isEmpty())
		{
			textField.setText(textField.getHintText());
			textField.setForeground(MStyleUtil.getColorSidebar());
			textField.setFont(MStyleUtil.getFontItalic());
		}
		textField.setBackground(MStyleUtil.getColorTab());
	}
}
