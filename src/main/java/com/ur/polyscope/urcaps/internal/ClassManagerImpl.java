/*
 * Finds which class called into a set of filtered classes by walking the current call stack. It
 * extends SecurityManager to reach the protected getClassContext, which lists the classes of the
 * methods on the stack, innermost first.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.ClassManager;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClassManagerImpl extends SecurityManager implements ClassManager {
    private Set<Class> filter = new HashSet<>();

    @Inject
    public ClassManagerImpl() {
    }

    @Override
    public ClassManager addFilterClass(Class filterClass) {
        filter.add(filterClass);
        return this;
    }

    /**
     * Example: for the stack [ClassManagerImpl, ClassManagerImpl, F, T, C], with F filtered and
     * thisClass T, the result is C. With no filtered class, the scan starts just past the
     * ClassManagerImpl frames. If every later class equals thisClass, the class right after the
     * filtered one is returned.
     */
    public Class getCallingClass(Class<?> thisClass) {
        Class<?>[] classContext = getClassContextFromSecurityManager();
        int length = classContext.length;
        if (length < 2) return classContext[0];

        int idx = getIndexOfFirstFilteredClass(classContext);

        if (idx == length - 1)
            return classContext[idx];

        Class callingClass = classContext[idx + 1];

        for (int i = idx + 1; i < length; i++) {
            Class aClass = classContext[i];

            if (!aClass.equals(thisClass)) {
                callingClass = aClass;
                break;
            }
        }

        return callingClass;
    }

    private int getIndexOfFirstFilteredClass(Class<?>[] classContext) {
        int i = skipSelf(classContext);
        int length = classContext.length;

        for (int j = i; j < length; j++) {
            Class cls = classContext[j];

            if (filter.contains(cls)) {
                return j;
            }
        }
        return i-1;
    }

    private int skipSelf(Class<?>[] classContext) {
        int length = classContext.length;
        int i = 0;

        for (; i < length; i++) {
            Class cls = classContext[i];

            if (!cls.equals(this.getClass())) {
                break;
            }
        }
        return i;
    }

    /**
     * Package-private, so code in the same package can override it to supply a different class
     * array.
     */
    Class<?>[] getClassContextFromSecurityManager() {
        return getClassContext();
    }
}
