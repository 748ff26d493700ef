/*
 * A plug-in API waypoint node backed by a host WaypointNode that may not exist yet. setConfig
 * stores the config and, if the real node is already present, applies it at once through
 * initializeRealNode, which also applies the stored config to any node it is handed. Applying
 * converts the node to the fixed or variable kind, writes blend and motion through
 * URCapToPolyscopeConverter, and then writes the position or variable. Once a real node exists,
 * getConfig reads from it, so the result reflects the node rather than the stored object.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.polyscope.program.nodes.waypoint.FixedWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.VariableWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.WaypointNode;
import com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges;
import com.ur.polyscope.program.variables.VariableConverter;
import com.ur.polyscope.urcaps.internal.programnodes.AbstractProgramNode;
import com.ur.polyscope.urcaps.programnodes.NamedWaypointNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.VariablePositionDefinedWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfigFactory;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Keeps a config locally until the real waypoint node exists, then applies it to that node and
 * reads the config back from it.
 */
public class WaypointNodeImpl extends AbstractProgramNode<WaypointNode> implements NamedWaypointNode {

	private final WaypointNodeConfigFactory configFactory;
	private final WaypointNodeConfigExtractor configExtractor;
	private final VariableConverter variableConverter;
	private final URCapToPolyscopeConverter converter = new URCapToPolyscopeConverter();

	/**
	 * The last config passed to setConfig; it is null until then.
	 */
	private WaypointNodeConfig config;

	@Inject
	public WaypointNodeImpl(Provider<WaypointNode> waypointNodeProvider,
							WaypointNodeConfigFactory configFactory,
							PolyscopeToURCapConverter polyscopeToURCapConverter,
							VariableConverter variableConverter) {
		super(waypointNodeProvider);
		this.configFactory = configFactory;
		this.variableConverter = variableConverter;
		this.configExtractor = new WaypointNodeConfigExtractor(polyscopeToURCapConverter, variableConverter);
	}

	@Override
	protected void initializeRealNode(WaypointNode node) {
		// With no config set, the real node keeps whatever state it already has.
		if (config == null) {
			return;
		}
		applyConfig(node, config);
	}

	/**
	 * Converts the node to the config's kind, then writes blend, motion and the position.
	 */
	private void applyConfig(WaypointNode node, WaypointNodeConfig config) {
		// Blend, motion and position are written on the object convertTo returns, not on the node
		// passed in.
		if (config.getConfigType() == WaypointNodeConfig.ConfigType.VARIABLE_POSITION) {
			VariableWaypointNode variableNode = node.convertTo(VariableWaypointNode.class);
			applyBlendAndMotion(variableNode, config);
			// An undefined variable config clears the node's variable by setting null.
			variableNode.setVariable(config instanceof VariablePositionDefinedWaypointNodeConfig
					? variableConverter.toProgramVariable(((VariablePositionDefinedWaypointNodeConfig) config).getVariable()) : null);
		} else {
			FixedWaypointNode fixedNode = node.convertTo(FixedWaypointNode.class);
			applyBlendAndMotion(fixedNode, config);
			// Only this concrete class supplies a position; any other fixed config clears all four
			// position values.
			if (config instanceof FixedPositionDefinedWaypointNodeConfigImpl) {
				FixedPositionDefinedWaypointNodeConfigImpl defined = (FixedPositionDefinedWaypointNodeConfigImpl) config;
				// Each argument goes through the converter, so a null pose or offset stays null,
				// and null joint positions become an undefined configuration rather than null.
				fixedNode.setPosition(converter.convertPoseToToolPosition(defined.getPose()),
						converter.convertPoseToToolPosition(defined.getTcpOffset()),
						converter.convertJointPositionsToJointConfiguration(defined.getJointPositions()),
						converter.convertJointPositionsToJointConfiguration(defined.getQNear()));
			} else {
				fixedNode.setPosition(null, null, null, null);
			}
		}
	}

	private void applyBlendAndMotion(WaypointNode node, WaypointNodeConfig config) {
		node.setBlend(converter.convertBlendParametersToBlend(config.getBlendParameters()));
		node.setMotion(converter.convertMotionParametersToMotion(config.getMotionParameters()));
	}

	/**
	 * The cast to the API waypoint type makes the visitor choose its overload for waypoints.
	 */
	public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
		visitor.visit((com.ur.urcap.api.domain.program.nodes.builtin.WaypointNode) this, index, depth);
	}

	@Override
	public WaypointNodeConfigFactory getConfigFactory() {
		return configFactory;
	}

	@Override
	@ThrowIfNonCompoundProgramChanges
	public synchronized com.ur.urcap.api.domain.program.nodes.builtin.WaypointNode setConfig(WaypointNodeConfig config) {
		this.config = config;
		WaypointNode real = getRealProgramNode();
		if (real != null) {
			initializeRealNode(real);
		}
		return this;
	}

	/**
	 * Read from the real node once it exists; before that the config set, or the default one.
	 */
	@Override
	public synchronized WaypointNodeConfig getConfig() {
		WaypointNode real = getRealProgramNode();
		if (real != null) {
			return configExtractor.extractConfig(real);
		}
		// Before a real node exists and with no config set, this returns a fresh default from the
		// factory, which is not stored.
		return config != null ? config : configFactory.createDefaultConfig();
	}
}
