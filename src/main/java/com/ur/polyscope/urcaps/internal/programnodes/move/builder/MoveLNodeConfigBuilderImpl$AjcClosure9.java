/*
 * Single layer of setTCPSelection: the public method gives this closure to
 * UncaughtExceptionAspect.aroundMethod, and proceeding stores the selection through
 * setTCPSelection_aroundBody8.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoveLNodeConfigBuilderImpl$AjcClosure9 extends AroundClosure {
    public MoveLNodeConfigBuilderImpl$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by setTCPSelection: [0] the builder, [1] TCPSelection, [2] the join point.
        Object[] state = this.state;
        // No ErrorHandler slot exists here, because the selection is stored without validation.
        return MoveLNodeConfigBuilderImpl.setTCPSelection_aroundBody8((MoveLNodeConfigBuilderImpl) state[0], (TCPSelection) state[1], (JoinPoint) state[2]);
    }
}
