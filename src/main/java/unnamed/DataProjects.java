/*
 * Loads one packed character resource into static tables shared by the whole program. The resource
 * holds a header with the entry count and six column defaults, then a block that splits into seven
 * string tables, then one record per entry. initProject spreads each record over the seven
 * StringTables and seven CharTables at that entry's index. load must run before the getters return
 * anything but null. An IOException is logged and leaves the tables partly built. Malformed data
 * escapes load as an IllegalArgumentException, an index exception or a NumberFormatException.
 */
package unnamed;

import java.io.IOException;

public class DataProjects {
    public static final String ASSETS_PATH = "/assets/ism/";
    public static final String LANG_PATH = ASSETS_PATH + "lang/";
    @NotNull
    static final CharTable[] columns = new CharTable[7];
    static StringTable nameStrings;
    static StringTable urlStrings;
    static StringTable dateStrings;
    static StringTable contentStrings;
    static StringTable extraStrings;
    static StringTable creatorStrings;
    static StringTable tagStrings;
    /**
     * Read as a single char, so it can be at most 65535. It sizes every table and bounds the
     * record loop.
     */
    private static int entryCount;

    public static void load() {
        try {
            CharReader reader = new CharReader(Resources.class.getResourceAsStream(DataProjects.LANG_PATH + "strs.strexplorer"));
            // header: skipped char, header value, entry count and six column defaults
            reader.readChar();
            Resources.stringsHeader = reader.readChar();
            entryCount = reader.readChar();
            char defaultChar0 = reader.readChar();
            char defaultChar1 = reader.readChar();
            char defaultChar2 = reader.readChar();
            char defaultChar3 = reader.readChar();
            char defaultChar4 = reader.readChar();
            char defaultChar5 = reader.readChar();
            // A U+FFFE marker must follow the nine header chars; otherwise loading stops with
            // IllegalArgumentException.
            if (reader.readChar() != (char) 0xFFFE) {
                throw new IllegalArgumentException();
            }
            StringBuilder stringBuilder = new StringBuilder();
            char ch;
            while ((ch = reader.readChar()) != (char) 0xFFFF) {
                stringBuilder.append(ch);
            }
            // The block must split into exactly seven parts on U+FFFD. Because split drops
            // trailing empty strings, an empty last block also fails this check.
            String[] split = stringBuilder.toString().split("" + (char) 0xFFFD);
            if (split.length != 7) {
                throw new IllegalArgumentException();
            }
            // Block order is name, url, date, tag, creator, content, extra; record fields 0 to 6
            // in initProject use the same order.
            DataProjects.nameStrings = new StringTable(split[0].toCharArray(), DataProjects.entryCount);
            DataProjects.urlStrings = new StringTable(split[1].toCharArray(), DataProjects.entryCount);
            DataProjects.dateStrings = new StringTable(split[2].toCharArray(), DataProjects.entryCount);
            DataProjects.tagStrings = new StringTable(split[3].toCharArray(), DataProjects.entryCount);
            DataProjects.creatorStrings = new StringTable(split[4].toCharArray(), DataProjects.entryCount);
            DataProjects.contentStrings = new StringTable(split[5].toCharArray(), DataProjects.entryCount);
            DataProjects.extraStrings = new StringTable(split[6].toCharArray(), DataProjects.entryCount);
            DataProjects.columns[4] = new CharTable(DataProjects.entryCount, defaultChar0);
            DataProjects.columns[5] = new CharTable(DataProjects.entryCount, defaultChar1);
            DataProjects.columns[3] = new CharTable(DataProjects.entryCount, defaultChar2);
            DataProjects.columns[0] = new CharTable(DataProjects.entryCount, defaultChar3);
            DataProjects.columns[2] = new CharTable(DataProjects.entryCount, defaultChar4);
            DataProjects.columns[1] = new CharTable(DataProjects.entryCount, defaultChar5);
            DataProjects.columns[6] = new CharTable(DataProjects.entryCount, 1);
            // Each record runs up to the next U+FFFF and is stored at index i.
            for (int i = 0; i < DataProjects.entryCount; i++) {
                StringBuilder stringBuilder2 = new StringBuilder();
                while ((ch = reader.readChar()) != (char) 0xFFFF) {
                    stringBuilder2.append(ch);
                }
                initProject(i, stringBuilder2.toString());
            }
            // Called only after every entry has been set.
            DataProjects.nameStrings.finish();
            DataProjects.urlStrings.finish();
            DataProjects.dateStrings.finish();
            DataProjects.creatorStrings.finish();
            DataProjects.contentStrings.finish();
            DataProjects.extraStrings.finish();
            DataProjects.tagStrings.finish();
        } catch (IOException pE) {
            ServiceLocator.getLogger().log(pE);
        }
    }

    /**
     * Record fields are split on U+FFFE. Fields 0 to 6 go to the string tables. The first char of
     * field 7 goes to column 5. Fields 8 and 9 are parsed as decimal ints into columns 0 and 1.
     * The first three chars of field 10 go to columns 4, 3 and 2; for example "xyz" puts 'x' in 4,
     * 'y' in 3 and 'z' in 2. A record with fewer than eleven fields, or a short field 10, throws.
     */
    private static void initProject(int p, @NotNull String pText) {
        String[] split = pText.split("\ufffe");
        DataProjects.nameStrings.set(p, split[0]);
        DataProjects.urlStrings.set(p, split[1]);
        DataProjects.dateStrings.set(p, split[2]);
        DataProjects.tagStrings.set(p, split[3]);
        DataProjects.creatorStrings.set(p, split[4]);
        DataProjects.contentStrings.set(p, split[5]);
        DataProjects.extraStrings.set(p, split[6]);
        DataProjects.columns[5].set(p, split[7].charAt(0));
        DataProjects.columns[0].set(p, java.lang.Integer.parseInt(split[8]));
        DataProjects.columns[1].set(p, java.lang.Integer.parseInt(split[9]));
        DataProjects.columns[4].set(p, split[10].charAt(0));
        DataProjects.columns[3].set(p, split[10].charAt(1));
        DataProjects.columns[2].set(p, split[10].charAt(2));
        // Column 6 gets 1 when the date field contains U+FFFC and 0 otherwise; the scan stops at
        // the first match.
        int hasTitles = 0;
        for (int i = 0; i < split[2].length(); i++) {
            if (split[2].charAt(i) == (char) 0xFFFC) {
                hasTitles = 1;
                break;
            }
        }
        DataProjects.columns[6].set(p, hasTitles);
    }

    public static StringTable getContentStrings() {
        // These getters return the shared tables, or null before load.
        return DataProjects.contentStrings;
    }

    public static StringTable getExtraStrings() {
        return DataProjects.extraStrings;
    }

    public static StringTable getCreatorStrings() {
        return DataProjects.creatorStrings;
    }

    public static int getEntryCount() {
        return DataProjects.entryCount;
    }
}
