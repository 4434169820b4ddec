package com.uc4.api.objects;

/**
 * One command of a backend variable: the operating system and version it runs on, the command
 * and the columns of its output.
 */
public class BackendCommand {
  private final String os;
  private final String version;
  private final String command;
  private final String columns;

  public BackendCommand(String os, String version, String command, String columns) {
    this.os = os;
    this.version = version;
    this.command = command;
    this.columns = columns;
  }

  public String getOS() {
    return os;
  }

  public String getVersion() {
    return version;
  }

  public String getCommand() {
    return command;
  }

  public String getColumns() {
    return columns;
  }
}
