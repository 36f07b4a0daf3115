/*
 * Tracks one RTSP session state name as a client or server sees it and advances it per method.
 * nextState dispatches on type "S" or "C" to two transition tables that accept the same moves:
 * SETUP turns Init into Ready and is accepted unchanged elsewhere, PLAY and RECORD enter Playing
 * or Recording from any state but Init, PAUSE returns Playing or Recording to Ready, TEARDOWN
 * always returns to Init, and OPTIONS, DESCRIBE, GET_PARAMETER and SET_PARAMETER succeed with no
 * change. Any other move returns -1 and leaves the state as it was.
 */
package w3c.rtsp.common;

/*
   This class is used to save and update the different states of the client
   or server : INIT, READY, PLAYING, or RECORDING
*/

public class RtspState {

  protected String name;
  protected RequestLine requestLine;
  /**
   * Static: every constructor bumps this one counter, so it counts state objects created across
   * all instances, and getSessionNb reports that shared total, not a number for this object.
   */
  protected static int sessionNb;
  protected String type;
  
  public RtspState(String t){
      this.sessionNb++;
      this.type = t;
      // A state built with only a type starts at Init.
      this.name = "Init";
  }
  
  /**
   * The name is not checked; any name other than Init, Ready, Playing or Recording accepts only
   * OPTIONS, DESCRIBE, GET_PARAMETER and SET_PARAMETER.
   */
  public RtspState(String n, String t){
      this.sessionNb++;
      this.name = n;
      this.type = t;
  }
  
  
  public int nextState(String method) {
    // Returns 0 when the move is accepted and -1 otherwise; an unknown type prints a message and
    // also gives -1, and a null type throws.
    int state = -1;
    
    if (type.equals("S")) state = nextServerState(method);
    else if (type.equals("C")) state = nextClientState(method);
    else System.out.println("\nUNKOWN OBJET :\n");
    return state;
    
  }
  
  public int nextServerState(String method) {
  // Example: PLAY while Init matches no branch, so -1 is returned and name stays Init; PLAY while
  // Ready sets Playing and returns 0. Method names are compared case for case, so "play" gives -1.
  int nextState=-1;// the server returns an error by default
  
  if (method.equals("SETUP")) {
      if (this.name.equals("Init")) {
        this.name = "Ready";
        nextState = 0;
      } else if (this.name.equals("Playing")) {
        this.name = "Playing";
        nextState = 0;
      } else if (this.name.equals("Recording")) {
        this.name = "Recording";
        nextState = 0;
      } else if (this.name.equals("Ready")) {
        this.name = "Ready";
        nextState = 0;
      }
      
  } else if (method.equals("PLAY")) {
      if (this.name.equals("Ready")) {
        this.name = "Playing";
        nextState = 0;
      } else if (this.name.equals("Playing")) {
        this.name = "Playing";
        nextState = 0;
      } else if (this.name.equals("Recording")) {
        this.name = "Playing";
        nextState = 0;
      }
      
  } else if (method.equals("TEARDOWN")) {
      if (this.name.equals("Ready")) {
        this.name = "Init";
        nextState=0;
      } else if (this.name.equals("Recording")) {
        this.name = "Init";
        nextState=0;
      } else if (this.name.equals("Playing")) {
        this.name = "Init";
        nextState=0;
      } else if (this.name.equals("Init")) {
        this.name = "Init";
        nextState=0;
      }
  
  } else if (method.equals("RECORD")) {
      if (this.name.equals("Ready")) {
         this.name = "Recording";
        nextState=0;
      } else if (this.name.equals("Playing")) {
         this.name = "Recording";
        nextState=0;
      } else if (this.name.equals("Recording")) {
        this.name = "Recording";
        nextState=0;
      }
      
  } else if (method.equals("PAUSE")) {
      if (this.name.equals("Playing")) {
        this.name = "Ready";
        nextState=0;
      } else if (this.name.equals("Recording")) {
        this.name = "Ready";
        nextState=0;
      }
    } else if (method.equals("OPTIONS")) {
        nextState=0;
    } else if (method.equals("DESCRIBE")) {
        nextState=0;
    } else if (method.equals("GET_PARAMETER")) {
        nextState=0;
    } else if (method.equals("SET_PARAMETER")) {
        nextState=0;
    }
  
  return nextState;
  }
    
    
    
  public int nextClientState(String method) {
    // Same transitions and return codes as nextServerState; e.g. PAUSE while Ready matches no
    // branch and returns -1.
    int nextState=-1;// the client returns an error by default

    if (method.equals("SETUP")) {
        if (this.name.equals("Init")) {
          this.name = "Ready";
          nextState=0;
        } else if (this.name.equals("Playing")) {
          this.name = "Playing";
          nextState=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Recording";
          nextState=0;
        } else if (this.name.equals("Ready")) {
          this.name = "Ready";
          nextState=0;
        }
        
    } else if (method.equals("PLAY")) {
        if (this.name.equals("Ready")) {
          this.name = "Playing";
          nextState=0;
        } else if (this.name.equals("Playing")) {
          this.name = "Playing";
          nextState=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Playing";
          nextState=0;
        }
        
    } else if (method.equals("TEARDOWN")) {
        if (this.name.equals("Init")) {
          this.name = "Init";
          nextState=0;
        } else if (this.name.equals("Ready")) {
          this.name = "Init";
          nextState=0;
        } else if (this.name.equals("Playing")) {
          this.name = "Init";
          nextState=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Init";
          nextState=0;
        }
    
    } else if (method.equals("RECORD")) {
        if (this.name.equals("Ready")) {
          this.name = "Recording";
          nextState=0;
        } else if (this.name.equals("Playing")) {
          this.name = "Recording";
          nextState=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Recording";
          nextState=0;
        }
        
    } else if (method.equals("PAUSE")) {
        if (this.name.equals("Playing")) {
          this.name = "Ready";
          nextState=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Ready";
          nextState=0;
        }
    } else if (method.equals("OPTIONS")) {
        nextState=0;
    } else if (method.equals("DESCRIBE")) {
        nextState=0;
    } else if (method.equals("GET_PARAMETER")) {
        nextState=0;
    } else if (method.equals("SET_PARAMETER")) {
        nextState=0;
    }
    return nextState;
  }
  
  public String getName() {
    return this.name;
  }
  
    public int getSessionNb() {
    return this.sessionNb;
  }
    
}
