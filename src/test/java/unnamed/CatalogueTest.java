/*
 * Checks the catalogue the program loads at start and the search logic over it, without the UI.
 * The search helper builds a SearchManager subclass whose setResults splits the returned ids into
 * projects and creators. It sets the manager's option groups to the wanted source, filters, sort
 * key and direction, then calls Search.search, which delivers through setResults. The expected
 * lists follow from the four projects, the collection Castle Set and the two creators.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The bundled catalogue, loaded by the program started behind its
 * registration check: 4 projects (2 = the collection "Castle Set"), creators 0 "Stone Mason"
 * (projects 0, 2) and 1 "Oak Builder" (projects 1, 3).
 */
class CatalogueTest {

  @BeforeAll
  static void start() throws Exception {
    WebStandInSupport.startBehindCheck();
  }

  @Test
  void catalogueLoadsProjectsCollectionAndCreators() {
    assertEquals(4, ProjectData.getProjectCount());
    assertEquals(2, ProjectData.getCreatorCount());

    final Project house = ProjectData.getProject(0);
    assertEquals("Stone House", house.getTitle());
    assertEquals("stone-house/", house.getURL());
    assertArrayEquals(new String[] {"house", "stone", "medieval"}, house.getTags());
    assertEquals(1200, house.getDownloads());
    assertEquals("stone_mason", house.getCreatorURL());

    final IndexedProject castle = (IndexedProject) ProjectData.getProject(2);
    // The collection lists the names of its two structures.
    assertEquals(Set.of("gate", "keep"), castle.getStructureNames());
    assertEquals(32 + 80, castle.parseContent());

    final Creator oak = ProjectData.getCreator(1);
    assertEquals("Oak Builder", oak.getName());
    assertArrayEquals(new int[] {1, 3}, oak.getStrPIDs());
    assertEquals(3, oak.getSubs());
    assertEquals(5, oak.getLevels());
    assertEquals(66 + 17, oak.getBlocks());
  }

  @Test
  void searchAppliesModeSourceAndFilters() {
    // "Stone" with a capital still finds both stone projects, so matching ignores case. The
    // structures mode drops the collection, and the collections mode keeps only it.
    assertEquals(List.of(0, 2), search("Stone", ESearchMode.SEARCH_ALL, 0, 0, 0).projects);
    assertEquals(List.of(0), search("stone", ESearchMode.SEARCH_ALL, 0, 0, 0).creators);
    assertEquals(List.of(0), search("stone", ESearchMode.SEARCH_STRS, 0, 0, 0).projects);
    assertEquals(List.of(2), search("stone", ESearchMode.SEARCH_COLS, 0, 0, 0).projects);
    // The creators mode returns no projects at all.
    final Found creatorsOnly = search("stone", ESearchMode.SEARCH_CRES, 0, 0, 0);
    assertEquals(List.of(), creatorsOnly.projects);
    assertEquals(List.of(0), creatorsOnly.creators);
    // source 1 title, 2 tags, 3 url
    assertEquals(List.of(0), search("stone", ESearchMode.SEARCH_ALL, 1, 0, 0).projects);
    // Only Stone House and Castle Set carry the tag medieval, and "tower" matches only project 1's
    // URL.
    assertEquals(List.of(0, 2), search("medieval", ESearchMode.SEARCH_ALL, 2, 0, 0).projects);
    assertEquals(List.of(1), search("tower", ESearchMode.SEARCH_ALL, 3, 0, 0).projects);
    // block bucket 1 is below 1000 blocks, bucket 2 from 1000; area bucket 2 starts at 100
    assertEquals(List.of(0, 1, 2, 3), search("[all]", ESearchMode.SEARCH_ALL, 0, 1, 0).projects);
    assertEquals(List.of(), search("[all]", ESearchMode.SEARCH_ALL, 0, 2, 0).projects);
    assertEquals(List.of(), search("[all]", ESearchMode.SEARCH_ALL, 0, 0, 2).projects);
    // a tag search for all takes every project, and a random pick that matches nothing shows nothing
    assertEquals(List.of(0, 1, 2, 3), search("[tag][all]", ESearchMode.SEARCH_ALL, 0, 0, 0).projects);
    final SearchManager manager = new SearchManager();
    assertDoesNotThrow(() -> Search.rdmSearch("zzz", manager.searchAll, manager.area, manager.tags));
  }

