package unnamed;

/**
 * A feature was switched on or off.
 */
public enum FeatureEvent {
	FEATURE_ENABLED,
	FEATURE_DISABLED
}
