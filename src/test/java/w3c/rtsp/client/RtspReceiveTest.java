/*
 * Checks that RtspReceive, reading two replies from one stream, ends the first one at its blank
 * line when it has no Content-Length. The second reply, with sequence number 2, must then be read
 * intact.
 */
package w3c.rtsp.client;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class RtspReceiveTest {

  @Test
  public void aReplyWithoutContentLengthLeavesTheNextOneWhole() {
    RtspReceive receive = new RtspReceive(new ByteArrayInputStream(("RTSP/1.0 200 1 OK\r\nSession: 5\r\n\r\n"
        + "RTSP/1.0 404 2 Not Found\r\nContent-Length: 0\r\n\r\n").getBytes()), new PrintWriter(new StringWriter()));
    receive.DoReceiveMessage();
    receive.DoReceiveMessage();
    assertEquals(2, receive.reply.getStatusLine().getSeqNo());
  }
}
