/*
 * AspectJ around closure for MoveJNodeConfigBuilderImpl.copyFrom. When the advice proceeds, run
 * casts the saved state back to its types and calls copyFrom_aroundBody0 with the builder, the
 * source config and the join point.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMoveNodeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoveJNodeConfigBuilderImpl$AjcClosure1 extends AroundClosure {
    public MoveJNodeConfigBuilderImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by copyFrom: [0] the builder, [1] MoveJMoveNodeConfig, [2] the join point.
        Object[] state = this.state;
        // State laid out in any other way fails here with a ClassCastException.
        return MoveJNodeConfigBuilderImpl.copyFrom_aroundBody0((MoveJNodeConfigBuilderImpl) state[0], (MoveJMoveNodeConfig) state[1], (JoinPoint) state[2]);
    }
}
