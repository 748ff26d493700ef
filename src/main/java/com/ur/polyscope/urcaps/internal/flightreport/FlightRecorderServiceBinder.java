package com.ur.polyscope.urcaps.internal.flightreport;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;

/**
 * Binder of the flight report services; it has no bindings yet.
 */
public class FlightRecorderServiceBinder implements ServicesBinder {

    @Override
    public void bind(Binder binder) {

    }

    @Override
    public void load(Builder builder) {

    }
}
