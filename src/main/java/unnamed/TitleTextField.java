/*
 * A text area for a TitledComponent's title that sends tooltip key settings back to its owner.
 */
package unnamed;

class TitleTextField extends MTextArea {
	final TitledComponent owner;

	TitleTextField(TitledComponent pOwner, Pos pPos) {
		super(pPos);
		owner = pOwner;
	}

	@Override
	@NotNull
	public MTextArea setKeyAndTooltip(@NotNull String pTi, @NotNull MTip pTip) {
		owner.title = pTi;
		// The tooltip text comes from the ti.tt. key; the given tip supplies only its line count.
		setTooltipHandler(new MTip(LangManager.get("ti.tt." + pTi), pTip.getLineCount()));
		owner.setTitleKey(pTi);
		return this;
	}

	@NotNull
	@Override
	public TooltipTarget withTooltip(@NotNull String pTi, @NotNull MTip pTip) {
		return setKeyAndTooltip(pTi, pTip);
	}
}
