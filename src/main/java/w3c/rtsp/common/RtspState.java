package w3c.rtsp.common;

/*
   This class is used to save and update the different states of the client
   or server : INIT, READY, PLAYING, or RECORDING
*/

public class RtspState {

  protected String name;
  protected RequestLine requestLine;
  protected static int sessionNb;
  protected String type;
  
  public RtspState(String t){
      this.sessionNb++;
      this.type = t;
      this.name = "Init";
  }
  
  public RtspState(String n, String t){
      this.sessionNb++;
      this.name = n;
      this.type = t;
  }
  
  
  public int nextState(String msgSetup) {
    int state = -1;
    
    if (type.equals("S")) state = nextServerState(msgSetup);
    else if (type.equals("C")) state = nextClientState(msgSetup);
    else System.out.println("\nUNKOWN OBJET :\n");
    return state;
    
  }
  
  public int nextServerState(String msgSetup) {
  int nextState=-1;// the server returns an error by default
  
  if (msgSetup.equals("SETUP")) {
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
      
  } else if (msgSetup.equals("PLAY")) {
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
      
  } else if (msgSetup.equals("TEARDOWN")) {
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
  
  } else if (msgSetup.equals("RECORD")) {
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
      
  } else if (msgSetup.equals("PAUSE")) {
      if (this.name.equals("Playing")) {
        this.name = "Ready";
        nextState=0;
      } else if (this.name.equals("Recording")) {
        this.name = "Ready";
        nextState=0;
      }
    } else if (msgSetup.equals("OPTIONS")) {
        nextState=0;
    } else if (msgSetup.equals("DESCRIBE")) {
        nextState=0;
    } else if (msgSetup.equals("GET_PARAMETER")) {
        nextState=0;
    } else if (msgSetup.equals("SET_PARAMETER")) {
        nextState=0;
    }
  
  return nextState;
  }
    
    
    
  public int nextClientState(String msgSetup) {
    int nextState1=-1;// the client returns an error by default

    if (msgSetup.equals("SETUP")) {
        if (this.name.equals("Init")) {
          this.name = "Ready";
          nextState1=0;
        } else if (this.name.equals("Playing")) {
          this.name = "Playing";
          nextState1=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Recording";
          nextState1=0;
        } else if (this.name.equals("Ready")) {
          this.name = "Ready";
          nextState1=0;
        }
        
    } else if (msgSetup.equals("PLAY")) {
        if (this.name.equals("Ready")) {
          this.name = "Playing";
          nextState1=0;
        } else if (this.name.equals("Playing")) {
          this.name = "Playing";
          nextState1=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Playing";
          nextState1=0;
        }
        
    } else if (msgSetup.equals("TEARDOWN")) {
        if (this.name.equals("Init")) {
          this.name = "Init";
          nextState1=0;
        } else if (this.name.equals("Ready")) {
          this.name = "Init";
          nextState1=0;
        } else if (this.name.equals("Playing")) {
          this.name = "Init";
          nextState1=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Init";
          nextState1=0;
        }
    
    } else if (msgSetup.equals("RECORD")) {
        if (this.name.equals("Ready")) {
          this.name = "Recording";
          nextState1=0;
        } else if (this.name.equals("Playing")) {
          this.name = "Recording";
          nextState1=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Recording";
          nextState1=0;
        }
        
    } else if (msgSetup.equals("PAUSE")) {
        if (this.name.equals("Playing")) {
          this.name = "Ready";
          nextState1=0;
        } else if (this.name.equals("Recording")) {
          this.name = "Ready";
          nextState1=0;
        }
    } else if (msgSetup.equals("OPTIONS")) {
        nextState1=0;
    } else if (msgSetup.equals("DESCRIBE")) {
        nextState1=0;
    } else if (msgSetup.equals("GET_PARAMETER")) {
        nextState1=0;
    } else if (msgSetup.equals("SET_PARAMETER")) {
        nextState1=0;
    }
    return nextState1;
  }
  
  public String getName() {
    return this.name;
  }
  
    public int getSessionNb() {
    return this.sessionNb;
  }
    
}
