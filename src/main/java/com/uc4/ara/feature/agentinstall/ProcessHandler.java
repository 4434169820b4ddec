/*
 * Runs a local command, directly or through PowerShell, and collects its standard output and
 * standard error on two reader threads. The output reader destroys the process when it reads a
 * line equal to STOP, which is why the PowerShell commands end with write-host STOP. When asked,
 * the error reader destroys the process one second after the first error line. After both readers
 * finish, the text is kept in in and err, and any error text raises ProcessFailedException.
 */
package com.uc4.ara.feature.agentinstall;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class ProcessHandler {

	/**
	 * Output of the most recent call, with each line ending in a newline; null before the first
	 * call.
	 */
	private String in;
	private String err;
	/**
	 * Turns false after any call that produced error output, and it never turns back to true for
	 * this instance.
	 */
	private boolean success = true;

	public void processPowershellCommand(String command) throws IOException,
			InterruptedException {
		String[] commandList = { "powershell.exe", "-NonInteractive",
				"-Command", command };
		// Running through -Command lets callers chain statements such as "; write-host STOP".
		process(commandList, true);
	}

	public void process(String[] commandList) throws IOException,
			InterruptedException {
		// Callers of this overload always get stopAtError true.
		process(commandList, true);
	}

	public void process(String[] commandList, boolean stopAtError)
			throws IOException, InterruptedException {
		ProcessBuilder processBuilder = new ProcessBuilder(commandList);

		Process process = processBuilder.start();

		StreamGobbler inputGobbler = new StreamGobbler(
				process.getInputStream(), process, "STOP");
		// With stopAtError, the stderr reader destroys the process one second after the first error
		// line.
		StreamGobbler errorGobbler = new StreamGobbler(
				process.getErrorStream(), stopAtError ? process : null);

		inputGobbler.start();
		errorGobbler.start();

		// Waits for the process and then for both readers, so in and err are complete before they
		// are read.
		process.waitFor();

		inputGobbler.join();
		errorGobbler.join();

		in = inputGobbler.getOutcome();
		err = errorGobbler.getOutcome();
		// Any stderr text, even a warning, counts as failure. in is still updated before the
		// exception is thrown.
		if (err.length() > 0) {
			success = false;
			throw new ProcessFailedException(err);
		}

	}

	public String getIn() {
		return in;
	}

	public String getErr() {
		return err;
	}

	public boolean isSuccess() {
		return success;
	}

	/**
	 * Reader thread that appends each line of one stream to outcome, except the stop marker. When
	 * given a process, it can also end that process.
	 */
	private static class StreamGobbler extends Thread {
		private InputStream is;
		private Process process;
		private String stopAt;
		private String outcome = "";
		private Timer timer;

		public StreamGobbler(final InputStream inputStream, Process process) {
			is = inputStream;
			this.process = process;
		}

		public StreamGobbler(InputStream inputStream, Process process,
				String stopAt) {
			is = inputStream;
			this.process = process;
			this.stopAt = stopAt;
		}

		public String getOutcome() {
			return outcome;
		}

		@Override
		public void run() {
			InputStreamReader isr = null;
			BufferedReader br = null;

			try {
				isr = new InputStreamReader(is);
				br = new BufferedReader(isr);
				String line = null;
				while ((line = br.readLine()) != null) {
					if (process != null) {
						// The stop marker itself is not added to outcome.
						if (stopAt != null && stopAt.equals(line)) {
							process.destroy();
							continue;
						}
						// Only the first line schedules the timer; later lines find timer already
						// set and skip this block.
						if (stopAt == null && timer == null) {
							// destroy the process one second after output arrived
							TimerTask timerTask = new TimerTask() {
								@Override
								public void run() {
									process.destroy();
									timer.cancel();
								}
							};
							// A daemon timer, so a pending task never keeps the JVM running. The
							// task cancels the timer after destroying the process.
							timer = new Timer(true);
							timer.schedule(timerTask, 1000);
						}
					}
					outcome += line + "\n";
				}
			} catch (IOException ex) {
				FeatureUtil.logMsg(ex);
			} finally {
				// Closing happens even after a read error, and a close failure is only logged.
				try {
					if (br != null) {
						br.close();
					}
					if (isr != null) {
						isr.close();
					}
				} catch (IOException ioex) {
					FeatureUtil
							.logMsg("An Error occurred during closing StreamReaders inside the ProcessHandler");
					FeatureUtil.logMsg(ioex);
				}
			}
		}
	}

}
