package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Settings and tutorials (gaps/7 §1.5 G, T).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsTutorialsTest {

  @BeforeAll
  static void start() throws Exception {
    WebStandInSupport.startBehindCheck();
  }

  /**
   * Clicks the button at pIndex of a horizontal tab bar through BrowseSearchTest.run.
   */
  static void tab(HorizontalMenu pBar, int pIndex) throws Exception {
    BrowseSearchTest.run(() -> pBar.getButtons()[pIndex].doClick());
  }

  /**
   * Reads setting.json as raw text, so the checks see what was written to disk.
   */
  static String saved() throws Exception {
    return Files.readString(new File(SideProgram.appFolder, "setting.json").toPath());
  }

  @Test
  @Order(1)
  void theGeneralPageSetsAndSavesSettingsAndRestoresTheDefaults() throws Exception {
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[4].doClick());
    SettingsView page = ViewManager.settingsView;
    tab((HorizontalMenu) SideProgram.field(page, "modeBar"), 2);
    assertEquals(EViewSetting.SETTINGS_PRIVACY, page.currentState());
    tab((HorizontalMenu) SideProgram.field(page, "modeBar"), 0);
    assertEquals(EViewSetting.SETTINGS_GENERAL, page.currentState());
    List<MCombo> combos = SideProgram.all(page, MCombo.class);
    // Combo 0 of the general page holds the open-window setting; index 2 stores "never", and the
    // file shows it at once.
    BrowseSearchTest.run(() -> combos.get(0).setSelectedIndex(2));
    assertEquals("never", Settings.openWindow.getValue());
    assertTrue(saved().contains("\"openWin\":\"never\""));
    MSwitcher tips = SideProgram.all(page, MSwitcher.class).get(0);
    BrowseSearchTest.run(tips::doClick);
    assertFalse(Settings.showTips.getValue());

    // The defaults button undoes both changes, setting open-window back to "start" and tips on,
    // and writes them to the file.
    BrowseSearchTest.run(() -> SideProgram.click(page, "defSet"));
    assertEquals("start", Settings.openWindow.getValue());
    assertTrue(Settings.showTips.getValue());
    assertTrue(saved().contains("\"openWin\":\"start\""));
  }

  @Test
  @Order(2)
  void theSearchPageSetsTheSortKeyOnlyAndKeepsNoOldCombos() throws Exception {
    BrowseSearchTest.run(() -> ViewManager.showViewWithData(ViewManager.settingsView, EViewSetting.SETTINGS_SEARCH));
    SettingsView page = ViewManager.settingsView;
    assertTrue(page.getURI().endsWith("settings/search/"));
    // The item counts are taken first so that showing the page again can be checked for duplicated
    // combos.
    int sources = ViewManager.searchManager.searchAll.getItems().size();
    int sorts = ViewManager.searchManager.blocks.getItems().size();
    BrowseSearchTest.run(() -> SideProgram.all(page, SortItem.class).get(0).setSelectedIndex(3));
    // Only the sort key changes; the source selection stays at 0.
    assertEquals(3, ViewManager.searchManager.blocks.getValue());
    assertEquals(0, ViewManager.searchManager.searchAll.getValue());

    // shown again: the page's combos replace the old ones in the search groups
    BrowseSearchTest.run(() -> ViewManager.showViewWithData(page, EViewSetting.SETTINGS_SEARCH));
    assertEquals(sources, ViewManager.searchManager.searchAll.getItems().size());
    assertEquals(sorts, ViewManager.searchManager.blocks.getItems().size());
    BrowseSearchTest.run(() -> SideProgram.click(page, "defSet"));
    assertEquals(0, ViewManager.searchManager.blocks.getValue());
  }

  @Test
  @Order(4)
  void thePrivacyPageSetsThePreset() throws Exception {
    BrowseSearchTest.run(() -> ViewManager.showViewWithData(ViewManager.settingsView, EViewSetting.SETTINGS_PRIVACY));
    MCombo preset = SideProgram.all(ViewManager.settingsView, MCombo.class).get(0);
    BrowseSearchTest.run(() -> preset.setSelectedIndex(3));
    // The preset combo's index and the stored value differ: index 3 stores 0 and index 1 stores 2.
    assertEquals(0, AnalyticsSettings.presetSetting.getValue());
    BrowseSearchTest.run(() -> preset.setSelectedIndex(1));
    assertEquals(2, AnalyticsSettings.presetSetting.getValue());
    assertEquals(4, SideProgram.all(ViewManager.settingsView, TabTable.class).size());
  }

  /**
   * Closing the program disposes the consent dialog once more, after the Privacy page has taken
   * the shared preset combo; the preset chosen in the dialog stays.
   */
  @Test
  @Order(5)
  void theConsentChoiceOutlivesTheClosingOfTheProgram() throws Exception {
    // Clearing consent lets the info request dialog be created. The preset is 2 here, left by the
    // Order 4 test, so the 0 below comes from the dialog's choice of index 2.
    AnalyticsSettings.consentSetting.setValue(false);
    final BaseDialog consent = SideProgram.onEdt(AnalyticsUtil::createInfoRequest);
    SideProgram.idle();
    BrowseSearchTest.run(() -> {
      AnalyticsUtil.session.setSelectedIndex(2);
      SideProgram.click(consent, "psInfo");
    });
    assertEquals(0, AnalyticsSettings.presetSetting.getValue());
    BrowseSearchTest.run(() -> ViewManager.showViewWithData(ViewManager.settingsView, EViewSetting.SETTINGS_PRIVACY));
    // This dispose comes after the Privacy page has taken the shared combo, and the check after it
    // shows the chosen preset is not changed by it.
    BrowseSearchTest.run(consent::dispose);
    assertEquals(0, AnalyticsSettings.presetSetting.getValue());
  }

  @Test
  @Order(3)
  void theTutorialsOpenTheirPagesAndTheCraftingTabShowsTheRecipes() throws Exception {
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[3].doClick());
    // Hits already recorded are counted first, so awaitHits waits for at least one new hit that
    // mentions tutorials/.
    int before = WebStandInSupport.drained();
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.tutorialsView, "openTut"));
    List<Map<String, String>> hits = WebStandInSupport.awaitHits(before, 1);
    assertTrue(hits.stream().anyMatch(h -> h.values().stream().anyMatch(v -> v.contains("tutorials/"))), hits.toString());

    tab((HorizontalMenu) SideProgram.field(ViewManager.tutorialsView, "tabBar"), 1);
    assertTrue(ViewManager.tutorialsView.getURI().endsWith("crafting/"));
    // Tab 1 is the crafting tab, whose page is expected to show nine pictures.
    assertEquals(9, SideProgram.all(ViewManager.tutorialsView, PictureLabel.class).size());

    // a page's tutorial button asks first, then opens the page
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[6].doClick());
    before = WebStandInSupport.drained();
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.placeView, "opnTut"));
    // The place page's tutorial button first opens a TutorialDialog, and only that dialog's own
    // opnTut button leads to the page hit.
    TutorialDialog ask = SideProgram.shown(TutorialDialog.class);
    BrowseSearchTest.run(() -> SideProgram.click(ask, "opnTut"));
    hits = WebStandInSupport.awaitHits(before, 1);
    assertTrue(hits.stream().anyMatch(h -> h.values().stream().anyMatch(v -> v.contains("tutorials/"))), hits.toString());
  }
}
