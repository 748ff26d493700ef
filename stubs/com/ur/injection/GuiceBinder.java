// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands the bindings of services binders on to Guice.
 */
public class GuiceBinder extends AbstractModule implements Binder {
    private final List<ServicesBinder> servicesBinders;
    private final Set<Class<?>> bound = new HashSet<>();
    private final Map<Class<?>, Runnable> ifAbsent = new LinkedHashMap<>();

    public GuiceBinder(List<ServicesBinder> servicesBinders) {
        this.servicesBinders = servicesBinders;
    }

    @Override
    protected void configure() {
        for (ServicesBinder servicesBinder : servicesBinders) {
            servicesBinder.bind(this);
        }
        // the if-absent bindings are made last, for the types that no binder bound
        ifAbsent.keySet().removeAll(bound);
        ifAbsent.values().forEach(Runnable::run);
    }

    @Override
    public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
        bound.add(type);
        bind(type).to(implementation);
    }

    @Override
    public <T> void bindClassIfAbsent(Class<T> type, Class<? extends T> implementation) {
        ifAbsent.putIfAbsent(type, () -> bind(type).to(implementation));
    }

    @Override
    public <T> void bindInstance(Class<T> type, T instance) {
        bound.add(type);
        bind(type).toInstance(instance);
    }

    @Override
    public <T> void bindToExtensionPoint(Class<T> type, Class<? extends T> implementation) {
        Multibinder.newSetBinder(binder(), type).addBinding().to(implementation);
    }

    @Override
    public void requestStaticBinding(Class<?> type) {
        requestStaticInjection(type);
    }
}
