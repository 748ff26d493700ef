// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.move;

import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.polyscope.tcp.TCPType;

import java.util.HashMap;
import java.util.Map;

/**
 * A move node is of one kind at a time (MoveJ at first). Converting it to another kind changes
 * its kind and gives that kind's view; the views share the feature and TCP settings, and each
 * keeps its own motion settings.
 */
public class MoveNode extends ProgramNode {
    private final Shared shared;

    public MoveNode() {
        this(new Shared());
    }

    MoveNode(Shared shared) {
        this.shared = shared;
    }

    public Class<? extends MoveNode> getType() {
        return shared.type;
    }

    public <T extends MoveNode> T convertTo(Class<T> kind) {
        shared.type = kind;
        return kind.cast(shared.views.computeIfAbsent(kind, k -> k == MoveLNode.class ? new MoveLNode(shared)
                : k == MovePNode.class ? new MovePNode(shared) : new MoveJNode(shared)));
    }

    public SpatialFeatureReference getFeatureReference() {
        return shared.featureReference;
    }

    public void setFeatureReference(SpatialFeatureReference featureReference) {
        shared.featureReference = featureReference;
    }

    public TCPType getTCPType() {
        return shared.tcpType;
    }

    public void setTCPType(TCPType tcpType) {
        shared.tcpType = tcpType;
        shared.tcpRef = null;
    }

    public TCPRef getTCPRef() {
        return shared.tcpRef;
    }

    /**
     * A named TCP: the type becomes TCP.
     */
    public void setTCPRef(TCPRef tcpRef) {
        shared.tcpType = TCPType.TCP;
        shared.tcpRef = tcpRef;
    }

    static class Shared {
        private Class<? extends MoveNode> type = MoveJNode.class;
        private final Map<Class<?>, MoveNode> views = new HashMap<>();
        private SpatialFeatureReference featureReference;
        private TCPType tcpType = TCPType.ACTIVE_TCP;
        private TCPRef tcpRef;
    }
}
