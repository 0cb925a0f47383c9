/*
 * Remote parameter giving a target corner and an integer offset.
 */
package unnamed;

public interface ReposTarget extends RemoteParameter {
  @NotNull IPos getCorner();

  int getOffset();
}
