package unnamed;

/**
 * <p> Keys under which a {@link StorageCreator} stores its data </p>
 */
public enum EStorageCreators
		implements StringUid {

	/**
	 * <p> the projects of the creator </p>
	 * <p> stores {@link StorageProject}s </p>
	 */
	PROJECTS("projects"),

	/**
	 * <p> the URL of the creator </p>
	 */
	URL("url"),

	/**
	 * <p> the name of the creator </p>
	 */
	NAME("nme"),

	/**
	 * <p> the id of the creator </p>
	 */
	CID("cid"),

	/**
	 * <p> the number of subscribers of the creator </p>
	 */
	SUBSCRIBERS("subs"),

	/**
	 * <p> the number of levels of the creator </p>
	 */
	LEVELS("lvl");

	/**
	 * <p> a unique string identifying this object </p>
	 */
	@NotNull
	private final String value;

	/**
	 * Each string must stay unique and unchanged, because it identifies the key under which the
	 * creator's data is stored and read back.
	 */
	EStorageCreators(@NotNull String pUID) {
		value = pUID;
	}

	@NotNull
	public String getValue() {
		return value;
	}

	/**
	 * Returns the same string as getValue.
	 */
	@Override
	@NotNull
	public String getUID() {
		return getValue();
	}

}
