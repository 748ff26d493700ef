package com.ur.polyscope.urcaps.internal.robot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCompleteRunnable$AjcClosure1 extends AroundClosure {

	public OnCompleteRunnable$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The state is [0] the runnable, [1] the join point, as packed in
	 * compoundProgramChangeWrappedOnComplete.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		// onComplete returns nothing, so this closure always yields null.
		OnCompleteRunnable.compoundProgramChangeWrappedOnComplete_aroundBody0((OnCompleteRunnable) state[0], (JoinPoint) state[1]);
		return null;
	}
}
