/*
 * Parses one SDP session and checks that the lines after an m= line go to that SdpMedia, not to
 * the session. It also checks that malformed lines raise SdpException.
 */
package w3c.rtsp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SdpTest {

  private static final String SESSION =
      "v=0\no=rtspd 3114 1 IN IP4 127.0.0.1\ns=Alanis\ni=Sample sound\n"
      + "c=IN IP4 224.2.17.12/127\na=tool:rtspd\nm=audio 8000 RTP/AVP 0\na=rtpmap:0\nb=AS:64\n"
      + "a=control:rtsp://media.example:8006/alanis.au\n";

  @Test
  public void sessionAttributeIsKeptAndMediaLinesGoToTheMedia() throws Exception {
    Sdp sdp = new Sdp();
    sdp.parse(SESSION);
    assertEquals("Alanis", sdp.getSessionName());
    assertEquals("Sample sound", sdp.getSessionDescription());
    assertEquals("tool:rtspd", sdp.getSessionAttribute());
    // a=rtpmap and b=AS come after the m= line, so the session level has neither.
    assertNull(sdp.attrs.getValue("rtpmap"));
    assertEquals(-1, sdp.asbw);

    SdpMedia media = (SdpMedia) sdp.getMedia().elementAt(0);
    assertEquals("audio", media.type);
    assertEquals(8000, media.port);
    assertEquals("0", media.attrs.getValue("rtpmap"));
    assertEquals(64, media.asbw);
    assertEquals("rtsp://media.example:8006/alanis.au", media.attrs.getValue("control"));
  }

  @Test
  public void connectionWithoutTtlAndBadOwnerThrow() throws Exception {
    // A connection address without /ttl and an owner line with a non-numeric session id must each
    // fail.
    String[] bad = {"c=IN IP4 224.2.17.12\n", "o=rtspd x 1 IN IP4 127.0.0.1\n"};
    for (int i = 0; i < bad.length; i++) {
      try {
        new Sdp().parse("v=0\n" + bad[i]);
        fail(bad[i]);
      } catch (SdpException e) {
        // expected
      }
    }
  }
}
