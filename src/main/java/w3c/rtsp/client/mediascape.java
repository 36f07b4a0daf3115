/*
 * Builds the client's AWT window and drives one RTSP session from it. The constructor wires the
 * location field, both buttons and every menu item to a single MyActionListener. It loads player
 * and transport settings from a .mediascape properties file in the user's home directory and
 * builds most dialogs up front. SessionGo tears down any running session, parses the location,
 * connects, sends DESCRIBE, starts the player processes, then sends SETUP and PLAY. It shows a
 * dialog for a bad location, a refused connection or a failed request. The session, URL and player
 * processes are fields shared by SessionGo, stop and destroy.
 */
package w3c.rtsp.client;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import w3c.rtsp.common.MyItemListener;
import w3c.rtsp.common.RtspURL;

/**
 * The client's main window: location field, play and stop buttons, menus, bookmarks and dialogs.
 * It runs one RTSP session at a time and starts the audio and video player programs.
 */
public class mediascape extends Frame
{
  //
  // Fields
  //
  protected MyActionListener myListener;
  protected MyItemListener itemListener;
  /**
   * The panel myC.myW sits at the top of the window, and its Texte field holds the location that
   * SessionGo and addBookmarks read.
   */
  protected choose myC;
  protected TextArea text;

  // Menus
  protected Menu bookmarks;
  /**
   * The numbers do not follow menu order: menuitem2 is Exit, added last to File.
   */
  protected MenuItem menuitem1, menuitem2, menuitem3, menuitem4, menuitem5, menuitem6, menuitem7, menuitem8, menuitem9;
  /**
   * Holds only the bookmarks the user added, so the fixed Add and Remove entries never show up in
   * createChoice or getItem.
   */
  protected Vector tabMenuItem = new Vector();
  protected String bitem = "";

  // Dialogs
  protected DialogBox dialogB, dialogB1, dialogB2, dialogB4, dialogB5, dialogB6, dialogB7, dialogB8;
  // Champs de la configuration
  protected TextField atpg, vtpg, tpt, tp;

  // Settings
  protected String default_prog_audio_used = "vat";
  protected String default_prog_video_used = "vic";
  protected String default_stream_protocol = "udp/rtp";
  protected int default_port_nb = 8000;
  protected File file_conf;
  protected Properties myProp = new Properties();
  /**
   * Working values taken from myProp in the constructor; SessionGo reads the program names and
   * port_nb at call time, so later assignments take effect on the next session.
   */
  protected String audio_prog_used, video_prog_used, audiolastprog, stream_protocol;
  protected int port_nb;

  // Session and players
  protected RtspClient session;
  protected RtspURL serverurl = new RtspURL();
  /**
   * The player processes are kept so destroy can kill them; each in_use flag stops SessionGo from
   * starting a second player once one was launched.
   */
  protected Process audio_p, video_p;
  protected boolean audio_in_use = false, video_in_use = false;

