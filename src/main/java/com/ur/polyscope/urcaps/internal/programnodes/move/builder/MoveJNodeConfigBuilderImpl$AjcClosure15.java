/*
 * Wraps a pending build call for around advice, keeping the builder and its join point in stored
 * state.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoveJNodeConfigBuilderImpl$AjcClosure15 extends AroundClosure {
    public MoveJNodeConfigBuilderImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 holds the builder and slot 1 the join point, in the same order as the array that
        // build creates.
        Object[] state = this.state;
        return MoveJNodeConfigBuilderImpl.build_aroundBody14((MoveJNodeConfigBuilderImpl) state[0], (JoinPoint) state[1]);
    }
}
