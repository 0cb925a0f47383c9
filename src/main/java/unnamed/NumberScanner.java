package unnamed;

/**
 * A collection of static helpers for reading numbers from a character sequence.
 *
 */
public final class NumberScanner {
  private NumberScanner() {}

  /**
   * Parses a number or a range.
   *
   * @param pText
   *     text to parse
   * @param pIndex
   *     index of the character preceding the number
   * @return an array with the following content: {@code [nextIndex]} or {@code
   * [nextIndex, a]} or {@code [nextIndex, a, b]}
   */
  public static int[] parseNumbers(char[] pText, int pIndex) {
    // Example with pIndex 0: "x3-7" gives [4, 3, 7], "x5" gives [2, 5], and "x" gives [1].
    int cursor = pIndex + 1;
    int start = cursor;
    int index = 0;
    String[] digits = new String[] {"", ""};

    while (cursor < pText.length && ((pText[cursor] >= '0' && pText[cursor] <= '9') || pText[cursor]
        == '-')) {
      if (pText[cursor] == '-') {
        // A second '-' makes index 2, so a following digit throws ArrayIndexOutOfBoundsException.
        // Input "3-" throws NumberFormatException on the empty second part.
        index++;
      }
      else {
        digits[index] += pText[cursor];
      }

      cursor++;
    }

    if (cursor != start) {
      if (index == 1) { // range
        return new int[] {cursor, Integer.parseInt(digits[0]), Integer.parseInt(digits[1])};
      }
      return new int[] {cursor, Integer.parseInt(digits[0])};
    }
    return new int[] {cursor};
  }

  /**
   * Parses a single number that starts after the given index.
   *
   * @return {@code [nextIndex, number]}
   */
  public static int[] parseNumber(char[] pText, int pIndex) {
    int cursor = pIndex + 1;
    StringBuilder digits = new StringBuilder();

    while (cursor < pText.length && ((pText[cursor] >= '0' && pText[cursor] <= '9') || pText[cursor]
        == '-')) {
      digits.append(pText[cursor]);
      cursor++;
    }

    // A leading minus is kept, so "-4" yields -4. No digits, or "4-5", throws
    // NumberFormatException.
    return new int[] {cursor, Integer.parseInt(digits.toString())};
  }
}
