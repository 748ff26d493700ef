/*
 * ClassManager that does nothing: addFilterClass stores nothing, and both methods return null.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.ClassManager;

public class ClassManagerStub implements ClassManager {
    @Override
    public ClassManager addFilterClass(Class aspectClass) {
        return null;
    }

    @Override
    public Class getCallingClass(Class<?> callingClass) {
        return null;
    }
}
