/*
 * Each public method creates an AspectJ JoinPoint from a static part prepared when the class
 * loads. It packs this builder and the arguments into an Object[] and passes a closure over that
 * array to an aspect. The real work sits in the static *_aroundBody methods, which run only when
 * the aspect proceeds and the closure unpacks the array. Both value setters go through
 * NotNullArgumentAspect on the outside and UncaughtExceptionAspect on the inside, while
 * setTCPSelection and build go through UncaughtExceptionAspect alone. The setters overwrite the
 * mutable fields, and build reads those fields into a new config.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.polyscope.program.nodes.move.MoveNodeValidators;
import com.ur.polyscope.urcaps.internal.programnodes.move.MoveLMotionParametersImpl;
import com.ur.polyscope.urcaps.internal.programnodes.move.MoveLMoveNodeConfigImpl;
import com.ur.polyscope.urcaps.internal.validation.AccelerationInMS2Validator;
import com.ur.polyscope.urcaps.internal.validation.SpeedInMSValidator;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveLConfigBuilder;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;

import javax.inject.Provider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Builds MoveL node configurations, woven by hand as MoveJNodeConfigBuilderImpl is. It starts
 * from the default config and lets tool speed, tool acceleration and TCP selection be
 * overridden before build() is called.
 */
public class MoveLNodeConfigBuilderImpl implements MoveLConfigBuilder {

	/**
	 * These validators are built once per builder from the provider's MoveNodeValidators, and
	 * every new tool speed or acceleration passes through them before it is stored.
	 */
	private final SpeedInMSValidator toolSpeedValidator;
	private final AccelerationInMS2Validator toolAccelerationValidator;

	/**
	 * This field is final and taken from the default config, and no method changes it, so every
	 * config this builder produces carries the default's feature selection.
	 */
	private final FeatureSelection featureSelection;
	/**
	 * build reads these three mutable fields. Each setter call replaces exactly one of them and
	 * leaves the others as they were.
	 */
	private Speed toolSpeed;
	private Acceleration toolAcceleration;
	private TCPSelection tcpSelection;

	/**
	 * There is one static join-point part per public method that goes through an aspect: tjp_0 for
	 * setToolSpeed, tjp_1 for setToolAcceleration, tjp_2 for setTCPSelection and tjp_3 for build.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;

	/**
	 * Running ajc$preClinit at class load sets the static parts before any instance method passes
	 * them to Factory.makeJP. Without this block they would stay null.
	 */
	static
	{
		ajc$preClinit();
	}

	/**
	 * The default config's getters are called directly, so passing a null default throws
	 * NullPointerException during construction.
	 */
	public MoveLNodeConfigBuilderImpl(SimpleValueFactory simpleValueFactory,
			Provider<MoveNodeValidators> moveNodeValidatorsProvider,
			MoveLMoveNodeConfig defaultMoveLMoveNodeConfig)
	{
		// The provider is queried once per builder, and both validators are built from that single
		// result.
		MoveNodeValidators moveNodeValidators = moveNodeValidatorsProvider.get();
		this.toolSpeedValidator = new SpeedInMSValidator(simpleValueFactory,
				moveNodeValidators.getCartesianJointSpeedLimitValidator());
		this.toolAccelerationValidator = new AccelerationInMS2Validator(simpleValueFactory,
				moveNodeValidators.getCartesianJointAccelerationLimitValidator());

		// Seeding from the defaults means build() without any setter call returns the default's
		// values; like copyFrom of the MoveJ builder, they are not validated again.
		this.featureSelection = defaultMoveLMoveNodeConfig.getFeatureSelection();
		this.toolSpeed = defaultMoveLMoveNodeConfig.getMotionParameters().getToolSpeed();
		this.toolAcceleration = defaultMoveLMoveNodeConfig.getMotionParameters().getToolAcceleration();
		this.tcpSelection = defaultMoveLMoveNodeConfig.getTCPSelection();
	}

