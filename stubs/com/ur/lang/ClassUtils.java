// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.lang;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class ClassUtils {
    private ClassUtils() {
    }

    /**
     * The annotation on the method, or on the method it overrides in a superclass; null if none.
     */
    public static <A extends Annotation> A getAnnotation(Method method, Class<A> annotationType) {
        for (Class<?> type = method.getDeclaringClass(); type != null; type = type.getSuperclass()) {
            try {
                A annotation = type.getDeclaredMethod(method.getName(), method.getParameterTypes()).getAnnotation(annotationType);
                if (annotation != null) {
                    return annotation;
                }
            } catch (NoSuchMethodException notDeclaredHere) {
                // look further up
            }
        }
        return null;
    }
}
