/*
 * Enum of three setting entries, each with a fixed UID, a relative URI path ending in a slash and
 * an ordering index; toString reports only the UID.
 */
package unnamed;

public enum EViewSetting implements Identifiable
{
	SETTINGS_GENERAL("settingsGeneral", "general/", 0),
	SETTINGS_SEARCH("settingsSearch", "search/", 1),
	SETTINGS_PRIVACY("settingsPrivacy", "privacy/", 2),;

	@NotNull
	private final String mUID;
	@NotNull
	private final String mURI;
	/**
	 * Ordering index, 0 to 2 in declaration order.
	 */
	private final int    mOrder;


	EViewSetting(@NotNull final String pUID, @NotNull final String pURI, final int pOrder)
	{
		mUID = pUID;
		mURI = pURI;
		mOrder = pOrder;
	}


	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("EViewSetting{");
		sb.append("mUID='").append(mUID).append('\'');
		sb.append('}');
		return sb.toString();
	}


	@NotNull
	@Override
	public String getUID()
	{
		return mUID;
	}


	@NotNull
	public String getURI()
	{
		return mURI;
	}


	public int getOrder()
	{
		return mOrder;
	}
}
