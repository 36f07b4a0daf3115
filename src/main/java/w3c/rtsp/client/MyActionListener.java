/*
 * Handles the client GUI's action events in one method. Buttons, text fields and menu items of the
 * main window, the dialog boxes and the bookmark menu all report here. The handler compares the
 * event source by identity with components held by the shared mediascape object and runs each
 * matching branch. Those branches read and write the application's fields directly: player
 * processes, port, program names, protocol and properties. dialogB7 and dialogB8 are created on
 * demand and null-checked, while dialogB, dialogB1, dialogB2, dialogB4, dialogB5 and dialogB6 must
 * already exist when an event arrives.
 */
package w3c.rtsp.client;

import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import w3c.rtsp.common.MyItemListener;

public class MyActionListener implements ActionListener
{
  //
  // Fields
  //
  protected mediascape app;

  //
  // Constructors
  //
  public MyActionListener(mediascape x) {
    // Only a reference is kept; each lookup goes through the application at event time, so boxes
    // created later are still found.
    this.app = x;
  }

  //
  // Methods
  //

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
      
    // Enter in the main address field counts as a click on the start button and reaches the
    // SessionGo branch below.
    if (source == app.myC.myW.Texte) source = app.myC.myW.MyButton;

    // Likewise, Enter in the address dialog's field counts as its OK.
    if (source == app.dialogB4.getSample()) source = app.dialogB4.OK;

    /////////////
    //   STOP FRAME
    //////////////////////////////////
    if (source == app.dialogB.OK) {
      // OK in each of the three message boxes stops the application; dialogB hides after stopping,
      // the other two before.
      app.stop();
      app.dialogB.hide();
      }
    /////////////
    //   STOP FRAME
    ///////////////////////////////////
    if (source == app.dialogB1.OK) {
      app.dialogB1.hide();
      app.stop();
      }
    /////////////
    //   STOP FRAME
    //////////////////////////////////
    if (source == app.dialogB2.OK) {
      app.dialogB2.hide();
      app.stop();
      }
    ////////////////
    //    Saisie de l'adresse
    ////////////////////////////////////
    if (source == app.dialogB4.OK) {
      app.dialogB4.hide();
      // The entered address is copied into the main window's field before SessionGo is called.
      app.myC.myW.Texte.setText(app.dialogB4.getAddress());
      app.SessionGo();
      }
    ////////////////
    //    Annuler
    ////////////////////////////////////
    if (app.dialogB7 != null && source == app.dialogB7.CANCEL) {
      // dialogB7 exists only once the bookmark-removal menu item has been used, hence the null
      // check.
      app.dialogB7.hide();
      }
    if (source == app.dialogB6.OK) {
      app.dialogB6.hide();
      }
    //////
    //Annuler
    ///////////////
    if (source == app.dialogB5.CANCEL) {
      app.dialogB5.hide();
      // On relance le lecteur avec le meme lecteur
      try {
        app.audiolastprog = app.audio_prog_used;
        Runtime r = Runtime.getRuntime();
        if (app.audiolastprog == app.audio_prog_used) {
          // The command is program, space, host, slash, port: program p, host h and port 8000 give
          // "p h/8000".
          app.audio_p = r.exec(app.audio_prog_used + " " + 
                               app.serverurl.getHost() + "/" +
                               app.port_nb);
        }
        else {
          app.audio_p.destroy();
          app.audio_p = r.exec(app.audio_prog_used + " " +
                               app.serverurl.getHost() + "/" +
                               app.port_nb);
        }
        app.audio_in_use = true;
      } catch (IOException ie) {
        System.out.println("\nERREUR I/O :");
        ie.printStackTrace();
        // If the player cannot be started, the error is printed and the application is stopped.
        app.stop();
      }
    }
    ////////////////
    //    Default
    ////////////////////////////////////
    if (source == app.dialogB5.DEFAULT) {
      // Only fills the configuration fields with defaults; nothing is stored unless OK follows.
      app.tp.setText(Integer.toString(app.default_port_nb));
      app.atpg.setText(app.default_prog_audio_used);
      app.vtpg.setText(app.default_prog_video_used);
      app.tpt.setText(app.default_stream_protocol);
    }
    /////////////
    //  Start session
    //////////////////////
    if (source == app.myC.myW.MyButton) {
      // Also reached by Enter in the address field, through the remapping at the top.
      app.SessionGo();
    }
    /////////////
    // Stop session
    ///////////////////////////////
    if (source == app.myC.myW.MyButton2) {
      app.stop();
      app.addItem("STILL STOPPING \n");
    }
    
