// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.value.simple;

public interface Length {
    enum Unit { MM, M }

    double getAs(Unit unit);
}
