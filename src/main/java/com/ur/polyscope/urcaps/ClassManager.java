package com.ur.polyscope.urcaps;

/**
 * Finds the class that called into the framework, looking past the registered filter classes.
 */
public interface ClassManager {
    /**
     * Adds a class to look past when searching for the caller.
     */
    ClassManager addFilterClass(Class filterClass);

    Class getCallingClass(Class<?> thisClass);
}
