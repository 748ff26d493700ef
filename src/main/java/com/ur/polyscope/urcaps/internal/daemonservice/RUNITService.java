/*
 * Registers daemon executables with the runit supervision suite. prepareDaemon writes a runit
 * directory next to the executable, containing a run script and a log subdirectory that runs
 * svlogd. start links that directory into a service directory chosen by environment, stop deletes
 * the link, and isRunning asks sv for status, then uses ps to check that the reported pid runs the
 * expected executable. Directory and link names share the executable's hash code, so prepareDaemon
 * must run before start. unregisterBrokenSymLinkDaemons clears dangling tagged links.
 */
package com.ur.polyscope.urcaps.internal.daemonservice;

import com.ur.lang.StringUtils;
import com.ur.util.URLUtils;
import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.commandline.ScriptRunner;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;

/**
 * Implementation of the DaemonRunService using runit supervision suite.
 */
public class RUNITService implements DaemonRunService {
  /**
   * Falls back to "dummy" when USER is unset, so isOnRobot can call equals without a null check.
   */
  private static final String USER = System.getenv("USER") == null ? "dummy" : System.getenv("USER");
  public static final String SERVICE = "service";
  /**
   * Prefix of every link name and the pattern unregisterBrokenSymLinkDaemons greps for; it is
   * public and not final, so changing it stops links made under the old value from being found.
   */
  public static String BUNDLE_START_TAG = "bundle";
  public static String SYMBOLIC_LINK_DELIMITER = "@";

  /**
   * Both values are "log": RUNIT_LOG_DIR is the log service directory inside the runit directory,
   * TXT_LOG_DIR is the directory that "svlogd -tt ./log" writes into.
   */
  private static final String TXT_LOG_DIR = "log";
  private static final String RUNIT_LOG_DIR = "log";

  public void prepareDaemon(Daemon daemon) throws IOException {
    File executable = getExecutablePath(daemon);

    // The boolean result of setExecutable is ignored here, unlike in createExecutableFile.
    executable.getCanonicalFile().setExecutable(true);

    // start recomputes this exact path from the same parent and hash, so the two must stay in
    // step.
    File runitPath = new File(executable.getParent() + File.separator + getExecutableHashCode(daemon));
    runitPath.mkdirs();
    createExecutableFile(new File(runitPath, "run"), getDaemonRunScript(executable.getCanonicalPath()));

    File logPath = new File(runitPath, RUNIT_LOG_DIR);
    logPath.mkdirs();
    createExecutableFile(new File(logPath, "run"), getLogRunScript());
    // Created up front because svlogd writes into ./log relative to the log service directory.
    new File(logPath, TXT_LOG_DIR).mkdirs();
  }

  public void unregisterBrokenSymLinkDaemons() {
    // get service directory.
    String serviceDirectory;
    try {
      serviceDirectory = getServiceDirectory().getCanonicalPath();
    } catch (IOException e) {
      Log.error("Fatal error: Could not get service directory", e);
      return;
    }

    // get location all broken symbolic links related to service daemons.
    String command = "find " + shellQuote(serviceDirectory) + " -xtype l | grep " + shellQuote(BUNDLE_START_TAG);
    BashScriptRunner bashScriptRunner = new BashScriptRunner(command);
    try {
      bashScriptRunner.execute();
    } catch (IOException e) {
      Log.error("Failed to get list of possibly broken daemon symlinks", e);
      return;
    }

    // for all broken symbolic links, stop services and delete symlinks.
    String deadServiceDaemonSymlinkList = bashScriptRunner.getOutputString();
    // Empty output means no dangling tagged links, so there is nothing to stop.
    if (StringUtils.isNullOrOnlyWhitespace(deadServiceDaemonSymlinkList)) {
      return;
    }

    String[] deadServiceDaemonSymlinks = deadServiceDaemonSymlinkList.split("\n");
    for (String symlinkName : deadServiceDaemonSymlinks) {
      File symlinkFile = new File(symlinkName);
      try {
        // pkill -f matches the link's name against full command lines, which catches processes
        // started with that directory name.
        new BashScriptRunner("pkill -f " + shellQuote(symlinkFile.getName())).execute();
      } catch (IOException e) {
        Log.error("Failed to stop service daemon", e);
      }
      // The link is deleted even if pkill failed; the result of delete is not checked.
      symlinkFile.delete();
    }
  }

