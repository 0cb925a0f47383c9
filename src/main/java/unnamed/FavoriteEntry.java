/*
 * Gives read access to a favorite's project URL and id, on top of ConfigSource.
 */
package unnamed;

public interface FavoriteEntry extends ConfigSource {

	@NotNull
	String getUrl();

	int getPid();
}
