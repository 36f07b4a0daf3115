/*
 * Checks Range parsing and differ, which gives stop minus start as an Smpte. It also checks that
 * Smpte rejects malformed positions.
 */
package w3c.rtsp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangeTest {

  @Test
  public void differOfAStartStopRangeIsItsDuration() {
    assertEquals("00:01:10", new Range("00:00:10-00:01:20").differ().toString());
    // The frame count is dropped and '/' is accepted as a separator: 02:00:05 minus 00:59:00 gives
    // 01:01:05.
    assertEquals("01:01:05", new Range("00:59:00:12/02:00:05").differ().toString());
  }

  @Test
  public void rangeKnowsItsUnitAndShowsAnOpenEnd() {
    Range range = new Range("smpte=00:00:10-00:01:20");
    assertTrue(range.isSmpte());
    assertFalse(range.isNpt());
    assertEquals("00:00:10-", new Range("00:00:10-").toString());
  }

  @Test(expected = SmpteException.class)
  public void aPositionThatIsNotANumberThrows() throws SmpteException {
    new Smpte("00:aa:10");
  }

  @Test(expected = SmpteException.class)
  public void aPositionWithAMissingPartThrows() throws SmpteException {
    // With only two fields the tokenizer runs out, and Smpte turns that into SmpteException.
    new Smpte("00:10");
  }
}
