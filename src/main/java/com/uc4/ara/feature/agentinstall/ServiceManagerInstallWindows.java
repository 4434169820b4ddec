/*
 * Copies ServiceManager files to a Windows target through its c$ share. connect maps the share
 * with net.exe, stores the assigned drive letter and probes the host with a remote Get-Process
 * call. install places the target folder on that drive, creates it and copies every regular source
 * file with PowerShell Copy-item, and disconnect deletes the mapping. install returns false when
 * connect recorded no drive letter.
 */
package com.uc4.ara.feature.agentinstall;

import com.uc4.ara.feature.FeatureUtil;

import java.io.File;

public class ServiceManagerInstallWindows implements IAgentInstall {
	/**
	 * The drive letter net.exe assigned to the target's c$ share. It stays null until connect
	 * finds one, and while it is null install refuses to run.
	 */
	private String drive;
	
	@Override
	public boolean connect(String targetmachine, String username,
			String password, int port, String certificate) throws Exception {
		
		ProcessHandler processHandler = new ProcessHandler();
		String[] cmdList = {"net.exe", "use", "*", "\\\\" + targetmachine + "\\c$", "/user:" + username, password};
		processHandler.process(cmdList);
		// remember the drive letter that net.exe assigned to the share
		int idx = processHandler.getIn().indexOf(":");
		if (idx > 0){
			// With output such as "Drive Z: is now connected", the first colon is at index 7 and
			// "Z" is stored.
			drive = processHandler.getIn().substring(idx-1, idx);			
		}
		
		try {
			// write-host STOP lets the output reader end PowerShell once the command is done.
			// Stderr from an unreachable host surfaces as a RuntimeException.
			processHandler.processPowershellCommand("Get-Process -computerName "+psQuote(targetmachine)+"; write-host STOP");
		} catch (RuntimeException e) {
			FeatureUtil.logMsg(e);
			disconnect();
			return false;			
		}
		// More than 10 characters of output means the host answered; otherwise the mapping is
		// removed and false is returned.
		if (processHandler.getIn().length() >10){
			return true;
		}else{
			disconnect();
			return false;
		}
	}

	@Override
	public boolean install(String sourcefolder, String aeHostPort,
			String targetfolder, String agenttype, String hostname)
			throws Exception {
		String executeable = "";

		if (drive == null) {
			FeatureUtil.logMsg("No drive mapped to the target machine.");
			return false;
		}

		ProcessHandler processHandler = new ProcessHandler();
		// if there is a '\\' at the end of the string, get it off
		if (targetfolder.endsWith("\\")) {
			targetfolder = targetfolder.substring(0,
					targetfolder.lastIndexOf("\\"));
		}

		// A colon is accepted only in second place, and its drive letter is swapped for the mapped
		// one, so "D:\sm" becomes "Z:\sm". Without a colon the folder goes under the drive root,
		// so "sm" becomes "Z:\sm".
		if (targetfolder.contains(":")) {
			if (targetfolder.indexOf(":") != 1) {
				throw new IllegalStateException("Targetfolder " + targetfolder
						+ " is not a valid absolut path! "
						+ "Please insert a valid absolut path (i.e.: C:\\temp)");
			}
			char[] targetfolderArray = targetfolder.toCharArray();
			targetfolderArray[0] = drive.charAt(0);
			targetfolder = new String(targetfolderArray);
		} else {
			targetfolder =  drive + ":"+File.separator + targetfolder;
		}

		// A failing new-item is assumed to mean that the folder exists, and it is only logged.
		try {
			processHandler.processPowershellCommand("new-item " + psQuote(targetfolder)
					+ " -itemType Directory; write-host STOP");
		} catch (RuntimeException e) {
			FeatureUtil.logMsg("Directory already exists!");
		}
		
		File sourceDir = new File(sourcefolder);
		if (!sourceDir.exists()) {
			FeatureUtil.logMsg("Source directory " + sourcefolder
					+ " not existing. You may want to check agenttype of csv-file.");
			return false;
		}

		for (String file : sourceDir.list()) {
			String sourcefile = sourcefolder + File.separator + file;
			if (new File(sourcefile).isDirectory()) {
				// directories are skipped
				continue;

			} else {
				File targetFile = new File(targetfolder+File.separator + file);
				// Remembers the last .exe not ending in m.exe, so "sm.exe" counts and "setupm.exe"
				// is skipped.
				if (targetFile.getName().toLowerCase().endsWith(".exe") && !targetFile.getName().toLowerCase().endsWith("m.exe")) {
					executeable = targetFile.getName();
				}
				// Copy errors are not caught, so the first failing copy stops install with a
				// ProcessFailedException.
				processHandler.processPowershellCommand("Copy-item " + psQuote(sourcefile)	+ " " + psQuote(targetfolder + File.separator + file) + "; write-host STOP");
			}
		}
		if (!executeable.equals("")) {
			FeatureUtil.logMsg("Binary: " + executeable);
		}
		// Logs the output of the last copy command.
		FeatureUtil.logMsg(processHandler.getIn());
		return true;
	}

	@Override
	public void disconnect() throws Exception {
		// Removes the share mapping only if connect recorded a drive letter.
		if (drive != null){
			ProcessHandler processHandler = new ProcessHandler();
			String[] cmdList = {"net.exe", "use", drive+":", "/delete"};
			processHandler.process(cmdList);
		}
	}

	/**
	 * PowerShell single quoting that doubles each straight or typographic single quote, so it's
	 * becomes 'it''s'.
	 */
	private static String psQuote(String value) {
		return "'" + value.replaceAll("(['\u2018\u2019\u201A\u201B])", "$1$1") + "'";
	}
}
