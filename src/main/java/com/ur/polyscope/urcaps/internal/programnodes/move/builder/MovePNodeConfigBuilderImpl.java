/*
 * Each public method creates an AspectJ JoinPoint from a static part prepared when the class
 * loads. It packs this builder and the arguments into an Object[] and passes a closure over that
 * array to an aspect. The real work sits in the static *_aroundBody methods, which run only when
 * the aspect proceeds and the closure unpacks the array. The three value setters go through
 * NotNullArgumentAspect on the outside and UncaughtExceptionAspect on the inside, while
 * setTCPSelection and build use UncaughtExceptionAspect alone. The setters overwrite the mutable
 * fields, and build reads them into a new config.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.polyscope.program.nodes.move.MoveNodeValidators;
import com.ur.polyscope.urcaps.internal.programnodes.move.MovePMotionParametersImpl;
import com.ur.polyscope.urcaps.internal.programnodes.move.MovePMoveNodeConfigImpl;
import com.ur.polyscope.urcaps.internal.validation.AccelerationInMS2Validator;
import com.ur.polyscope.urcaps.internal.validation.RadiusBlendInMValidator;
import com.ur.polyscope.urcaps.internal.validation.SpeedInMSValidator;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MovePConfigBuilder;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;

import javax.inject.Provider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Builds MoveP node configurations, woven by hand as MoveJNodeConfigBuilderImpl is. It starts
 * from the default config and lets tool speed, tool acceleration, blend and TCP selection be
 * overridden before build() is called.
 */
public class MovePNodeConfigBuilderImpl implements MovePConfigBuilder {

	/**
	 * These validators are built once per builder from the provider's MoveNodeValidators. Each new
	 * tool speed, tool acceleration or blend passes through its own validator before it is stored.
	 */
	private final SpeedInMSValidator toolSpeedValidator;
	private final AccelerationInMS2Validator toolAccelerationValidator;
	/**
	 * Unlike the other two validators, this one also holds the BlendFactory passed to the
	 * constructor.
	 */
	private final RadiusBlendInMValidator blendValidator;

	/**
	 * This field is final and taken from the default config, and no method changes it, so every
	 * config this builder produces carries the default's feature selection.
	 */
	private final FeatureSelection featureSelection;
	/**
	 * build reads these four mutable fields. Each setter call replaces exactly one of them and
	 * leaves the rest as they were.
	 */
	private Speed toolSpeed;
	private Acceleration toolAcceleration;
	private Blend blend;
	private TCPSelection tcpSelection;

	/**
	 * There is one static join-point part per public method that goes through an aspect: tjp_0 for
	 * setToolSpeed, tjp_1 for setToolAcceleration, tjp_2 for setBlend, tjp_3 for setTCPSelection
	 * and tjp_4 for build.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;

	/**
	 * Running ajc$preClinit at class load sets all five static parts before any instance method
	 * passes one to Factory.makeJP. Without this block they would stay null.
	 */
	static
	{
		ajc$preClinit();
	}

	/**
	 * The default config's getters are called directly, so a null default throws
	 * NullPointerException during construction.
	 */
	public MovePNodeConfigBuilderImpl(SimpleValueFactory simpleValueFactory,
			Provider<MoveNodeValidators> moveNodeValidatorsProvider,
			MovePMoveNodeConfig defaultMovePMoveNodeConfig, BlendFactory blendFactory)
	{
		// The provider is queried once per builder, and all three validators are built from that
		// single result.
		MoveNodeValidators moveNodeValidators = moveNodeValidatorsProvider.get();
		this.toolSpeedValidator = new SpeedInMSValidator(simpleValueFactory,
				moveNodeValidators.getCartesianJointSpeedLimitValidator());
		this.toolAccelerationValidator = new AccelerationInMS2Validator(simpleValueFactory,
				moveNodeValidators.getCartesianJointAccelerationLimitValidator());
		this.blendValidator = new RadiusBlendInMValidator(simpleValueFactory, blendFactory,
				moveNodeValidators.getBlendRadiusValidator());

		// Seeding from the defaults means build() without any setter call returns the default's
		// values; like copyFrom of the MoveJ builder, they are not validated again.
		this.featureSelection = defaultMovePMoveNodeConfig.getFeatureSelection();
		this.toolSpeed = defaultMovePMoveNodeConfig.getMotionParameters().getToolSpeed();
		this.toolAcceleration = defaultMovePMoveNodeConfig.getMotionParameters().getToolAcceleration();
		// The default's blend is taken as is, like the speed and acceleration, and is not passed
		// through blendValidator.
		this.blend = defaultMovePMoveNodeConfig.getMotionParameters().getBlend();
		this.tcpSelection = defaultMovePMoveNodeConfig.getTCPSelection();
	}

