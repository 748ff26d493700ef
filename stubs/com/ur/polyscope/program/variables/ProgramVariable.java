// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.variables;

public class ProgramVariable {
    private final String name;

    public ProgramVariable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
