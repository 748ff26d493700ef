package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeding through this closure under UncaughtExceptionAspect builds a new config from the
 * builder's current fields.
 */
public class MovePNodeConfigBuilderImpl$AjcClosure15 extends AroundClosure {
    public MovePNodeConfigBuilderImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by build: [0] the builder, [1] the join point.
        Object[] state = this.state;
        return MovePNodeConfigBuilderImpl.build_aroundBody14((MovePNodeConfigBuilderImpl) state[0], (JoinPoint) state[1]);
    }
}
