/*
 * Checks the network feature's TcpRequest job, which sends its last argument to a host and port
 * and prints the reply; a refused connection gives return code 3.
 */
package com.uc4.ara.feature.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import com.uc4.ara.feature.FeatureRun;

class TcpRequestTest {

	@Test
	void theReplyReachesStandardOutput() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			// The peer reads exactly the five bytes of "hello", answers "echo:hello" and closes
			// the socket when its try block ends.
			Thread peer = new Thread(() -> {
				try (Socket s = server.accept()) {
					InputStream in = s.getInputStream();
					byte[] buf = new byte[5];
					int n = in.readNBytes(buf, 0, 5);
					OutputStream out = s.getOutputStream();
					out.write(("echo:" + new String(buf, 0, n)).getBytes());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			peer.start();
			FeatureRun r = FeatureRun.run("network", "TcpRequest", "127.0.0.1", String.valueOf(server.getLocalPort()),
					"2000", "5000", "hello");
			// join makes sure the peer has finished before the output is checked.
			peer.join();
			assertEquals(0, r.rc);
			assertTrue(r.out.contains("echo:hello"));
		}
	}

	@Test
	void aClosedPortGives3() throws Exception {
		int port;
		// A server socket opened and closed at once yields a port that nothing listens on any
		// more.
		try (ServerSocket server = new ServerSocket(0)) {
			port = server.getLocalPort();
		}
		assertEquals(3, FeatureRun.run("network", "TcpRequest", "127.0.0.1", String.valueOf(port), "2000", "1000", "x").rc);
	}
}
