/*
 * Holds one pending setJointAcceleration call of MoveJNodeConfigBuilderImpl as an AspectJ
 * AroundClosure, so around-advice that proceeds reaches the static body method with the call's
 * original arguments.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoveJNodeConfigBuilderImpl$AjcClosure11 extends AroundClosure {
    public MoveJNodeConfigBuilderImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by setJointAcceleration: [0] the builder, [1] AngularAcceleration, [2] ErrorHandler, [3] the join point.
        Object[] state = this.state;
        // Each slot is cast back to its type, so an array that breaks this layout makes run throw
        // ClassCastException.
        return MoveJNodeConfigBuilderImpl.setJointAcceleration_aroundBody10((MoveJNodeConfigBuilderImpl) state[0], (AngularAcceleration) state[1], (ErrorHandler) state[2], (JoinPoint) state[3]);
    }
}
