/*
 * Sends one mail message from positional command-line arguments, with an optional file attachment.
 * run first strips an optional trailing "--debug" and then an optional trailing protocol token,
 * picks the port from the protocol, and opens a MailboxConnection. It then builds a multipart
 * message whose text comes either from a file or from the argument itself. The message goes
 * through the session's Transport only if no earlier step set a nonzero return code, and the
 * connection is disconnected in a finally block whatever happens.
 */
package com.uc4.ara.feature.mail;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * This feature is used to send emails <br>
 * A full support of html mails isn't possible, you can only send plain text mails.<br>
 * <br>
 *
 */
public class Send extends AbstractMailFeature {

	protected String fromMailAdress;

	protected String toMailAdress;

	protected String subject;

	protected String body;

	protected String attachment;

	/**
	 * The last argument between ";" is looked up in this list, so only "smtp" and "smtps" (in any
	 * case) are taken as the protocol.
	 */
	private static String	allowedProtocolAddon	= ";smtp;smtps;";

	public Send() {
		super();
		// smtps is the default, so port 465 is used unless a trailing "smtp" token switches it to
		// 25.
		protocol = "smtps";
		fromMailAdress = "";
		toMailAdress = "";
		subject = "";
		body = "";
		attachment = "";
	}

	@Override
	public int run(String[] args) throws AddressException, MessagingException, IOException {
		int ret = 0;

		// build args list and parse some common parameter
		List<String> argList = new LinkedList<String>();
		for (String item : args) {
			argList.add(item);
		}
		// The flag is honoured only as the very last argument, and it must be removed before the
		// protocol check, which also inspects the last element. For example, "... smtp --debug"
		// first drops "--debug", then finds "smtp".
		if (argList.size() > 1 && argList.get(argList.size() - 1).equals("--debug")) {
			debug = true;
			argList.remove(argList.size() - 1);
			logMsg("debug activated", FeatureUtil.MsgTypes.INFO);
		}
		// The token is wrapped in semicolons so that only whole entries match. "SMTP" becomes
		// ";smtp;" and matches, but "smt" becomes ";smt;" and does not, so it stays a positional
		// argument.
		if (allowedProtocolAddon.indexOf(";" + argList.get(argList.size() - 1).toLowerCase() + ";") > -1) {
			protocol = argList.get(argList.size() - 1).toLowerCase();
			argList.remove(argList.size() - 1);
		}

		// set feature specific parameter
		server = argList.get(0);
		port = "465";
		if (protocol.equals("smtp")) {
			port = "25";
		}
		setServerPort(server, port);
		// Positional values start at index 0 only after the optional trailing tokens are removed.
		// The sender address is always the user name.
		userName = argList.get(1);
		password = argList.get(2);
		fromMailAdress = userName;
		toMailAdress = argList.get(3);
		subject = argList.get(4);
		// Body and attachment are read by fixed position, so giving an attachment requires a body
		// value before it, even an empty one.
		if (argList.size() > 5) {
			body = argList.get(5);
		}
		if (argList.size() > 6) {
			attachment = argList.get(6);
		}

		// do feature action
		connection = new MailboxConnection(server, port, userName, password, protocol, debug);
		connection.connectForSend();
		logMsg(connection.getConnectionInfo(), FeatureUtil.MsgTypes.INFO);
		// The finally below disconnects on every path, including exceptions from message building
		// or sending.
		try {
			if (connection.getConnected(true)) {
				MimeMessage msg = new MimeMessage(connection.getSessioned());
				msg.setFrom(new InternetAddress(fromMailAdress));
				InternetAddress[] address = { new InternetAddress(toMailAdress) };
				msg.setRecipients(Message.RecipientType.TO, address);
				msg.setSubject(subject);

				Multipart mp = new MimeMultipart();

				MimeBodyPart mbp1 = new MimeBodyPart();
				// If the body value names an existing file, its contents become the text. Each
				// line is re-terminated with the platform line separator.
				File file = new File(body);
				if (file.exists()) {
					StringBuilder bodyContents = new StringBuilder();

					BufferedReader bufferedReader = null;
					try {
						bufferedReader = new BufferedReader(new FileReader(body));

						String line = null;
						String newLine = System.getProperty("line.separator");
						body = "";
						while ((line = bufferedReader.readLine()) != null) {
							bodyContents.append(line + newLine);
						}
					} catch (FileNotFoundException ex) {
						ex.printStackTrace();
						// Codes 8 to 10 mark a read or close failure. Text read so far is still
						// set as the body, but the check before sending suppresses delivery.
						ret = 8;
					} catch (IOException ex) {
						ex.printStackTrace();
						ret = 9;
					} finally {
						try {
							if (bufferedReader != null) {
								bufferedReader.close();
							}
						} catch (IOException ex) {
							ex.printStackTrace();
							ret = 10;
						}
					}

					mbp1.setText(bodyContents.toString());
				} else {
					mbp1.setText(body);
				}
				mp.addBodyPart(mbp1);

				// An empty attachment value means no attachment. A path that does not exist sets
				// code 11 instead of throwing.
				if (!attachment.equals("")) {
					file = new File(attachment);
					if (!file.exists()) {
						logMsg("attachment " + attachment + " is no file", FeatureUtil.MsgTypes.ERROR);
						ret = 11;
					} else {
						MimeBodyPart mbp2 = new MimeBodyPart();
						mbp2.attachFile(attachment);
						mp.addBodyPart(mbp2);
					}
				}
				msg.setContent(mp);
				msg.setSentDate(new Date());

				// The transport is connected with the same server, port and credentials, and is
				// closed even if sending throws.
				if (ret == 0) {
					Transport transport = connection.getSessioned().getTransport();
					try {
						transport.connect(server, Integer.parseInt(port), userName, password);
						transport.sendMessage(msg, msg.getAllRecipients());
					} finally {
						transport.close();
					}
					logMsg("mail sent to " + toMailAdress + " with subject " + subject, FeatureUtil.MsgTypes.INFO);
				} else {
					logMsg("mail was not sent as ret > 0", FeatureUtil.MsgTypes.ERROR);
				}
			} else {
				logMsg("connection problems to mail server");
				// Code 2 means the connection reported itself as not connected.
				ret = 2;
			}

		} finally {
			//disconnect mailbox
			connection.disconnect();
		}

		return ret;
	}

	/**
	 * @return minimum parameter required: 5
	 */
	@Override
	public int getMinParams() {
		return 5;
	}

	/**
	 * @return maximum parameter allowed: 9
	 */
	@Override
	public int getMaxParams() {
		// Nine is the seven positional values plus the protocol token and "--debug".
		return 9;
	}

	/**
	 * prints usage of Send function.
	 */
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("Send Command:");
		FeatureUtil
				.logMsg("Send <server> <username> <password> <tomail> <subject> [<body>] [<attachment>] [smtp|smtps] [--debug]");
	}

}
