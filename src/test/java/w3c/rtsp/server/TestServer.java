/*
 * Starts rtspd in a daemon thread on a port found by briefly binding an ephemeral socket, serving
 * a recursive copy of server-root in a new temp directory. The constructor returns only after a
 * TCP connect succeeds. Tests build request URLs with url and check the access log through logged.
 * The static helpers start stubs/vat on a UDP port and locate its output file in the system temp
 * directory.
 */
package w3c.rtsp.server;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** rtspd on a free port, serving a temporary copy of server-root. */
public class TestServer {
  public final File root;
  public final int port;

  public TestServer() throws Exception {
    root = Files.createTempDirectory("server-root").toFile();
    copy(new File("server-root"), root);
    ServerSocket free = new ServerSocket(0);
    port = free.getLocalPort();
    free.close();
    Thread server = new Thread(() -> rtspd.main(new String[] {Integer.toString(port), root.getPath()}));
    // Daemon, so the server thread does not keep the JVM running after the tests finish.
    server.setDaemon(true);
    server.start();
    // Tries 101 times, 50 ms apart, which is about 5 s; the last connect failure is rethrown.
    for (int i = 0; ; i++) {
      try {
        new Socket("localhost", port).close();
        return;
      } catch (IOException e) {
        if (i == 100) throw e;
        Thread.sleep(50);
      }
    }
  }

  public String url(String file) {
    return "rtsp://localhost:" + port + "/" + file;
  }

  public String log() throws IOException {
    return new String(Files.readAllBytes(new File(root, "server/logs/rtspd.log").toPath()));
  }

  public boolean logged(String method, String file, int code) throws IOException {
    return log().contains("\"" + method + " " + url(file) + " RTSP/1.0\" " + code + " ");
  }

  public static int freeUdpPort() throws IOException {
    DatagramSocket free = new DatagramSocket(0);
    int port = free.getLocalPort();
    free.close();
    return port;
  }

  /** the player stand-in on the given port, once it listens */
  public static Process player(int port) throws Exception {
    Process player = new ProcessBuilder(new File("stubs/vat").getAbsolutePath(), "localhost/" + port).start();
    // The port counts as ready once binding it throws BindException; each successful probe is
    // closed and retried after 50 ms, for up to about 30 s.
    for (int i = 0; i < 600; i++) {
      try {
        new DatagramSocket(port).close();
        Thread.sleep(50);
      } catch (BindException e) {
        return player;
      }
    }
    throw new IOException("player did not start");
  }

  /** what the player stand-in wrote for that port */
  public static File played(int port) {
    return new File(System.getProperty("java.io.tmpdir"), "player-" + port + ".raw");
  }

  private static void copy(File from, File to) throws IOException {
    to.mkdirs();
    // from must be an existing directory, or listFiles returns null and the loop throws.
    File[] files = from.listFiles();
    for (int i = 0; i < files.length; i++) {
      File target = new File(to, files[i].getName());
      if (files[i].isDirectory()) copy(files[i], target);
      else Files.copy(files[i].toPath(), target.toPath());
    }
  }
}
