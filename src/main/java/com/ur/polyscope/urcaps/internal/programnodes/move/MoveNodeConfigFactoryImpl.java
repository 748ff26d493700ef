/*
 * Builds configurations and motion parameter sets for move program nodes, with inputs checked by
 * validators that wrap limit checks from MoveNodeValidators. Construction stores the
 * collaborators, then setup builds the cached validators and the three typed default
 * configurations from a single move node. The no-argument create methods return those cached
 * defaults as they are. The argument-taking methods validate speed, acceleration and blend into
 * parameter objects, or combine given parameters and features with selections taken from the
 * defaults.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.program.nodes.move.MoveJNode;
import com.ur.polyscope.program.nodes.move.MoveLNode;
import com.ur.polyscope.program.nodes.move.MoveNode;
import com.ur.polyscope.program.nodes.move.MoveNodeValidators;
import com.ur.polyscope.program.nodes.move.MovePNode;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.tcp.urcap.TCPFactory;
import com.ur.polyscope.urcaps.internal.validation.AccelerationInMS2Validator;
import com.ur.polyscope.urcaps.internal.validation.AngularAccelerationInDegS2Validator;
import com.ur.polyscope.urcaps.internal.validation.AngularSpeedInDegSValidator;
import com.ur.polyscope.urcaps.internal.validation.RadiusBlendInMValidator;
import com.ur.polyscope.urcaps.internal.validation.SpeedInMSValidator;
import com.ur.polyscope.urcaps.programnodes.MoveJMoveNodeConfigEx;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfigFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelectionFactory;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class MoveNodeConfigFactoryImpl implements MoveNodeConfigFactory {
    /**
     * Kept as a provider because createMoveJMotionParameters asks it for a fresh
     * MoveNodeValidators on each call, while setup asks only once.
     */
    private final Provider<MoveNodeValidators> moveNodeValidatorsProvider;
    private TCPSelectionFactory tcpSelectionFactory;
    private TCPFactory tcpFactory;
    private final FeatureWrapService featureWrapService;

    /**
     * Points at one of the three typed defaults below, chosen by the type of the move node that
     * setup reads; getDefaultMoveConfig returns it.
     */
    private MoveNodeConfig defaultMoveNodeConfig;
    private MovePMoveNodeConfig defaultMovePMoveNodeConfig;
    private MoveLMoveNodeConfig defaultMoveLMoveNodeConfig;
    private MoveJMoveNodeConfigEx defaultMoveJMoveNodeConfig;
    /**
     * These four validators are built once in setup and reused by every later call to the create
     * methods.
     */
    private RadiusBlendInMValidator blendValidator;
    private AngularSpeedInDegSValidator jointSpeedValidator;
    private SpeedInMSValidator toolSpeedValidator;
    private AccelerationInMS2Validator toolAccelerationValidator;

    private final SimpleValueFactory simpleValueFactory;

    @Inject
    public MoveNodeConfigFactoryImpl(
            SimpleValueFactory simpleValueFactory,
            BlendFactory blendFactory,
            Provider<MoveNodeValidators> moveNodeValidatorsProvider,
            Provider<MoveNode> moveNodeProvider,
            TCPSelectionFactory tcpSelectionFactory,
            TCPFactory tcpFactory,
            FeatureWrapService featureWrapService
    ) {
        // The collaborator fields must be assigned before setup runs, because
        // createDefaultConfigurations reads tcpSelectionFactory, tcpFactory, simpleValueFactory
        // and featureWrapService from the fields rather than from parameters; if the order were
        // swapped, they would still be null there.
        this.simpleValueFactory = simpleValueFactory;
        this.moveNodeValidatorsProvider = moveNodeValidatorsProvider;
        this.tcpSelectionFactory = tcpSelectionFactory;
        this.tcpFactory = tcpFactory;
        this.featureWrapService = featureWrapService;
        // An unsupported node type makes setup throw IllegalArgumentException, which escapes the
        // constructor, so no instance is created.
        setup(simpleValueFactory, blendFactory, moveNodeValidatorsProvider, moveNodeProvider);
    }

    /**
     * Package-private and takes its inputs as parameters, so it can be called again with other
     * collaborators; a second call replaces the validators but keeps the existing defaults,
     * because of the null guard in createDefaultConfigurations.
     */
    void setup(SimpleValueFactory simpleValueFactory, BlendFactory blendFactory, Provider<MoveNodeValidators> moveNodeValidatorsProvider, Provider<MoveNode> moveNodeProvider) {
        MoveNodeValidators moveNodeValidators = moveNodeValidatorsProvider.get();
        blendValidator = new RadiusBlendInMValidator(simpleValueFactory, blendFactory, moveNodeValidators.getBlendRadiusValidator());
        jointSpeedValidator = new AngularSpeedInDegSValidator(simpleValueFactory, moveNodeValidators.getJointSpeedLimitValidator());
        toolSpeedValidator = new SpeedInMSValidator(simpleValueFactory, moveNodeValidators.getCartesianJointSpeedLimitValidator());
        toolAccelerationValidator = new AccelerationInMS2Validator(simpleValueFactory, moveNodeValidators.getCartesianJointAccelerationLimitValidator());
        createDefaultConfigurations(moveNodeProvider);
    }

    @IgnoreProgramChanges
    private void createDefaultConfigurations(Provider<MoveNode> moveNodeProvider) {
        // Builds the defaults only on the first run; once defaultMoveNodeConfig is set, later
        // calls leave all four default fields untouched.
        if (defaultMoveNodeConfig == null) {
            MoveNode moveNode = moveNodeProvider.get();
            Class<? extends MoveNode> type = moveNode.getType();
            // The same node is converted to each of the three move types, so all three defaults
            // come from one node, whatever type that node is.
            defaultMoveJMoveNodeConfig = MoveNodeImpl.getMoveJMoveNodeConfigFromRealNode(moveNode.convertTo(MoveJNode.class), tcpSelectionFactory, tcpFactory, simpleValueFactory, featureWrapService);
            defaultMoveLMoveNodeConfig = MoveNodeImpl.getMoveLMoveNodeConfigFromRealNode(moveNode.convertTo(MoveLNode.class), tcpSelectionFactory, tcpFactory, simpleValueFactory, featureWrapService);
            defaultMovePMoveNodeConfig = MoveNodeImpl.getMovePMoveNodeConfigFromRealNode(moveNode.convertTo(MovePNode.class), tcpSelectionFactory, tcpFactory, simpleValueFactory, featureWrapService);

            // The node's own type picks which typed default becomes the general default; for
            // example, a MoveLNode makes getDefaultMoveConfig return the same object as
            // createMoveLConfig().
            if (type == MoveJNode.class) {
                defaultMoveNodeConfig = defaultMoveJMoveNodeConfig;
            } else if (type == MoveLNode.class) {
                defaultMoveNodeConfig = defaultMoveLMoveNodeConfig;
            } else if (type == MovePNode.class) {
                defaultMoveNodeConfig = defaultMovePMoveNodeConfig;
            } else
                throw new IllegalArgumentException("Node type not supported: " + type);
        }
    }

    @Override
    public MoveNodeConfig getDefaultMoveConfig() {
        return defaultMoveNodeConfig;
    }

    @Override
    public MoveJMotionParameters createMoveJMotionParameters(
            @NotNull AngularSpeed jointSpeed,
            ErrorHandler<AngularSpeed> jointSpeedErrorHandler,
            @NotNull AngularAcceleration jointAcceleration,
            ErrorHandler<AngularAcceleration> jointAccelerationErrorHandler
    ) {
        // The joint speed is run through the cached validator, with its own error handler, before
        // the acceleration is looked at.
        AngularSpeed speed = jointSpeedValidator.getValidValue(jointSpeed, jointSpeedErrorHandler);
        MoveNodeValidators moveNodeValidators = moveNodeValidatorsProvider.get();
        // Unlike the other validators, this one is not cached: each call builds it from the
        // MoveNodeValidators the provider returns at that moment.
        AngularAccelerationInDegS2Validator jointAccelerationValidator = new AngularAccelerationInDegS2Validator(simpleValueFactory, moveNodeValidators.getJointAccelerationLimitValidator());
        AngularAcceleration acceleration = jointAccelerationValidator.getValidValue(jointAcceleration, jointAccelerationErrorHandler);
        // The result holds the values returned by the validators, not the caller's original
        // arguments.
        return new MoveJMotionParametersImpl(speed, acceleration);
    }

    @Override
    public MoveLMotionParameters createMoveLMotionParameters(
            @NotNull Speed toolSpeed,
            ErrorHandler<Speed> toolSpeedErrorHandler,
            @NotNull Acceleration toolAcceleration,
            ErrorHandler<Acceleration> toolAccelerationErrorHandler
    ) {
        // Tool speed and acceleration share their validators with createMovePMotionParameters.
        Speed speed = toolSpeedValidator.getValidValue(toolSpeed, toolSpeedErrorHandler);
        Acceleration acceleration = toolAccelerationValidator.getValidValue(toolAcceleration, toolAccelerationErrorHandler);
        return new MoveLMotionParametersImpl(speed, acceleration);
    }

    @Override
    public MovePMotionParameters createMovePMotionParameters(
            @NotNull Speed toolSpeed,
            ErrorHandler<Speed> toolSpeedErrorHandler,
            @NotNull Acceleration toolAcceleration,
            ErrorHandler<Acceleration> toolAccelerationErrorHandler,
            @NotNull Blend blend,
            ErrorHandler<Blend> blendErrorHandler
    ) {
        // Here the blend is validated first, before speed and acceleration, so its error handler
        // is called ahead of theirs.
        Blend validBlend = blendValidator.getValidValue(blend, blendErrorHandler);
        Speed speed = toolSpeedValidator.getValidValue(toolSpeed, toolSpeedErrorHandler);
        Acceleration acceleration = toolAccelerationValidator.getValidValue(toolAcceleration, toolAccelerationErrorHandler);

        return new MovePMotionParametersImpl(speed, acceleration, validBlend);
    }

    @Override
    public MoveJMoveNodeConfig createMoveJConfig() {
        // Returns the shared instance built at setup, so every caller receives the same object
        // rather than a copy.
        return defaultMoveJMoveNodeConfig;
    }

    @Override
    public MoveJMoveNodeConfig createMoveJConfig(@NotNull MoveJMotionParameters moveJMotionParameters) {
        // Only the motion parameters come from the caller; feature selection, TCP selection and
        // position type are all taken from the MoveJ default.
        return new MoveJMoveNodeConfigImpl(moveJMotionParameters, defaultMoveJMoveNodeConfig.getFeatureSelection(), defaultMoveJMoveNodeConfig.getTCPSelection(), defaultMoveJMoveNodeConfig.getPositionType());
    }

    @Override
    public MoveLMoveNodeConfig createMoveLConfig() {
        return defaultMoveLMoveNodeConfig;
    }

    @Override
    public MoveLMoveNodeConfig createMoveLConfig(@NotNull MoveLMotionParameters moveLMotionParameters, @NotNull Feature feature) {
        // The given feature is wrapped in a new MoveNodeFeatureImpl, the TCP selection comes from
        // the MoveL default, and no position type is passed, unlike the MoveJ variant.
        return new MoveLMoveNodeConfigImpl(moveLMotionParameters, new MoveNodeFeatureImpl(feature), defaultMoveLMoveNodeConfig.getTCPSelection());
    }

    @Override
    public MovePMoveNodeConfig createMovePConfig() {
        return defaultMovePMoveNodeConfig;
    }

    @Override
    public MovePMoveNodeConfig createMovePConfig(@NotNull MovePMotionParameters movePMotionParameters, @NotNull Feature feature) {
        // Built the same way as the MoveL variant, except that the TCP selection is taken from the
        // MoveP default.
        return new MovePMoveNodeConfigImpl(movePMotionParameters, new MoveNodeFeatureImpl(feature), defaultMovePMoveNodeConfig.getTCPSelection());
    }
}
