package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Hint beside a tutorial button that points to the tutorial. Shown only while the "show tips"
 * setting is on.
 */
public class TutorialHint extends MTextArea
{
	public TutorialHint(@NotNull Pos pPos)
	{
		super(pPos);
		setLineWrap(false);
	}

	@NotNull
	public TutorialHint setTutorial(@NotNull String pTutorial)
	{
		setTextKey("tutHint", LangManager.get("tut." + pTutorial));
		setVisible(Settings.showTips.getValue());
		return this;
	}
}