  @Test
  void searchSortsBothWaysAndKnowsItsForms() {
    // sort key 3 is the download count: 1200, 350, 4800, 90; creators by their sum
    final Found desc = search("[all]", ESearchMode.SEARCH_ALL, 0, 0, 0, 3, true);
    // Downloads 4800, 1200, 350 and 90 sort to ids 2, 0, 1, 3. Stone Mason sums 1200 + 4800 = 6000
    // against 350 + 90 = 440, so creator 0 comes first.
    assertEquals(List.of(2, 0, 1, 3), desc.projects);
    assertEquals(List.of(0, 1), desc.creators);
    // Ascending is the exact reverse, as no two download counts are equal.
    assertEquals(List.of(3, 1, 0, 2), search("[all]", ESearchMode.SEARCH_ALL, 0, 0, 0, 3, false).projects);

    // A space after the colon is allowed, and a tag search returns no creators.
    final Found tag = search("[tag]: stone", ESearchMode.SEARCH_ALL, 0, 0, 0);
    assertEquals(List.of(0, 2), tag.projects);
    assertEquals(List.of(), tag.creators);
    // A creator query returns that creator and all its projects, 1 and 3.
    final Found creator = search("[creator]oak", ESearchMode.SEARCH_ALL, 0, 0, 0);
    assertEquals(List.of(1, 3), creator.projects);
    assertEquals(List.of(1), creator.creators);

    // a sample without repeats, of creators too (at most as many as there are)
    final Found random = search("[random]", ESearchMode.SEARCH_ALL, 0, 0, 0);
    // The sample may have any size, but every id is valid and none repeats.
    assertTrue(Set.of(0, 1, 2, 3).containsAll(random.projects));
    assertEquals(random.projects.size(), new HashSet<>(random.projects).size());
    assertTrue(Set.of(0, 1).containsAll(random.creators));
    assertEquals(random.creators.size(), new HashSet<>(random.creators).size());
  }

  @Test
  void filterMarksTheShownProjectsThatMatch() {
    // Entry i of the shown table holds project i, so the filter result lines up with project ids.
    final CharTable shown = new CharTable(4, 2);
    for (int i = 0; i < 4; i++) {
      shown.set(i, i);
    }
    // "Oak Tower" by title, "Sand Well" by its creator "Oak Builder"
    assertEquals(List.of(0, 1, 0, 1), LibraryTest.values(FilterRes.filter("OAK", shown)));
    assertEquals(List.of(1, 0, 1, 0), LibraryTest.values(FilterRes.filter("medieval", shown)));
    // An empty filter returns the very same table, not a copy.
    assertSame(shown, FilterRes.filter("", shown));
  }

  private static final class Found {
    final List<Integer> projects = new ArrayList<>();
    final List<Integer> creators = new ArrayList<>();
  }

  private static Found search(String pText, ESearchMode pMode, int pSource, int pBlocks, int pArea) {
    // Defaults to sort key 0, descending.
    return search(pText, pMode, pSource, pBlocks, pArea, 0, true);
  }

  private static Found search(String pText, ESearchMode pMode, int pSource, int pBlocks, int pArea, int pSort,
                              boolean pDesc) {
    final Found found = new Found();
    final SearchManager manager = new SearchManager() {
      @Override
      void setResults(CharTable pKids, CharTable pCres) {
        // Entry i of pCres is 1 when the id at i in pKids is a creator.
        for (int i = 0; i < pKids.size(); i++) {
          (pCres.get(i) == 1 ? found.creators : found.projects).add(pKids.get(i));
        }
      }
    };
    // the manager's groups: searchAll = source, area = block bucket, tags = area bucket,
    // blocks = sort key, sort = descending
    manager.searchAll.setValue(pSource);
    manager.area.setValue(pBlocks);
    manager.tags.setValue(pArea);
    manager.blocks.setValue(pSort);
    manager.sort.setSelected(pDesc);
    // found is read as soon as this returns, so the results must have been delivered by then.
    Search.search(manager, pText, manager.searchAll, pMode, manager.area, manager.tags, manager.blocks, manager.sort);
    return found;
  }
}
