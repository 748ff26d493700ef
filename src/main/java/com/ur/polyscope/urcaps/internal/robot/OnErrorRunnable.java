/*
 * Reports a failed movement to a RobotMovementCallback when it is run. It carries the
 * MoveRequestErrorType given at construction into a new ErrorEvent. The private wrapper hands
 * CompoundProgramChangeAspect's around advice a closure holding this runnable and a join point, so
 * onError runs as a single compound program change. Throwables from the callback or the advice are
 * logged and given to the movement's error handler instead of leaving run.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.move.MoveRequestErrorType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.urcaps.internal.aspects.CompoundProgramChangeAspect;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.util.logging.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnErrorRunnable implements Runnable {
	final AutoMoveCallbackImpl autoMoveCallback;
	private final RobotMovementCallback robotMovementCallback;
	/**
	 * Each run wraps this value in a fresh ErrorEvent, so repeated runs report the same error
	 * type.
	 */
	private final MoveRequestErrorType errorEventType;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	OnErrorRunnable(AutoMoveCallbackImpl outer, RobotMovementCallback robotMovementCallback,
			MoveRequestErrorType errorEventType) {
		this.autoMoveCallback = outer;
		this.robotMovementCallback = robotMovementCallback;
		this.errorEventType = errorEventType;
	}

	@Override
	public void run() {
		try {
			compoundProgramChangeWrappedOnError();
		} catch (Throwable t) {
			Log.error("Error in robotPositionCallback.onError", t);
			// The handler is shared with the cancel and complete runnables through the
			// RobotMovementImpl held by autoMoveCallback.
			autoMoveCallback.robotMovementImpl.errorHandler.handle(t);
		}
	}

	@CompoundProgramChange
	private void compoundProgramChangeWrappedOnError() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			CompoundProgramChangeAspect aspect = CompoundProgramChangeAspect.aspectOf();
			Object[] state = new Object[2];
			// The state layout (runnable, join point) matches the parameters of
			// compoundProgramChangeWrappedOnError_aroundBody0.
			state[0] = this;
			state[1] = joinPoint;
			aspect.aroundAnnotatedMethod(new OnErrorRunnable$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	static final void compoundProgramChangeWrappedOnError_aroundBody0(
			OnErrorRunnable runnable, JoinPoint joinPoint) {
		runnable.robotMovementCallback.onError(new ErrorEvent(
				runnable.errorEventType));
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("RobotMovementImpl.java", OnErrorRunnable.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "compoundProgramChangeWrappedOnError",
				"com.ur.polyscope.urcaps.internal.robot.OnErrorRunnable", "", "", "", "void"), 134);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
