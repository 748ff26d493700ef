/*
 * Builds the waypoint node configurations and the blend and motion parameter objects that URCaps
 * use to describe waypoints. The constructor first wraps the injected limit checks from
 * WaypointNodeValidators in value validators. It then captures three default configurations, each
 * read by one shared extractor from its own freshly provided waypoint node: one as provided, one
 * converted to a fixed node and one converted to a variable node. Motion parameter methods pass
 * their inputs through getValidValue with the caller's error handler and wrap the returned values.
 * Default-config methods and blend or shared-motion methods return the same stored instance on
 * every call, while the other factory methods build new objects.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.polyscope.program.nodes.waypoint.FixedWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.VariableWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.WaypointNode;
import com.ur.polyscope.program.nodes.waypoint.WaypointNodeProvider;
import com.ur.polyscope.program.nodes.waypoint.WaypointNodeValidators;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.variables.VariableConverter;
import com.ur.polyscope.urcaps.internal.validation.AccelerationInMS2Validator;
import com.ur.polyscope.urcaps.internal.validation.AngularAccelerationInDegS2Validator;
import com.ur.polyscope.urcaps.internal.validation.AngularSpeedInDegSValidator;
import com.ur.polyscope.urcaps.internal.validation.SpeedInMSValidator;
import com.ur.polyscope.urcaps.internal.validation.TimeInSValidator;
import com.ur.polyscope.urcaps.jointposition.robotposition.PositionParametersBuilder;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.FixedPositionDefinedWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.FixedPositionWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.JointMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.TimeMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.ToolMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.VariablePositionDefinedWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.VariablePositionWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointBlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfigFactory;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.api.domain.variable.Variable;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/*
    Creates waypoint node configurations for URCaps. The default configurations are
    extracted once from a freshly provided waypoint node.
 */

@Singleton
public class WaypointNodeConfigFactoryImpl implements WaypointNodeConfigFactory {

    /**
     * Used only by createTimeMotionParameters; it is built once from the time limit check in the
     * constructor.
     */
    private final TimeInSValidator durationValidator;
    /**
     * Checks joint speed for createJointMotionParameters; joint acceleration has no field and gets
     * a new validator on every call instead.
     */
    private final AngularSpeedInDegSValidator jointSpeedValidator;
    /**
     * This and the next validator both come from the cartesian limit checks and serve only
     * createToolMotionParameters.
     */
    private final SpeedInMSValidator toolSpeedValidator;
    private final AccelerationInMS2Validator toolAccelerationValidator;
    /**
     * Captured once in the constructor and returned as the same object by every
     * createFixedPositionConfig() call, so all callers share it.
     */
    private final FixedPositionWaypointNodeConfig defaultFixedPositionConfig;
    /**
     * Shared the same way as the fixed default, but extracted from a node converted to
     * VariableWaypointNode.
     */
    private final VariablePositionWaypointNodeConfig defaultVariablePositionConfig;
    /**
     * Held as a Provider rather than a builder, so each createPositionParametersBuilder call asks
     * injection for a builder again.
     */
    private final Provider<PositionParametersBuilder> positionParametersBuilderProvider;
    /**
     * Kept, along with validators below, because createJointMotionParameters builds its
     * acceleration validator from both on each call.
     */
    private final SimpleValueFactory simpleValueFactory;
    private final WaypointNodeValidators validators;

    /**
     * Validators are set up before the defaults are read; defaultConfig, although declared near
     * the end of the class, is a final field that must be assigned here.
     */
    @Inject
    public WaypointNodeConfigFactoryImpl(
            WaypointNodeProvider waypointNodeProvider,
            SimpleValueFactory simpleValueFactory,
            PolyscopeToURCapConverter polyscopeToURCapConverter,
            VariableConverter variableConverter,
            WaypointNodeValidators validators,
            Provider<PositionParametersBuilder> positionParametersBuilderProvider) {
        this.simpleValueFactory = simpleValueFactory;
        this.validators = validators;
        this.positionParametersBuilderProvider = positionParametersBuilderProvider;

        // Each wrapper pairs simpleValueFactory with one limit check from validators; which check
        // goes with which parameter is fixed here.
        durationValidator = new TimeInSValidator(simpleValueFactory, validators.getTimeValidator());
        jointSpeedValidator = new AngularSpeedInDegSValidator(simpleValueFactory, validators.getJointSpeedLimitValidator());
        toolSpeedValidator = new SpeedInMSValidator(simpleValueFactory, validators.getCartesianJointSpeedLimitValidator());
        toolAccelerationValidator = new AccelerationInMS2Validator(simpleValueFactory, validators.getCartesianJointAccelerationLimitValidator());

        // A single extractor is shared by the three init calls below.
        WaypointNodeConfigExtractor waypointNodeConfigExtractor = new WaypointNodeConfigExtractor(polyscopeToURCapConverter, variableConverter);
        // Every init call asks the provider for its own node, so the three defaults come from
        // three separate nodes, not from one converted node.
        defaultConfig = initDefaultConfig(waypointNodeProvider, waypointNodeConfigExtractor);
        defaultFixedPositionConfig = initDefaultFixedPositionConfig(waypointNodeProvider, waypointNodeConfigExtractor);
        defaultVariablePositionConfig = initDefaultVariablePositionConfig(waypointNodeProvider, waypointNodeConfigExtractor);
    }

