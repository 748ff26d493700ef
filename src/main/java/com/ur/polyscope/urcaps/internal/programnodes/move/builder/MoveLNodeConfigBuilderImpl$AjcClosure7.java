/*
 * Outer layer of setToolAcceleration: the public method gives this closure to
 * NotNullArgumentAspect, and proceeding enters setToolAcceleration_aroundBody6, which adds the
 * uncaught-exception layer.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.Acceleration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoveLNodeConfigBuilderImpl$AjcClosure7 extends AroundClosure {
    public MoveLNodeConfigBuilderImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by setToolAcceleration: [0] the builder, [1] Acceleration, [2] ErrorHandler, [3] the join point.
        Object[] state = this.state;
        // The result passes back through both aspects and is the builder when they proceed.
        return MoveLNodeConfigBuilderImpl.setToolAcceleration_aroundBody6((MoveLNodeConfigBuilderImpl) state[0], (Acceleration) state[1], (ErrorHandler) state[2], (JoinPoint) state[3]);
    }
}
