// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint;

import com.ur.polyscope.program.nodes.waypoint.blend.Blend;
import com.ur.polyscope.program.nodes.waypoint.blend.SharedBlend;
import com.ur.polyscope.program.nodes.waypoint.motion.Motion;
import com.ur.polyscope.program.nodes.waypoint.motion.SharedMotion;

import java.util.HashMap;
import java.util.Map;

/**
 * A waypoint is fixed (a taught position) or variable (a position variable); it is fixed at
 * first. Converting it changes its kind and gives that kind's view; the views share blend and
 * motion.
 */
public class WaypointNode extends com.ur.polyscope.program.nodes.ProgramNode {
    private final Shared shared;

    public WaypointNode() {
        this(new Shared());
    }

    WaypointNode(Shared shared) {
        this.shared = shared;
    }

    public Class<? extends WaypointNode> getType() {
        return shared.type;
    }

    public <T extends WaypointNode> T convertTo(Class<T> kind) {
        shared.type = kind;
        return kind.cast(shared.views.computeIfAbsent(kind,
                k -> k == VariableWaypointNode.class ? new VariableWaypointNode(shared) : new FixedWaypointNode(shared)));
    }

    public Blend getBlend() {
        return shared.blend;
    }

    public void setBlend(Blend blend) {
        shared.blend = blend;
    }

    public Motion getMotion() {
        return shared.motion;
    }

    public void setMotion(Motion motion) {
        shared.motion = motion;
    }

    static class Shared {
        private Class<? extends WaypointNode> type = FixedWaypointNode.class;
        private final Map<Class<?>, WaypointNode> views = new HashMap<>();
        private Blend blend = new SharedBlend();
        private Motion motion = new SharedMotion();
    }
}
