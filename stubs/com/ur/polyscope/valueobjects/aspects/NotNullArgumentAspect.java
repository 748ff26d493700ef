// Stand-in for the host's aspect of this name (not the host's code): a plain class that the
// hand-woven classes call; it refuses a null argument to a @NotNull parameter, then proceeds.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.polyscope.valueobjects.validation.NotNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class NotNullArgumentAspect {
    private static final NotNullArgumentAspect INSTANCE = new NotNullArgumentAspect();

    public static NotNullArgumentAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (args[i] == null && annotation instanceof NotNull) {
                    throw new IllegalArgumentException("Argument '" + signature.getParameterNames()[i] + "' of "
                            + method.getName() + " must not be null");
                }
            }
        }
        try {
            return joinPoint.proceed();
        } catch (Throwable t) {
            throw NotNullArgumentAspect.<RuntimeException>rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
