/*
 * Declares two int operations, each taking a width and a padding.
 */
package unnamed;

public interface IntPairOperator {
  int substract(int pWidth, int pPadding);

  int merge(int pWidth, int pPadding);
}
