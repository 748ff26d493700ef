/*
 * Sends a completion notification to a RobotMovementCallback when it is run. The private wrapper
 * packs this runnable and a join point into a closure for CompoundProgramChangeAspect's around
 * advice. As a result, onComplete runs as one compound program change and receives a CompleteEvent
 * built from this runnable. Errors from the callback or the advice are logged and forwarded to the
 * owning movement's error handler rather than propagating out of run.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.urcaps.internal.aspects.CompoundProgramChangeAspect;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.util.logging.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnCompleteRunnable implements Runnable {
	final AutoMoveCallbackImpl autoMoveCallback;
	private final RobotMovementCallback robotMovementCallback;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		// ajc$tjp_0 is static and set here once per class load, and every wrapper call reads it.
		ajc$preClinit();
	}

	OnCompleteRunnable(AutoMoveCallbackImpl outer, RobotMovementCallback robotMovementCallback) {
		this.autoMoveCallback = outer;
		this.robotMovementCallback = robotMovementCallback;
	}

	@Override
	public void run() {
		try {
			compoundProgramChangeWrappedOnComplete();
		} catch (Throwable t) {
			Log.error("Error in robotMovementCallback.onComplete", t);
			// This is the errorHandler field of the RobotMovementImpl behind autoMoveCallback, and
			// the cancel and error runnables report to the same handler.
			autoMoveCallback.robotMovementImpl.errorHandler.handle(t);
		}
	}

	@CompoundProgramChange
	private void compoundProgramChangeWrappedOnComplete() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			CompoundProgramChangeAspect aspect = CompoundProgramChangeAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = joinPoint;
			aspect.aroundAnnotatedMethod(new OnCompleteRunnable$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	static final void compoundProgramChangeWrappedOnComplete_aroundBody0(
			OnCompleteRunnable runnable, JoinPoint joinPoint) {
		runnable.robotMovementCallback.onComplete(new CompleteEvent(runnable));
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("RobotMovementImpl.java", OnCompleteRunnable.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "compoundProgramChangeWrappedOnComplete",
				"com.ur.polyscope.urcaps.internal.robot.OnCompleteRunnable", "", "", "", "void"), 92);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as
		// is. The RuntimeException return type only lets callers write throw rethrow(t).
		throw (T) thrown;
	}

}
