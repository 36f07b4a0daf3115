package w3c.rtsp.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Date;

import w3c.rtsp.common.EntityHeader;
import w3c.rtsp.common.GeneralHeader;
import w3c.rtsp.common.RequestHeader;
import w3c.rtsp.common.RequestLine;
import w3c.rtsp.common.RtspReply;
import w3c.rtsp.common.RtspRequest;
import w3c.rtsp.common.RtspState;
import w3c.rtsp.common.RtspURL;
import w3c.rtsp.common.Sdp;
import w3c.rtsp.common.SdpException;
import w3c.rtsp.common.TransportHeader;

/**
 * Class RtspClient
 * RTSP Client - It implements Rtsp Request and Is able to process Rtsp Reply
 */
public class RtspClient  {

  //
  // Fields
  //

/**  Socket datas*/
public Socket socket;
/** Input Stream */
public DataInputStream input;
/** Output Stream */
public PrintWriter output;
/** The RtspReceive process */
public RtspReceive receive;
/** A RtspState Object*/
public RtspState state;
/**  The Media player */
public Process p;
/** Sequence Number of the messages */
protected int nb_seq;
/** Number of the session*/
public long session_nb = -1;
/**
 * Last RTSP status code received; -1 until a reply is read.
 */
protected int code = -1;
/** SdpObj */
protected Sdp sdpObj;
  //
  // Constructors
  //
  public RtspClient (String host, int port_nb) throws ConnectException {
    // Connect to the remote server
    try {
      // Any socket failure is reported as ConnectException and the receiver thread is not started.
      socket = new Socket(host, port_nb);
      input = new DataInputStream(socket.getInputStream());
      output = new PrintWriter(socket.getOutputStream());
    } catch (IOException e) {
      System.out.println("\nSOCKET ERROR : " + e.getMessage());
      e.printStackTrace();
      throw new ConnectException("connection refused");
    }
    sdpObj = new Sdp();
    // Fulfil the automata
    state = new RtspState("C");
    // Construct a RtspReceive
    receive = new RtspReceive(input, output);
    // The receiver thread reads the socket; requests later wait for their reply through
    // NotifyRequest.
    receive.start();
  }

  //
  // Methods
  //

  public  void SendMessage(String method_name, String url_name, int port_nb)  {
    try {
      // The request carries the current sequence number; it is raised right after, so the next
      // request gets a new one.
      RequestLine request_line_request = new RequestLine(method_name, new RtspURL(url_name), "RTSP/1.0", nb_seq);
      RequestHeader request_header_request = new RequestHeader();
      GeneralHeader general_header_request = new GeneralHeader(new Date());
      // On reevalue le counteur
      increaseSeqNo();
      // Sends the client port in the transport header so the server knows where to stream.
      TransportHeader transport_header_request = new TransportHeader("udp/rtp", port_nb);
      // On a cree une entity_header_object mais en fait une requete ne l'utilise pas ds notre projet
      EntityHeader entity_header_request = new EntityHeader();
      RtspRequest request_in_place = new RtspRequest(request_line_request, general_header_request, request_header_request, entity_header_request, transport_header_request, method_name);
      // On change d'etat
      if (state.nextState(request_in_place.requestline.getMethod()) == 0) {
        // On envoie la requete
        request_in_place.emit(output);
        // On receptionne la reponse
        RtspReply reply_in_place = receive.NotifyRequest(request_in_place);
        // if request_accepted
        if((reply_in_place.getStatusLine()).getReasonPhrase().equals("OK"))  {
          // On initialise la session;
          session_nb = (reply_in_place.getResponseHeader()).getSession();
        }
      }
      else {
        System.out.println("\nCAN'T MAKE THE REQUEST : " + request_in_place.requestline.getMethod());
      }
    } catch (IOException e) {
      System.out.println("\n SOCKET ERROR : " + e.getMessage());
      e.printStackTrace();
    }
  }

  public void Play (String url_name) throws IOException {
    // Compose the message for the server
    try {
      RequestLine request_line_request = new RequestLine("PLAY", new RtspURL(url_name), "RTSP/1.0", nb_seq);
      GeneralHeader general_header_request = new GeneralHeader();
      RequestHeader request_header_request = new RequestHeader();
      // Sends the session from the earlier setup reply; -1 if none was received.
      request_header_request.setSession(session_nb);
      // On a cree une entity_header_object mais en fait une requete ne l'utilise pas ds notre projet
      EntityHeader entity_header_request = new EntityHeader();
      // On transmet TransportHeader un objet Vide
      TransportHeader transport_header_request = new TransportHeader();
      RtspRequest request_in_place = new RtspRequest(request_line_request, general_header_request, request_header_request, entity_header_request, transport_header_request, "PLAY");
      // On change d'etat
      int return_value_state = state.nextState(request_in_place.requestline.getMethod());
      if (return_value_state == 0) {
        // On envoie la requete
        request_in_place.emit(output);
        // On receptionne la reponse
        RtspReply reply_in_place = receive.NotifyRequest(request_in_place);
        // On inscruste le code status
        setCode((reply_in_place.getStatusLine()).getStatusCode());
        if((reply_in_place.getStatusLine()).getReasonPhrase().equals("OK"))  {
          // This branch has no body, so a successful PLAY starts no player here.
          if (p == null && request_in_place.requestline.getMethod().equals("PLAY") && return_value_state == 0) {
          } 
        }
      }
      else {
        System.out.println("\nCAN'T MAKE THE REQUEST : " + request_in_place.requestline.getMethod());
      }
    } catch (IOException e) {
      System.out.println("\n SOCKET ERROR : " + e.getMessage());
      e.printStackTrace();
      // The original exception is replaced, so callers see only "File not found :".
      throw new IOException("File not found :");
    }
    // The sequence number is raised only after a normal return; on IOException the same number is
    // reused next time.
    increaseSeqNo();
  }

