/*
 * Supplies builders for joint, linear and process move node configurations, each seeded with a
 * stored default configuration. The constructor stores the shared factories and then builds the
 * defaults once. It obtains a single move node from the provider, converts it to each of the three
 * move kinds, and turns each converted node into a config. Each create method then gives a new
 * builder the matching default, the simple value factory and the validator provider.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.program.nodes.move.MoveJNode;
import com.ur.polyscope.program.nodes.move.MoveLNode;
import com.ur.polyscope.program.nodes.move.MoveNode;
import com.ur.polyscope.program.nodes.move.MoveNodeValidators;
import com.ur.polyscope.program.nodes.move.MovePNode;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.tcp.urcap.TCPFactory;
import com.ur.polyscope.urcaps.internal.programnodes.move.MoveNodeImpl;
import com.ur.polyscope.urcaps.programnodes.MoveJMoveNodeConfigEx;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelectionFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveJConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveLConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveNodeConfigBuilders;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MovePConfigBuilder;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public class MoveNodeConfigBuildersImpl implements MoveNodeConfigBuilders {

    private final SimpleValueFactory simpleValueFactory;
    /**
     * Kept as a provider and passed on unresolved to every builder this class creates.
     */
    private final Provider<MoveNodeValidators> moveNodeValidatorsProvider;
    private final FeatureWrapService featureWrapService;

    /**
     * Used only by the process move builder; the joint and linear builders do not receive it.
     */
    private BlendFactory blendFactory;

    /**
     * These three defaults are filled together during construction and reused by every builder of
     * the matching kind.
     */
    private MoveJMoveNodeConfigEx defaultMoveJMoveNodeConfig;
    private MoveLMoveNodeConfig defaultMoveLMoveNodeConfig;
    private MovePMoveNodeConfig defaultMovePMoveNodeConfig;


    @Inject
    public MoveNodeConfigBuildersImpl(SimpleValueFactory simpleValueFactory,
                                      BlendFactory blendFactory,
                                      Provider<MoveNodeValidators> moveNodeValidatorsProvider,
                                      Provider<MoveNode> moveNodeProvider,
                                      TCPSelectionFactory tcpSelectionFactory,
                                      TCPFactory tcpFactory,
                                      FeatureWrapService featureWrapService) {
        this.simpleValueFactory = simpleValueFactory;
        this.blendFactory = blendFactory;
        this.moveNodeValidatorsProvider = moveNodeValidatorsProvider;
        this.featureWrapService = featureWrapService;
        // Must run after the assignments above, because the default conversions read
        // simpleValueFactory and featureWrapService.
        createDefaultConfigurations(moveNodeProvider, tcpSelectionFactory, tcpFactory);
    }

    /**
     * Called only from the constructor, with the node provider and TCP factories, which the class
     * does not keep as fields.
     */
    @IgnoreProgramChanges
    private void createDefaultConfigurations(Provider<MoveNode> moveNodeProvider,
                                             TCPSelectionFactory tcpSelectionFactory,
                                             TCPFactory tcpFactory) {
        // The defaults are still null when the constructor makes this call, so the check passes
        // then. All three fields are set in the same block, so a non-null MoveJ default means the
        // other two are set as well.
        if (defaultMoveJMoveNodeConfig == null) {
            // Program changes made while creating the default move node are ignored
            MoveNode defaultMoveNode = moveNodeProvider.get();

            // The same node is converted for all three kinds, so every default is derived from
            // that one node.
            defaultMoveJMoveNodeConfig = MoveNodeImpl.getMoveJMoveNodeConfigFromRealNode(defaultMoveNode.convertTo(MoveJNode.class),
                    tcpSelectionFactory, tcpFactory, simpleValueFactory, featureWrapService);
            defaultMoveLMoveNodeConfig = MoveNodeImpl.getMoveLMoveNodeConfigFromRealNode(defaultMoveNode.convertTo(MoveLNode.class),
                    tcpSelectionFactory, tcpFactory, simpleValueFactory, featureWrapService);
            defaultMovePMoveNodeConfig = MoveNodeImpl.getMovePMoveNodeConfigFromRealNode(defaultMoveNode.convertTo(MovePNode.class),
                    tcpSelectionFactory, tcpFactory, simpleValueFactory, featureWrapService);
        }
    }

    @Override
    public MoveJConfigBuilder createMoveJConfigBuilder() {
        // Each call returns a new builder, but every builder gets the same stored default config
        // object.
        return new MoveJNodeConfigBuilderImpl(simpleValueFactory, moveNodeValidatorsProvider,
                defaultMoveJMoveNodeConfig);
    }

    @Override
    public MoveLConfigBuilder createMoveLConfigBuilder() {
        return new MoveLNodeConfigBuilderImpl(simpleValueFactory, moveNodeValidatorsProvider,
                defaultMoveLMoveNodeConfig);
    }

    @Override
    public MovePConfigBuilder createMovePConfigBuilder() {
        // Unlike the joint and linear builders, this one also takes the blend factory.
        return new MovePNodeConfigBuilderImpl(simpleValueFactory, moveNodeValidatorsProvider,
                defaultMovePMoveNodeConfig, blendFactory);
    }

}
