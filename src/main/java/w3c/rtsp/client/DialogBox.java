/*
 * Builds the client's AWT pop-up windows. Each constructor lays out one kind of box on a
 * GridBagLayout panel inside a non-modal Dialog that has its own new Frame as owner: a plain
 * message, an OK/CANCEL confirmation, an address entry, a bookmark removal or a player
 * configuration. Every button it creates is registered with the application's shared
 * MyActionListener. That listener tells the boxes apart by comparing event sources with the OK,
 * CANCEL, DEFAULT and DELETE fields, so these fields must keep the same instances. A box stays
 * hidden after construction: display sets its status line and shows it, hide makes it invisible
 * again, and the getters hand its fields to the listener.
 */
package w3c.rtsp.client;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class DialogBox
{
  /**
   * The owning application; its myListener is copied in every constructor, so the listener must
   * exist before any box is built.
   */
  protected mediascape app;
  // BOUTON : OK
  protected Button OK;
  /**
   * Created once per constructor and never replaced, so display and hide act on the window built
   * here.
   */
  protected Dialog dialogCreate;
  // LABEL
  protected Label createLabel;
  // UN CHAMP DE SAISIE DE TEXTE :
  protected TextField sample;
  // CHAMP DE SAISIE : Lecteur Audio
  protected TextField audiotextprog;
  // CHAMP DE SAISIE : Lecteur Video
  protected TextField videotextprog;
  // CHAMP DE SAISIE : Protocole de transport
  protected TextField textproto;
  // CHAMP DE SAISIE : Numero de Port
  protected TextField textport;
  // CANCEL
  protected Button CANCEL;
  // DEFAULT
  protected Button DEFAULT;
  // BOUTON : SAVE
  protected Button save;
  // BOUTON : Delete
  protected Button DELETE;
  // BOX DEROULANTE 
  protected Choice mychoice;
  // CHAMP DE SAISIE
  protected TextField item;
  // EVENEMENT
  protected MyActionListener myListener;

////////////////////////////////////////////////
// Boite de message avec un bouton OK
/////////////////////////////////////////////////
  public DialogBox(String q, mediascape x) 
  { 
    // Message box: the text q, an empty status line, then a lone OK button. The argument order
    // (String, mediascape) is what separates it from the OK/CANCEL constructor below.
    app = x;
    myListener = app.myListener;
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    
    Container panneau = new Panel();
    panneau.setLayout(gbl);
    // Every component placed with gbc gets a 10-pixel gap below it.
    gbc.insets = new Insets(0,0,10,0);

    gbc.anchor = gbc.CENTER;
    // REMAINDER ends the row after each component, so the label, status line and button panel
    // stack in one column. setConstraints stores a copy, which lets the same gbc be reused for
    // each component.
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    // LABEL 
    Label label = new Label(q);
    gbl.setConstraints(label, gbc);
    panneau.add(label);

    // Left blank here; display fills it with the text it is given.
    createLabel = new Label();
    gbl.setConstraints(createLabel, gbc);
    panneau.add (createLabel);

    // BOUTONS OK
    Container buttonPanel = new Panel();
    // The button sits in a nested Panel, whose default FlowLayout keeps buttons side by side on
    // one grid row.
    OK = new Button("Ok");
    buttonPanel.add(OK);
    gbl.setConstraints(buttonPanel, gbc);
    panneau.add(buttonPanel);

    // A click reaches MyActionListener, which matches this exact instance to decide what to do.
    OK.addActionListener(myListener);

    // The Dialog stays invisible until display is called.
    dialogCreate = new Dialog(new Frame(), "Open");
    dialogCreate.add(panneau);
    dialogCreate.setSize( 400,100);
  }

////////////////////////////////////////
/* Boite de confirmation OK / CANCEL */
////////////////////////////////////////
  public DialogBox(mediascape x, String q) 
  { 
    // OK/CANCEL confirmation: the same single column as the message box, with both buttons sharing
    // one row.
    app = x;
    myListener = app.myListener;
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    
    Container panneau = new Panel();
    panneau.setLayout(gbl);
    gbc.insets = new Insets(0,0,10,0);

    gbc.anchor = gbc.CENTER;
    gbc.gridwidth = GridBagConstraints.REMAINDER;

    // LABEL 
    Label label = new Label(q);
    gbl.setConstraints(label, gbc);
    panneau.add(label);

    createLabel = new Label();
    gbl.setConstraints(createLabel, gbc);
    panneau.add (createLabel);

    // BOUTONS OK
    Container buttonPanel = new Panel();
    OK = new Button("Ok");
    buttonPanel.add(OK);
    gbl.setConstraints(buttonPanel, gbc);

    // BOUTON CANCEL
    CANCEL= new Button("CANCEL");
    buttonPanel.add(CANCEL);
    gbl.setConstraints(buttonPanel, gbc);

    // The button panel is added once, after both buttons are in it.
    panneau.add(buttonPanel);


    OK.addActionListener(myListener);
    CANCEL.addActionListener(myListener);

    dialogCreate = new Dialog(new Frame(), "RTSP COMMENT");
    dialogCreate.add(panneau);
    dialogCreate.setSize( 400,150);
  }


///////////////////////////////////////////
// Pour la page d'entree du hostname 
//////////////////////////////////////////////////////
  public DialogBox(String q, TextField sample, mediascape x) 
  { 
    // Address-entry box: the caller supplies the text field, and the listener compares that same
    // object through getSample to treat Enter in it as OK.
    app = x;
    myListener = app.myListener;
    this.sample = sample;
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    
    Container panneau = new Panel();
    panneau.setLayout(gbl);
    gbc.insets = new Insets(0,0,10,0);

    // gridwidth still has its default here, so the label does not end its row and the field lands
    // to its right.
    gbc.anchor = gbc.CENTER;
    Label label = new Label(q);
    gbl.setConstraints(label, gbc);
    panneau.add(label);

    // From here on each component ends its row: the field closes the label's row, then the status
    // line and the button panel each get a row of their own.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(this.sample, gbc); 
    panneau.add(this.sample);

    createLabel = new Label();
    gbl.setConstraints(createLabel, gbc);
    panneau.add (createLabel);

   Container buttonPanel = new Panel();
    OK = new Button("Ok");
    buttonPanel.add(OK);
    gbl.setConstraints(buttonPanel, gbc);
    panneau.add(buttonPanel);

    OK.addActionListener(myListener);

    dialogCreate = new Dialog(new Frame(), "RTSP COMMENT");
    dialogCreate.add(panneau);
    dialogCreate.setSize( 430,160);
  }


//////////////////////////////////////////////////
//   on gere le Menu BookmarksMenu ici !!!!!!!!!!!!!
//////////////////////////////////////////////////
  public DialogBox(Choice mychoice, mediascape x) 
  { 
    // Bookmark-removal box: a 30-column field for the URL to remove, the caller's Choice of
    // bookmarks, and CANCEL and DELETE buttons.
    app = x;
    myListener = app.myListener;
    item = new TextField(30);
    this.mychoice = mychoice;
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    // gbc1 has no insets and ends each row, while gbc keeps the default width. A label placed with
    // gbc therefore starts a row, and the gbc1 component after it closes that row.
    GridBagConstraints gbc1 = new GridBagConstraints();
    
    Container panneau = new Panel();
    panneau.setLayout(gbl);
    gbc.insets = new Insets(0,0,10,0);

    gbc.anchor = gbc.CENTER;
    gbc1.anchor = gbc1.CENTER; 

    Label label = new Label("URL : ");
    gbl.setConstraints(label, gbc);
    panneau.add(label);
    gbc1.gridwidth = GridBagConstraints.REMAINDER; 
    gbl.setConstraints(item, gbc1); 
    panneau.add(item);

    Label label1 = new Label("Bookmars Url : ");
    gbl.setConstraints(label1, gbc);
    panneau.add(label1);
    
    // BOX DEROULANTE 
    gbc1.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(this.mychoice, gbc1); 
    panneau.add(this.mychoice);

    Container buttonPanel = new Panel();
    
    // BOUTON CANCEL
    CANCEL= new Button("CANCEL");
    buttonPanel.add(CANCEL);

    DELETE = new Button("DELETE");
    buttonPanel.add(DELETE);
    // Placed with gbc, which does not end the row, so the button panel and the status line added
    // next share one row.
    gbl.setConstraints(buttonPanel, gbc);
    panneau.add(buttonPanel);

    createLabel = new Label();
    gbl.setConstraints(createLabel, gbc);
    panneau.add (createLabel);

    DELETE.addActionListener(myListener);
    CANCEL.addActionListener(myListener);
    // Enter in the URL field also sends an action event to the shared listener.
    item.addActionListener(myListener);

    dialogCreate = new Dialog(new Frame(), "BOOKMARKS COMMENT");
    dialogCreate.add(panneau);
    dialogCreate.setSize( 430,160);
  }

  // Donne la zone reservee a l'adresse
  public TextField getItem()
     {
       // The field whose text the DELETE handler looks up as the bookmark to remove.
       return item;
     }
     // retourne la box deroulante
   public Choice getChoice()
     {
       // The caller's Choice, so the listener can attach an item listener to it.
       return mychoice;
     }

//////////////////////////////////////
//  On arrive a de Configuration Dialogue : ici !!!!!!!!!!!!!!!  
//////////////////////////////////////////////////////
   public DialogBox(TextField audiotextprog, TextField videotextprog, TextField textproto, TextField textport, mediascape x) 
   { 
     // Configuration box: four caller-owned fields for the audio program, video program, protocol
     // and port, each on the row of its label. They are followed by the status line and the OK,
     // CANCEL and Default buttons.
     app = x;
     myListener = app.myListener;
     this.audiotextprog = audiotextprog;
     this.videotextprog = videotextprog;
     this.textproto = textproto;
     this.textport = textport;
     GridBagLayout gbl = new GridBagLayout();
     GridBagConstraints gbc = new GridBagConstraints();
     GridBagConstraints gbc1 = new GridBagConstraints();
    
     Container panneau = new Panel();
     panneau.setLayout(gbl);
     gbc.insets = new Insets(0,0,10,0);

     gbc.anchor = gbc.CENTER;
     gbc1.anchor = gbc1.CENTER; 
    
     Label label = new Label("Audio program used : ");
     gbl.setConstraints(label, gbc);
     panneau.add(label);
     

     // gbc1 keeps REMAINDER, so each of the four fields closes its label's row.
     gbc1.gridwidth = GridBagConstraints.REMAINDER;
     gbl.setConstraints(this.audiotextprog, gbc1); 
     panneau.add(this.audiotextprog);
     
     Label label2 = new Label("Video program used : ");
     gbl.setConstraints(label2, gbc);
     panneau.add(label2);

     gbc1.gridwidth = GridBagConstraints.REMAINDER;
     gbl.setConstraints(this.videotextprog, gbc1); 
     panneau.add(this.videotextprog);
    
     Label label1 = new Label("Protocol used : ");    
     gbl.setConstraints(label1, gbc);
     panneau.add(label1);

     gbl.setConstraints(this.textproto, gbc1); 
     panneau.add(this.textproto);

     Label label3 = new Label("Port used : ");
     gbl.setConstraints(label3, gbc);
     panneau.add(label3);

     gbl.setConstraints(this.textport, gbc1); 
     panneau.add(this.textport);

     // Placed with gbc after a row-ending field, so the status line starts a new row and the
     // button panel added later shares it.
     createLabel = new Label();
     gbl.setConstraints(createLabel, gbc);
     panneau.add (createLabel);

     Container buttonPanel = new Panel();
     
     // BOUTONS OK
     OK = new Button("   Ok   ");
     buttonPanel.add(OK);

     //BOUTON CANCEL
     CANCEL = new Button("CANCEL ");
     buttonPanel.add(CANCEL);
     gbl.setConstraints(buttonPanel, gbc);

     // Default only refills the fields with the application's defaults; the listener stores values
     // only on OK.
     DEFAULT = new Button("Default");
     buttonPanel.add(DEFAULT);
     gbl.setConstraints(buttonPanel, gbc);
     
     panneau.add(buttonPanel);

     OK.addActionListener(myListener);
     CANCEL.addActionListener(myListener);
     DEFAULT.addActionListener(myListener);

     dialogCreate = new Dialog(new Frame(), "RTSP Receiver Config");
     dialogCreate.add(panneau);
     dialogCreate.setSize( 430,250);
   }

  //////////////////////////////////
  // Autres methodes ici !!!!!!!!!
  /////////////////////////////////////
  public void display(String comment) 
  {
    // The text goes in before showing, so it is in place when the window appears; an empty string
    // clears an earlier message. show() is the older spelling of setVisible(true).
    createLabel.setText(comment);
    dialogCreate.show();
  }
  ///////////////////////////
  // Pour cacher une boite de dialogue  
  //////////////////////////////////////////////
  public void hide()
  {
    // Only hides the window; the box and its field contents are kept, so a later display shows the
    // same values.
    dialogCreate.setVisible(false);
  }
  ////////////////////////////////////////////////
  // Remettre les valeurs courantes 
  ///////////////////////////////////////////
  public void refresh()
  {
    // Copies the application's current port, players and protocol back into the fields, discarding
    // unsaved edits. It needs a box built by the configuration constructor, the only one that sets
    // these four fields.
    textport.setText(Integer.toString(app.port_nb));
    audiotextprog.setText(app.audio_prog_used);
    videotextprog.setText(app.video_prog_used);
    textproto.setText(app.stream_protocol);
  }

  public String getAddress() {
    // Reads the caller-supplied field; it applies only to a box built by the address-entry
    // constructor.
    return(sample.getText());
  }

  public TextField getSample()
  {
    return sample;
  }

  public TextField getAudioProgText()
  {
    // Returned so the listener can read or reset the audio program entry.
    return audiotextprog;
  }

  public TextField getPortText()
  {
    // Holds the port as text; the listener parses it with Integer.parseInt on OK.
    return textport;
  }

  public TextField getProtoText()
  {
    return textproto;
  }
}
