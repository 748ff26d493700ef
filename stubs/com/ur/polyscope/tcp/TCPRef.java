// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.tcp;

/**
 * Refers to a named TCP of the installation.
 */
public class TCPRef {
    private final String name;

    public TCPRef(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
