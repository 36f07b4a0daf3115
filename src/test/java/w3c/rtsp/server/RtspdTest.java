/*
 * Runs requests against one TestServer started once for the class. It sends them through
 * RtspClient, as hand-built RtspRequest objects, and as raw text on plain sockets. The tests cover
 * OPTIONS, DESCRIBE, SETUP, PLAY and TEARDOWN replies, pipelined requests with and without bodies,
 * and a connection cut before its body. They also cover state checks, missing files and the
 * rewrite of a VCR session file. server.logged confirms what the server recorded for a method,
 * file and status.
 */
package w3c.rtsp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import w3c.rtsp.client.RtspClient;
import w3c.rtsp.common.EntityHeader;
import w3c.rtsp.common.GeneralHeader;
import w3c.rtsp.common.RequestHeader;
import w3c.rtsp.common.RequestLine;
import w3c.rtsp.common.RtspReply;
import w3c.rtsp.common.RtspRequest;
import w3c.rtsp.common.RtspURL;
import w3c.rtsp.common.TransportHeader;

public class RtspdTest {
  /**
   * Shared by all tests; each test opens its own connection.
   */
  private static TestServer server;
  private RtspClient client;

  @BeforeClass
  public static void startServer() throws Exception {
    server = new TestServer();
  }

  @After
  public void closeClient() throws Exception {
    // JUnit makes a new instance for each test, so client is null unless connect ran; raw-socket
    // tests close their own sockets.
    if (client != null) client.socket.close();
  }

  private RtspClient connect() throws Exception {
    client = new RtspClient("localhost", server.port);
    return client;
  }

  /** a request written as RtspClient writes one, for the replies it does not hand back */
  private RtspReply request(String method, String file, int clientPort) throws Exception {
    RtspRequest request = new RtspRequest(
        new RequestLine(method, new RtspURL(server.url(file)), "RTSP/1.0", 100),
        new GeneralHeader(), new RequestHeader(), new EntityHeader(),
        new TransportHeader("udp/rtp", clientPort), "");
    request.emit(client.output);
    return client.receive.NotifyRequest(request);
  }

  @Test
  public void optionsListsThePublicMethods() throws Exception {
    connect();
    RtspReply reply = request("OPTIONS", "alanis.au", 8000);
    assertEquals(200, reply.getStatusLine().getStatusCode());
    // The Public header lists the methods the server announces, in this order.
    assertEquals("DESCRIBE, TEARDOWN, PLAY", reply.getResponseHeader().getPublic());
  }

  @Test
  public void describeSendsTheSdpOrAnswers404() throws Exception {
    connect().Describe(server.url("nirvana.au"));
    assertEquals(200, client.getCode());
    assertEquals("Nirvana", client.getSdpObj().getSessionName());
    client.Describe(server.url("nothing.au"));
    assertEquals(404, client.getCode());
    assertTrue(server.logged("DESCRIBE", "nothing.au", 404));
    // The raw body starts with v=0 and uses CRLF line endings, unlike the newline-separated SDP
    // the tests build by hand.
    assertTrue(request("DESCRIBE", "alanis.au", 8000).getBodyMessage().startsWith("v=0\r\no=rtspd "));
  }

  /**
   * The timeout turns a missing answer into a failure instead of a hang; a method the server has
   * no branch for must still get 200.
   */
  @Test(timeout = 10000)
  public void aRequestThatNoBranchServesIsStillAnswered() throws Exception {
    connect();
    assertEquals(200, request("GET_PARAMETER", "alanis.au", 8000).getStatusLine().getStatusCode());
  }

  @Test
  public void requestsWithAndWithoutABodyAreEachAnswered() throws Exception {
    Socket socket = new Socket("localhost", server.port);
    socket.setSoTimeout(10000);
    String options = "OPTIONS " + server.url("alanis.au") + " RTSP/1.0 ";
    // Three requests go out in one write. The second has a four-byte body that must be consumed so
    // that the third is parsed from its start line.
    socket.getOutputStream().write((options + "1\r\nUser-Agent: test\r\n\r\n" + options
        + "2\r\nContent-Length: 4\r\n\r\nbody" + options + "3\r\nUser-Agent: test\r\n\r\n").getBytes());
    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    for (int seq = 1; seq <= 3; seq++) {
      // Each reply must carry its request's sequence number, and its headers are then skipped up
      // to the blank line.
      assertEquals("RTSP/1.0 200 " + seq + " OK", in.readLine());
      while (!in.readLine().equals("")) ;
    }
    socket.close();
  }

