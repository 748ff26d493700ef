// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.util.commandline;

public interface ScriptRunner extends Runnable {
    String getOutputString();
}
