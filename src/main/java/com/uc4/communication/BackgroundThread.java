/*
 * Opens a connection, direct or through load balancing, initializes it, then starts a thread that
 * reads incoming messages until interrupted or the connection fails; failures are handed to the
 * connection and waiters on its monitor are woken.
 */
package com.uc4.communication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.AsynchronousCloseException;

/**
 * Daemon thread that keeps reading messages from its own connection.
 */
class BackgroundThread extends Thread {

  private Connection con;

  public BackgroundThread(String host, int port, boolean tls, boolean noBalancing, boolean printSoap)
      throws IOException {
    InetSocketAddress address = new InetSocketAddress(host, port);
    if (noBalancing)
      con = new Connection(address, tls, printSoap);
    else
      con = Connection.loadBalancing(address, tls, printSoap);
    // setDaemon must precede start, which comes last so an init failure leaves the thread
    // unstarted.
    setDaemon(true);
    try {
      con.init();
    } catch (Exception e) {
      throw (InternalException) new InternalException(
          "Exception in BackgroundThread (" + e.getMessage() + ")").initCause(e);
    }
    setName("UC4 API Background Thread");
    start();
  }

  public Connection getConnection() {
    // Returns null once run has ended, including after a read failure.
    return isAlive() ? con : null;
  }

  public void close() throws IOException {
    con.close();
  }

  @Override
  public void run() {
    con.setBackgroundThread(this);
    try {
      while (!isInterrupted())
        con.readMessage();
    } catch (AsynchronousCloseException e) {
      // connection was closed, end the thread quietly
    } catch (IOException e) {
      // AsynchronousCloseException is an IOException, so its catch must stay first or a normal
      // close would be reported as a failure.
      synchronized (con) {
        con.backgroundException(e);
        con.notifyAll(); // notify all suspended threads.
      }
    } catch (Exception e) {
      synchronized (con) {
        // Other exceptions are wrapped so backgroundException always receives an IOException.
        con.backgroundException((IOException) new IOException(
            "Exception in Receiver Thread (" + e.getClass().getName() + " " + e.getMessage() + ")")
            .initCause(e));
        con.notifyAll(); // notify all suspended threads.

      }
    }
  }
}
