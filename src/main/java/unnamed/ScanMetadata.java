package unnamed;

/**
 * What the user tells about a scanned structure.
 */
public interface ScanMetadata extends RemoteParameter {
}
