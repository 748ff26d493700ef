package com.ur.polyscope.urcaps.internal.aspects;

import com.ur.polyscope.program.undoredo.UndoRedoManager;

import javax.inject.Inject;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Runs a method annotated with CompoundProgramChange as one compound program change of the
 * undo/redo manager. The classes that use it are woven by hand and call aspectOf().
 */
public class CompoundProgramChangeAspect {

    private static final CompoundProgramChangeAspect INSTANCE = new CompoundProgramChangeAspect();
    /**
     * Static and set by injection because the single instance comes from aspectOf, not the
     * injector; null until then.
     */
    private static UndoRedoManager undoRedoManager;

    @Inject
    public static void setUndoRedoManager(UndoRedoManager undoRedoManager) {
        CompoundProgramChangeAspect.undoRedoManager = undoRedoManager;
    }

    public static CompoundProgramChangeAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        // Started before proceeding and ended in finally, so a throwing method still closes the
        // compound change and starts and ends stay paired.
        undoRedoManager.startCompoundChange();
        try {
            return joinPoint.proceed();
        } finally {
            undoRedoManager.endCompoundChange();
        }
    }
}