  /**
   * Checks run in order: robot user gives /etc/service, host "ursim" gives ~/service, macOS gives
   * /Users/<name>/service, anything else /home/<name>/service. The directory is created when
   * missing.
   */
  private File getServiceDirectory() throws IOException {
    File serviceDirectory;
    if (isOnRobot()) {
      serviceDirectory = new File(File.separator + "etc" + File.separator + SERVICE + File.separator);
    } else if (isOnURSimVM()) {
      serviceDirectory = new File(System.getProperty("user.home") + File.separator + SERVICE + File.separator);
    } else if (isOnMac()) {
      serviceDirectory = new File(File.separator + "Users" + File.separator + System.getProperty("user.name") + File.separator + SERVICE
          + File.separator);
    } else {
      serviceDirectory = new File(File.separator + "home" + File.separator + System.getProperty("user.name") + File.separator + SERVICE
          + File.separator);
    }
    ensureDirectoryExists(serviceDirectory);
    return serviceDirectory;
  }

  private static boolean isOnURSimVM() {
    String hostname = null;
    try {
      hostname = InetAddress.getLocalHost().getHostName();
    } catch (IOException e) {
      Log.error("Error reading hostname from localhost", e);
    }
    // A failed hostname lookup leaves null, which yields false.
    return "ursim".equals(hostname);
  }

  private boolean isOnMac() {
    return System.getProperty("os.name").contains("Mac");
  }

  private void ensureDirectoryExists(File directory) throws IOException {
    directory.mkdirs();
    // mkdirs returns false when the directory already exists, so success is judged by isDirectory
    // instead.
    if (!directory.isDirectory()) {
      throw new IOException("Could not create directory " + directory.getAbsolutePath());
    }
  }

  private File createExecutableFile(File file, String content) throws IOException {
    // createNewFile keeps an existing file, and FileWriter then truncates it, so preparing again
    // overwrites the script.
    file.createNewFile();
    if (!file.setExecutable(true)) {
      throw new IOException("Could not set executable flag on file " + file.getAbsolutePath());
    }
    FileWriter writer = new FileWriter(file);
    try {
      writer.write(content);
    } finally {
      writer.close();
    }
    return file;
  }

  private String getDaemonRunScript(String executablePath) {
    StringBuilder result = new StringBuilder();

    result.append("#!/bin/sh\n");
    result.append("exec 2>&1\n");
    // Paths are quoted so spaces or quotes in them survive the shell.
    result.append("cd " + shellQuote(new File(executablePath).getParent() + File.separator) + "\n");
    // exec replaces the shell, so the supervised pid runs the executable itself;
    // determineIfProcessIsRunning relies on this.
    result.append("exec " + shellQuote(executablePath) + "\n");

    return result.toString();
  }

  private String getLogRunScript() {
    StringBuilder result = new StringBuilder();

    result.append("#!/bin/sh\n");
    // -tt prefixes each log line with a readable UTC timestamp.
    result.append("exec svlogd -tt ./log\n");

    return result.toString();
  }

  private void createSymLink(String executablePath, String symLinkPath) throws IOException {
    String command = "ln -s " + shellQuote(executablePath) + " " + shellQuote(symLinkPath);
    BashScriptRunner runner = new BashScriptRunner(command);
    runner.execute();
    // Both the exit code and the link's existence are checked; exists follows the link, so its
    // target must exist too.
    if (runner.getReturnVal() != 0 || !(new File(symLinkPath)).exists()) {
      throw new IOException("Could not create service symlink " + symLinkPath + " to " + executablePath);
    }
  }

  private static String shellQuote(String value) {
    // Each quote is closed, escaped and reopened: a'b becomes 'a'\''b'.
    return "'" + value.replace("'", "'\\''") + "'";
  }


  // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
  // ----- DaemonRunService API methods ----

  @Override
  public synchronized void start(Daemon daemon) {
    try {
      File symLinkFile = getSymLinkPath(daemon);
      // exists follows the link, so it reports true only while the link's target exists.
      if (symLinkFile.exists()) {
        // The daemon is already running, so just return.
        // Note, the service does not yet know if the daemon starts correctly or not ...
        return;
      }

      String symLinkPath = symLinkFile.getPath();
      File runitPath = new File(getExecutablePath(daemon).getParent() + File.separator + getExecutableHashCode(daemon));
      // The link points at the runit directory from prepareDaemon, not at the executable.
      createSymLink(runitPath.getCanonicalPath(), symLinkPath);
    } catch (IOException e) {
      Log.error("Failed to start service daemon", e);
    }
  }

