/*
 * A variable-position waypoint config that names its variable. It extends the undefined base and
 * overrides only the position definition, which becomes DEFINED; blend, motion and config type
 * come from the base. WaypointNodeImpl checks for this interface to decide whether to set a
 * variable on the node.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.VariablePositionDefinedWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;
import com.ur.urcap.api.domain.variable.Variable;

/**
 * A waypoint whose position is the value of a variable.
 */
public class VariablePositionDefinedWaypointNodeConfigImpl extends VariablePositionWaypointNodeConfigImpl implements VariablePositionDefinedWaypointNodeConfig {

	/**
	 * Stored as given; even a null variable still reports DEFINED.
	 */
	private final Variable variable;

	public VariablePositionDefinedWaypointNodeConfigImpl(Variable variable, BlendParameters blendParameters,
														 WaypointMotionParameters waypointMotionParameters) {
		super(blendParameters, waypointMotionParameters);
		this.variable = variable;
	}

	@Override
	public Variable getVariable() {
		return variable;
	}

	@Override
	public PositionDefinition getPositionDefinition() {
		return PositionDefinition.DEFINED;
	}
}
