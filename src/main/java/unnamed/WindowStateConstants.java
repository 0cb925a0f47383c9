/*
 * Shared constants for WindowStore: array indices, single-bit flags, and the markers that start a
 * stored state string.
 */
package unnamed;

public interface WindowStateConstants {
    int CODE_NINE = 9;
    int CODE_ZERO = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_SEVEN = 7;
    int CODE_EIGHT = 8;

    /**
     * Each flag is a distinct bit, so several flags can be combined with bitwise OR.
     */
    short FLAG_STORE = 1;
    short FLAG_POSITION = 2;
    short FLAG_SIZE = 4;
    short FLAG_MAXIMIZED = 8;
    short FLAG_UNDECORATED = 16;
    short FLAG_CUSTOM = 32;
    short FLAG_MIN_SIZE = 64;
    short FLAG_MAX_SIZE = 128;

    char STATE_FULLSCREEN_CHAR = 'f';
    char STATE_DETACHED_CHAR = 'd';
    char STATE_CLEAN_CHAR = 'c';

    String STATE_FULLSCREEN_KEY = "f";
    String STATE_DETACHED_KEY = "d";
    String STATE_CLEAN_KEY = "c";
}
