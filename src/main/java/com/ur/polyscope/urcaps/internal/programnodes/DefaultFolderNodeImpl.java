/*
 * Supplies the default folder name by building one real folder node from the provider at
 * construction and keeping only its name. As a singleton, this object is built once per injector.
 */
package com.ur.polyscope.urcaps.internal.programnodes;

import com.ur.polyscope.program.nodes.FolderNode;
import com.ur.polyscope.urcaps.programnodes.DefaultFolderNode;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class DefaultFolderNodeImpl implements DefaultFolderNode {
    
    private final String name;
    
    @Inject
    public DefaultFolderNodeImpl(final Provider<FolderNode> folderNodeProvider) {
        final FolderNode folderNode = folderNodeProvider.get();
        name = folderNode.getName();
    }
    
    @Override
    public String getName() {
        return name;
    }

}
