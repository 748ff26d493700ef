/*
 * Proxies a comment program node, keeping the comment text locally until the real node exists and
 * then forwarding to it. The constructor seeds the text from the default comment node.
 * initializeRealNode copies the stored text into the real node when the base class creates it.
 * After that, setComment writes to both copies while getComment reads from the real node. The
 * setter, the getter and createRealNode all synchronize on this proxy.
 */
package com.ur.polyscope.urcaps.internal.programnodes;

import com.ur.polyscope.program.nodes.CommentNode;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges;
import com.ur.polyscope.urcaps.programnodes.DefaultCommentNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import javax.inject.Inject;
import javax.inject.Provider;

public class CommentNodeImpl extends AbstractProgramNode<CommentNode> implements com.ur.urcap.api.domain.program.nodes.builtin.CommentNode {
    
    private String comment;
    
    @Inject
    public CommentNodeImpl(final Provider<CommentNode> nodeProvider, DefaultCommentNode defaultCommentNode) {
        super(nodeProvider);
        this.comment = defaultCommentNode.getCommentString();
    }
    
    @ThrowIfNonCompoundProgramChanges
    public synchronized com.ur.urcap.api.domain.program.nodes.builtin.CommentNode setComment(final String comment) {
        return doSetComment(comment);
    }
    
    @IgnoreProgramChanges(NonUIThreadOnly = true)
    private com.ur.urcap.api.domain.program.nodes.builtin.CommentNode doSetComment(final String comment) {
        // The local copy is always updated, so it stays current.
        this.comment = comment;
        final CommentNode commentNode = getRealProgramNode();
        if (commentNode != null) {
            commentNode.setCommentString(comment);
        }
        return this;
    }
    
    public synchronized String getComment() {
        final CommentNode commentNode = getRealProgramNode();
        if (commentNode != null) {
            // Once the real node exists, its text wins, so changes made on it directly are seen
            // here.
            return commentNode.getCommentString();
        }
        return comment;
    }
    
    @Override
    protected void initializeRealNode(final CommentNode realCommentNode) {
        // Called by createRealNode under its lock, so the text set before creation carries over.
        realCommentNode.setCommentString(comment);
    }
    
    public void doVisit(final int index, final int level, final ProgramNodeVisitor visitor) {
        // The cast picks the visitor overload for built-in comment nodes.
        visitor.visit((com.ur.urcap.api.domain.program.nodes.builtin.CommentNode) this, index, level);
    }
}
