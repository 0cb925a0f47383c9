package unnamed;

class TitleTextField extends MTextArea {
	final TitledComponent owner;

	TitleTextField(TitledComponent pOwner, Pos pPos) {
		super(pPos);
		owner = pOwner;
	}

	@Override
	@CI
	public MTextArea setKeyAndTooltip(@CI String pTi, @CI MTip pTip) {
		// Stores the key on the owner and builds the tip from the "ti.tt." key. setTitleKey then
		// refreshes the text and the width.
		owner.title = pTi;
		setTooltipHandler(new MTip(LangManager.get("ti.tt." + pTi), pTip.getLineCount()));
		owner.setTitleKey(pTi);
		return this;
	}

	@CI
	@Override
	public TooltipTarget withTip(@CI String pTi, @CI MTip pTip) {
		return setKeyAndTooltip(pTi, pTip);
	}
}
