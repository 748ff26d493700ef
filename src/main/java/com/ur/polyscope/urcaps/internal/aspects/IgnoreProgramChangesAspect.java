/*
 * Runs every method annotated with IgnoreProgramChanges inside the undo/redo manager's
 * ignoreChanges block, unless the call is on a UI or event thread and the annotation's
 * NonUIThreadOnly element is true; in that case the method runs directly. The undo/redo manager
 * and the optional exception handler are static fields set through static injection, so the
 * manager must be injected before any annotated method runs. Exceptions from the method are caught
 * inside the ignored block, then rethrown afterwards. Before the rethrow, the handler, if present,
 * receives the current stack's classes.
 */
package com.ur.polyscope.urcaps.internal.aspects;

import com.ur.exception.CustomUncaughtExceptionHandler;
import com.ur.lang.ClassUtils;
import com.ur.lang.StringUtils;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.IgnoredChanges;
import com.ur.polyscope.program.undoredo.UndoRedoManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class IgnoreProgramChangesAspect extends SecurityManager {

    /**
     * Static so that every woven aspect instance shares the one injected manager and handler.
     */
    private static UndoRedoManager undoRedoManager;
    private static CustomUncaughtExceptionHandler exceptionHandler;

    @Inject
    public static void setUndoRedoManager(UndoRedoManager undoRedoManager) {
        IgnoreProgramChangesAspect.undoRedoManager = undoRedoManager;
    }

    /**
     * Optional injection, so exceptionHandler may stay null; proceedWithIgnoring checks for that
     * before using it.
     */
    @com.google.inject.Inject(optional = true)
    public synchronized static void setCustomExceptionHandler(CustomUncaughtExceptionHandler customExceptionHandler) {
        exceptionHandler = customExceptionHandler;
    }

    /**
     * Matches the execution of any method, in any type, that carries the IgnoreProgramChanges
     * annotation.
     */
    @Around("execution(@(com.ur.polyscope.program.undoredo.IgnoreProgramChanges) * *.*(..))")
    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (shouldProceedWithIgnore(joinPoint)) {
            return proceedWithIgnoring(joinPoint);
        }
        return joinPoint.proceed();
    }

    private boolean shouldProceedWithIgnore(ProceedingJoinPoint joinPoint) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Example: a method annotated with NonUIThreadOnly set to true and called on the event
        // dispatch thread gives false here, so it runs through a plain proceed and its changes are
        // recorded.
        if (isUiOrEventThread() && isNonUIThreadOnly(joinPoint)) {
            return false;
        }
        return true;
    }

    private Object proceedWithIgnoring(final ProceedingJoinPoint joinPoint) throws Throwable {
        // A one-element array carries the throwable out of the anonymous class, because
        // executeChanges declares no checked exceptions and captured locals must be effectively
        // final.
        final Throwable[] exception = new Throwable[1];
        Object returnObject = undoRedoManager.ignoreChanges(new IgnoredChanges() {
            @Override
            public Object executeChanges() {
                Object object = null;
                try {
                    object = joinPointProceed(joinPoint);
                } catch (Throwable e) {
                    exception[0] = e;
                }
                return object;
            }
        });
        if (exception[0] != null) {
            if (exceptionHandler != null) {
                // getClassContext, inherited from SecurityManager, returns the classes on the
                // current call stack.
                exceptionHandler.setStackTraceClassesForThrowable(getClassContext(), exception[0]);
            }
            throw exception[0];
        }
        return returnObject;
    }

    Object joinPointProceed(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    boolean isNonUIThreadOnly(ProceedingJoinPoint joinPoint) throws NoSuchMethodException, InvocationTargetException,
            IllegalAccessException {

        // The annotation is read from the intercepted method's reflective Method, taken from the
        // join point's MethodSignature.
        Annotation annotation = ClassUtils.getAnnotation(getMethod(joinPoint), IgnoreProgramChanges.class);

        if (annotation != null) {
            // The element is looked up by name and invoked reflectively. If the annotation type
            // has no such element, getDeclaredMethod throws NoSuchMethodException, which
            // propagates out of the advice.
            Method nonUiThreadOnly = annotation.annotationType().getDeclaredMethod("NonUIThreadOnly");
            if (nonUiThreadOnly != null) {
                return (boolean) nonUiThreadOnly.invoke(annotation);
            }
        }
        return false;
    }

    private Method getMethod(ProceedingJoinPoint proceedingJoinPoint) {
        return ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
    }

    private static boolean isUiOrEventThread() {
        // True either on the Swing event dispatch thread or when the current thread's name equals
        // one of the listed names.
        if (SwingUtilities.isEventDispatchThread() || StringUtils.equalsAny(Thread.currentThread().getName(), "AWT-EventQueue-0", "AWT-EventQueue-1", "AWT-EventQueue-2", "Thread-0")) {
            return true;
        }
        return false;
    }
}
