/*
 * Abstract daemon thread that calls handleEvent over and over, once every timeout milliseconds. It
 * measures the delay by busy-waiting on the system clock rather than sleeping, and runs at
 * priority 1, the lowest thread priority.
 */
package w3c.rtsp.client;

/** Time mark
 */

  public abstract class Timer extends Thread
  {
      public static final int THREAD_PRIORITY = 1; 
      public  long timeout;
      public abstract void handleEvent() ;

      protected boolean waitTimeout()  
      {
         // loop till the time is up
         long lastTime = System.currentTimeMillis() + timeout;
         // Spins until the deadline passes; waitTimeout always returns true, so every period ends
         // in handleEvent.
         while (System.currentTimeMillis() <= lastTime) {}
         return true;
      }

      public void run() 
      {
         while(true) 
            {
              if (waitTimeout()) handleEvent();
             }

       }
      
      public Timer (long timeout) 
      {
         this.timeout = timeout;
         setName("Timer");
         setDaemon(true);
         setPriority(THREAD_PRIORITY);
      }
  }
