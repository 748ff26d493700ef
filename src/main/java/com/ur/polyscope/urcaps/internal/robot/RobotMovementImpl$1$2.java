package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.urcaps.internal.aspects.CompoundProgramChangeAspect;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.util.logging.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RobotMovementImpl$1$2 implements Runnable {
	final RobotMovementImpl$1 this$1;
	private final RobotMovementCallback robotMovementCallback;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	/**
	 * Holds the caller's callback so that onCancel can be delivered later, when this runnable is
	 * run.
	 */
	RobotMovementImpl$1$2(RobotMovementImpl$1 outer, RobotMovementCallback robotMovementCallback) {
		this.this$1 = outer;
		this.robotMovementCallback = robotMovementCallback;
	}

	@Override
	public void run() {
		// Any throwable from onCancel is logged and passed to the shared error handler, so the
		// thread that runs this runnable never sees it.
		try {
			compoundProgramChangeWrappedOnCancel();
		} catch (Throwable t) {
			Log.error("Error in robotPositionCallback.onCancel", t);
			this$1.this$0.errorHandler.handle(t);
		}
	}

	/**
	 * Runs onCancel inside one compound program change, so all program edits the callback makes
	 * are grouped together as a single undo step.
	 */
	@CompoundProgramChange
	private void compoundProgramChangeWrappedOnCancel() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			CompoundProgramChangeAspect aspect = CompoundProgramChangeAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = joinPoint;
			aspect.aroundAnnotatedMethod(new RobotMovementImpl$1$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			// Rethrows the original throwable unchanged, without wrapping it, so that run()
			// reports the real cause.
			throw rethrow(t);
		}
	}

	static final void compoundProgramChangeWrappedOnCancel_aroundBody0(
			RobotMovementImpl$1$2 runnable, JoinPoint joinPoint) {
		runnable.robotMovementCallback.onCancel(new RobotMovementImpl$1$2$1(runnable));
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("RobotMovementImpl.java", RobotMovementImpl$1$2.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "compoundProgramChangeWrappedOnCancel",
				"com.ur.polyscope.urcaps.internal.robot.RobotMovementImpl$1$2", "", "", "", "void"), 113);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
