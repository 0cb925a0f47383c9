package unnamed;

/**
 * Adds the creator and project ids, a label and a note.
 */
public interface PlacedEntryDetails extends PlacedEntry{
  int getCreatorId();

  int getProjectId();

  @NotNull String getLabel();

  @NotNull String getNote();
}