	@Override
	public MoveLConfigBuilder setToolSpeed(@NotNull Speed toolSpeed, ErrorHandler<Speed> toolSpeedErrorHandler)
	{
		// makeJP records this builder as both the executing object and the target, together with
		// both arguments, so the aspect sees the call as it was made.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, toolSpeed, toolSpeedErrorHandler);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, toolSpeed, toolSpeedErrorHandler, point };
		// Proceeding from the not-null layer runs Closure3, which enters setToolSpeed_aroundBody2
		// and from there the inner layer. The cast result is this builder, which allows chained
		// calls.
		return (MoveLConfigBuilder) aspect.aroundAnnotatedMethod(
				new MoveLNodeConfigBuilderImpl$AjcClosure3(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MoveLConfigBuilder setToolAcceleration(@NotNull Acceleration toolAcceleration, ErrorHandler<Acceleration> toolAccelerationErrorHandler)
	{
		// Each call builds a fresh JoinPoint from tjp_1 that carries both arguments.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, toolAcceleration, toolAccelerationErrorHandler);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, toolAcceleration, toolAccelerationErrorHandler, point };
		// This follows the same two layers as setToolSpeed: Closure7 leads to
		// setToolAcceleration_aroundBody6, and Closure5 from there leads to the store in
		// setToolAcceleration_aroundBody4.
		return (MoveLConfigBuilder) aspect.aroundAnnotatedMethod(
				new MoveLNodeConfigBuilderImpl$AjcClosure7(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MoveLConfigBuilder setTCPSelection(TCPSelection tcpSelection)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, tcpSelection);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { this, tcpSelection, point };
		return (MoveLConfigBuilder) aspect.aroundMethod(
				new MoveLNodeConfigBuilderImpl$AjcClosure9(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MoveLMoveNodeConfig build()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { this, point };
		// A new JoinPoint and Closure11 are made on every call, and proceeding reaches
		// build_aroundBody10.
		return (MoveLMoveNodeConfig) aspect.aroundMethod(
				new MoveLNodeConfigBuilderImpl$AjcClosure11(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * This is the innermost step of setToolSpeed. Whatever the validator returns for the value and
	 * its handler replaces the stored speed, and the builder is returned.
	 */
	static final MoveLConfigBuilder setToolSpeed_aroundBody0(MoveLNodeConfigBuilderImpl builder,
			Speed toolSpeed, ErrorHandler toolSpeedErrorHandler, JoinPoint point)
	{
		builder.toolSpeed = builder.toolSpeedValidator.getValidValue(toolSpeed, toolSpeedErrorHandler);
		return builder;
	}

	/**
	 * This middle layer repacks the same four values, including the join point the not-null aspect
	 * received, so both aspects describe one execution of setToolSpeed.
	 */
	static final MoveLConfigBuilder setToolSpeed_aroundBody2(MoveLNodeConfigBuilderImpl builder,
			Speed toolSpeed, ErrorHandler toolSpeedErrorHandler, JoinPoint point)
	{
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { builder, toolSpeed, toolSpeedErrorHandler, point };
		return (MoveLConfigBuilder) aspect.aroundMethod(
				new MoveLNodeConfigBuilderImpl$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * This is the innermost step of setToolAcceleration. The validator's result replaces the
	 * stored acceleration, and the builder is returned for chaining.
	 */
	static final MoveLConfigBuilder setToolAcceleration_aroundBody4(MoveLNodeConfigBuilderImpl builder,
			Acceleration toolAcceleration, ErrorHandler toolAccelerationErrorHandler, JoinPoint point)
	{
		builder.toolAcceleration = builder.toolAccelerationValidator.getValidValue(toolAcceleration, toolAccelerationErrorHandler);
		return builder;
	}

	/**
	 * This middle layer for setToolAcceleration gives the unchanged arguments and join point to
	 * the uncaught-exception aspect through Closure5.
	 */
	static final MoveLConfigBuilder setToolAcceleration_aroundBody6(MoveLNodeConfigBuilderImpl builder,
			Acceleration toolAcceleration, ErrorHandler toolAccelerationErrorHandler, JoinPoint point)
	{
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { builder, toolAcceleration, toolAccelerationErrorHandler, point };
		return (MoveLConfigBuilder) aspect.aroundMethod(
				new MoveLNodeConfigBuilderImpl$AjcClosure5(state).linkClosureAndJoinPoint(69648));
	}

	static final MoveLConfigBuilder setTCPSelection_aroundBody8(MoveLNodeConfigBuilderImpl builder,
			TCPSelection tcpSelection, JoinPoint point)
	{
		builder.tcpSelection = tcpSelection;
		return builder;
	}

	/**
	 * Every call creates a new config from the current fields. Setters only reassign fields, so a
	 * config built earlier keeps the references it was given. For example, build, then
	 * setToolSpeed with a new speed, then build again yields a first config constructed with the
	 * old speed and a second with the new one.
	 */
	static final MoveLMoveNodeConfig build_aroundBody10(MoveLNodeConfigBuilderImpl builder, JoinPoint point)
	{
		return new MoveLMoveNodeConfigImpl(
				new MoveLMotionParametersImpl(builder.toolSpeed, builder.toolAcceleration),
				builder.featureSelection, builder.tcpSelection);
	}

	/**
	 * One Factory tied to this class builds all four static parts. Each part describes a public
	 * method-execution join point by method name, declaring class, colon-separated parameter types
	 * and names, and return type. If a method's signature changes, these strings must change with
	 * it.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("MoveLNodeConfigBuilderImpl.java", MoveLNodeConfigBuilderImpl.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setToolSpeed",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveLNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.value.simple.Speed:com.ur.urcap.api.domain.validation.ErrorHandler", "toolSpeed:toolSpeedErrorHandler", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveLConfigBuilder"), 50);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setToolAcceleration",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveLNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.value.simple.Acceleration:com.ur.urcap.api.domain.validation.ErrorHandler", "toolAcceleration:toolAccelerationErrorHandler", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveLConfigBuilder"), 60);
		// setTCPSelection takes a single parameter, so its type and name strings hold no colon.
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setTCPSelection",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveLNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection", "tcpSelection", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveLConfigBuilder"), 70);
		// build has no parameters, so its type and name strings are empty and only the return type
		// is given.
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "build",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveLNodeConfigBuilderImpl",
						"", "", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMoveNodeConfig"), 80);
	}
}
