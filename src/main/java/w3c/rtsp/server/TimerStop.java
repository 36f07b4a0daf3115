package w3c.rtsp.server;

import w3c.rtsp.client.Timer;

/** This small class manage the timers for closing sfmike process
 */

public class TimerStop extends Timer {

    /* sfmike process to destroy at a given time*/
    protected Process p;
    /** handle this event when timer expires**/
    public void handleEvent() {
	System.out.println("\nHandle event");
	// p must not be null. The process is destroyed before the timer is stopped.
	p.destroy();       
	this.stop();
    }
    
    /**declare the server with the timer*/
    public TimerStop(long sec,Process ne) {
	// sec is in seconds, and super gets it times 1000; for example, 30 gives 30000.
	super(sec*1000);
	this.p=ne;
    }

}
