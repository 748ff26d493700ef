// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.value.simple;

public interface SimpleValueFactory {
    Length createLength(double value, Length.Unit unit);

    Time createTime(double value, Time.Unit unit);

    Speed createSpeed(double value, Speed.Unit unit);

    Acceleration createAcceleration(double value, Acceleration.Unit unit);

    AngularSpeed createAngularSpeed(double value, AngularSpeed.Unit unit);

    AngularAcceleration createAngularAcceleration(double value, AngularAcceleration.Unit unit);
}
