package unnamed;

/**
 * Adds minimum coordinates, a label and a note.
 */
public interface PlacedEntryDetails extends PlacedEntry{
  int getMinX();

  int getMinY();

  @NotNull String getLabel();

  @NotNull String getNote();
}
