// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.injection;

/**
 * A bundle's bindings; the host binds every registered one into its injector.
 */
public interface ServicesBinder {
    void bind(Binder binder);

    void load(Builder builder);
}
