/*
 * Immutable value holding the timing and count figures of one structure placement: a total time,
 * plus a time and a quantity for each of blocks, lights, chunks and entities. All nine fields take
 * part in equals, hashCode and toString, so two instances are equal only when every figure
 * matches.
 */
package unnamed;

import java.util.Objects;

/**
 * Final, so the exact-class check in equals never has to handle subclasses.
 */
public final class TrackedPlaceStructure implements ITrackedPlaceStructure {
  private final long mTotalTime;
  private final long mBlocksTime;
  private final long mLightsTime;
  private final long mChunksTime;
  private final long mEntitiesTime;
  private final int mBlocksQuantity;
  private final int mLightsQuantity;
  private final int mChunksQuantity;
  private final int mEntitiesQuantity;

  /**
   * Stores the figures as given; no range or sign checks are made, and the caller decides the
   * units of the times.
   */
  public TrackedPlaceStructure(final long pTotalTime, final long pBlocksTime, final long pLightsTime, final long pChunksTime,
                               final long pEntitiesTime, final int pBlocksQuantity, final int pLightsQuantity, final int pChunksQuantity, final int pEntitiesQuantity) {
    mTotalTime = pTotalTime;
    mBlocksTime = pBlocksTime;
    mLightsTime = pLightsTime;
    mChunksTime = pChunksTime;
    mEntitiesTime = pEntitiesTime;
    mBlocksQuantity = pBlocksQuantity;
    mLightsQuantity = pLightsQuantity;
    mChunksQuantity = pChunksQuantity;
    mEntitiesQuantity = pEntitiesQuantity;
  }

  @Override
  public String toString() {
    // Example: times 10, 4, 2, 1, 3 and quantities 100, 5, 2, 1 print as
    // TrackedPlaceStructure{mTotalTime=10, mBlocksTime=4, and so on up to mEntitiesQuantity=1}.
    final StringBuilder sb = new StringBuilder("TrackedPlaceStructure{");
    sb.append("mTotalTime=").append(mTotalTime);
    sb.append(", mBlocksTime=").append(mBlocksTime);
    sb.append(", mLightsTime=").append(mLightsTime);
    sb.append(", mChunksTime=").append(mChunksTime);
    sb.append(", mEntitiesTime=").append(mEntitiesTime);
    sb.append(", mBlocksQuantity=").append(mBlocksQuantity);
    sb.append(", mLightsQuantity=").append(mLightsQuantity);
    sb.append(", mChunksQuantity=").append(mChunksQuantity);
    sb.append(", mEntitiesQuantity=").append(mEntitiesQuantity);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public boolean equals(final Object pO) {
    if (this == pO) {
      return true;
    }
    // Uses an exact class comparison rather than instanceof, so null and other
    // ITrackedPlaceStructure implementations are never equal.
    if (pO == null || getClass() != pO.getClass()) {
      return false;
    }
    final TrackedPlaceStructure that = (TrackedPlaceStructure) pO;
    return mTotalTime == that.mTotalTime
        && mBlocksTime == that.mBlocksTime
        && mLightsTime == that.mLightsTime
        && mChunksTime == that.mChunksTime
        && mEntitiesTime == that.mEntitiesTime
        && mBlocksQuantity == that.mBlocksQuantity
        && mLightsQuantity == that.mLightsQuantity
        && mChunksQuantity == that.mChunksQuantity
        && mEntitiesQuantity == that.mEntitiesQuantity;
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields as equals, in the same order, so equal objects get equal hashes;
    // Objects.hash boxes them into an array.
    return Objects.hash(mTotalTime, mBlocksTime, mLightsTime, mChunksTime, mEntitiesTime, mBlocksQuantity, mLightsQuantity, mChunksQuantity, mEntitiesQuantity);
  }

  /**
   * Each getter returns its stored value unchanged.
   */
  @Override
  public long getTotalTime() {
    return mTotalTime;
  }

  @Override
  public long getBlocksTime() {
    return mBlocksTime;
  }

  @Override
  public long getLightsTime() {
    return mLightsTime;
  }

  @Override
  public long getChunksTime() {
    return mChunksTime;
  }

  @Override
  public long getEntitiesTime() {
    return mEntitiesTime;
  }

  @Override
  public int getBlocksQuantity() {
    return mBlocksQuantity;
  }

  @Override
  public int getLightsQuantity() {
    return mLightsQuantity;
  }

  @Override
  public int getChunksQuantity() {
    return mChunksQuantity;
  }

  @Override
  public int getEntitiesQuantity() {
    return mEntitiesQuantity;
  }
}
