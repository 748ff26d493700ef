// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.undoredo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * Keeps, in order, what it was asked: "ignore" for each ignored change, "compound" for each
 * compound change opened.
 */
@Singleton
public class UndoRedoManager {
    private final List<String> asked = new ArrayList<>();
    private int compoundDepth;

    public synchronized Object ignoreChanges(IgnoredChanges changes) {
        asked.add("ignore");
        return changes.executeChanges();
    }

    public synchronized void startCompoundChange() {
        asked.add("compound");
        compoundDepth++;
    }

    public synchronized void endCompoundChange() {
        compoundDepth--;
    }

    public synchronized boolean isInCompoundChange() {
        return compoundDepth > 0;
    }

    public synchronized List<String> getAsked() {
        return new ArrayList<>(asked);
    }
}
