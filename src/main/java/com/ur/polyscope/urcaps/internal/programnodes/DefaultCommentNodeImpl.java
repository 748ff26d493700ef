package com.ur.polyscope.urcaps.internal.programnodes;

import com.ur.polyscope.program.nodes.CommentNode;
import com.ur.polyscope.urcaps.programnodes.DefaultCommentNode;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * One shared instance per injector, so the default text is read once from a single throwaway
 * comment node.
 */
@Singleton
public class DefaultCommentNodeImpl implements DefaultCommentNode {

    private final String commentString;

    @Inject
    public DefaultCommentNodeImpl(final Provider<CommentNode> commentNodeProvider) {
        // The text is read once in the constructor, so later changes to the default text are not
        // seen by this instance.
        final CommentNode commentNode = commentNodeProvider.get();
        commentString = commentNode.getCommentString();
    }

    @Override
    public String getCommentString() {
        return commentString;
    }

}
