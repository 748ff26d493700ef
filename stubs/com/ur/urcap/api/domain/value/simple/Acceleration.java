// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.value.simple;

public interface Acceleration {
    enum Unit { MM_S2, M_S2 }

    double getAs(Unit unit);
}
