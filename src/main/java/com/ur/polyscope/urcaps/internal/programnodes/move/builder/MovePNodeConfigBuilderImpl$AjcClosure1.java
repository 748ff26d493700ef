/*
 * Inner layer of setToolSpeed for MoveP: setToolSpeed_aroundBody2 creates this closure for
 * UncaughtExceptionAspect.aroundMethod, and proceeding runs the validated store in
 * setToolSpeed_aroundBody0.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.Speed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovePNodeConfigBuilderImpl$AjcClosure1 extends AroundClosure {
    public MovePNodeConfigBuilderImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by setToolSpeed: [0] the builder, [1] Speed, [2] ErrorHandler, [3] the join point.
        Object[] state = this.state;
        // Slot 3 holds the same join point the outer not-null layer received.
        return MovePNodeConfigBuilderImpl.setToolSpeed_aroundBody0((MovePNodeConfigBuilderImpl) state[0], (Speed) state[1], (ErrorHandler) state[2], (JoinPoint) state[3]);
    }
}