  //
  // Constructors
  //
  public mediascape() {
    super("mediascape");
    // The listener comes first: every dialog takes it from here.
    myListener = new MyActionListener(this);

    myC = new choose();
    myC.myW.MyButton.addActionListener(myListener);
    myC.myW.MyButton2.addActionListener(myListener);
    myC.myW.Texte.addActionListener(myListener);
    text = new TextArea(10, 60);
    text.setEditable(false);
    setLayout(new BorderLayout());
    add("North", myC.myW);
    add("Center", text);

    // On lit les preferences
    file_conf = new File(System.getProperty("user.home"), ".mediascape");
    // A missing or unreadable file is not fatal: the getProperty calls below then fall back to the
    // defaults.
    try {
      InputStream in = new FileInputStream(file_conf);
      myProp.load(in);
      in.close();
    } catch (IOException e) {
      System.out.println("\nNO PREFERENCES FILE : " + file_conf.getAbsolutePath());
    }
    audio_prog_used = myProp.getProperty("audioprogram", default_prog_audio_used);
    video_prog_used = myProp.getProperty("videoprogram", default_prog_video_used);
    stream_protocol = myProp.getProperty("protocol", default_stream_protocol);
    // A non-numeric port value makes parseInt throw NumberFormatException out of the constructor.
    port_nb = Integer.parseInt(myProp.getProperty("port", Integer.toString(default_port_nb)));

    // Menus
    MenuBar bar = new MenuBar();
    Menu file = new Menu("File");
    menuitem1 = addMenuItem(file, "Open location...");
    menuitem3 = addMenuItem(file, "Preferences...");
    menuitem4 = addMenuItem(file, "Stop players");
    menuitem2 = addMenuItem(file, "Exit");
    Menu samples = new Menu("Samples");
    menuitem5 = addMenuItem(samples, "alanis.au");
    menuitem6 = addMenuItem(samples, "nirvana.au");
    menuitem7 = addMenuItem(samples, "cannes-retro.vcr");
    bookmarks = new Menu("Bookmarks");
    menuitem8 = addMenuItem(bookmarks, "Add bookmark");
    menuitem9 = addMenuItem(bookmarks, "Remove bookmark...");
    // Bookmarks added later are appended below this separator.
    bookmarks.addSeparator();
    bar.add(file);
    bar.add(samples);
    bar.add(bookmarks);
    setMenuBar(bar);

    // Dialogs
    dialogB = new DialogBox("Can't connect to the server", this);
    dialogB1 = new DialogBox("Not found or refused reply", this);
    dialogB2 = new DialogBox("Bad location", this);
    TextField location = new TextField(30);
    location.addActionListener(myListener);
    dialogB4 = new DialogBox("Location : ", location, this);
    atpg = new TextField(20);
    vtpg = new TextField(20);
    tpt = new TextField(20);
    tp = new TextField(20);
    dialogB5 = new DialogBox(atpg, vtpg, tpt, tp, this);
    dialogB6 = new DialogBox("Players stopped", this);

    // Closing the window is Exit
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        destroy();
      }
    });
    pack();
  }

  //
  // Methods
  //

  protected MenuItem addMenuItem(Menu menu, String label) {
    // Every entry, bookmarks included, shares myListener, so one handler receives all menu clicks.
    MenuItem item = new MenuItem(label);
    item.addActionListener(myListener);
    menu.add(item);
    return item;
  }

  public void addItem(String s) {
    // Text is appended as is; callers supply the trailing newline.
    text.append(s);
  }

  /* DESCRIBE, SETUP then PLAY the location */
  public void SessionGo() {
    // Any earlier session is torn down first, so at most one is open at a time.
    stop();
    String location = myC.myW.Texte.getText();
    try {
      // A MalformedURLException shows dialogB2 with the raw text and returns before any connection
      // is attempted.
      serverurl = new RtspURL(location);
    } catch (MalformedURLException e) {
      dialogB2.display(location);
      return;
    }
    try {
      session = new RtspClient(serverurl.getHost(), serverurl.getPort());
    } catch (ConnectException e) {
      dialogB.display(serverurl.getHost() + ":" + serverurl.getPort());
      return;
    }
    try {
      // The SDP name and description are printed only on a 200 reply; on another code the method
      // still starts players and sends SETUP and PLAY.
      session.Describe(location);
      if (session.getCode() == 200) {
        addItem(session.getSdpObj().getSessionName() + "\n");
        addItem(session.getSdpObj().getSessionDescription() + "\n");
      }
      // audio_in_use is set only after a successful exec and is never cleared in this class, so
      // later sessions keep using the first audio player.
      if (!audio_in_use) {
        launchAudio(audio_prog_used, serverurl.getHost(), port_nb);
      }
      // rtspd's VCR session sends the video two ports below the audio
      if (serverurl.getExtensionFile().equals("vcr") && !video_in_use) {
        try {
          // With port_nb 8000 the command is the video program, a space, and host/7998.
          video_p = Runtime.getRuntime().exec(video_prog_used + " " + serverurl.getHost() + "/" + (port_nb - 2));
          video_in_use = true;
        } catch (IOException ie) {
          System.out.println("\nERREUR I/O :");
          ie.printStackTrace();
        }
      }
      // SETUP carries port_nb as the client port, and PLAY's reply code then chooses between
      // dialogB1 and the PLAYING line.
      session.SendMessage("SETUP", location, port_nb);
      session.Play(location);
      if (session.getCode() != 200) {
        dialogB1.display(location + " : " + session.getCode());
      }
      else {
        addItem("PLAYING " + location + "\n");
      }
    } catch (IOException e) {
      dialogB1.display(location + " : " + session.getCode());
    }
  }

  /**
   * Runtime.exec(String) splits the command on whitespace, so prog may carry its own arguments
   * before the host/port word.
   */
  public void launchAudio(String prog, String host, int port) {
    try {
      audio_p = Runtime.getRuntime().exec(prog + " " + host + "/" + port);
      audio_in_use = true;
    } catch (IOException ie) {
      System.out.println("\nERREUR I/O :");
      ie.printStackTrace();
    }
  }

  /* TEARDOWN the running session */
  public void stop() {
    // Sends TEARDOWN for the current URL and closes the socket. The session is set to null, so a
    // second call does nothing.
    if (session != null) {
      session.Stop(serverurl.toString());
      try {
        // A close failure is only printed; the session is still dropped below.
        session.socket.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      session = null;
    }
  }

  /**
   * Kills only the players that were started; the null checks cover a run in which no session ever
   * launched one.
   */
  public void destroy() {
    stop();
    if (audio_p != null) {
      audio_p.destroy();
    }
    if (video_p != null) {
      video_p.destroy();
    }
    System.exit(0);
  }

  ////////////////
  //  Bookmarks
  ////////////////////////////////////
  public void addBookmarks() {
    // The label is the location text at the time of the click, and duplicates are allowed; getItem
    // then returns the earliest match.
    MenuItem item = addMenuItem(bookmarks, myC.myW.Texte.getText());
    tabMenuItem.addElement(item);
  }

  /**
   * Copies the labels into a new Choice in vector order, which is the order in which the bookmarks
   * were added.
   */
  public Choice createChoice(Vector items) {
    Choice choice = new Choice();
    Enumeration enumer = items.elements();
    for(;enumer.hasMoreElements();) {
      choice.add(((MenuItem)enumer.nextElement()).getLabel());
    }
    return choice;
  }

  /**
   * Linear search by label over the user bookmarks only; it returns null when nothing matches.
   */
  public MenuItem getItem(String label) {
    Enumeration enumer = tabMenuItem.elements();
    for(;enumer.hasMoreElements();) {
      MenuItem item = (MenuItem)enumer.nextElement();
      if (item.getLabel().equals(label)) return item;
    }
    return null;
  }

  /**
   * Removes the item from both the menu and the vector so the two stay in step.
   */
  public void removeBookmarks(MenuItem item) {
    bookmarks.remove(item);
    tabMenuItem.removeElement(item);
  }

  public static void main(String argv[]) {
    mediascape app = new mediascape();
    app.show();
  }
}
