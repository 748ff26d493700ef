// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.injection;

public interface Binder {
    <T> void bindClass(Class<T> type, Class<? extends T> implementation);

    /**
     * A binding made elsewhere for the same type wins over this one.
     */
    <T> void bindClassIfAbsent(Class<T> type, Class<? extends T> implementation);

    <T> void bindInstance(Class<T> type, T instance);

    /**
     * Adds the implementation to the set of extensions of the type.
     */
    <T> void bindToExtensionPoint(Class<T> type, Class<? extends T> implementation);

    /**
     * The static members of the class marked for injection are injected.
     */
    void requestStaticBinding(Class<?> type);
}
