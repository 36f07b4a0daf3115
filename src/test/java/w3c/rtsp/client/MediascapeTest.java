/*
 * Drives the client window the way a user would, by sending ActionEvents straight to its listener
 * with a widget or menu item as the source. It then checks dialog visibility, the location field,
 * saved preferences, bookmarks and the text log. Each test points user.home at a fresh temporary
 * directory before building the window, so no preferences file is found and saved ones land there.
 * The session test plays a sample from a TestServer with the stubs/vat script as the audio
 * program.
 */
package w3c.rtsp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import w3c.rtsp.server.TestServer;

/** The client window, driven through the events its listener receives. */
public class MediascapeTest {
  private mediascape app;

  @Before
  public void open() throws Exception {
    // Must come before new mediascape(), since the constructor reads user.home to locate the
    // preferences file.
    System.setProperty("user.home", Files.createTempDirectory("home").toString());
    app = new mediascape();
  }

  /**
   * Bypasses the AWT event queue, so the handler runs in the test thread and the assertions can
   * follow at once.
   */
  private void fire(Object source) {
    app.myListener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
  }

  @Test
  public void enterOnABadLocationOpensTheBadLocationDialog() {
    // RtspURL rejects an http location, so SessionGo stops at dialogB2.
    app.myC.myW.Texte.setText("http://media.example/alanis.au");
    fire(app.myC.myW.Texte);
    assertTrue(app.dialogB2.dialogCreate.isVisible());
    fire(app.dialogB2.OK);
    assertFalse(app.dialogB2.dialogCreate.isVisible());
  }

  @Test
  public void locationDialogCopiesItsTextAndARefusedConnectionIsShown() throws Exception {
    // Binding port 0 and then closing the socket yields a port nothing listens on, so the
    // connection is refused.
    ServerSocket closed = new ServerSocket(0);
    String location = "rtsp://localhost:" + closed.getLocalPort() + "/alanis.au";
    closed.close();
    fire(app.menuitem1);
    assertTrue(app.dialogB4.dialogCreate.isVisible());
    app.dialogB4.getSample().setText(location);
    // Enter in the dialog field closes the dialog, copies its text to the main field and starts a
    // session, and the refused connection shows dialogB.
    fire(app.dialogB4.getSample());
    assertFalse(app.dialogB4.dialogCreate.isVisible());
    assertEquals(location, app.myC.myW.Texte.getText());
    assertTrue(app.dialogB.dialogCreate.isVisible());
  }

  @Test
  public void preferencesAreSavedAndDefaultRestoresTheDefaults() throws Exception {
    fire(app.menuitem3);
    assertEquals("vat", app.atpg.getText());
    app.atpg.setText("audio-player");
    app.vtpg.setText("video-player");
    app.tpt.setText("tcp");
    app.tp.setText("9000");
    fire(app.dialogB5.OK);
    Properties saved = new Properties();
    FileInputStream in = new FileInputStream(app.file_conf);
    saved.load(in);
    in.close();
    assertEquals("audio-player", saved.getProperty("audioprogram"));
    assertEquals("video-player", saved.getProperty("videoprogram"));
    assertEquals("tcp", saved.getProperty("protocol"));
    assertEquals("9000", saved.getProperty("port"));
    assertEquals("video-player", app.video_prog_used);
    // A second window reads the file written above, which shows that the save reached disk.
    assertEquals("video-player", new mediascape().video_prog_used);

    // DEFAULT refills the fields with the built-in values; no file is checked after it.
    fire(app.dialogB5.DEFAULT);
    assertEquals("vat", app.atpg.getText());
    assertEquals("vic", app.vtpg.getText());
    assertEquals("udp/rtp", app.tpt.getText());
    assertEquals("8000", app.tp.getText());
  }

  @Test
  public void stopPlayersDialogCloses() {
    fire(app.menuitem4);
    assertTrue(app.dialogB6.dialogCreate.isVisible());
    fire(app.dialogB6.OK);
    assertFalse(app.dialogB6.dialogCreate.isVisible());
  }

  @Test
  public void addedBookmarkIsRemovedAfterConfirmation() {
    String location = "rtsp://media.example:8006/nirvana.au";
    app.myC.myW.Texte.setText(location);
    fire(app.menuitem8);
    assertEquals(location, app.getItem(location).getLabel());
    // Counted after adding, so the removal must drop exactly one menu entry.
    int items = app.bookmarks.getItemCount();

    fire(app.menuitem9);
    assertEquals(location, app.dialogB7.getChoice().getItem(0));
    // The name is typed into dialogB7's field; DELETE only opens the dialogB8 confirmation, and
    // its OK performs the removal.
    app.dialogB7.getItem().setText(location);
    fire(app.dialogB7.DELETE);
    assertTrue(app.dialogB8.dialogCreate.isVisible());
    fire(app.dialogB8.OK);
    assertNull(app.getItem(location));
    assertEquals(items - 1, app.bookmarks.getItemCount());
    assertTrue(app.tabMenuItem.isEmpty());
  }

  @Test
  public void sessionPlaysASampleAndTheStopButtonTearsItDown() throws Exception {
    TestServer server = new TestServer();
    // Both fields are set after construction and override the preferences, since SessionGo reads
    // them when it runs.
    app.audio_prog_used = new File("stubs/vat").getAbsolutePath();
    app.port_nb = TestServer.freeUdpPort();
    app.myC.myW.Texte.setText(server.url("alanis.au"));
    try {
      fire(app.myC.myW.MyButton);
      assertTrue(app.text.getText(), app.text.getText().contains("Alanis\n"));
      assertTrue(app.text.getText(), app.text.getText().contains("PLAYING " + server.url("alanis.au") + "\n"));
      assertTrue(app.audio_in_use);

      // Sends a real MOUSE_CLICKED to the stop button rather than an ActionEvent, so the button's
      // own mouse handling must turn it into an action.
      app.myC.myW.MyButton2.dispatchEvent(new MouseEvent(app.myC.myW.MyButton2, MouseEvent.MOUSE_CLICKED,
          System.currentTimeMillis(), 0, 1, 1, 1, false));
      assertTrue(server.logged("TEARDOWN", "alanis.au", 200));
      assertTrue(app.text.getText().contains("STILL STOPPING"));
    } finally {
      // Runs even when an assertion fails, so the player process and the file that
      // TestServer.played names for the port are cleaned up.
      app.audio_p.destroy();
      TestServer.played(app.port_nb).delete();
    }
  }
}
