/*
 * Turns a throwable's stack trace into a short HTML snippet for display. The trace is first cut
 * after the last frame matching the exit point, where control passed to outside code. It is then
 * filtered by package prefix to drop platform, reflection and UI frames, and finally rendered as
 * the exception text followed by at most ten frames.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.lang.StringUtils;
import com.ur.polyscope.urcaps.ExceptionHandling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ExceptionHandlingImpl implements ExceptionHandling {
    private static final String[] VISIBLE_STACK_TRACE_ELEMENTS = new String[]{
            "com.ur.urcap.api.",
            "com.ur.urcap.conveyortracking.",
            "com.ur.urcap.ethernetip.",
            "com.ur.urcap.profinet.",
            "com.ur.urcap.examples.",
            "com.ur.urcap.sandbox.",
            "com.ur.urcap.testers-choice.",
            "com.ur.urcap.testerschoice."
    };

    /**
     * A frame whose class name starts with one of these prefixes, ignoring case, is removed unless
     * it also matches a prefix in VISIBLE_STACK_TRACE_ELEMENTS, which takes precedence.
     */
    private static final String[] HIDDEN_STACK_TRACE_ELEMENTS = new String[]{
            "com.ur.",
            "gui.program.",
            "org.aspectj.",
            "sun.reflect.",
            "java.lang.reflect.",
            "java.awt.",
            "java.security.",
    };

    @Override
    public String getStackTraceOutsidePolyScope(Throwable e) {
        // Uses the element at index 3 of the current thread's stack, counted from the top, as the
        // exit point. Adding or removing a call layer between the caller and this method shifts
        // which frame that is.
        return getStackTraceOutsidePolyScope(e, Thread.currentThread().getStackTrace()[3]);
    }

    public String getStackTraceOutsidePolyScope(Throwable e, StackTraceElement javaFrameworkExitPoint) {
        StackTraceElement[] stackTraceElements = createSubStackTrace(e.getStackTrace(), javaFrameworkExitPoint);
        stackTraceElements = removeURElementsFromStackTrace(stackTraceElements);
        return stackTraceToString(e.toString(), stackTraceElements);
    }

    private static StackTraceElement[] createSubStackTrace(StackTraceElement[] elements, StackTraceElement javaFrameworkExitpoint)
    {
        // Starts as the full length, so the trace is returned unchanged when no frame matches.
        // Each match overwrites it, so the last match wins: with matches at indices 4 and 7 of 20
        // frames, frames 0 to 7 are kept.
        int newLength = elements.length;

        for (int i = 0; i < elements.length; i++)
        {
            if (isExitPoint(elements[i], javaFrameworkExitpoint)) {
                newLength = i + 1;
            }
        }

        if (elements.length > newLength)
        {
            elements = Arrays.copyOf(elements, newLength);
        }

        return elements;
    }

    /**
     * Compares class, file and method name but not line number, so any frame in the same method
     * counts as the exit point.
     */
    private static boolean isExitPoint(StackTraceElement element, StackTraceElement exitPoint)
    {
        // File names are null for frames without source information
        if (element.getClassName().equals(exitPoint.getClassName()) &&
                Objects.equals(element.getFileName(), exitPoint.getFileName()) &&
                element.getMethodName().equals(exitPoint.getMethodName())) {
            return true;
        }
        return false;
    }

    private static StackTraceElement[] removeURElementsFromStackTrace(StackTraceElement[] elements)
    {
        List<StackTraceElement> filteredElements = new ArrayList<StackTraceElement>();
        for (StackTraceElement element : elements)
        {
            if (isVisibleStackTraceElement(element)) {
                filteredElements.add(element);
            } else if (!isHiddenStackTraceElement(element)){
                filteredElements.add(element);
            }
        }

        return filteredElements.toArray(new StackTraceElement[filteredElements.size()]);
    }

    private static boolean isVisibleStackTraceElement(StackTraceElement element){
        return StringUtils.startsWithAnyIgnoreCase(element.getClassName(), VISIBLE_STACK_TRACE_ELEMENTS);
    }

    private static boolean isHiddenStackTraceElement(StackTraceElement element){
        return StringUtils.startsWithAnyIgnoreCase(element.getClassName(), HIDDEN_STACK_TRACE_ELEMENTS);
    }

    private static String stackTraceToString(String errorMessage, StackTraceElement[] elements)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(errorMessage);
        sb.append("<br/>");
        for (int i = 0; i < Math.min(10, elements.length); i++)
        {
            String[] split = elements[i].getClassName().split("\\.");
            String className = split[split.length - 1];
            sb.append(String.format("&nbsp;&nbsp;@%s.%s():%s<br/>", className, elements[i].getMethodName(), elements[i].getLineNumber()));
        }

        return sb.toString();
    }
}
