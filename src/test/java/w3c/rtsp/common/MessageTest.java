/*
 * Round-trips RTSP requests and replies through emit and the string constructors. It also checks
 * transport parsing, RtspURL parsing and RtspDate. The emitted helper cuts the output at the first
 * blank line into a header block and a body, the two strings the parsing constructors take.
 */
package w3c.rtsp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/** Messages are emitted, then parsed back from the header block and the body, as rtspd reads them. */
public class MessageTest {

  /**
   * If the output has no CRLF CRLF, indexOf returns -1 and substring throws, which fails the test.
   */
  private static String[] emitted(Object message) {
    StringWriter text = new StringWriter();
    PrintWriter out = new PrintWriter(text);
    if (message instanceof RtspRequest) ((RtspRequest) message).emit(out);
    else ((RtspReply) message).emit(out);
    String all = text.toString();
    int end = all.indexOf("\r\n\r\n");
    // end + 4 skips the four characters of the blank-line separator.
    return new String[] {all.substring(0, end), all.substring(end + 4)};
  }

  @Test
  public void requestSurvivesEmitAndParse() throws Exception {
    RequestHeader header = new RequestHeader();
    // The session number is above Integer.MAX_VALUE, so it must survive both ways as a long.
    header.setSession(4176639076L);
    GeneralHeader general = new GeneralHeader(new Date());
    general.setConnection("close");
    RtspRequest sent = new RtspRequest(
        new RequestLine("SETUP", new RtspURL("rtsp://media.example:8006/alanis.au"), "RTSP/1.0", 7),
        general, header, new EntityHeader(),
        new TransportHeader("udp/rtp", 8000), "body");
    String[] parts = emitted(sent);

    RtspRequest read = new RtspRequest(parts[0], parts[1]);
    assertEquals("SETUP", read.requestline.getMethod());
    assertEquals("alanis.au", read.requestline.getUrlRequest().getFile());
    assertEquals(7, read.requestline.getSeqNo());
    assertEquals("close", read.generalheader.getConnection());
    assertEquals(4176639076L, read.requestheader.getSession());
    assertEquals("udp/rtp", read.transportheader.getTransport());
    assertEquals(8000, read.transportheader.getPort());
    // Content-Length is derived from the four-character body; the test never sets it.
    assertEquals(4, read.requestentityheader.getContentLength());
    assertEquals("body", read.BodyMessage);
  }

  @Test
  public void replySurvivesEmitAndParse() {
    RtspReply sent = new RtspReply(new StatusLine("RTSP/1.0", 404, 9, "Not Found"),
        new GeneralHeader(new Date()), new ResponseHeader(4176639076L), new EntityHeader(),
        new TransportHeader("udp/rtp", 8010), "v=0\n");
    String[] parts = emitted(sent);

    RtspReply read = new RtspReply(parts[0], parts[1]);
    assertTrue(read.isRtspReply());
    assertEquals(404, read.getStatusLine().getStatusCode());
    assertEquals(9, read.getStatusLine().getSeqNo());
    assertEquals("Not Found", read.getStatusLine().getReasonPhrase());
    assertEquals(4176639076L, read.getResponseHeader().getSession());
    assertEquals(8010, read.transportheader.getPort());
    assertEquals(4, read.getEntityHeader().getContentLength());
    assertEquals("v=0\n", read.getBodyMessage());
  }

  @Test
  public void transportWithAPortRangeOrMoreParametersGivesItsFirstPort() throws Exception {
    // Only the first port of a range is kept, and parameters after the transport name are skipped
    // to find it.
    RtspRequest request = new RtspRequest("SETUP rtsp://media.example:8006/alanis.au RTSP/1.0 1\r\n"
        + "Transport: RTP/AVP;unicast;client_port=8000-8001", "");
    assertEquals("RTP/AVP", request.transportheader.getTransport());
    assertEquals(8000, request.transportheader.getPort());
    assertEquals(8010, new RtspReply("RTSP/1.0 200 1 OK\r\nTransport: udp/rtp;port=8010;ttl=127", "")
        .transportheader.getPort());
    // -1 means no port parameter was present.
    assertEquals(-1, new RtspReply("RTSP/1.0 200 1 OK\r\nTransport: udp/rtp", "").transportheader.getPort());
  }

  @Test
  public void urlsWithoutAPortOrAPathAndMalformedOnes() throws Exception {
    // With no port the RTSP default of 554 applies, and the file keeps its colons and trailing
    // time position.
    RtspURL url = new RtspURL("rtsp://media.example/cannes-retro.vcr:00:00:10");
    assertEquals("media.example", url.getHost());
    assertEquals(554, url.getPort());
    assertEquals("cannes-retro.vcr:00:00:10", url.getFile());
    assertEquals(8006, new RtspURL("rtsp://media.example:8006").getPort());
    assertEquals("media.example", new RtspURL("rtsp://media.example").getHost());
    // An empty or non-numeric port must raise MalformedURLException instead of falling back to a
    // default.
    String[] bad = {"rtsp://media.example:/alanis.au", "rtsp://media.example:port/alanis.au"};
    for (int i = 0; i < bad.length; i++) {
      try {
        new RtspURL(bad[i]);
        fail(bad[i]);
      } catch (MalformedURLException e) {
        // expected
      }
    }
    try {
      // A request line whose URL is not rtsp fails the same way.
      new RtspRequest("PLAY http://media.example/alanis.au RTSP/1.0 1\r\n", "");
      fail();
    } catch (MalformedURLException e) {
      // expected
    }
  }

  @Test
  public void dateNamesTheWeekdayOfItsGmtDate() {
    TimeZone local = TimeZone.getDefault();
    // This zone is 14 hours ahead of GMT, so at midday GMT the local day is one later, and the
    // weekday must come from the GMT date.
    TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
    try {
      RtspDate date = new RtspDate(new Date(1797163200000L)); // Sunday 13 Dec 2026, 12:00 GMT
      assertEquals("Sun", date.weekday);
      assertTrue(date.GMTDate, date.GMTDate.startsWith("13 Dec 2026"));
    } finally {
      // Restores the default zone so that later tests in the same JVM are not affected.
      TimeZone.setDefault(local);
    }
  }
}
