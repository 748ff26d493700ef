// Stand-in for the host's aspect of this name (not the host's code): a plain class that the
// hand-woven classes call around a method; it lets an exception out unchanged.
package com.ur.polyscope.valueobjects.aspects;

import org.aspectj.lang.ProceedingJoinPoint;

public class UncaughtExceptionAspect {
    private static final UncaughtExceptionAspect INSTANCE = new UncaughtExceptionAspect();

    public static UncaughtExceptionAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundMethod(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable t) {
            throw UncaughtExceptionAspect.<RuntimeException>rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
