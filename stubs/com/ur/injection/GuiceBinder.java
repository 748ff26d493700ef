// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;

import java.util.List;

/**
 * Hands the bindings of services binders on to Guice.
 */
public class GuiceBinder extends AbstractModule implements Binder {
    private final List<ServicesBinder> servicesBinders;

    public GuiceBinder(List<ServicesBinder> servicesBinders) {
        this.servicesBinders = servicesBinders;
    }

    @Override
    protected void configure() {
        for (ServicesBinder servicesBinder : servicesBinders) {
            servicesBinder.bind(this);
        }
    }

    @Override
    public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
        bind(type).to(implementation);
    }

    @Override
    public <T> void bindClassIfAbsent(Class<T> type, Class<? extends T> implementation) {
        OptionalBinder.newOptionalBinder(binder(), type).setDefault().to(implementation);
    }

    @Override
    public <T> void bindInstance(Class<T> type, T instance) {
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
