package unnamed;

/**
 * How a repositioned structure is placed again: its rotation and mirroring.
 */
public interface FilterInput extends RemoteParameter {
  int getRotation();

  boolean isMirrorX();

  boolean isMirrorY();

  boolean isMirrorZ();
}