  @Override
  public synchronized void stop(Daemon daemon) {
    try {
      File file = getSymLinkPath(daemon);
      if (file.exists()) {
        // Only the link is removed here; no sv or kill command is run.
        file.delete();
      }
    } catch (IOException e) {
      Log.error("Failed to stop service daemon", e);
    }
  }

  @Override
  public boolean isRunning(Daemon daemon) {
    try {
      // sv status output for a running service starts with "run", e.g. "run:
      // /etc/service/bundle@x@123: (pid 4711) 30s".
      ScriptRunner runner = runSvCommand("status " + shellQuote(getSymLinkPath(daemon).getPath()));
      String output = runner.getOutputString();
      if (!output.startsWith("run")) {
        return false;
      }

      return determineIfProcessIsRunning(daemon, output);
    } catch (IOException e) {
      Log.warning("Exception occurred while tracking Daemon: " + e.getMessage());
      return false;
    }

  }

  private boolean determineIfProcessIsRunning(Daemon daemon, String output) throws IOException {
    // For the example above the pid text runs from just after "(pid " to the next ")", giving
    // "4711".
    int startIndex = output.indexOf("(pid ") + "(pid ".length();
    int stopIndex = output.indexOf(")", startIndex);

    if (startIndex != -1 && stopIndex != -1) {
      String pidStr = output.substring(startIndex, stopIndex).trim();
      // ps prints a COMMAND header before the arguments, so only the end of the trimmed output is
      // compared.
      BashScriptRunner psDaemon = new BashScriptRunner(String.format("ps -p %s -o args", shellQuote(pidStr)), null, null);
      psDaemon.run();
      output = psDaemon.getOutputString().trim();

      String daemonPath = getExecutablePath(daemon).getCanonicalPath();
      // prepareDaemon put the canonical path in the run script, so a matching process ends with
      // this same canonical path.
      return output.endsWith(daemonPath);
    } else {
      return false;
    }

  }


  // ----------------------------------------------------------------------------------------------------------------------------------------------------------------
  // ----- private helper methods for working with runit daemons -----

  private File getExecutablePath(Daemon daemon) throws IOException {
    String workingDir = daemon.getWorkingDir();
    URL url = daemon.getDaemonService().getExecutable();
    // The executable URL's path is resolved against the daemon's working directory.
    File executable = new File(workingDir, URLUtils.getPath(url));
    return executable.getCanonicalFile();
  }

  /**
   * Get the path of the symlink, that enables the daemon to be tracked by runit.
   *
   * @param daemon the Daemon
   * @return path of symlink
   * @throws IOException if the service directory cannot be created
   */
  private File getSymLinkPath(Daemon daemon) throws IOException {
    return new File(getServiceDirectory(), getDaemonIdentifier(daemon));
  }

  /**
   * The daemon is symlinked in << runit's service directory >>. This daemon service needs to be uniquely identified. This is done with the following
   * format:
   *
   * bundle@<bundleSymbolicName>@<hashcodeOfDaemon>
   *
   * @param daemon the Daemon
   * @return the identifier of the daemon service
   */
  private String getDaemonIdentifier(Daemon daemon) {
    return BUNDLE_START_TAG + SYMBOLIC_LINK_DELIMITER + daemon.getBundleSymbolicName() + SYMBOLIC_LINK_DELIMITER + getExecutableHashCode(daemon);
  }

  private String getExecutableHashCode(Daemon daemon) {
    // Names the runit directory and ends the link name, so every caller must see the same value.
    return String.valueOf(daemon.getExecutable().hashCode());
  }

  private ScriptRunner runSvCommand(String arguments) {
    String command = "sv " + arguments;
    ScriptRunner runner = new BashScriptRunner(command, null, null);
    runner.run();
    return runner;
  }

  public static boolean isOnRobot() {
    // The kiosk or root user counts as running on the robot, which selects /etc/service.
    if (USER.equals("kiosk") || USER.equals("root")) {
      return true;
    }
    return false;
  }
}
