// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.util.commandline;

import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Runs a command with bash -c and keeps its standard output and exit value.
 */
public class BashScriptRunner implements ScriptRunner {
    private final String command;
    private final File workingDirectory;
    private final Map<String, String> environment;
    private String output = "";
    private int returnVal = -1;

    public BashScriptRunner(String command) {
        this(command, null, null);
    }

    public BashScriptRunner(String command, File workingDirectory, Map<String, String> environment) {
        this.command = command;
        this.workingDirectory = workingDirectory;
        this.environment = environment;
    }

    public void execute() throws IOException {
        ProcessBuilder builder = new ProcessBuilder("bash", "-c", command).directory(workingDirectory)
                .redirectError(ProcessBuilder.Redirect.DISCARD);
        if (environment != null) {
            builder.environment().putAll(environment);
        }
        Process process = builder.start();
        output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            returnVal = process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while running: " + command, e);
        }
    }

    /**
     * Like execute, but a failure to run is only logged.
     */
    @Override
    public void run() {
        try {
            execute();
        } catch (IOException e) {
            Log.error("Failed to run: " + command, e);
        }
    }

    @Override
    public String getOutputString() {
        return output;
    }

    public int getReturnVal() {
        return returnVal;
    }
}
