package unnamed;

/**
 * Supplies an already parsed configuration map.
 */
public interface ConfigSource {
	@NotNull
	JsonMap getConfig();
}
