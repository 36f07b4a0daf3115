/*
 * Builds a CardLayout container with two pages. PageDialog1 holds play and stop image buttons and
 * a Location field, and PageDialog2 holds Program Name, Protocol and Port fields. The buttons and
 * fields are public so that other classes can read them and attach handlers.
 */
package w3c.rtsp.client;

import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;

import w3c.rtsp.common.ImageButton;

/* Window layout
 * card layout with two dialog pages
 */
public class windows extends Container 
{
public Choice SampleList;
public Choice SampleList2;
public ImageButton MyButton;
public ImageButton MyButton2;
public ImageButton MyButton3;
public TextField Texte;
public TextField Texte2;
public TextField Texte3;
public TextField Texte4;

 public windows()
 {
    GridBagLayout gbayout = new GridBagLayout(); 
    GridBagLayout gbayout2 = new GridBagLayout(); 

    CardLayout carte = new CardLayout(); 
    // CardLayout shows the first card added, so PageDialog1 is visible at first.
    setLayout(carte); 

    Panel p1=new Panel(); 
    p1.setLayout(gbayout); 

    Image image,image2;

    // Toolkit.getImage loads these files by name, relative to the working directory, and the
    // loading is asynchronous.
    image=Toolkit.getDefaultToolkit().getImage(new String("stop.gif"));
    image2=Toolkit.getDefaultToolkit().getImage(new String("play.gif"));

    MyButton=new ImageButton(image2);

    // From here p1 is laid out by gbayout2, which also lays out p2, so the constraints for p1's
    // children must be registered on gbayout2.
    p1.setLayout(gbayout2); 
    GridBagConstraints gbcons = new GridBagConstraints(); 
    gbcons.insets = new Insets(0,0,10,0);
    gbcons.anchor=GridBagConstraints.NORTHEAST; 
    // setConstraints stores a copy, so changing gbcons afterwards leaves MyButton's settings
    // unchanged.
    gbayout2.setConstraints(MyButton,gbcons); 

    p1.add(MyButton);
    MyButton2=new ImageButton(image);
    gbcons.anchor=GridBagConstraints.NORTHWEST; 
    // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so MyButton2 ends the row that
    // MyButton starts.
    gbcons.gridwidth = 0; 
    gbayout2.setConstraints(MyButton2,gbcons); 

    p1.add(MyButton2);
    Label uselabel=new Label("Location :");
    p1.add(uselabel);

    Texte=new TextField( 40);
    GridBagConstraints labgbcons=new GridBagConstraints(); 

    gbcons.anchor=GridBagConstraints.SOUTH; 
    gbayout.setConstraints(Texte,labgbcons); 
    p1.add(Texte);

    /* add first panel to the page */
    add("PageDialog1",p1); 
    Panel p2=new Panel(); 

    p2.setLayout(gbayout2); 
    p2.add(new Label("Program Name :"));

    Texte2=new TextField(20);
    GridBagConstraints gbcons2 = new GridBagConstraints(); 
    gbcons2.anchor=GridBagConstraints.WEST; 
    // With REMAINDER, each text field ends its row, so every label and field pair takes one row.
    gbcons2.gridwidth = 0;
    gbayout2.setConstraints(Texte2,gbcons2); 
    p2.add(Texte2);
    p2.add(new Label("Protocol :"));

    Texte3=new TextField(20);
    gbayout2.setConstraints(Texte3,gbcons2); 
    p2.add(Texte3);
    p2.add(new Label("Port :"));

    Texte4=new TextField(20);
    gbayout2.setConstraints(Texte4,gbcons2); 
    p2.add(Texte4);


    add("PageDialog2",p2); 

  }
 
}
