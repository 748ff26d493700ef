/*
 * Creates the plug-in value objects for length, time, speed, acceleration, angular speed and
 * angular acceleration, each as the matching implementation holding the number and unit exactly as
 * given. Conversion and equality come from the shared base class, so every factory method only
 * picks the class.
 */
package com.ur.polyscope.urcaps.domain.value;

import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;

public class SimpleValueFactoryImpl implements SimpleValueFactory {
    @Override
    public Length createLength(double value, Length.Unit unit) {
        // No checks happen here; a null unit is not rejected, and the conversions treat it as
        // factor 1 because it matches no scaled unit.
        return new LengthImpl(value, unit);
    }

    @Override
    public Time createTime(double value, Time.Unit unit) {
        return new TimeImpl(value, unit);
    }

    @Override
    public Speed createSpeed(double value, Speed.Unit unit) {
        return new SpeedImpl(value, unit);
    }

    @Override
    public Acceleration createAcceleration(double value, Acceleration.Unit unit) {
        return new AccelerationImpl(value, unit);
    }

    @Override
    public AngularSpeed createAngularSpeed(double value, AngularSpeed.Unit unit) {
        return new AngularSpeedImpl(value, unit);
    }

    @Override
    public AngularAcceleration createAngularAcceleration(double value, AngularAcceleration.Unit unit) {
        // Degree-based units are turned into radians by the created object when it is read, not
        // here.
        return new AngularAccelerationImpl(value, unit);
    }
}
