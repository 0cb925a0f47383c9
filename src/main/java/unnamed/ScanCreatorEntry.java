/*
 * Gives read access to a creator's name and URL, on top of ConfigSource.
 */
package unnamed;

public interface ScanCreatorEntry extends ConfigSource {
	
	@NotNull
	String getName();
	
	@NotNull
	String getURL();
	
}
