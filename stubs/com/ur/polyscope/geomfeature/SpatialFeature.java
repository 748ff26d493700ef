// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.geomfeature;

public class SpatialFeature {
    private final String name;
    private final boolean variable;

    public SpatialFeature(String name, boolean variable) {
        this.name = name;
        this.variable = variable;
    }

    public boolean isVariable() {
        return variable;
    }

    @Override
    public String toString() {
        return name;
    }
}
