package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.urcaps.internal.aspects.CompoundProgramChangeAspect;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.util.logging.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RobotMovementImpl$1$1 implements Runnable {
	final RobotMovementImpl$1 this$1;
	private final RobotMovementCallback robotMovementCallback;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	/**
	 * Holds the caller's callback so that onComplete can be delivered later, when this runnable is
	 * run.
	 */
	RobotMovementImpl$1$1(RobotMovementImpl$1 outer, RobotMovementCallback robotMovementCallback) {
		this.this$1 = outer;
		this.robotMovementCallback = robotMovementCallback;
	}

	@Override
	public void run() {
		// Any throwable from the callback, including errors, is logged and passed to the shared
		// error handler, so it never propagates out of run().
		try {
			compoundProgramChangeWrappedOnComplete();
		} catch (Throwable t) {
			Log.error("Error in robotMovementCallback.onComplete", t);
			this$1.this$0.errorHandler.handle(t);
		}
	}

	/**
	 * Runs onComplete inside one compound program change, so all program edits the callback makes
	 * are grouped together as a single undo step.
	 */
	@CompoundProgramChange
	private void compoundProgramChangeWrappedOnComplete() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			CompoundProgramChangeAspect aspect = CompoundProgramChangeAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = joinPoint;
			aspect.aroundAnnotatedMethod(new RobotMovementImpl$1$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			// Rethrows the original throwable unchanged, without wrapping it, so that run() logs
			// the real cause.
			throw rethrow(t);
		}
	}

	static final void compoundProgramChangeWrappedOnComplete_aroundBody0(
			RobotMovementImpl$1$1 runnable, JoinPoint joinPoint) {
		runnable.robotMovementCallback.onComplete(new RobotMovementImpl$1$1$1(runnable));
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("RobotMovementImpl.java", RobotMovementImpl$1$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "compoundProgramChangeWrappedOnComplete",
				"com.ur.polyscope.urcaps.internal.robot.RobotMovementImpl$1$1", "", "", "", "void"), 92);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
