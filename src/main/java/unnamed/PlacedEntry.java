/*
 * Describes one placed structure record: init fills it from a title, structure settings, a
 * position, x/y/z coordinates and a placed flag, while the getters expose its source and placed
 * types, size and date.
 */
package unnamed;

import java.util.Date;

public interface PlacedEntry {

  void init(@NotNull String pTitle,
            @NotNull ReposSettings pStructure,
            @NotNull IPos pPosition,
            int pX,
            int pY,
            int pZ,
            boolean pIsPlaced);

  void reset();

  void apply();

  boolean isEnabled();

  @NotNull
  EPlacedSourceType getSourceType();

  @NotNull
  EPlacedType getPlacedType();

  @NotNull
  String getTitle();

  @NotNull
  String getDescription();

  @NotNull
  IPos getStructure();

  @NotNull
  Volumetric getPosition();

  int getWidth();

  @NotNull IPos getSize();

  @NotNull
  Date getDate();

  int getX();

  int getY();

  int getZ();

}
