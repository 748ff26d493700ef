/*
 * Collects MoveJ settings (joint speed, joint acceleration, TCP selection, feature selection and
 * position type), seeds them from a default config, and turns them into a new
 * MoveJMoveNodeConfigImpl. Each public method creates a JoinPoint and an Object[] state, wraps
 * them in a closure and hands that to an aspect, NotNullArgumentAspect for methods with @NotNull
 * parameters and UncaughtExceptionAspect otherwise. The closures call static _aroundBody methods
 * that do the real work on the builder's fields. The static initializer must fill the join-point
 * static parts before any method runs. Setters return this builder for chaining, and build reads
 * the fields without resetting them.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.polyscope.program.nodes.move.MoveNodeValidators;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.urcaps.internal.programnodes.move.MoveJMotionParametersImpl;
import com.ur.polyscope.urcaps.internal.programnodes.move.MoveJMoveNodeConfigImpl;
import com.ur.polyscope.urcaps.internal.validation.AngularAccelerationInDegS2Validator;
import com.ur.polyscope.urcaps.internal.validation.AngularSpeedInDegSValidator;
import com.ur.polyscope.urcaps.programnodes.MoveJMoveNodeConfigEx;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveJConfigBuilder;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

import javax.inject.Provider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MoveJNodeConfigBuilderImpl implements MoveJConfigBuilder {

	/**
	 * Built once in the constructor from the injected joint limit validators; setJointSpeed and
	 * setJointAcceleration pass their values through these, but copyFrom does not.
	 */
	private final AngularSpeedInDegSValidator jointSpeedValidator;
	private final AngularAccelerationInDegS2Validator jointAccelerationValidator;

	/**
	 * Only copyFrom writes this and positionType, and only when the source is a
	 * MoveJMoveNodeConfigEx; a plain MoveJMoveNodeConfig source leaves both unchanged.
	 */
	private FeatureSelection featureSelection;
	private AngularSpeed angularSpeed;
	private AngularAcceleration angularAcceleration;
	private TCPSelection tcpSelection;
	/**
	 * The constructor's copyFrom of a MoveJMoveNodeConfigEx default overwrites this initial value,
	 * unless that copy fails before the Ex branch.
	 */
	private PositionType positionType = PositionType.CARTESIAN_POSE;

	/**
	 * One static part per advised public method: copyFrom, setJointSpeed, setJointAcceleration,
	 * setTCPSelection and build, in that order.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;

	static
	{
		// Must run at class initialisation so that every ajc$tjp field is set before any method
		// passes it to Factory.makeJP.
		ajc$preClinit();
	}

	/**
	 * Reads MoveNodeValidators from the provider once, wraps its joint speed and acceleration
	 * limit validators, then seeds every field from the default config.
	 */
	public MoveJNodeConfigBuilderImpl(SimpleValueFactory simpleValueFactory,
			Provider<MoveNodeValidators> moveNodeValidatorsProvider,
			MoveJMoveNodeConfigEx defaultMoveJMoveNodeConfig)
	{
		MoveNodeValidators moveNodeValidators = moveNodeValidatorsProvider.get();
		this.jointSpeedValidator = new AngularSpeedInDegSValidator(simpleValueFactory,
				moveNodeValidators.getJointSpeedLimitValidator());
		this.jointAccelerationValidator = new AngularAccelerationInDegS2Validator(simpleValueFactory,
				moveNodeValidators.getJointAccelerationLimitValidator());

		// This goes through the advised copyFrom, so a null default is handled by
		// NotNullArgumentAspect rather than reaching the field copies.
		copyFrom(defaultMoveJMoveNodeConfig);
	}

	// Null arguments are checked first, then the body runs guarded against uncaught exceptions.
	public MoveJConfigBuilder copyFrom(@NotNull MoveJMoveNodeConfig source)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, source);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, source, point };
		return (MoveJConfigBuilder) aspect.aroundAnnotatedMethod(
				new MoveJNodeConfigBuilderImpl$AjcClosure3(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MoveJConfigBuilder setJointSpeed(@NotNull AngularSpeed jointSpeed,
			ErrorHandler<AngularSpeed> jointSpeedErrorHandler)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, jointSpeed, jointSpeedErrorHandler);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, jointSpeed, jointSpeedErrorHandler, point };
		return (MoveJConfigBuilder) aspect.aroundAnnotatedMethod(
				new MoveJNodeConfigBuilderImpl$AjcClosure7(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MoveJConfigBuilder setJointAcceleration(@NotNull AngularAcceleration jointAcceleration,
			ErrorHandler<AngularAcceleration> jointAccelerationErrorHandler)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, jointAcceleration, jointAccelerationErrorHandler);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, jointAcceleration, jointAccelerationErrorHandler, point };
		return (MoveJConfigBuilder) aspect.aroundAnnotatedMethod(
				new MoveJNodeConfigBuilderImpl$AjcClosure11(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public MoveJConfigBuilder setTCPSelection(TCPSelection tcpSelection)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, tcpSelection);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		// The slot order here is exactly what MoveJNodeConfigBuilderImpl$AjcClosure13.run unpacks;
		// reordering it would break the casts there.
		Object[] state = new Object[] { this, tcpSelection, point };
		return (MoveJConfigBuilder) aspect.aroundMethod(
				new MoveJNodeConfigBuilderImpl$AjcClosure13(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Each call creates a fresh config from the current field values, so a builder can be changed
	 * and built again.
	 */
	@Override
	public MoveJMoveNodeConfig build()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { this, point };
		return (MoveJMoveNodeConfig) aspect.aroundMethod(
				new MoveJNodeConfigBuilderImpl$AjcClosure15(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Innermost copy step: copies speed and acceleration directly from the source's motion
	 * parameters with no limit validation, unlike the setters.
	 */
	static final MoveJConfigBuilder copyFrom_aroundBody0(MoveJNodeConfigBuilderImpl builder,
			MoveJMoveNodeConfig source, JoinPoint point)
	{
		builder.angularAcceleration = source.getMotionParameters().getJointAcceleration();
		builder.angularSpeed = source.getMotionParameters().getJointSpeed();
		builder.tcpSelection = source.getTCPSelection();
		// For example, a MoveJMoveNodeConfigEx source also supplies positionType and
		// featureSelection, while any other MoveJMoveNodeConfig keeps the builder's earlier values
		// for those two fields.
		if (source instanceof MoveJMoveNodeConfigEx) {
			builder.positionType = ((MoveJMoveNodeConfigEx) source).getPositionType();
			builder.featureSelection = ((MoveJMoveNodeConfigEx) source).getFeatureSelection();
		}
		return builder;
	}

	/**
	 * Second layer of copyFrom: after the null check, the copy is run again through
	 * UncaughtExceptionAspect using AjcClosure1 with the same builder, source and join point.
	 */
	static final MoveJConfigBuilder copyFrom_aroundBody2(MoveJNodeConfigBuilderImpl builder,
			MoveJMoveNodeConfig source, JoinPoint point)
	{
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { builder, source, point };
		return (MoveJConfigBuilder) aspect.aroundMethod(
				new MoveJNodeConfigBuilderImpl$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Stores the validator's result for the given speed and handler; the builder itself is
	 * returned so calls can be chained.
	 */
	static final MoveJConfigBuilder setJointSpeed_aroundBody4(MoveJNodeConfigBuilderImpl builder,
			AngularSpeed jointSpeed, ErrorHandler jointSpeedErrorHandler, JoinPoint point)
	{
		builder.angularSpeed = builder.jointSpeedValidator.getValidValue(jointSpeed, jointSpeedErrorHandler);
		return builder;
	}

	/**
	 * Adds the UncaughtExceptionAspect layer around the speed setter through AjcClosure5, keeping
	 * the argument order builder, speed, handler, point.
	 */
	static final MoveJConfigBuilder setJointSpeed_aroundBody6(MoveJNodeConfigBuilderImpl builder,
			AngularSpeed jointSpeed, ErrorHandler jointSpeedErrorHandler, JoinPoint point)
	{
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { builder, jointSpeed, jointSpeedErrorHandler, point };
		return (MoveJConfigBuilder) aspect.aroundMethod(
				new MoveJNodeConfigBuilderImpl$AjcClosure5(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Same pattern as the speed setter, with the acceleration validator deciding the stored value.
	 */
	static final MoveJConfigBuilder setJointAcceleration_aroundBody8(MoveJNodeConfigBuilderImpl builder,
			AngularAcceleration jointAcceleration, ErrorHandler jointAccelerationErrorHandler, JoinPoint point)
	{
		builder.angularAcceleration = builder.jointAccelerationValidator.getValidValue(jointAcceleration,
				jointAccelerationErrorHandler);
		return builder;
	}

	/**
	 * Adds the UncaughtExceptionAspect layer for the acceleration setter through AjcClosure9.
	 */
	static final MoveJConfigBuilder setJointAcceleration_aroundBody10(MoveJNodeConfigBuilderImpl builder,
			AngularAcceleration jointAcceleration, ErrorHandler jointAccelerationErrorHandler, JoinPoint point)
	{
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { builder, jointAcceleration, jointAccelerationErrorHandler, point };
		return (MoveJConfigBuilder) aspect.aroundMethod(
				new MoveJNodeConfigBuilderImpl$AjcClosure9(state).linkClosureAndJoinPoint(69648));
	}

	static final MoveJConfigBuilder setTCPSelection_aroundBody12(MoveJNodeConfigBuilderImpl builder,
			TCPSelection tcpSelection, JoinPoint point)
	{
		// Stored as given, with no validation.
		builder.tcpSelection = tcpSelection;
		return builder;
	}

	static final MoveJMoveNodeConfig build_aroundBody14(MoveJNodeConfigBuilderImpl builder, JoinPoint point)
	{
		// The speed and acceleration are combined into one motion-parameters object;
		// featureSelection and tcpSelection may be null if the default or later calls left them
		// so.
		return new MoveJMoveNodeConfigImpl(
				new MoveJMotionParametersImpl(builder.angularSpeed, builder.angularAcceleration),
				builder.featureSelection, builder.tcpSelection, builder.positionType);
	}

	/**
	 * Builds the static join-point descriptions. Each signature lists the method name, the
	 * declaring type, colon-separated parameter types and names, and the return type, so these
	 * strings must be kept in step with the real method signatures.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("MoveJNodeConfigBuilderImpl.java", MoveJNodeConfigBuilderImpl.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "copyFrom",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveJNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMoveNodeConfig", "source",
						"", "com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveJConfigBuilder"),
				41);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setJointSpeed",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveJNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.value.simple.AngularSpeed:com.ur.urcap.api.domain.validation.ErrorHandler",
						"jointSpeed:jointSpeedErrorHandler", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveJConfigBuilder"), 53);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setJointAcceleration",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveJNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.value.simple.AngularAcceleration:com.ur.urcap.api.domain.validation.ErrorHandler",
						"jointAcceleration:jointAccelerationErrorHandler", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveJConfigBuilder"), 59);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setTCPSelection",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveJNodeConfigBuilderImpl",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection", "tcpSelection",
						"", "com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveJConfigBuilder"),
				65);
		// build takes no parameters, so its parameter type and name strings are empty.
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "build",
						"com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveJNodeConfigBuilderImpl", "", "", "",
						"com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMoveNodeConfig"), 71);
	}
}
