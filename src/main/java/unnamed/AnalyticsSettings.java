/*
 * Holds the analytics settings as static fields: five settings saved through a StorableSettings
 * store, plus one Boolean flag per Measure kept in an EnumMap that init does not pass to the
 * store. The static block builds every setting with its default before init runs. init then
 * creates the store from the five settings and derives each measure's flag from the preset.
 * setEnabled also writes a changed flag into column 3 of the cached analytics table when that
 * cache exists.
 */
package unnamed;

import java.io.File;
import java.util.EnumMap;

public final class AnalyticsSettings
{
	public static final @NotNull IntegerSetting startedSetting;

	public static final @NotNull TextSetting    ismVersionSetting;

	public static final @NotNull TextSetting    mcVersionSetting;

	public static final @NotNull IntegerSetting presetSetting;

	public static final @NotNull BooleanSetting consentSetting;

	private static final @NotNull EnumMap<Measure, Setting2<Boolean>> featureSettings;

	static
	{
		startedSetting = new IntegerSetting(AnalyticsSetting.SETTINGS_STARTED, 1);
		ismVersionSetting = new TextSetting(AnalyticsSetting.SETTINGS_LAST_ISM_VERSION, ServiceLocator.getVersionHolder().getISMVersion());
		mcVersionSetting = new TextSetting(AnalyticsSetting.SETTINGS_LAST_MC_VERSION, ServiceLocator.getVersionHolder().getMinecraftVersion());
		presetSetting = new IntegerSetting(AnalyticsSetting.SETTINGS_PRESET, EAnalyticsPreset.PRESET_NORMAL.getValue());
		consentSetting = new BooleanSetting(AnalyticsSetting.SETTINGS_CONSENT_GIVEN, false);

		featureSettings = new EnumMap<>(Measure.class);
		for (final Measure measure : Measure.values())
		{
			// Every measure starts enabled until a preset is applied.
			featureSettings.put(measure, new BooleanSetting(measure, true));
		}
	}

	/**
	 * Null until init runs, so getStore returns null before then.
	 */
	private static StorableSettings store;

	public static void init(final @NotNull File pFile)
	{
		store = new StorableSettings(pFile, startedSetting, ismVersionSetting, mcVersionSetting, presetSetting, consentSetting);
		// the per-measure flags follow the stored preset
		setPreset(presetSetting.getValue());
	}

	public static StorableSettings getStore()
	{
		return store;
	}

	public static void setPreset(final int pPreset)
	{
		presetSetting.setValue(pPreset);
		for (final Measure measure : Measure.values())
		{
			// A measure is on when its own preset value is at most the chosen one; with a chosen
			// preset of 2, measures tagged 1 or 2 are on and one tagged 3 is off.
			setEnabled(measure, isAtMost(measure.getPreset().getValue(), pPreset));
		}
	}

	public static boolean isAtMost(final int pV, final int pOther)
	{
		return pV <= pOther;
	}

	public static void setEnabled(final @NotNull Measure pMeasure, final boolean pEnabled)
	{
		final Setting2<Boolean> setting = featureSettings.get(pMeasure);
		// Only a real change is written, so the cached table is left untouched when the flag
		// already holds this value.
		if (setting.getValue() != pEnabled)
		{
			setting.setValue(pEnabled);
			if (AnalyticsUtil.getCachedItems() != null)
			{
				// The measure's table UID picks the cached item and the measure's index picks the
				// row.
				AnalyticsUtil.getCachedItems()[pMeasure.getTable().getUID()].setValueAt(pEnabled, pMeasure.getIndex(), 3);
			}
		}
	}

	public static boolean isEnabled(final @NotNull Measure pMeasure)
	{
		return featureSettings.get(pMeasure).getValue();
	}
}
