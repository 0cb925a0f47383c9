/*
 * Size tracker whose trackSize ignores every amount, so nothing is counted.
 */
package unnamed;

final class UnlimitedSizeTracker extends SizeTracker {
   UnlimitedSizeTracker(long pMax) {
      super(pMax);
   }

   @Override
   public void trackSize(long pBits) {
   }
}
