package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the web servers the program talks to: the update list and blacklist, the project
 * lists, schematic files and zips, screenshots, avatars and banners, and the analytics collector.
 * GET /host/path serves the file web/host/path; every POST (an analytics hit) is appended to the
 * log file, one line per hit. Listens on loopback only. The program reaches it when the
 * environment variable WEB_BASE_URL is http://127.0.0.1:port.
 * <p>
 * Start: java -cp target/classes stubs.WebStandIn port [web folder (stubs/web)] [log file (web-hits.log)]
 */
public final class WebStandIn {
  private static WebStandIn shared;
  private final HttpServer server;
  private final Path root;
  private final Path log;

  public WebStandIn(int pPort, Path pRoot, Path pLog) throws IOException {
    root = pRoot.toAbsolutePath().normalize();
    log = pLog;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
    server.createContext("/", this::handle);
  }

  public static void main(String[] pArgs) throws IOException {
    final WebStandIn standIn = new WebStandIn(Integer.parseInt(pArgs[0]),
        Paths.get(pArgs.length > 1 ? pArgs[1] : "stubs/web"), Paths.get(pArgs.length > 2 ? pArgs[2] : "web-hits.log"));
    standIn.start();
    System.out.println("web stand-in on http://127.0.0.1:" + standIn.getPort() + ", hits to " + standIn.log.toAbsolutePath());
  }

  /**
   * The one stand-in of this JVM (for the tests), on the port of WEB_BASE_URL, serving stubs/web
   * and logging to pLog; started on the first call.
   */
  public static synchronized WebStandIn shared(Path pLog) throws IOException {
    if (shared == null) {
      shared = new WebStandIn(URI.create(System.getenv("WEB_BASE_URL")).getPort(), Paths.get("stubs/web"), pLog);
      shared.start();
    }
    return shared;
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public Path getLog() {
    return log;
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  private void handle(HttpExchange pExchange) throws IOException {
    try (pExchange) {
      if ("POST".equals(pExchange.getRequestMethod())) {
        final String hit;
        try (InputStream in = pExchange.getRequestBody()) {
          hit = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        synchronized (this) {
          Files.writeString(log, hit + System.lineSeparator(), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        pExchange.sendResponseHeaders(200, -1);
        return;
      }
      final Path file = root.resolve(pExchange.getRequestURI().getPath().substring(1)).normalize();
      if (!"GET".equals(pExchange.getRequestMethod()) || !file.startsWith(root) || !Files.isRegularFile(file)) {
        pExchange.sendResponseHeaders(404, -1);
        return;
      }
      pExchange.sendResponseHeaders(200, Files.size(file));
      try (OutputStream out = pExchange.getResponseBody()) {
        Files.copy(file, out);
      }
    }
  }
}
