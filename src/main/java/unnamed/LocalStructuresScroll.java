/*
 * A result view for the local structures list that passes its content size on to the owning view,
 * so the whole view grows with the list.
 */
package unnamed;

class LocalStructuresScroll extends LocalResultView
{
	final LocalStructuresView					owner;

	LocalStructuresScroll(LocalStructuresView pOwner, PosConstraint pPos, MScroll pScroll)
	{
		super(pPos, pScroll);
		this.owner = pOwner;
	}

	@Override
	public void setContentSize(final int pWidth, final int pHeight)
	{
		// leaves room for the header above the list
		owner.setPreferredDimensions(pWidth, pHeight + 485);
	}

	@Override
	public int getLayoutId()
	{
		return 0;
	}
}
