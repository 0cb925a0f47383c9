/*
 * Declares every application setting as a static object with its key and default, and gathers them
 * into one StorableSettings bound to a file. init must run before getSettings or the settings
 * field is used, since both give null until then. Calling init again replaces the StorableSettings
 * with a new one built over the same setting objects.
 */
package unnamed;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Settings of ISM
 */
public final class Settings {
  /**
   * Null until init assigns it; getSettings returns this same reference.
   */
  public static StorableSettings settings;

  @NotNull
  public static final TextSetting           mainFrame        = new TextSetting(() -> "MainFrame", "d");

  @NotNull
  public static final ListSetting           colorScheme      = new ListSetting(Setting.SETTING_COLOR_SCHEME, "DarkVader", "DarkVader",
      "Lightsaber");
  @NotNull
  public static final ListSetting           language         = new ListSetting(Setting.SETTING_LANG, "English", "English", "German");
  @NotNull
  public static final ListSetting           openWindow       = new ListSetting(Setting.SETTING_OPEN_WIN, "start", "start", "world", "never");
  @NotNull
  public static final ListSetting           dropExplorer     = new ListSetting(Setting.SETTING_DROP_EXPLORER, "anyGM", "anyGM",
      "creative", "noGM");
  @NotNull
  public static final ListSetting           minecraftClosed  = new ListSetting(Setting.SETTING_MINECRAFT_CLOSED, "ask", "ask", "keepISMOpen",
      "closeISM");

  @NotNull
  public static final IntegerSetting        resQuantity      = new IntegerSetting(Setting.SETTING_RES_QUANTITY, 50);

  @NotNull
  public static final BooleanSetting        flattenArea      = new BooleanSetting(Setting.SETTING_FLATTEN_AREA, true);
  @NotNull
  public static final BooleanSetting        flattenRepos     = new BooleanSetting(Setting.SETTING_FLATTEN_REPOS, true);
  @NotNull
  public static final BooleanSetting        dropSurvival     = new BooleanSetting(Setting.SETTING_DROP_SURVIVAL, true);

  @NotNull
  public static final BooleanSetting        showTips         = new BooleanSetting(Setting.SETTING_SHOW_TIPS, true);

  @NotNull
  public static final BooleanSetting        viewRes          = new BooleanSetting(Setting.SETTING_VIEW_RES, true);
  @NotNull
  public static final BooleanSetting        viewCre          = new BooleanSetting(Setting.SETTING_VIEW_CRE, true);
  @NotNull
  public static final BooleanSetting        viewStructures   = new BooleanSetting(Setting.SETTING_VIEW_STRUCTURES, true);
  @NotNull
  public static final BooleanSetting        viewLocals       = new BooleanSetting(Setting.SETTING_VIEW_LOCALS, true);
  @NotNull
  public static final BooleanSetting        viewAdded        = new BooleanSetting(Setting.SETTING_VIEW_ADDED, true);
  @NotNull
  public static final BooleanSetting        viewProjectList  = new BooleanSetting(Setting.SETTING_VIEW_PROJECT_LIST, true);
  @NotNull
  public static final BooleanSetting        sortByDate       = new BooleanSetting(Setting.SETTING_SORT_BY_DATE, true);
  /**
   * The only boolean setting given false; every other one here is given true.
   */
  @NotNull
  public static final BooleanSetting        warnCloseIsm     = new BooleanSetting(Setting.SETTING_WARN_CLOSE_ISM, false);

  /**
   * These three strings match the values passed to minecraftClosed.
   */
  @NotNull
  public static final String                ASK              = "ask";
  @NotNull
  public static final String                KEEP_ISM_OPEN    = "keepISMOpen";
  @NotNull
  public static final String                CLOSE_ISM        = "closeISM";

  private Settings() {
  }

  /**
   * Method to initialize the settings with a given file
   *
   * @param pFile the file handed to the stored settings
   */
  public static void init(@NotNull File pFile) {
    // A null file fails here with IllegalArgumentException before any StorableSettings is created,
    // leaving settings as it was.
    if (pFile == null)
      throwNotNullError(0);
    // A fresh list is built on each call, so the new StorableSettings receives every setting
    // declared above.
    settings = new StorableSettings(pFile, createSettingList());
  }

  /**
   * creates the Setting List for ISM
   *
   * @return the list of settings
   */
  @NotNull
  private static List<Setting2> createSettingList() {
    // Every static setting field must be added here to reach StorableSettings; the list holds all
    // 19 in declaration order, and a field left out is not passed on.
    final List<Setting2> list = new LinkedList<>();

    list.add(mainFrame);
    list.add(colorScheme);
    list.add(language);
    list.add(openWindow);
    list.add(dropExplorer);
    list.add(minecraftClosed);
    list.add(resQuantity);
    list.add(flattenArea);
    list.add(flattenRepos);
    list.add(dropSurvival);
    list.add(showTips);
    list.add(viewRes);
    list.add(viewCre);
    list.add(viewStructures);
    list.add(viewLocals);
    list.add(viewAdded);
    list.add(viewProjectList);
    list.add(sortByDate);
    list.add(warnCloseIsm);

    if (list == null)
      throwNotNullError(1);
    return list;
  }

  /**
   * Returns null if init has not run yet.
   */
  public static StorableSettings getSettings() {
    return settings;
  }

  /**
   * Id 1 reports a null result of createSettingList, named list, as an IllegalStateException with
   * two format arguments. Any other id reports a null pFile for init as an
   * IllegalArgumentException with three.
   */
  private static void throwNotNullError(int id) {
    String format;
    switch (id) {
    case 1:
      format = "@NotNull method %s.%s must not return null";
      break;
    default:
      format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
      break;
    }

    int size;
    switch (id) {
    case 1:
      size = 2;
      break;
    default:
      size = 3;
      break;
    }

    Object[] args = new Object[size];
    switch (id) {
    case 1:
      args[0] = "de/dravonor/ism/manager/CSettings";
      break;
    default:
      args[0] = "pFile";
      break;
    }

    switch (id) {
    case 1:
      args[1] = "list";
      break;
    default:
      args[1] = "de/dravonor/ism/manager/CSettings";
      break;
    }

    switch (id) {
    case 1:
      break;
    default:
      args[2] = "init";
      break;
    }

    String message = String.format(format, args);
    RuntimeException exception;
    switch (id) {
    case 1:
      exception = new IllegalStateException(message);
      break;
    default:
      exception = new IllegalArgumentException(message);
      break;
    }
    throw exception;
  }
}
