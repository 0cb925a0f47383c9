package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.WebStandIn;

/**
 * The game host example with the packaged jar: the host installs the jar and loads the mod, which
 * starts the side program from it; the side program connects back and the host logs a player in.
 * Runs after the jar is packaged, with the web stand-in.
 */
class HostEndToEndTest {
  @TempDir
  Path home;

  private final List<String> out = Collections.synchronizedList(new ArrayList<>());
  private WebStandIn web;
  private Process host;
  private ProcessHandle side;

  /** Starts the host with the side program's settings file pSettings and waits for the login. */
  private String startHost(String pSettings) throws Exception {
    Path build = Path.of(HostEndToEndTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
    File jar = build.resolve("ism-2.8.0.jar").toFile();
    Path app = Files.createDirectories(home.resolve(".minecraft/mods/ism-3"));
    Files.writeString(app.resolve("setting.json"), pSettings);
    Files.writeString(app.resolve("setting_analytics.json"), "{\"consent\":true,\"preset\":2}");
    web = new WebStandIn(0, Path.of("stubs/web"), home.resolve("web-hits.log"));
    web.start();
    String java = Path.of(System.getProperty("java.home"), "bin").toString();
    ProcessBuilder builder = new ProcessBuilder(java + "/java", "-cp", jar + File.pathSeparator + build.resolve("classes"),
        "stubs.GameHost", jar.getPath()).redirectErrorStream(true);
    Map<String, String> env = builder.environment();
    env.put("JAVA_TOOL_OPTIONS", "-Duser.home=" + home + " -Djava.rmi.server.hostname=127.0.0.1");
    env.put("WEB_BASE_URL", "http://127.0.0.1:" + web.getPort());
    env.put("PATH", java + File.pathSeparator + env.get("PATH"));
    host = builder.start();
    new Thread(() -> new BufferedReader(new InputStreamReader(host.getInputStream())).lines().forEach(out::add)).start();
    String bound = awaitLine("[host] bound: ", 180);
    // the side program: the java process the mod started from the installed jar
    side = host.descendants().filter(p -> p.info().commandLine().orElse("").contains("ism-2.8.0 MC-1.16.3.jar")).findFirst().get();
    return bound;
  }

  @AfterEach
  void stop() {
    if (host != null) {
      host.descendants().forEach(ProcessHandle::destroyForcibly);
      host.destroyForcibly();
    }
    if (side != null) {
      side.destroyForcibly();
    }
    if (web != null) {
      web.stop();
    }
  }

  @Test
  void theModStartsTheSideProgramWhichConnectsBackAndTheHostEndsWithIt() throws Exception {
    String bound = startHost("{}");
    for (String name : List.of("IMCLoaderServer", "IISMLoaderStub", "worldInfoManager", "placeStructure", "ismSideState",
        "mcSideState", "settings", "minecraftAnalytics", "viewManager", "loggedManagerISM", "logger")) {
      assertTrue(bound.contains(name), name + " in " + bound);
    }
    awaitLine("[host] inventory 0:1 ism:item_explorer", 5);
    new PrintWriter(host.getOutputStream(), true).println("use explorer right");
    awaitLine("[host] used ism:item_explorer", 30);

    side.destroy();
    assertTrue(host.waitFor(30, TimeUnit.SECONDS));
    assertTrue(out.contains("[host] side program ended"), String.join("\n", out));
    assertEquals(0, host.exitValue());
  }

  @Test
  void whenTheGameEndsTheSideProgramClosesIfItsSettingSaysSo() throws Exception {
    startHost("{\"mcClosed\":\"closeISM\"}");
    host.destroy();
    side.onExit().get(30, TimeUnit.SECONDS);
    assertFalse(side.isAlive());
  }

  @Test
  void whenTheGameEndsTheSideProgramStaysOpenIfItsSettingSaysSo() throws Exception {
    startHost("{\"mcClosed\":\"keepISMOpen\"}");
    // it stays only with its window shown, which the login may not have opened yet: the explorer item opens it
    new PrintWriter(host.getOutputStream(), true).println("use explorer right");
    awaitLine("[host] used ism:item_explorer", 30);
    host.destroy();
    // the side program polls the game every 1.5 s
    Thread.sleep(6000);
    assertTrue(side.isAlive());
  }

  private String awaitLine(String pPrefix, int pSeconds) throws InterruptedException {
    for (int i = 0; i < pSeconds * 10; i++) {
      synchronized (out) {
        for (String line : out) {
          if (line.startsWith(pPrefix)) {
            return line;
          }
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no line " + pPrefix + " in:\n" + String.join("\n", out));
  }
}
