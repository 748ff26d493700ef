// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes;

public class FolderNode extends ProgramNode {
    private String name = "Folder";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
