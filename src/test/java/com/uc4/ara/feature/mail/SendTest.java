package com.uc4.ara.feature.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.uc4.ara.feature.FeatureRun;

/** Send through GreenMail on 127.0.0.1, at the ports that Send takes: 25 (smtp) and 465 (smtps). */
class SendTest {

	static GreenMail greenMail;

	@TempDir
	Path dir;

	@BeforeAll
	static void start() {
		greenMail = new GreenMail(new ServerSetup[] { new ServerSetup(25, "127.0.0.1", "smtp"),
				new ServerSetup(465, "127.0.0.1", "smtps") });
		greenMail.start();
		// The login name is the address itself, and it is also the From address that the first
		// test checks.
		greenMail.setUser("ara@localhost", "ara@localhost", "secret");
		// GreenMail's certificate is self-signed: trust it for this host, as the README's run does with -D.
		System.setProperty("mail.smtps.ssl.trust", "127.0.0.1");
	}

	@AfterAll
	static void stop() {
		System.clearProperty("mail.smtps.ssl.trust");
		greenMail.stop();
	}

	@BeforeEach
	void purge() throws Exception {
		// Emptied before each test, so that getReceivedMessages holds only that test's mail.
		greenMail.purgeEmailFromAllMailboxes();
	}

	static String text(Object part) {
		// Received text can carry CRLF line ends; turning them into LF lets the checks compare
		// against plain \n strings.
		return part.toString().replace("\r\n", "\n");
	}

	@Test
	void sendsBodyFileOverSmtpsByDefault() throws Exception {
		Path body = Files.writeString(dir.resolve("body.txt"), "first line\nsecond line\n");
		// The empty attachment is the last argument: it is no protocol.
		assertEquals(0, FeatureRun.run("mail", "Send", "127.0.0.1", "ara@localhost", "secret", "bob@localhost",
				"Report", body.toString(), "").rc);
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("bob@localhost", mails[0].getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("ara@localhost", mails[0].getFrom()[0].toString());
		assertEquals("Report", mails[0].getSubject());
		MimeMultipart parts = (MimeMultipart) mails[0].getContent();
		assertEquals(1, parts.getCount());
		// Each line of the body file comes back followed by the platform line separator, the last
		// line included.
		assertEquals("first line" + System.lineSeparator() + "second line" + System.lineSeparator(),
				text(parts.getBodyPart(0).getContent()));
	}

	@Test
	void sendsTextAndAttachmentOverSmtp() throws Exception {
		Path attachment = Files.writeString(dir.resolve("data.csv"), "a;b\n1;2\n");
		assertEquals(0, FeatureRun.run("mail", "Send", "127.0.0.1", "ara@localhost", "secret", "bob@localhost",
				"Data", "see attachment", attachment.toString(), "smtp").rc);
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(1, mails.length);
		MimeMultipart parts = (MimeMultipart) mails[0].getContent();
		assertEquals("see attachment", text(parts.getBodyPart(0).getContent()));
		assertEquals("data.csv", parts.getBodyPart(1).getFileName());
		assertEquals("a;b\n1;2\n", text(new String(parts.getBodyPart(1).getInputStream().readAllBytes())));
	}

	@Test
	void missingAttachmentSendsNothing() {
		// A missing attachment file gives 11, and no mail arrives.
		assertEquals(11, FeatureRun.run("mail", "Send", "127.0.0.1", "ara@localhost", "secret", "bob@localhost",
				"Data", "text", dir.resolve("missing.csv").toString(), "smtp").rc);
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	void refusedLoginGivesTwo() {
		// A wrong password gives 2 and no mail. Here smtp directly follows the text body, with no
		// attachment.
		assertEquals(2, FeatureRun.run("mail", "Send", "127.0.0.1", "ara@localhost", "wrong", "bob@localhost",
				"Data", "text", "smtp").rc);
		assertEquals(0, greenMail.getReceivedMessages().length);
	}
}
