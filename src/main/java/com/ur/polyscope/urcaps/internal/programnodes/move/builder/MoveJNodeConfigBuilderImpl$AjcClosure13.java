/*
 * Wraps a pending setTCPSelection call so that an AspectJ around advice can run it later, keeping
 * the builder, the TCP selection and the join point in its stored state.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoveJNodeConfigBuilderImpl$AjcClosure13 extends AroundClosure {
    public MoveJNodeConfigBuilderImpl$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array is read, not the run argument, so the slot order must match the array
        // built in setTCPSelection: builder at 0, TCPSelection at 1, JoinPoint at 2.
        Object[] state = this.state;
        return MoveJNodeConfigBuilderImpl.setTCPSelection_aroundBody12((MoveJNodeConfigBuilderImpl) state[0], (TCPSelection) state[1], (JoinPoint) state[2]);
    }
}