  @Test
  public void aConnectionClosedBeforeItsBodyIsClosedByTheServer() throws Exception {
    Socket socket = new Socket("localhost", server.port);
    socket.setSoTimeout(10000);
    // Content-Length promises 10 bytes, but only 2 are sent before output is shut down.
    socket.getOutputStream().write(("OPTIONS " + server.url("alanis.au") + " RTSP/1.0 1\r\n"
        + "Content-Length: 10\r\n\r\nbo").getBytes());
    socket.shutdownOutput();
    // -1 means the server closed the connection without sending a reply.
    assertEquals(-1, socket.getInputStream().read());
    socket.close();
  }

  @Test
  public void setupAnswersASessionAndATransport() throws Exception {
    Socket socket = new Socket("localhost", server.port);
    new RtspRequest(new RequestLine("SETUP", new RtspURL(server.url("alanis.au")), "RTSP/1.0", 100),
        new GeneralHeader(), new RequestHeader(), new EntityHeader(),
        new TransportHeader("udp/rtp", 8000), "").emit(new PrintWriter(socket.getOutputStream()));
    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    String header = "";
    for (String line; !(line = in.readLine()).equals("");) header += line + "\n";
    socket.close();
    assertTrue(header, header.startsWith("RTSP/1.0 200 100 OK\n"));
    assertTrue(header, header.contains("\nSession: "));
    // The client asked for port 8000, and the reply's Transport names port 8010.
    assertTrue(header, header.contains("\nTransport: udp/rtp;port=8010\n"));
  }

  @Test
  public void playAndTeardownOfASound() throws Exception {
    int port = TestServer.freeUdpPort();
    Process player = TestServer.player(port);
    try {
      connect().SendMessage("SETUP", server.url("alanis.au"), port);
      // -1 would mean no session number was taken from the SETUP reply.
      assertNotEquals(-1, client.session_nb);
      client.Play(server.url("alanis.au"));
      assertEquals(200, client.getCode());
      File played = TestServer.played(port);
      // Polls every 50 ms for at most 200 rounds, about 10 seconds, until the played file holds at
      // least 1600 bytes.
      for (int i = 0; i < 200 && played.length() < 1600; i++) Thread.sleep(50);
      assertTrue(played.length() >= 1600);

      client.Stop(server.url("alanis.au"));
      assertEquals(200, client.getCode());
      assertTrue(server.logged("SETUP", "alanis.au", 200));
      assertTrue(server.logged("PLAY", "alanis.au", 200));
      assertTrue(server.logged("TEARDOWN", "alanis.au", 200));
    } finally {
      // Runs even on failure, so the player process and its output file do not outlive the test.
      player.destroy();
      TestServer.played(port).delete();
    }
  }

  @Test
  public void playBeforeSetupIsNotAllowed() throws Exception {
    connect();
    // PLAY before SETUP is refused with 405 Method Not Allowed.
    assertEquals(405, request("PLAY", "alanis.au", 8000).getStatusLine().getStatusCode());
    assertTrue(server.logged("PLAY", "alanis.au", 405));
  }

  @Test
  public void playOfAMissingSoundOrAnUnknownTypeIsNotFound() throws Exception {
    connect().SendMessage("SETUP", server.url("missing.au"), 8000);
    // A missing sound and a file type the server does not serve both give 404 on PLAY.
    client.Play(server.url("missing.au"));
    assertEquals(404, client.getCode());
    client.Play(server.url("alanis.txt"));
    assertEquals(404, client.getCode());
  }

  @Test
  public void playOfAVcrSessionRewritesItForTheClient() throws Exception {
    int port = TestServer.freeUdpPort();
    connect().SendMessage("SETUP", server.url("cannes-retro.vcr"), port);
    client.Play(server.url("cannes-retro.vcr"));
    assertEquals(200, client.getCode());
    // The server writes the client's port and address into the session file under its root, which
    // the test reads back.
    String session = new String(Files.readAllBytes(new File(server.root, "helpers/VCR/cannes-retro.vcr").toPath()));
    String address = InetAddress.getByName("localhost").getHostAddress();
    assertTrue(session.contains("1=media_port=" + port + "\n1=media_ip=" + address + "\n"));
    // The second media gets port - 2, the same offset that SessionGo uses when it starts the video
    // player at port_nb - 2.
    assertTrue(session.contains("2=media_port=" + (port - 2) + "\n2=media_ip=" + address + "\n"));

    client.Stop(server.url("cannes-retro.vcr"));
    assertEquals(200, client.getCode());
  }
}
