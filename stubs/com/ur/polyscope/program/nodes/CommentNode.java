// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes;

public class CommentNode extends ProgramNode {
    private String commentString = "Comment";

    public String getCommentString() {
        return commentString;
    }

    public void setCommentString(String commentString) {
        this.commentString = commentString;
    }

    @Override
    public String toString() {
        return commentString;
    }
}
