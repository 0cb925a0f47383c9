/*
 * Filters the tags field: validate applies the inherited pattern to the text and isValid tests it
 * against it, both with the flag true, and desc gives the message.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

class TagsSeparatorFormat extends FilterSource<String> {
	final ScanStructureView owner;

	TagsSeparatorFormat(ScanStructureView pS) {
		owner = pS;
	}

	@Override
	@NotNull
	public String validate(@NotNull String pS) {
		return FilterSource.applyFilter(pS, pattern, true);
	}

	@Override
	public boolean isValid(@NotNull String pS) {
		return FilterSource.matches(pS, pattern, true);
	}

	@Override
	public @NotNull String desc() {
		return LangManager.get("sepTags");
	}
}
