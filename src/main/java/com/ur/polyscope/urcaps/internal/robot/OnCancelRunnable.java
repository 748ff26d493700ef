/*
 * Sends a cancel notification to a RobotMovementCallback when it is run. The run method calls a
 * private wrapper, which hands CompoundProgramChangeAspect's around advice a closure holding this
 * runnable and its join point. That way onCancel runs as one compound program change. Any
 * Throwable that escapes the advice is logged and passed to the error handler reached through
 * autoMoveCallback, so it never leaves run.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.urcaps.internal.aspects.CompoundProgramChangeAspect;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.util.logging.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnCancelRunnable implements Runnable {
	final AutoMoveCallbackImpl autoMoveCallback;
	private final RobotMovementCallback robotMovementCallback;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		// The static join point part has to exist before any instance builds a join point from it
		// in the wrapper.
		ajc$preClinit();
	}

	OnCancelRunnable(AutoMoveCallbackImpl outer, RobotMovementCallback robotMovementCallback) {
		this.autoMoveCallback = outer;
		this.robotMovementCallback = robotMovementCallback;
	}

	@Override
	public void run() {
		try {
			compoundProgramChangeWrappedOnCancel();
		} catch (Throwable t) {
			Log.error("Error in robotPositionCallback.onCancel", t);
			autoMoveCallback.robotMovementImpl.errorHandler.handle(t);
		}
	}

	@CompoundProgramChange
	private void compoundProgramChangeWrappedOnCancel() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			CompoundProgramChangeAspect aspect = CompoundProgramChangeAspect.aspectOf();
			// The slot order (runnable, join point) matches the parameters of
			// compoundProgramChangeWrappedOnCancel_aroundBody0.
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = joinPoint;
			aspect.aroundAnnotatedMethod(new OnCancelRunnable$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			// Checked throwables from the advice pass through unwrapped, and the catch in run then
			// logs and reports them.
			throw rethrow(t);
		}
	}

	static final void compoundProgramChangeWrappedOnCancel_aroundBody0(
			OnCancelRunnable runnable, JoinPoint joinPoint) {
		runnable.robotMovementCallback.onCancel(new CancelEvent(runnable));
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("RobotMovementImpl.java", OnCancelRunnable.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "compoundProgramChangeWrappedOnCancel",
				"com.ur.polyscope.urcaps.internal.robot.OnCancelRunnable", "", "", "", "void"), 113);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
