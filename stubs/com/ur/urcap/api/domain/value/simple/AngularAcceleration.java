// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.value.simple;

public interface AngularAcceleration {
    enum Unit { DEG_S2, RAD_S2 }

    double getAs(Unit unit);
}
