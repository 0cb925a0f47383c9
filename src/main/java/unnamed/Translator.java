/*
 * Key-to-text lookup contract; BundleTranslator implements it, and LangManager forwards its static
 * calls to one instance.
 */
package unnamed;

public interface Translator {
	@NotNull
	String get(@NotNull String pKey);

	@NotNull
	String[] getAll(@NotNull String... pKeys);

	@NotNull
	String format(@NotNull String pKey, @NotNull Object... pReplace);

	@NotNull
	String[] getAllPrefixed(@NotNull String pPrefix, @NotNull String... pKeys);
}
