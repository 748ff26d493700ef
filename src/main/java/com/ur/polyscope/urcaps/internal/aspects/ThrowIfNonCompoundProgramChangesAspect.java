/*
 * Checks every method annotated with ThrowIfNonCompoundProgramChanges before it runs, by asking
 * the undo/redo manager whether a compound change is open. The manager is held in a static field
 * filled by an injected static setter, so injection has to happen before the first guarded call.
 */
package com.ur.polyscope.urcaps.internal.aspects;

import com.ur.polyscope.program.undoredo.UndoRedoManager;

import javax.inject.Inject;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Refuses a method annotated with ThrowIfNonCompoundProgramChanges outside a compound program
 * change, so a plug-in's program edits always form one undo step.
 */
@Aspect
public class ThrowIfNonCompoundProgramChangesAspect {

    private static UndoRedoManager undoRedoManager;

    @Inject
    public static void setUndoRedoManager(UndoRedoManager undoRedoManager) {
        ThrowIfNonCompoundProgramChangesAspect.undoRedoManager = undoRedoManager;
    }

    /**
     * Matches the execution of any method, in any class and with any parameters, that carries the
     * annotation.
     */
    @Around("execution(@(com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges) * *.*(..))")
    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        // The check comes before proceed, so a refused call never runs; for example, calling a
        // guarded method outside a compound change throws IllegalStateException naming that
        // method.
        if (!undoRedoManager.isInCompoundChange()) {
            throw new IllegalStateException(joinPoint.getSignature().getName()
                    + " changes the program and must be called inside a compound program change");
        }
        return joinPoint.proceed();
    }
}
