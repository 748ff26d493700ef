/*
 * Proxies a folder program node, keeping the name locally until the real node exists and then
 * forwarding to it. The constructor seeds the name from the default folder name.
 * initializeRealNode copies the stored name in when the base class creates the node. After that,
 * setName writes to both copies and getName reads from the real node. The setter, the getter and
 * createRealNode all synchronize on this proxy.
 */
package com.ur.polyscope.urcaps.internal.programnodes;

import com.ur.polyscope.program.nodes.FolderNode;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges;
import com.ur.polyscope.urcaps.programnodes.DefaultFolderNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import javax.inject.Inject;
import javax.inject.Provider;

public class FolderNodeImpl extends AbstractProgramNode<FolderNode> implements com.ur.urcap.api.domain.program.nodes.builtin.FolderNode {
    
    private String name;
    
    @Inject
    public FolderNodeImpl(final Provider<FolderNode> folderNodeProvider, final DefaultFolderNode defaultFolderNode) {
        super(folderNodeProvider);
        this.name = defaultFolderNode.getName();
    }
    
    @ThrowIfNonCompoundProgramChanges
    public synchronized com.ur.urcap.api.domain.program.nodes.builtin.FolderNode setName(final String name) {
        return doSetName(name);
    }
    
    @IgnoreProgramChanges(NonUIThreadOnly = true)
    private com.ur.urcap.api.domain.program.nodes.builtin.FolderNode doSetName(final String name) {
        // The local name is set even when a real node exists, keeping both copies equal.
        this.name = name;
        final FolderNode folderNode = getRealProgramNode();
        if (folderNode != null) {
            folderNode.setName(name);
        }
        return this;
    }
    
    public synchronized String getName() {
        final FolderNode folderNode = getRealProgramNode();
        if (folderNode != null) {
            // After creation, the real node's name is returned, so renames made on it directly
            // show up here.
            return folderNode.getName();
        }
        return name;
    }
    
    @Override
    protected void initializeRealNode(final FolderNode realFolderNode) {
        // Runs under createRealNode's lock, before the node is published.
        realFolderNode.setName(name);
    }
    
    public void doVisit(final int index, final int level, final ProgramNodeVisitor visitor) {
        // The cast selects the visitor overload for built-in folder nodes.
        visitor.visit((com.ur.urcap.api.domain.program.nodes.builtin.FolderNode) this, index, level);
    }
}
