/*
 * Builds a hidden "!" button placed next to a component. Its text, either literal or a translation
 * key, becomes the button's tip and is shown in a note dialog on click, while show and hide toggle
 * the button's visibility.
 */
package unnamed;

/**
 * Warning sign button that shows its text in a note when clicked.
 */
public class CheckSign
{
	@NotNull
	private final MButton button;
	private String text;
	private boolean translate;
	
	public CheckSign(@NotNull MComponent pComp)
	{
		this(pComp, null);
	}
	
	
	public CheckSign(@NotNull MComponent pComp, @Nullable Pos pos)
	{
		// Without an explicit position, the sign is placed by a default spec relative to pComp.
		if (pos == null)
		{
			pos = PosConstraint.createFromSpec("[]30<>,||<>s<>", pComp);
		}
		button = new MButton(pos)
				.addAction(actionEvent -> Dialogs.makeNote(PosConstraint.findFrame(pComp), getText()))
				.text("!");
		button.setHasIcon(true);
		button.setOpaque(true);
		button.setForeground(MStyleUtil.getColorSelectionText());
		button.setBackground(MStyleUtil.getColorPlaceholder());
		button.setVisible(false);
	}
	
	@NotNull
	public CheckSign withKey(String title)
	{
		text = title;
		translate = true;
		// The tip is translated once here, so a later language change needs withKey to be called
		// again.
		button.tip(new MTip(getText()));
		return this;
	}
	
	@NotNull
	public CheckSign withText(String text)
	{
		this.text = text;
		translate = false;
		button.tip(new MTip(getText()));
		return this;
	}
	
	@NotNull
	private String getText()
	{
		// the text is a translation key unless it was set by withText
		return translate ? LangManager.get("hi." + text) : text;
	}
	
	public boolean isShown()
	{
		return button.isVisible();
	}
	
	public void show()
	{
		button.setVisible(true);
	}
	
	public void hide()
	{
		button.setVisible(false);
	}

	@NotNull
	public MButton getButton()
	{
		return button;
	}
}
