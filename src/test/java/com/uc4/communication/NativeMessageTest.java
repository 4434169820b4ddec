package com.uc4.communication;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.communication.requests.FolderTree;
import com.uc4.ex.messages.Quitt;
import com.uc4.ex.messages.SendableMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import engine.EngineStandIn;

/**
 * Native messages (frames tagged NAT) sent by the engine stand-in on a logged-in connection.
 */
class NativeMessageTest {

	private EngineStandIn standIn;
	private Connection connection;
	/**
	 * Fed by the native response handler; a blocking queue lets a test wait up to ten seconds for
	 * a response.
	 */
	private final BlockingQueue<SendableMessage> handled = new LinkedBlockingQueue<SendableMessage>();

	@BeforeEach
	void open() throws Exception {
		standIn = new EngineStandIn(0);
		connection = Connection.open("127.0.0.1", standIn.getPort());
		connection.setNativeResponseHandler((response, attributes) -> handled.add(response));
		// Login has to succeed first, since the frames are sent on a logged-in connection.
		assertTrue(connection.login(100, EngineStandIn.USER, EngineStandIn.DEPARTMENT, EngineStandIn.PASSWORD, 'E')
				.isLoginSuccessful());
	}

	@AfterEach
	void close() throws Exception {
		connection.close();
		standIn.close();
	}

	/**
	 * Sets every field so a round trip can compare them all; msg2 gets a negative part to check
	 * signed values, and msg_len is the byte length of the content (9 for "run ended").
	 */
	private static Quitt quitt() {
		Quitt quitt = new Quitt();
		quitt.setQuitt("OK");
		quitt.setMsg("U0011");
		quitt.getMsg2().setMsg2_1_4(7);
		quitt.getMsg2().setMsg2_5_8(-8);
		quitt.setMsgnr(4005979);
		quitt.setMsg_insert("JOB.A|4711");
		byte[] content = "run ended".getBytes(StandardCharsets.UTF_8);
		quitt.setMsg_len(content.length);
		quitt.setMsg_content(content);
		return quitt;
	}

	@Test
	void quittReachesTheHandlerDecoded() throws Exception {
		Quitt sent = quitt();
		standIn.send(EngineStandIn.nativeFrame(sent));
		// poll gives null after the timeout, which then fails the test with a NullPointerException
		// on the first getter.
		Quitt got = (Quitt) handled.poll(10, TimeUnit.SECONDS);
		assertEquals(sent.getQuitt(), got.getQuitt());
		assertEquals(sent.getMsg(), got.getMsg());
		assertEquals(7, got.getMsg2().getMsg2_1_4());
		assertEquals(-8, got.getMsg2().getMsg2_5_8());
		assertEquals(sent.getMsgnr(), got.getMsgnr());
		assertEquals(sent.getMsg_insert(), got.getMsg_insert());
		// The content follows the 16-byte head, the 288 bytes of the fixed fields and msg2.
		assertEquals(16 + 288, got.getMsg_dist());
		assertEquals(sent.getMsg_len(), got.getMsg_len());
		assertArrayEquals(sent.getMsg_content(), got.getMsg_content());
	}

	@Test
	void tamperedFieldCodeEndsTheConnection() throws Exception {
		byte[] frame = EngineStandIn.nativeFrame(quitt());
		frame[48] = 0; // the first field code after the header
		standIn.send(frame);
		// The bad frame is only noticed through the next request, which fails with the decoder's
		// message; the handler must have received nothing.
		IOException e = assertThrows(IOException.class, () -> connection.sendRequestAndWait(new FolderTree()));
		assertEquals("Unknown message code '0'", e.getMessage());
		assertTrue(handled.isEmpty());
	}

	@Test
	void fieldTheClientDoesNotReadIsSkipped() throws Exception {
		byte[] frame = EngineStandIn.nativeFrame(quitt());
		byte[] field = { 3, 5, 'C', 'P', '0', '0', '1' }; // a server name ahead of the routine field
		byte[] longer = new byte[frame.length + field.length];
		// The first 8 bytes hold the frame length as zero-padded decimal ASCII and are recomputed
		// for the longer frame, e.g. a frame of 400 bytes becomes 407 and is written as
		// "00000407".
		System.arraycopy(String.format("%08d", longer.length).getBytes(StandardCharsets.US_ASCII), 0, longer, 0, 8);
		// Copies bytes 8 to 47, the rest of the header, unchanged.
		System.arraycopy(frame, 8, longer, 8, 40);
		System.arraycopy(field, 0, longer, 48, field.length);
		// The original fields follow the inserted one, shifted by its 7 bytes; the 5 after its
		// code matches the five characters it carries.
		System.arraycopy(frame, 48, longer, 48 + field.length, frame.length - 48);
		standIn.send(longer);
		Quitt got = (Quitt) handled.poll(10, TimeUnit.SECONDS);
		// The extra field is skipped and decoding continues with the fields after it.
		assertEquals("OK", got.getQuitt());
	}
}
