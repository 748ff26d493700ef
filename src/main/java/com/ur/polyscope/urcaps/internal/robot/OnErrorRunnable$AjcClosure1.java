package com.ur.polyscope.urcaps.internal.robot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: when the aspect proceeds, this runs the onError body with the state
 * packed beside it.
 */
public class OnErrorRunnable$AjcClosure1 extends AroundClosure {

	public OnErrorRunnable$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The state is [0] the runnable, [1] the join point, as packed in
	 * compoundProgramChangeWrappedOnError.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Casts follow the packing order, this then the join point; a change to that order fails
		// here with ClassCastException.
		OnErrorRunnable.compoundProgramChangeWrappedOnError_aroundBody0((OnErrorRunnable) state[0], (JoinPoint) state[1]);
		return null;
	}
}
