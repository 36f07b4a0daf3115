package w3c.rtsp.common;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import org.junit.Test;

/** Messages are emitted, then parsed back from the header block and the body, as rtspd reads them. */
public class MessageTest {

  private static String[] emitted(Object message) {
    StringWriter text = new StringWriter();
    PrintWriter out = new PrintWriter(text);
    if (message instanceof RtspRequest) ((RtspRequest) message).emit(out);
    else ((RtspReply) message).emit(out);
    String all = text.toString();
    int end = all.indexOf("\r\n\r\n");
    return new String[] {all.substring(0, end), all.substring(end + 4)};
  }

  @Test
  public void requestSurvivesEmitAndParse() throws Exception {
    RequestHeader header = new RequestHeader();
    header.setSession(3);
    RtspRequest sent = new RtspRequest(
        new RequestLine("SETUP", new RtspURL("rtsp://media.example:8006/alanis.au"), "RTSP/1.0", 7),
        new GeneralHeader(new Date()), header, new EntityHeader(),
        new TransportHeader("udp/rtp", 8000), "body");
    String[] parts = emitted(sent);

    RtspRequest read = new RtspRequest(parts[0], parts[1]);
    assertEquals("SETUP", read.requestline.getMethod());
    assertEquals("alanis.au", read.requestline.getUrlRequest().getFile());
    assertEquals(7, read.requestline.getSeqNo());
    assertEquals(3, read.requestheader.getSession());
    assertEquals("udp/rtp", read.transportheader.getTransport());
    assertEquals(8000, read.transportheader.getPort());
    assertEquals(4, read.requestentityheader.getContentLength());
    assertEquals("body", read.BodyMessage);
  }

  @Test
  public void replySurvivesEmitAndParse() {
    RtspReply sent = new RtspReply(new StatusLine("RTSP/1.0", 404, 9, "Not Found"),
        new GeneralHeader(new Date()), new ResponseHeader(5), new EntityHeader(),
        new TransportHeader("udp/rtp", 8010), "v=0\n");
    String[] parts = emitted(sent);

    RtspReply read = new RtspReply(parts[0], parts[1]);
    assertEquals(404, read.getStatusLine().getStatusCode());
    assertEquals(9, read.getStatusLine().getSeqNo());
    assertEquals("Not Found", read.getStatusLine().getReasonPhrase());
    assertEquals(5, read.getResponseHeader().getSession());
    assertEquals(8010, read.transportheader.getPort());
    assertEquals(4, read.getEntityHeader().getContentLength());
    assertEquals("v=0\n", read.getBodyMessage());
  }
}
