/*
 * Walks the client ("C") and server ("S") RTSP state machines through method sequences. nextState
 * returns 0 for an allowed transition and -1 for a refused one, and getName reports the state
 * reached.
 */
package w3c.rtsp.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RtspStateTest {

  @Test
  public void clientRefusesPlayBeforeSetupAndPauseWhenReady() {
    RtspState state = new RtspState("C");
    assertEquals(-1, state.nextState("PLAY"));
    assertEquals(0, state.nextState("SETUP"));
    // Refused because the state is Ready; the refusal leaves the state unchanged, so the PLAY that
    // follows is accepted.
    assertEquals(-1, state.nextState("PAUSE"));
    assertEquals(0, state.nextState("PLAY"));
    assertEquals(0, state.nextState("TEARDOWN"));
    assertEquals("Init", state.getName());
    // A method the table does not know is refused.
    assertEquals(-1, state.nextState("UNKNOWN"));
  }

  @Test
  public void clientSetsUpAgainWhenReadyAndPausesARecordingToReady() {
    RtspState state = new RtspState("C");
    assertEquals(0, state.nextState("SETUP"));
    // SETUP is allowed again in Ready, and PAUSE from Recording returns to Ready.
    assertEquals(0, state.nextState("SETUP"));
    assertEquals(0, state.nextState("RECORD"));
    assertEquals(0, state.nextState("PAUSE"));
    assertEquals("Ready", state.getName());
  }

  @Test
  public void serverRefusesPlayAndRecordBeforeSetup() {
    RtspState state = new RtspState("S");
    assertEquals(-1, state.nextState("PLAY"));
    assertEquals(-1, state.nextState("RECORD"));
    assertEquals(0, state.nextState("SETUP"));
    assertEquals(0, state.nextState("PLAY"));
    assertEquals(0, state.nextState("TEARDOWN"));
    assertEquals("Init", state.getName());
    // TEARDOWN returned the server to Init, so PLAY is refused again until another SETUP.
    assertEquals(-1, state.nextState("PLAY"));
    assertEquals(0, state.nextState("SETUP"));
    assertEquals(0, state.nextState("RECORD"));
    assertEquals("Recording", state.getName());
  }
}
