package com.ur.polyscope.urcaps.internal.robot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCancelRunnable$AjcClosure1 extends AroundClosure {

	public OnCancelRunnable$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The state is [0] the runnable, [1] the join point, as packed in
	 * compoundProgramChangeWrappedOnCancel.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		OnCancelRunnable.compoundProgramChangeWrappedOnCancel_aroundBody0((OnCancelRunnable) state[0], (JoinPoint) state[1]);
		// onCancel returns nothing, so the closure always yields null.
		return null;
	}
}