    // CONFIRMATION DE MODIFICATION DES PROPRIETES
    if (source == app.dialogB5.OK) {
      app.dialogB5.hide();
      // on change les parametres de lecture audio/video
      app.port_nb = Integer.parseInt(app.tp.getText());
      app.audio_prog_used = app.atpg.getText();
      app.video_prog_used = app.vtpg.getText();
      app.stream_protocol = app.tpt.getText();
      app.myProp.put("audioprogram", app.audio_prog_used);
      app.myProp.put("videoprogram", app.video_prog_used);
      app.myProp.put("protocol", app.stream_protocol);
      app.myProp.put("port", Integer.toString(app.port_nb));
      // We now write the option file :
      try {
        FilterOutputStream se = new BufferedOutputStream(new FileOutputStream(app.file_conf));
        app.myProp.save(se, "Property resource");
        se.close();
      } catch (IOException ioe) {
        // A failed write becomes an unchecked exception naming the file's absolute path.
        throw new RuntimeException ("Unable to save Properties file : " + app.file_conf.getAbsolutePath());
      }
      // Puis on lance le lecteur audio si ce dernier n'existe pas 
      if (app.audio_p == null && app.serverurl.getHost() != null) { 
        // Starts an audio player only when none is held and the server has a host; menuitem3
        // clears audio_p so this can run.
        app.launchAudio(app.audio_prog_used, app.serverurl.getHost(), app.port_nb);
      }
    } 
    
    ////////////////////////////////
    /* Gestion des Menu */
    ///////////////////////////////////
    
    // Traitement propre aux options du menu :
    if (source == app.menuitem1) {
      app.dialogB4.display("");
    }
    
    if (source == app.menuitem2)
    {
      app.destroy();
    }
    
    if (source == app.menuitem3) {
      // The fields are reset to the saved values before the box is shown. Then both players are
      // killed, their references cleared and the application stopped.
      app.dialogB5.refresh();
      app.dialogB5.display("");
      // On kill le lecteur audio
      if ( app.audio_p != null) {
        app.audio_p.destroy();
        app.audio_p = null;
      }
      // On kill le lecteur video
      if ( app.video_p != null) {
        app.video_p.destroy();
        app.video_p = null;
      }
      app.audio_in_use = false;
      app.video_in_use = false;
      app.stop();
    }
    
    if (source == app.menuitem4) {
      app.dialogB6.display("");
      if ( app.audio_p != null) {
        app.audio_p.destroy();
      }
      if ( app.video_p != null) {
        app.video_p.destroy();
      }
      app.audio_in_use = false;
      app.video_in_use = false;
    }
    
    // SAMPLE 1 
    if (source == app.menuitem5) {
      // Each sample item loads a fixed URL into the address field and starts a session.
      app.myC.myW.Texte.setText("rtsp://media.example:8006/alanis.au");
      app.SessionGo();
    }
    
    // SAMPLE 2
    if (source == app.menuitem6) {
      app.myC.myW.Texte.setText("rtsp://media.example:8006/nirvana.au");
      app.SessionGo();
    }
    // SAMPLE 3 
    if (source == app.menuitem7) {
      app.myC.myW.Texte.setText("rtsp://media.example:8006/cannes-retro.vcr");
      app.SessionGo();
    }
    // On ajoute en Menu
    if (source == app.menuitem8 && !app.myC.myW.Texte.getText().equals("")) {
      // An empty address field adds nothing.
      app.addBookmarks();
    }
    // Destruction d'un choix dans le Menu
    if (source == app.menuitem9) {
      System.out.println("\nremoving :");
      // A new removal box is built each time from the current bookmark list, and its Choice gets a
      // MyItemListener tied to that box.
      app.dialogB7 = new DialogBox(app.createChoice(app.tabMenuItem), app);
      app.itemListener = new MyItemListener(app.bitem, app.dialogB7);
      app.dialogB7.getChoice().addItemListener(app.itemListener);
      app.dialogB7.display(""); 
    }
    // Choisir un choix dans le Menubase
     MenuItem chose = null;
     // Each bookmark menu item is checked; a match uses the item's label as the URL and starts a
     // session.
     Enumeration enumer = app.tabMenuItem.elements();  
     for(;enumer.hasMoreElements();) {
       chose = (MenuItem)enumer.nextElement();
       if (source == (chose)) {
         app.myC.myW.Texte.setText(chose.getLabel());
         app.SessionGo();
       }
     }
     if (app.dialogB7 != null && source == app.dialogB7.DELETE) {
       // The URL comes from the removal box's field. A confirmation is created only when
       // app.getItem finds a matching bookmark, and it shows that URL as its text.
       TextField l = app.dialogB7.getItem();
       System.out.println("\nFIELD SELECTED :" + l.getText());
       if (app.getItem(l.getText()) != null) {
         app.dialogB8 = new DialogBox(app, l.getText());
         app.dialogB8.display("Want to remove ?");
       }
     }
     if (app.dialogB8 != null && source == app.dialogB8.OK) {
       TextField l = app.dialogB7.getItem();
       // The bookmark is looked up again from the same field, then both boxes close.
       app.removeBookmarks(app.getItem(l.getText()));
       app.dialogB8.hide();
       app.dialogB7.hide();
     }
     // on Annule ici pour annuler, retour sur la page precedent
     if (app.dialogB8 != null && source == app.dialogB8.CANCEL) {
       // Closes only the confirmation, leaving the removal box open for another choice.
       app.dialogB8.hide();
     }

  } /* fin de actionPerformed*/
}
