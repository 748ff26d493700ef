/*
 * Holds one pending setJointSpeed call of MoveJNodeConfigBuilderImpl as an AspectJ AroundClosure;
 * proceeding advice calls run, which unpacks the stored arguments for setJointSpeed_aroundBody4.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoveJNodeConfigBuilderImpl$AjcClosure5 extends AroundClosure {
    public MoveJNodeConfigBuilderImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by setJointSpeed: [0] the builder, [1] AngularSpeed, [2] ErrorHandler, [3] the join point.
        Object[] state = this.state;
        // Closure7 carries the same layout to setJointSpeed_aroundBody6, so each closure reaches
        // exactly one body method and must not be swapped with the other.
        return MoveJNodeConfigBuilderImpl.setJointSpeed_aroundBody4((MoveJNodeConfigBuilderImpl) state[0], (AngularSpeed) state[1], (ErrorHandler) state[2], (JoinPoint) state[3]);
    }
}
