/*
 * Wraps a real program node that is created lazily behind a proxy. The constructor keeps a
 * provider, and createRealNode builds one node from it. It then lets the subclass copy its pending
 * state in through initializeRealNode and stores the node, so later calls and toString see the
 * same instance. The field is volatile, so the unsynchronized getter on another thread sees the
 * node once it is set.
 */
package com.ur.polyscope.urcaps.internal.programnodes;

import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;

import javax.inject.Provider;

public abstract class AbstractProgramNode<T extends ProgramNode> implements ProgramNodeProxy<T> {
    
    private final Provider<T> realNodeProvider;
    private volatile T realProgramNode;
    
    protected AbstractProgramNode(final Provider<T> realNodeProvider) {
        this.realNodeProvider = realNodeProvider;
    }
    
    public final T getRealProgramNode() {
        return realProgramNode;
    }
    
    public final void setRealProgramNode(T realProgramNode) {
        this.realProgramNode = realProgramNode;
    }
    
    // Creates and initializes the real node on first use, then reuses it
    @IgnoreProgramChanges
    public final synchronized T createRealNode() {
        T impl = getRealProgramNode();
        if (impl == null) {
            impl = createNewInstanceOfRealNode();
            // Initialization runs before setRealProgramNode publishes the node, so readers of the
            // field never get a node that lacks the subclass state.
            initializeRealNode(impl);
            setRealProgramNode(impl);
        }
        return impl;
    }

    protected T createNewInstanceOfRealNode() {
        return realNodeProvider.get();
    }
    
    protected abstract void initializeRealNode(T returningProgramNode);
    
    @Override
    public String toString() {
        final T programNode = getRealProgramNode();
        if (programNode == null) {
            // Before the real node exists, the proxy prints as an empty string instead of failing.
            return "";
        }
        return programNode.toString();
    }
}