  /* TEARDOWN Method */
  public void Stop (String url_name) {
    try {
      RequestLine request_line_request = new RequestLine("TEARDOWN", new RtspURL(url_name), "RTSP/1.0", nb_seq);
      increaseSeqNo();
      GeneralHeader general_header_request = new GeneralHeader();
      RequestHeader request_header_request = new RequestHeader();
      request_header_request.setSession(session_nb);
      // On a cree une entity_header_object mais en fait une requete ne l'utilise pas ds notre projet
      EntityHeader entity_header_request = new EntityHeader();
      // On transmet TransportHeader un objet Vide
      TransportHeader transport_header_request = new TransportHeader();
      RtspRequest requestin_place = new RtspRequest(request_line_request, general_header_request, request_header_request, entity_header_request, transport_header_request, "TEARDOWN");
      if (state.nextState(requestin_place.requestline.getMethod()) == 0) {
        // On envoie la requete
        requestin_place.emit(output);
        // On receptionne la reponse
        RtspReply reply_in_place = receive.NotifyRequest(requestin_place);
        // On inscruste le code status
        setCode((reply_in_place.getStatusLine()).getStatusCode());
     }
      else {
        System.out.println("\nCAN'T MAKE THE REQUEST : " + requestin_place.requestline.getMethod());
      }
    } catch (IOException e) {
      System.out.println("\n SOCKET ERROR : " + e.getMessage());
      e.printStackTrace();
    }
  }

  public void Describe(String url_name) throws IOException {
    try {
      RequestLine request_line_request = new RequestLine("DESCRIBE", new RtspURL(url_name), "RTSP/1.0", nb_seq);
      GeneralHeader general_header_request = new GeneralHeader();
      RequestHeader request_header_request = new RequestHeader();
      request_header_request.setSession(session_nb);
      // A cree une entity_header_object mais en fait une requete ne l'utilise pas ds notre projet
      EntityHeader entity_header_request = new EntityHeader();
      // On transmet TransportHeader un objet Vide
      TransportHeader transport_header_request = new TransportHeader();
      // Empty method name, and the state machine is not consulted, so DESCRIBE is sent in any
      // state.
      RtspRequest request_in_place = new RtspRequest(request_line_request, general_header_request, request_header_request, entity_header_request, transport_header_request, "");
      // On envoie la requete
      request_in_place.emit(output);
      // On receptionne la reponse
      RtspReply reply = receive.NotifyRequest(request_in_place);
      // On inscruste le code status
      setCode((reply.getStatusLine()).getStatusCode());
      // Ici je parse le SDP RECU
      try {
        // A new Sdp replaces the old one before parsing, so a parse failure leaves a fresh, partly
        // filled object.
        sdpObj = new Sdp();
        sdpObj.parse(reply.getBodyMessage());
      } catch (SdpException se) {
        se.printStackTrace();
      }
    } catch (IOException e) {
      System.out.println("\n SOCKET ERROR : " + e.getMessage());
      e.printStackTrace();
      throw new IOException("File not found :");    
    }
    increaseSeqNo();
  }

  /* Pause Method */
  public void Pause(String url_name) {
    try {
      RequestLine request_line_request = new RequestLine("PAUSE", new RtspURL(url_name), "RTSP/1.0", nb_seq);
      increaseSeqNo();
      GeneralHeader general_header_request = new GeneralHeader();
      RequestHeader request_header_request = new RequestHeader();
      // On a cree une entity_header_object mais en fait une requete ne l'utilise pas ds notre projet
      EntityHeader entity_header_request = new EntityHeader();
      // Pas de TransportHeader
      TransportHeader transport_header_request = null;
      // The method argument here is "TEARDOWN", but the state check uses the request line's
      // method.
      RtspRequest requestin_place = new RtspRequest(request_line_request, general_header_request, request_header_request, entity_header_request, transport_header_request, "TEARDOWN");
      if (state.nextState(requestin_place.requestline.getMethod()) == 0) {
        // On envoie la requete
        requestin_place.emit(output);
      }
      else {
        System.out.println("\nCAN'T MAKE THE REQUEST : " + requestin_place.requestline.getMethod());
      }
      // The reply is awaited even when nothing was sent.
      receive.NotifyRequest(requestin_place);
    } catch (IOException e) {
      System.out.println("\n SOCKET ERROR : " + e.getMessage());
      e.printStackTrace();        
    }
  }

  /**
   * No wrap guard; after Integer.MAX_VALUE requests it goes negative.
   */
  public void increaseSeqNo() {
    nb_seq += 1;
  }

  public void setCode(int x) {
    code = x;
  }

  public int getCode() {
    return code;
  }

  public Sdp getSdpObj()  {
    return sdpObj;
  }
}