	@Override
	public MovePConfigBuilder setToolSpeed(@NotNull Speed toolSpeed, ErrorHandler<Speed> toolSpeedErrorHandler)
	{
		// makeJP records this builder as both the executing object and the target, together with
		// both arguments, so the aspect sees the call as it was made.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, toolSpeed, toolSpeedErrorHandler);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, toolSpeed, toolSpeedErrorHandler, point };
		// Proceeding from the not-null layer runs Closure3, which enters setToolSpeed_aroundBody2
		// and then Closure1. The cast result is this builder, which allows chained calls.
		return (MovePConfigBuilder) aspect.aroundAnnotatedMethod(
				new MovePNodeConfigBuilderImpl$AjcClosure3(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MovePConfigBuilder setToolAcceleration(@NotNull Acceleration toolAcceleration, ErrorHandler<Acceleration> toolAccelerationErrorHandler)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, toolAcceleration, toolAccelerationErrorHandler);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, toolAcceleration, toolAccelerationErrorHandler, point };
		// This follows the same two layers as setToolSpeed: Closure7 leads to
		// setToolAcceleration_aroundBody6, and Closure5 from there leads to the store in
		// setToolAcceleration_aroundBody4.
		return (MovePConfigBuilder) aspect.aroundAnnotatedMethod(
				new MovePNodeConfigBuilderImpl$AjcClosure7(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MovePConfigBuilder setBlend(@NotNull Blend blend, ErrorHandler<Blend> blendErrorHandler)
	{
		// tjp_2 belongs to setBlend, so the join point carries the blend and its handler.
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, blend, blendErrorHandler);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, blend, blendErrorHandler, point };
		// The outer closure is Closure11, and the inner one, created in setBlend_aroundBody10, is
		// Closure9. Closure numbers pair by body method, not by the order the public methods are
		// declared.
		return (MovePConfigBuilder) aspect.aroundAnnotatedMethod(
				new MovePNodeConfigBuilderImpl$AjcClosure11(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MovePConfigBuilder setTCPSelection(TCPSelection tcpSelection)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, tcpSelection);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { this, tcpSelection, point };
		return (MovePConfigBuilder) aspect.aroundMethod(
				new MovePNodeConfigBuilderImpl$AjcClosure13(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MovePMoveNodeConfig build()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { this, point };
		// A new JoinPoint and Closure15 are made on every call, and proceeding reaches
		// build_aroundBody14.
		return (MovePMoveNodeConfig) aspect.aroundMethod(
				new MovePNodeConfigBuilderImpl$AjcClosure15(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * This is the innermost step of setToolSpeed. Whatever the validator returns for the value and
	 * its handler replaces the stored speed, and the builder is returned.
	 */
	static final MovePConfigBuilder setToolSpeed_aroundBody0(MovePNodeConfigBuilderImpl builder,
			Speed toolSpeed, ErrorHandler toolSpeedErrorHandler, JoinPoint point)
	{
		builder.toolSpeed = builder.toolSpeedValidator.getValidValue(toolSpeed, toolSpeedErrorHandler);
		return builder;
	}

	/**
	 * This middle layer repacks the same four values, including the join point the not-null aspect
	 * received, so both aspects describe one execution of setToolSpeed.
	 */
	static final MovePConfigBuilder setToolSpeed_aroundBody2(MovePNodeConfigBuilderImpl builder,
			Speed toolSpeed, ErrorHandler toolSpeedErrorHandler, JoinPoint point)
	{
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { builder, toolSpeed, toolSpeedErrorHandler, point };
		return (MovePConfigBuilder) aspect.aroundMethod(
				new MovePNodeConfigBuilderImpl$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * This is the innermost step of setToolAcceleration. The validator's result replaces the
	 * stored acceleration, and the builder is returned for chaining.
	 */
	static final MovePConfigBuilder setToolAcceleration_aroundBody4(MovePNodeConfigBuilderImpl builder,
			Acceleration toolAcceleration, ErrorHandler toolAccelerationErrorHandler, JoinPoint point)
	{
		builder.toolAcceleration = builder.toolAccelerationValidator.getValidValue(toolAcceleration, toolAccelerationErrorHandler);
		return builder;
	}

	/**
	 * This middle layer for setToolAcceleration gives the unchanged arguments and join point to
	 * the uncaught-exception aspect through Closure5.
	 */
	static final MovePConfigBuilder setToolAcceleration_aroundBody6(MovePNodeConfigBuilderImpl builder,
			Acceleration toolAcceleration, ErrorHandler toolAccelerationErrorHandler, JoinPoint point)
	{
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { builder, toolAcceleration, toolAccelerationErrorHandler, point };
		return (MovePConfigBuilder) aspect.aroundMethod(
				new MovePNodeConfigBuilderImpl$AjcClosure5(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * This is the innermost step of setBlend. The blend validator's result for the value and
	 * handler replaces the stored blend, and the builder is returned.
	 */
	static final MovePConfigBuilder setBlend_aroundBody8(MovePNodeConfigBuilderImpl builder,
			Blend blend, ErrorHandler blendErrorHandler, JoinPoint point)
	{
		builder.blend = builder.blendValidator.getValidValue(blend, blendErrorHandler);
		return builder;
	}

	/**
	 * This middle layer for setBlend gives the unchanged arguments and join point to the
	 * uncaught-exception aspect through Closure9.
	 */
	static final MovePConfigBuilder setBlend_aroundBody10(MovePNodeConfigBuilderImpl builder,
			Blend blend, ErrorHandler blendErrorHandler, JoinPoint point)
	{
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { builder, blend, blendErrorHandler, point };
		return (MovePConfigBuilder) aspect.aroundMethod(
				new MovePNodeConfigBuilderImpl$AjcClosure9(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Stores the selection exactly as given and returns the builder for chaining.
	 */
	static final MovePConfigBuilder setTCPSelection_aroundBody12(MovePNodeConfigBuilderImpl builder,
			TCPSelection tcpSelection, JoinPoint point)
	{
		builder.tcpSelection = tcpSelection;
		return builder;
	}

	/**
	 * Every call creates a new config from the current fields, with speed, acceleration and blend
	 * grouped into one motion-parameters object. Setters only reassign fields, so a config built
	 * earlier keeps the references it was given. For example, build, then setBlend, then build
	 * again yields a first config constructed with the old blend and a second with the new one.
	 */
	static final MovePMoveNodeConfig build_aroundBody14(MovePNodeConfigBuilderImpl builder, JoinPoint point)
	{
		return new MovePMoveNodeConfigImpl(
				new MovePMotionParametersImpl(builder.toolSpeed, builder.toolAcceleration, builder.blend),
				builder.featureSelection, builder.tcpSelection);
	}

	/**
	 * One Factory tied to this class builds all five static parts. Each part describes a public
	 * method-execution join point by method name, declaring class, colon-separated parameter types
	 * and names, and return type. If a method's signature changes, these strings must change with
	 * it.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("MovePNodeConfigBuilderImpl.java", MovePNodeConfigBuilderImpl.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setToolSpeed",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MovePNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.value.simple.Speed:com.ur.urcap.api.domain.validation.ErrorHandler", "toolSpeed:toolSpeedErrorHandler", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MovePConfigBuilder"), 50);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setToolAcceleration",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MovePNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.value.simple.Acceleration:com.ur.urcap.api.domain.validation.ErrorHandler", "toolAcceleration:toolAccelerationErrorHandler", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MovePConfigBuilder"), 60);
		// The setBlend entry lists Blend and ErrorHandler as its two parameter types, in the
		// method's order.
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setBlend",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MovePNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.value.blend.Blend:com.ur.urcap.api.domain.validation.ErrorHandler", "blend:blendErrorHandler", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MovePConfigBuilder"), 70);
		// setTCPSelection takes a single parameter, so its type and name strings hold no colon.
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setTCPSelection",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MovePNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection", "tcpSelection", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MovePConfigBuilder"), 80);
		// build has no parameters, so its type and name strings are empty and only the
		// MovePMoveNodeConfig return type is given.
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "build",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MovePNodeConfigBuilderImpl",
						"", "", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMoveNodeConfig"), 90);
	}
}
