/*
 * Reads a host waypoint node back into plug-in API config objects. extractConfig picks the
 * variable or fixed path from the node's current type. Each path first converts blend and motion
 * through PolyscopeToURCapConverter. It then returns an undefined config when the position or
 * variable is missing, and otherwise a defined config carrying the converted position or variable.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.polyscope.program.nodes.waypoint.FixedWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.VariableWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.WaypointNode;
import com.ur.polyscope.program.variables.VariableConverter;
import com.ur.polyscope.urcaps.impl.jointposition.robotposition.PositionParametersImpl;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.FixedPositionWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.VariablePositionWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfig;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

/**
 * Reads the config of a real waypoint node.
 */
public class WaypointNodeConfigExtractor {

	private final PolyscopeToURCapConverter converter;
	private final VariableConverter variableConverter;

	public WaypointNodeConfigExtractor(PolyscopeToURCapConverter converter, VariableConverter variableConverter) {
		this.converter = converter;
		this.variableConverter = variableConverter;
	}

	/**
	 * The config of the node's current kind, fixed or variable position.
	 */
	public WaypointNodeConfig extractConfig(WaypointNode waypointNode) {
		// Any type other than VariableWaypointNode is handled as fixed.
		if (waypointNode.getType() == VariableWaypointNode.class) {
			return extractVariablePositionConfig(waypointNode.convertTo(VariableWaypointNode.class));
		}
		return extractFixedPositionConfig(waypointNode.convertTo(FixedWaypointNode.class));
	}

	/**
	 * Exact joints give a config from position parameters; otherwise pose, qNear and TCP offset.
	 */
	public FixedPositionWaypointNodeConfig extractFixedPositionConfig(FixedWaypointNode node) {
		BlendParameters blend = converter.convertBlendToBlendParameters(node.getBlend());
		WaypointMotionParameters motion = converter.convertMotionToWaypointMotionParameters(node.getMotion());
		// Blend and motion are converted before this check, so an undefined node still reports
		// them.
		if (!node.isDefined()) {
			return new FixedPositionWaypointNodeConfigImpl(blend, motion);
		}
		Pose pose = converter.convertToolPositionToPose(node.getToolPosition());
		// A missing TCP offset stays null without a call to the converter.
		Pose tcpOffset = node.getTcpOffset() == null ? null : converter.convertToolPositionToPose(node.getTcpOffset());
		JointPositions jointPositions = converter.convertJointConfigurationToJointPositions(node.getJointPositions());
		// When the converter yields joint positions, they go into a position-parameters object
		// with the pose and offset, and qNear is not read. When it yields null, the qNear form
		// below is used instead.
		if (jointPositions != null) {
			return new FixedPositionDefinedWaypointNodeConfigImpl(new PositionParametersImpl(pose, tcpOffset, jointPositions), blend, motion);
		}
		JointPositions qNear = converter.convertJointConfigurationToJointPositions(node.getQNear());
		return new FixedPositionDefinedWaypointNodeConfigImpl(pose, qNear, tcpOffset, blend, motion);
	}

	public VariablePositionWaypointNodeConfig extractVariablePositionConfig(VariableWaypointNode node) {
		BlendParameters blend = converter.convertBlendToBlendParameters(node.getBlend());
		WaypointMotionParameters motion = converter.convertMotionToWaypointMotionParameters(node.getMotion());
		// A node without a variable gives the undefined config; otherwise the host variable is
		// mapped to its plug-in API form.
		if (node.getVariable() == null) {
			return new VariablePositionWaypointNodeConfigImpl(blend, motion);
		}
		return new VariablePositionDefinedWaypointNodeConfigImpl(variableConverter.toURCapVariable(node.getVariable()), blend, motion);
	}
}
