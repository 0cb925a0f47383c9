package unnamed;

import de.dravonor.mlog.MLog;

import java.util.List;
import org.jetbrains.annotations.Contract;

/**
 * collection of useful utility functions
 */
public final class CommonUtil {

	private static int logCounter = 0;

	private static String separator = ",";

	private CommonUtil() {

	}

	/**
	 * logs the message
	 *
	 * @param pMsg message to log
	 */
	public static void log(@Nullable String pMsg) {
		StackTraceElement[] elements = Thread.currentThread()
				.getStackTrace();
		StringBuilder builder = new StringBuilder().append(logCounter++)
				.append('\t').append(pMsg).append('\t');
		// Index 0 is getStackTrace and 1 is this method, so the trace starts at the caller.
		for (int i = 2; i < elements.length; ++i) {
			StackTraceElement elem = elements[i];
			// The greedy pattern strips everything up to the last dot when the name has at least
			// two dots, e.g. java.lang.Thread becomes Thread, but pkg.Foo stays unchanged.
			builder.append(elem.getClassName().replaceAll(".*\\..*\\.", ""))
					.append('.')
					.append(elem.getMethodName()).append(':')
					.append(elem.getLineNumber())
					.append('\t');
		}
		MLog.log(builder.toString());
	}

	/**
	 * calculates the maximum of integers
	 *
	 * @param pList integers
	 * @return maximum of integers in list, min int if list is empty
	 */
	@Contract(pure = true)
	public static int max(@NotNull List<Integer> pList) {
		int result = Integer.MIN_VALUE;
		// A null element throws NullPointerException when unboxed.
		for (int i : pList) {
			if (i > result) {
				result = i;
			}
		}
		return result;
	}

	/**
	 * calculates the maximum of integers
	 *
	 * @param pInts integers
	 * @return maximum of integers in list, min int if array is empty
	 */
	@Contract(pure = true)
	public static int max(@NotNull int... pInts) {
		int result = Integer.MIN_VALUE;
		for (int i : pInts) {
			if (i > result) {
				result = i;
			}
		}
		return result;
	}

	/**
	 * formats number with dec mark, e.g. 123456 - > 123,456
	 *
	 * @param pInt integer
	 * @return formated integer
	 */
	@NotNull
	public static String formatInt(int pInt) {
		String result;
		// The sign is handled apart so digits alone are grouped, e.g. -1234567 gives -1,234,567.
		String prefix = (pInt < 0 ? "-" : "");
		result = prefix + groupDigits("" + Math.abs((long) pInt));
		return result;
	}

	/**
	 * formats a String of ongoing digits with dec mark, e.g. 123456 -> 123,456
	 *
	 * @param pDec digits
	 * @return String with separators
	 */
	@NotNull
	public static String groupDigits(@NotNull String pDec) {
		int length = pDec.length();
		String result = "";
		// Walks right to left, putting the separator before every third digit but never at the
		// front, e.g. 1234 gives 1,234.
		for (int i = length - 1; i >= 0; --i) {
			result = pDec.charAt(i) + result;
			if ((length - i) % 3 == 0 && i != 0) {
				result = separator + result;
			}
		}
		return result;
	}

	/**
	 * sleep
	 *
	 * @param pMs ms to sleep
	 */
	public static void sleep(long pMs) {
		// An interrupt ends the sleep early and is only printed; the thread's interrupt flag stays
		// cleared.
		try {
			Thread.sleep(pMs);
		} catch (
				InterruptedException e
				) {
			e.printStackTrace();
		}
	}

	/**
	 * sets the string for the decimalMark
	 *
	 * @param pDecimalMark mark
	 */
	public static void setDecimalMark(@NotNull String pDecimalMark) {
		// The separator is static, so this affects all later formatInt and groupDigits calls.
		separator = pDecimalMark;
	}
}
