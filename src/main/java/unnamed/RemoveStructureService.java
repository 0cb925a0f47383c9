/*
 * Initializable local removal contract whose only checked failure is StorageException.
 */
package unnamed;

public interface RemoveStructureService extends IInitializable {
  void remove(@NotNull StructureTracking pTracking, @NotNull PlaceOptions pOptions, @NotNull IPos pCorner) throws StorageException;
}