    /**
     * Reads the configuration of the node exactly as provided, with no conversion, so its kind
     * depends on what the provider returns.
     */
    @IgnoreProgramChanges
    private final WaypointNodeConfig initDefaultConfig(WaypointNodeProvider waypointNodeProvider, WaypointNodeConfigExtractor waypointNodeConfigExtractor) {
        WaypointNode defaultWaypointNode = waypointNodeProvider.get();
        return waypointNodeConfigExtractor.extractConfig(defaultWaypointNode);
    }

    @IgnoreProgramChanges
    private final FixedPositionWaypointNodeConfig initDefaultFixedPositionConfig(WaypointNodeProvider waypointNodeProvider, WaypointNodeConfigExtractor waypointNodeConfigExtractor) {
        // The fresh node is converted to a fixed waypoint before extraction, so this default
        // reflects a fixed node's settings.
        FixedWaypointNode defaultFixedPositionWaypointNode = waypointNodeProvider.get().convertTo(FixedWaypointNode.class);
        return waypointNodeConfigExtractor.extractFixedPositionConfig(defaultFixedPositionWaypointNode);
    }

    @IgnoreProgramChanges
    private final VariablePositionWaypointNodeConfig initDefaultVariablePositionConfig(WaypointNodeProvider waypointNodeProvider, WaypointNodeConfigExtractor waypointNodeConfigExtractor) {
        // Same pattern with a variable waypoint conversion; the extractor's variable-specific
        // method reads it.
        VariableWaypointNode defaultVariablePositionWaypointNode  = waypointNodeProvider.get().convertTo(VariableWaypointNode.class);
        return waypointNodeConfigExtractor.extractVariablePositionConfig(defaultVariablePositionWaypointNode);
    }

    /**
     * Returns the shared NO_BLEND instance on every call.
     */
    public BlendParameters createNoBlendParameters() {
        return NO_BLEND;
    }

    /**
     * Anonymous implementation whose only state is its type, NO_BLEND.
     */
    public static BlendParameters NO_BLEND = new BlendParameters() {
        @Override
        public ParameterType getType() {
            return ParameterType.NO_BLEND;
        }
    };

    /**
     * Returns the shared SHARED_BLEND instance on every call.
     */
    public BlendParameters createSharedBlendParameters() {
        return SHARED_BLEND;
    }

    /**
     * Like NO_BLEND, it carries nothing but its type.
     */
    public static BlendParameters SHARED_BLEND = new BlendParameters() {
        @Override
        public ParameterType getType() {
            return ParameterType.SHARED_BLEND;
        }
    };

    /**
     * Builds a new wrapper on each call; unlike the motion parameter methods, this method runs no
     * validator on the blend.
     */
    public WaypointBlendParameters createWaypointBlendParameter(Blend blend) {
        return new WaypointBlendParametersImpl(blend);
    }

    /**
     * Returns the one SHARED_MOTION instance, which carries only its type.
     */
    public WaypointMotionParameters createSharedMotionParameters() {
        return SHARED_MOTION;
    }

    public static WaypointMotionParameters SHARED_MOTION = new WaypointMotionParameters() {
        @Override
        public WaypointMotionParameters.ParameterType getType() {
            return ParameterType.SHARED_MOTION;
        }
    };

    /**
     * The duration goes through durationValidator with the caller's handler first, and whatever
     * value getValidValue returns is wrapped.
     */
    public TimeMotionParameters createTimeMotionParameters(Time duration, ErrorHandler<Time> errorHandler) {
        Time validDuration = durationValidator.getValidValue(duration, errorHandler);
        return new TimeMotionParametersImpl(validDuration);
    }

