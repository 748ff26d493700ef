package com.ur.polyscope.urcaps.internal.robot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RobotMovementImpl$1$2$AjcClosure1 extends AroundClosure {

	public RobotMovementImpl$1$2$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The state is [0] the runnable, [1] the join point, as packed in
	 * compoundProgramChangeWrappedOnCancel.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		RobotMovementImpl$1$2.compoundProgramChangeWrappedOnCancel_aroundBody0((RobotMovementImpl$1$2) state[0], (JoinPoint) state[1]);
		return null;
	}
}
