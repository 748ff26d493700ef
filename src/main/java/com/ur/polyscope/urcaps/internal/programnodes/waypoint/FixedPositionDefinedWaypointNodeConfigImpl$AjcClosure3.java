/*
 * Wraps the body of getPositionDefinition as an AspectJ around closure: run reads the target
 * config from state slot 0 and the JoinPoint from slot 1, then returns DEFINED from the static
 * body method.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FixedPositionDefinedWaypointNodeConfigImpl$AjcClosure3 extends AroundClosure {

  public FixedPositionDefinedWaypointNodeConfigImpl$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return FixedPositionDefinedWaypointNodeConfigImpl.getPositionDefinition_aroundBody2((FixedPositionDefinedWaypointNodeConfigImpl) state[0], (JoinPoint) state[1]);
  }
}
