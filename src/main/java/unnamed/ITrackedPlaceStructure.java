package unnamed;

import java.io.Serializable;

/**
 * Times and counts of one placement, handed from the mod to the side program.
 */
public interface ITrackedPlaceStructure extends Serializable {
  long getTotalTime();

  long getBlocksTime();

  long getLightsTime();

  long getChunksTime();

  long getEntitiesTime();

  int getBlocksQuantity();

  int getLightsQuantity();

  int getChunksQuantity();

  int getEntitiesQuantity();
}
