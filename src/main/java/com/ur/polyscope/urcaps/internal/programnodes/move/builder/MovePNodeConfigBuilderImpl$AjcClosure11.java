/*
 * Outer layer of setBlend: the public method gives this closure to NotNullArgumentAspect, and
 * proceeding enters setBlend_aroundBody10, which adds the uncaught-exception layer through
 * Closure9.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.builder;

import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.blend.Blend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovePNodeConfigBuilderImpl$AjcClosure11 extends AroundClosure {
    public MovePNodeConfigBuilderImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by setBlend: [0] the builder, [1] Blend, [2] ErrorHandler, [3] the join point.
        Object[] state = this.state;
        // The closure number does not follow method order, so match closures by the body each one
        // calls.
        return MovePNodeConfigBuilderImpl.setBlend_aroundBody10((MovePNodeConfigBuilderImpl) state[0], (Blend) state[1], (ErrorHandler) state[2], (JoinPoint) state[3]);
    }
}
