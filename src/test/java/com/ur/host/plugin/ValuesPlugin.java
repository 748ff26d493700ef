/*
 * Registers itself as a ServicesBinder service when its bundle starts. When the host collects
 * binders into one injector, bind points SimpleValueFactory at Values, and every method of Values
 * returns null.
 */
package com.ur.host.plugin;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * A plug-in whose services binder binds SimpleValueFactory to a factory of its own.
 */
public class ValuesPlugin implements BundleActivator, ServicesBinder {

    @Override
    public void start(BundleContext context) {
        // No service properties; the binder is found by the ServicesBinder type alone.
        context.registerService(ServicesBinder.class, this, null);
    }

    @Override
    public void stop(BundleContext context) {
    }

    @Override
    public void bind(Binder binder) {
        // Whatever this binder serves as a SimpleValueFactory creates only null values.
        binder.bindClass(SimpleValueFactory.class, Values.class);
    }

    @Override
    public void load(Builder builder) {
    }

    /**
     * Each factory method ignores its value and unit and returns null.
     */
    public static class Values implements SimpleValueFactory {
        @Override
        public Length createLength(double value, Length.Unit unit) {
            return null;
        }

        @Override
        public Time createTime(double value, Time.Unit unit) {
            return null;
        }

        @Override
        public Speed createSpeed(double value, Speed.Unit unit) {
            return null;
        }

        @Override
        public Acceleration createAcceleration(double value, Acceleration.Unit unit) {
            return null;
        }

        @Override
        public AngularSpeed createAngularSpeed(double value, AngularSpeed.Unit unit) {
            return null;
        }

        @Override
        public AngularAcceleration createAngularAcceleration(double value, AngularAcceleration.Unit unit) {
            return null;
        }
    }
}
