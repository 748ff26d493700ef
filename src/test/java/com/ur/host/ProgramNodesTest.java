/*
 * Checks comment and folder nodes as a plug-in sees them, and the rules the host applies around
 * program changes. Before the real host node exists a node keeps its own value. Once the node is
 * created through its proxy, writes go to the real node and host-side edits show through the
 * plug-in getters. Changes are refused outside a compound change and are recorded as ignored for
 * undo off the event thread. An exception raised while building the real node is both reported to
 * the custom handler and rethrown.
 */
package com.ur.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ur.exception.CustomUncaughtExceptionHandler;
import com.ur.polyscope.program.undoredo.UndoRedoManager;
import com.ur.polyscope.urcaps.programnodes.DefaultFolderNode;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.urcap.api.domain.program.nodes.builtin.CommentNode;
import com.ur.urcap.api.domain.program.nodes.builtin.FolderNode;
import com.ur.urcap.api.domain.program.nodes.builtin.MoveNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMoveNodeConfig;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Comment and folder nodes as a plug-in gets them, and the program-change aspects.
 */
public class ProgramNodesTest {
    private Launcher launcher;
    private UndoRedoManager undoRedo;

    @Before
    public void setUp() throws Throwable {
        launcher = Host.shared();
        undoRedo = launcher.get(UndoRedoManager.class);
    }

    /**
     * Ends the compound change in finally, so a change that throws does not leave the shared undo
     * manager inside an open compound change for later tests.
     */
    static void inCompoundChange(UndoRedoManager undoRedo, Runnable change) {
        undoRedo.startCompoundChange();
        try {
            change.run();
        } finally {
            undoRedo.endCompoundChange();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends com.ur.polyscope.program.nodes.ProgramNode> T createRealNode(Object node) {
        return ((ProgramNodeProxy<T>) Launcher.adapt(node, ProgramNodeProxy.class)).createRealNode();
    }

    @Test
    public void commentIsKeptUntilTheRealNodeExistsAndThenGoesThroughIt() throws Throwable {
        CommentNode node = launcher.get(CommentNode.class);
        // Before any set, the plug-in node reports the default comment of a new host comment node.
        assertEquals(new com.ur.polyscope.program.nodes.CommentNode().getCommentString(), node.getComment());
        inCompoundChange(undoRedo, () -> node.setComment("before"));
        assertEquals("before", node.getComment());

        // Creating the real node carries over the comment kept so far.
        com.ur.polyscope.program.nodes.CommentNode real = createRealNode(node);
        assertEquals("before", real.getCommentString());
        inCompoundChange(undoRedo, () -> node.setComment("after"));
        assertEquals("after", real.getCommentString());
        // Host-side edits are read back through the plug-in node, so its getter follows the real
        // node.
        real.setCommentString("edited on the host");
        assertEquals("edited on the host", node.getComment());

        Object[] visited = new Object[1];
        Launcher.call(node, "doVisit", 0, 1, new ProgramNodeVisitor() {
            @Override
            public void visit(CommentNode commentNode, int index, int depth) {
                visited[0] = commentNode;
            }
        });
        // The visitor must receive the plug-in node itself, not the real host node.
        assertSame(node, visited[0]);
    }

    @Test
    public void folderNameIsKeptUntilTheRealNodeExistsAndThenGoesThroughIt() throws Throwable {
        FolderNode node = launcher.get(FolderNode.class);
        String hostDefault = new com.ur.polyscope.program.nodes.FolderNode().getName();
        // Both the plug-in node and DefaultFolderNode start with the host folder's default name.
        assertEquals(hostDefault, launcher.get(DefaultFolderNode.class).getName());
        assertEquals(hostDefault, node.getName());
        inCompoundChange(undoRedo, () -> node.setName("before"));

        com.ur.polyscope.program.nodes.FolderNode real = createRealNode(node);
        assertEquals("before", real.getName());
        inCompoundChange(undoRedo, () -> node.setName("after"));
        assertEquals("after", real.getName());
        real.setName("renamed on the host");
        assertEquals("renamed on the host", node.getName());

        Object[] visited = new Object[1];
        Launcher.call(node, "doVisit", 0, 1, new ProgramNodeVisitor() {
            @Override
            public void visit(FolderNode folderNode, int index, int depth) {
                visited[0] = folderNode;
            }
        });
        assertSame(node, visited[0]);
    }

    @Test
    public void programChangesOutsideACompoundChangeAreRefused() throws Throwable {
        CommentNode comment = launcher.get(CommentNode.class);
        FolderNode folder = launcher.get(FolderNode.class);
        MoveNode move = launcher.get(MoveNode.class);
        // Each setter throws IllegalStateException outside a compound change, and the refused
        // comment is not stored.
        assertThrows(IllegalStateException.class, () -> comment.setComment("x"));
        assertThrows(IllegalStateException.class, () -> folder.setName("x"));
        assertThrows(IllegalStateException.class, () -> move.setConfig(move.getConfigFactory().createMoveLConfig()));
        assertNotEquals("x", comment.getComment());
    }

    @Test
    public void nodeChangesAreIgnoredForUndoButOnTheEventThreadTheNonUIThreadOnlyOnesRunDirectly() throws Throwable {
        CommentNode node = launcher.get(CommentNode.class);
        // getAsked lists what the undo manager was asked; only the count of ignore entries
        // matters, taken relative to earlier tests on the shared manager.
        int before = Collections.frequency(undoRedo.getAsked(), "ignore");
        createRealNode(node);
        inCompoundChange(undoRedo, () -> node.setComment("off the event thread"));
        // Off the event thread, creating the real node and one setComment together add two ignore
        // requests.
        assertEquals(before + 2, Collections.frequency(undoRedo.getAsked(), "ignore"));

        // On the event thread the same kind of change adds no ignore request, yet it still takes
        // effect.
        SwingUtilities.invokeAndWait(() -> inCompoundChange(undoRedo, () -> node.setComment("on the event thread")));
        assertEquals(before + 2, Collections.frequency(undoRedo.getAsked(), "ignore"));
        assertEquals("on the event thread", node.getComment());
    }

    @Test
    public void anExceptionInAnIgnoredChangeGoesToTheCustomHandlerAndIsRethrownUnchanged() throws Throwable {
        MoveNode node = launcher.get(MoveNode.class);
        IllegalStateException failure = new IllegalStateException("TCP selection failed");
        // The TCP selection throws when called; setConfig before the real node exists does not
        // call it, so the failure appears only when createRealNode applies the config.
        MoveLMoveNodeConfig config = node.getConfigBuilders().createMoveLConfigBuilder().setTCPSelection(() -> {
            throw failure;
        }).build();
        inCompoundChange(undoRedo, () -> node.setConfig(config));

        // The very same exception instance is rethrown, and the custom handler holds it with a
        // non-empty list of stack trace classes.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> createRealNode(node)));
        CustomUncaughtExceptionHandler handler = launcher.get(CustomUncaughtExceptionHandler.class);
        assertSame(failure, handler.getThrowable());
        assertTrue(handler.getStackTraceClasses().length > 0);
    }
}
