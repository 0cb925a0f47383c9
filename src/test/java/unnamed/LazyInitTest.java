/*
 * LazyInit nodes form a dependency graph: initialize runs a node's dependencies before its own
 * task, and runs each task only once. The first test queues a diamond in reverse order onto a
 * four-thread MasterThread. It checks that all four tasks ran once, with base first and top last.
 * The second test initializes a node whose dependency throws: the failure is logged and marked
 * FAILED, and the dependent still runs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravonor.mlog.FileLogger;
import de.dravonor.mlog.MLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LazyInitTest {

  @TempDir
  File dir;

  @Test
  void graphRunsEachTaskOnceDependenciesFirstOnThePool() {
    final List<String> runs = Collections.synchronizedList(new ArrayList<>());
    // The arguments are the task, its name, then the nodes it depends on.
    final LazyInit base = new LazyInit(() -> runs.add("base"), "base");
    final LazyInit left = new LazyInit(() -> runs.add("left"), "left", base);
    final LazyInit right = new LazyInit(() -> runs.add("right"), "right", base);
    final LazyInit top = new LazyInit(() -> runs.add("top"), "top", left, right);

    final MasterThread master = new MasterThread("test", 4);
    // They are queued top first, so the order must come from the graph; base is reached through
    // left and right and through its own queue entry.
    for (LazyInit task : List.of(top, right, left, base)) {
      master.add(task::initialize);
    }
    master.start();
    master.waitForAll();

    // Exactly four runs, so the shared base did not run twice.
    assertEquals(4, runs.size(), runs.toString());
    assertEquals("base", runs.get(0));
    // Left and right may run in either order; only the two ends are fixed.
    assertEquals("top", runs.get(3));
    for (LazyInit task : List.of(top, right, left, base)) {
      assertEquals(LazyState.INITIALIZED, task.getState2());
    }
  }

  @Test
  void failedTaskIsLoggedAndMarkedFailedWhileItsDependentsStillRun() throws Exception {
    final File logFile = new File(dir, "log.txt");
    MLog.setLogger(new FileLogger(logFile, false));
    final LazyInit broken = new LazyInit(() -> {
      throw new IllegalStateException("no config");
    }, "broken");
    final LazyInit dependent = new LazyInit(() -> { }, "dependent", broken);

    // Only the dependent is initialized; it pulls in the broken task first.
    dependent.initialize();

    assertEquals(LazyState.FAILED, broken.getState2());
    assertEquals(LazyState.INITIALIZED, dependent.getState2());
    final String log = Files.readString(logFile.toPath());
    assertTrue(log.contains("LazyInit broken failed") && log.contains("no config"), log);
  }
}