    /**
     * Speed is validated before acceleration, so when both inputs are checked the speed handler is
     * consulted first.
     */
    public JointMotionParameters createJointMotionParameters(AngularSpeed jointSpeed, ErrorHandler<AngularSpeed> jointSpeedErrorHandler, AngularAcceleration jointAcceleration, ErrorHandler<AngularAcceleration> jointAccelerationErrorHandler) {
        AngularSpeed speed = jointSpeedValidator.getValidValue(jointSpeed, jointSpeedErrorHandler);
        // A new acceleration validator is built on every call from simpleValueFactory and the
        // joint acceleration limit check.
        AngularAcceleration acceleration = new AngularAccelerationInDegS2Validator(simpleValueFactory, validators.getJointAccelerationLimitValidator()).getValidValue(jointAcceleration, jointAccelerationErrorHandler);
        return new JointMotionParametersImpl(speed, acceleration);
    }

    /**
     * Same pattern as the joint version, but both validators are the fields built from the
     * cartesian limit checks.
     */
    public ToolMotionParameters createToolMotionParameters(Speed toolSpeed, ErrorHandler<Speed> toolSpeedErrorHandler, Acceleration toolAcceleration, ErrorHandler<Acceleration> toolAccelerationErrorHandler) {
        Speed speed = toolSpeedValidator.getValidValue(toolSpeed, toolSpeedErrorHandler);
        Acceleration acceleration = toolAccelerationValidator .getValidValue(toolAcceleration, toolAccelerationErrorHandler);
        return new ToolMotionParametersImpl(speed, acceleration);
    }

    /**
     * Hands out whatever the injected provider returns; a builder built from it can feed the
     * PositionParameters overload of createFixedPositionConfig.
     */
    public PositionParametersBuilder createPositionParametersBuilder() {
        return positionParametersBuilderProvider.get();
    }

    /**
     * Returns the shared default from the constructor, not a new config.
     */
    public FixedPositionWaypointNodeConfig createFixedPositionConfig() {
        return defaultFixedPositionConfig;
    }

    /**
     * Builds a fixed-position config that has blend and motion settings but no pose.
     */
    public FixedPositionWaypointNodeConfig createFixedPositionConfig(BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
        return new FixedPositionWaypointNodeConfigImpl(blendParameters, waypointMotionParameters);
    }

    /**
     * Pose and qNear are passed on as given, without a TCP offset; the next overload adds one.
     */
    public FixedPositionDefinedWaypointNodeConfig createFixedPositionConfig(Pose poseIncludingTcp, JointPositions qNear, BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
        return new FixedPositionDefinedWaypointNodeConfigImpl(poseIncludingTcp, qNear, blendParameters, waypointMotionParameters);
    }

    /**
     * Same as the previous overload plus an explicit tcpOffset; none of the inputs are checked
     * here.
     */
    public FixedPositionDefinedWaypointNodeConfig createFixedPositionConfig(Pose poseIncludingTcp, JointPositions qNear, Pose tcpOffset, BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
        return new FixedPositionDefinedWaypointNodeConfigImpl(poseIncludingTcp, qNear, tcpOffset, blendParameters, waypointMotionParameters);
    }

    /**
     * Takes the position as a single PositionParameters object instead of a separate pose and
     * joint positions.
     */
    public FixedPositionDefinedWaypointNodeConfig createFixedPositionConfig(PositionParameters positionParameters, BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
        return new FixedPositionDefinedWaypointNodeConfigImpl(positionParameters, blendParameters, waypointMotionParameters);
    }

    /**
     * Returns the shared variable-position default from the constructor.
     */
    public VariablePositionWaypointNodeConfig createVariablePositionConfig() {
        return defaultVariablePositionConfig;
    }

    /**
     * Builds a variable-position config with no variable bound.
     */
    public VariablePositionWaypointNodeConfig createVariablePositionConfig(BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
        return new VariablePositionWaypointNodeConfigImpl(blendParameters, waypointMotionParameters);
    }

    /**
     * Binds the given variable together with the blend and motion settings.
     */
    public VariablePositionDefinedWaypointNodeConfig createVariablePositionConfig(Variable variable, BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
        return new VariablePositionDefinedWaypointNodeConfigImpl(variable, blendParameters, waypointMotionParameters);
    }

    /**
     * Assigned in the constructor from the unconverted provider node.
     */
    private final WaypointNodeConfig defaultConfig;

    /**
     * Returns the same stored instance each time, so callers share it.
     */
    public WaypointNodeConfig createDefaultConfig() {
        return defaultConfig;
    }
}
