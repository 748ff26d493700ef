package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeding through this closure under UncaughtExceptionAspect builds a new config from the
 * builder's current fields.
 */
public class MoveLNodeConfigBuilderImpl$AjcClosure11 extends AroundClosure {
    public MoveLNodeConfigBuilderImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by build: [0] the builder, [1] the join point.
        Object[] state = this.state;
        return MoveLNodeConfigBuilderImpl.build_aroundBody10((MoveLNodeConfigBuilderImpl) state[0], (JoinPoint) state[1]);
    }
}
