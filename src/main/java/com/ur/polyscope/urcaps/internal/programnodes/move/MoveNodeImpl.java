/*
 * Bridges the URCap-facing Move node API to an internal real move node, which may or may not exist
 * yet. A config set through setConfig is kept in a field and, once a real node is available,
 * written into it. Writing converts the node to the MoveJ, MoveL or MoveP kind and copies speeds,
 * accelerations, blend, feature reference and TCP choice as plain SI numbers. getConfig goes the
 * other way while a real node exists, rebuilding a fresh config from the node's values. The static
 * helpers wrap those numbers back into value objects and turn feature references and TCP types
 * back into API selections.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.google.inject.Inject;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.program.nodes.move.MoveJNode;
import com.ur.polyscope.program.nodes.move.MoveLNode;
import com.ur.polyscope.program.nodes.move.MoveNode;
import com.ur.polyscope.program.nodes.move.MovePNode;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges;
import com.ur.polyscope.tcp.TCPInternal;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.polyscope.tcp.TCPType;
import com.ur.polyscope.tcp.urcap.TCPFactory;
import com.ur.polyscope.urcaps.domain.value.AccelerationImpl;
import com.ur.polyscope.urcaps.domain.value.AngularAccelerationImpl;
import com.ur.polyscope.urcaps.domain.value.AngularSpeedImpl;
import com.ur.polyscope.urcaps.domain.value.LengthImpl;
import com.ur.polyscope.urcaps.domain.value.SpeedImpl;
import com.ur.polyscope.urcaps.internal.programnodes.AbstractProgramNode;
import com.ur.polyscope.urcaps.internal.programnodes.blend.BlendImpl;
import com.ur.polyscope.urcaps.programnodes.MoveJMoveNodeConfigEx;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfigFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeFeature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeTCP;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelectionFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveNodeConfigBuilders;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;

import javax.inject.Provider;

public class MoveNodeImpl extends AbstractProgramNode<MoveNode> implements com.ur.urcap.api.domain.program.nodes.builtin.MoveNode {
	
	/**
	 * Kept as the concrete factory type; it supplies the default config, the MoveJ fallback in
	 * getActualConfig, and is what getConfigFactory hands out.
	 */
	private final MoveNodeConfigFactoryImpl moveNodeConfigFactory;
	private final FeatureService featureService;
	private final SimpleValueFactory valueFactory;
	private final FeatureWrapService featureWrapService;

	private MoveNodeConfigBuilders moveNodeConfigBuilders;

	/**
	 * Null until setConfig or getConfig fills it; while null, initializeRealNode leaves the real
	 * node untouched.
	 */
	private MoveNodeConfig config;
	private TCPSelectionFactory tcpSelectionFactory;
	private TCPFactory tcpFactory;

	@Inject
	public MoveNodeImpl(
			Provider<MoveNodeConfigFactory> moveNodeConfigFactoryProvider,
			FeatureService featureService,
			Provider<MoveNode> moveNodeProvider,
			MoveNodeConfigBuilders moveNodeConfigBuilders,
			TCPSelectionFactory tcpSelectionFactory,
			TCPFactory tcpFactory,
			SimpleValueFactory valueFactory,
			FeatureWrapService featureWrapService) {
		
		super(moveNodeProvider);
		// The provider must yield a MoveNodeConfigFactoryImpl, otherwise the cast throws
		// ClassCastException during construction.
		this.moveNodeConfigFactory = createMoveNodeConfigFactory(moveNodeConfigFactoryProvider);
		this.featureService = featureService;
		
		this.moveNodeConfigBuilders = moveNodeConfigBuilders;
		this.tcpSelectionFactory = tcpSelectionFactory;
		this.tcpFactory = tcpFactory;
		
		this.valueFactory = valueFactory;
		this.featureWrapService = featureWrapService;
	}
	
	@IgnoreProgramChanges
	private MoveNodeConfigFactoryImpl createMoveNodeConfigFactory(Provider<MoveNodeConfigFactory> moveNodeConfigFactoryProvider) {
		return (MoveNodeConfigFactoryImpl) moveNodeConfigFactoryProvider.get();
	}

	@Override
	protected void initializeRealNode(MoveNode node) {
		// With no config stored, the real node keeps whatever values it already has.
		if (config == null) {
			return ;
		}
		applyConfig(node, config);
	}

	private void applyConfig(MoveNode node, MoveNodeConfig config) {
		// Each case casts to the subtype matching getConfigType, so a config whose reported type
		// disagrees with its class fails with ClassCastException; MOVE_J needs the extended
		// MoveJMoveNodeConfigEx, not just the API interface.
		switch (config.getConfigType()) {
		case MOVE_J:
			applyMoveJConfig(node, (MoveJMoveNodeConfigEx) config);
			break;
		case MOVE_L:
			applyMoveLConfig(node, (MoveLMoveNodeConfig) config);
			break;
		case MOVE_P:
			applyMovePConfig(node, (MovePMoveNodeConfig) config);
			break;
		default:
			throw new IllegalArgumentException("Node type not supported: " + config.getConfigType());
		}
	}
	
	private void applyMoveJConfig(MoveNode node, MoveJMoveNodeConfigEx moveJNodeConfig) {
		// The node is converted before any value is written, so every setter below acts on the
		// MoveJ form of the real node.
		MoveJNode moveJNode = node.convertTo(MoveJNode.class);
		// The real node holds bare doubles in rad/s and rad/s²; for example, 60 deg/s is stored as
		// about 1.047. getMoveJMoveNodeConfigFromRealNode reads them back in the same units, so a
		// round trip keeps the value.
		moveJNode.setJointSpeed(moveJNodeConfig.getMotionParameters().getJointSpeed().getAs(AngularSpeed.Unit.RAD_S));
		moveJNode.setJointAcceleration(moveJNodeConfig.getMotionParameters().getJointAcceleration().getAs(AngularAcceleration.Unit.RAD_S2));
		moveJNode.setFeatureReference(getFeatureReference(moveJNodeConfig.getFeatureSelection()));
		
		TCPSelection tcpSelection = moveJNodeConfig.getTCPSelection();
		TCPType tcpType = getTCPTypeFromTCPSelection(tcpSelection);
		// Only a specific TCP carries a reference; active TCP and tool flange are stored as a type
		// alone. The MoveNodeTCP cast relies on getType() having returned TCP, and the TCPInternal
		// cast needs a TCP object that implements that interface.
		if (tcpType == TCPType.TCP) {
			TCPInternal tcp = (TCPInternal) ((MoveNodeTCP) tcpSelection).getTCP();
			moveJNode.setTCPRef(tcp.getTCPRef());
		}
		else {
			moveJNode.setTCPType(tcpType);
		}
		
		// Position type is written only for MoveJ; the MoveL and MoveP configs carry none.
		moveJNode.setPositionType(moveJNodeConfig.getPositionType());
	}

	private void applyMoveLConfig(MoveNode node, MoveLMoveNodeConfig moveLNodeConfig) {
		MoveLNode moveLNode = node.convertTo(MoveLNode.class);
		// Tool motion is stored in m/s and m/s²; for example, 250 mm/s becomes 0.25.
		moveLNode.setToolSpeed(moveLNodeConfig.getMotionParameters().getToolSpeed().getAs(Speed.Unit.M_S));
		moveLNode.setToolAcceleration(moveLNodeConfig.getMotionParameters().getToolAcceleration().getAs(Acceleration.Unit.M_S2));
		moveLNode.setFeatureReference(getFeatureReference(moveLNodeConfig.getFeatureSelection()));
		TCPSelection tcpSelection = moveLNodeConfig.getTCPSelection();
		TCPType tcpType = getTCPTypeFromTCPSelection(tcpSelection);
		if (tcpType == TCPType.TCP) {
			TCPInternal tcp = (TCPInternal) ((MoveNodeTCP) tcpSelection).getTCP();
			moveLNode.setTCPRef(tcp.getTCPRef());
		} else {
			moveLNode.setTCPType(tcpType);
		}
	}

	private void applyMovePConfig(MoveNode node, MovePMoveNodeConfig movePNodeConfig) {
		MovePNode movePNode = node.convertTo(MovePNode.class);
		movePNode.setToolSpeed(movePNodeConfig.getMotionParameters().getToolSpeed().getAs(Speed.Unit.M_S));
		movePNode.setToolAcceleration(movePNodeConfig.getMotionParameters().getToolAcceleration().getAs(Acceleration.Unit.M_S2));
		movePNode.setFeatureReference(getFeatureReference(movePNodeConfig.getFeatureSelection()));
		// Only MoveP has a blend; its radius is stored in metres, so a 10 mm radius becomes 0.01.
		movePNode.setBlend(movePNodeConfig.getMotionParameters().getBlend().getRadiusLength().getAs(Length.Unit.M));
		TCPSelection tcpSelection = movePNodeConfig.getTCPSelection();
		TCPType tcpType = getTCPTypeFromTCPSelection(tcpSelection);
		if (tcpType == TCPType.TCP) {
			TCPInternal tcp = (TCPInternal) ((MoveNodeTCP) tcpSelection).getTCP();
			movePNode.setTCPRef(tcp.getTCPRef());
		}
		else {
			movePNode.setTCPType(tcpType);
		}
	}
	
	/**
	 * USE_ACTIVE_TCP maps to ACTIVE_TCP, IGNORE_ACTIVE_TCP to TOOL_FLANGE and TCP to TCP;
	 * createTCPSelection performs the reverse mapping. Any other selection type throws.
	 */
	private TCPType getTCPTypeFromTCPSelection(TCPSelection tcpSelection) {
		TCPType tcpType;
		switch (tcpSelection.getType()) {
		case USE_ACTIVE_TCP:
			tcpType = TCPType.ACTIVE_TCP;
			break;	
			
		case IGNORE_ACTIVE_TCP:
			tcpType = TCPType.TOOL_FLANGE;
			break;
			
		case TCP:
			tcpType = TCPType.TCP;
			break;
			
		default:
			throw new IllegalArgumentException("TCPSelection type not supported " + tcpSelection);
		}
		return tcpType;
	}

	public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
		// The cast to the API MoveNode type makes the visitor's MoveNode overload the one chosen.
		visitor.visit((com.ur.urcap.api.domain.program.nodes.builtin.MoveNode) this, index, depth);
	}

	@Override
	public MoveNodeConfigFactory getConfigFactory() {
		return moveNodeConfigFactory;
	}

	@Override
	@ThrowIfNonCompoundProgramChanges
	public synchronized com.ur.urcap.api.domain.program.nodes.builtin.MoveNode setConfig(MoveNodeConfig config) {
		this.config = config;
		MoveNode real = getRealProgramNode();
		if (real != null) {
			initializeRealNode(real);
		}
		return this;
	}

	@Override	
	public synchronized MoveNodeConfig getConfig() {
			// While a real node exists, the field is overwritten with a config rebuilt from it, so
			// values changed directly on the node show up and the stored copy stays in step.
			MoveNode real = getRealProgramNode();
			if (real != null) {
				this.config = getActualConfig();
			} else if(this.config == null) {
				// No real node yet and nothing set: fall back to the default configuration
				this.config = moveNodeConfigFactory.getDefaultMoveConfig();
			}
			return this.config;
	}
	
	@Override
	public MoveNodeConfigBuilders getConfigBuilders() {
		return moveNodeConfigBuilders;
	}

	@Override
	public TCPSelectionFactory getTCPSelectionFactory() {
		return tcpSelectionFactory;
	}
	
	/**
	 * Unresolved selections hand back a reference only when they are the platform's
	 * UnresolvedFeatureSelectionImpl; other implementations yield null. Resolved selections are
	 * unwrapped to the internal feature and then turned into a variable reference or a plain
	 * reference, depending on isVariable.
	 */
	private SpatialFeatureReference getFeatureReference(FeatureSelection moveNodeFeatureSelection) {
		if (moveNodeFeatureSelection.getType() == FeatureSelection.SelectionType.UNRESOLVED_FEATURE) {
			if (moveNodeFeatureSelection instanceof UnresolvedFeatureSelectionImpl) {
				return ((UnresolvedFeatureSelectionImpl) moveNodeFeatureSelection).getSpatialFeatureReference();
			}
			return null;
		} else {
			// Any selection that is not unresolved is assumed to be a MoveNodeFeature; another
			// implementation would throw ClassCastException.
			MoveNodeFeature featureSelection = (MoveNodeFeature) moveNodeFeatureSelection;
			SpatialFeature feature = featureWrapService.unwrapFeature(featureSelection.getFeature());
			SpatialFeatureReference featureReference;
			if (feature.isVariable()) {
				featureReference = featureService.getFeatureVariable(feature);
			} else {
				featureReference = featureService.getFeatureReference(feature);
			}
			return featureReference;
		}
	}
	
	/**
	 * Called only from getConfig after a real node has been found. Types are compared by exact
	 * class, and a real node of none of the three kinds yields a fresh MoveJ config from the
	 * factory.
	 */
	private MoveNodeConfig getActualConfig() {
		MoveNode realNode = getRealProgramNode();

		if (realNode.getType() == MoveJNode.class) {
			MoveJNode moveJNode = realNode.convertTo(MoveJNode.class);
			return getMoveJMoveNodeConfigFromRealNode(moveJNode, tcpSelectionFactory, tcpFactory, valueFactory, featureWrapService);
		}
		
		if (realNode.getType() == MoveLNode.class) {
			MoveLNode moveLNode = realNode.convertTo(MoveLNode.class);
			return getMoveLMoveNodeConfigFromRealNode(moveLNode, tcpSelectionFactory, tcpFactory, valueFactory, featureWrapService);
		}
		
		if (realNode.getType() == MovePNode.class) {
			MovePNode movePNode = realNode.convertTo(MovePNode.class);
			return getMovePMoveNodeConfigFromRealNode(movePNode, tcpSelectionFactory, tcpFactory, valueFactory, featureWrapService);
		}
		
		return moveNodeConfigFactory.createMoveJConfig();
	}

	/**
	 * Reverses applyMoveJConfig: the raw doubles are wrapped in value objects using the same units
	 * the apply step wrote. Being static, it needs no node instance, only the services passed in.
	 */
	public static MoveJMoveNodeConfigEx getMoveJMoveNodeConfigFromRealNode(MoveJNode moveJNode, TCPSelectionFactory tcpSelectionFactory, 
			TCPFactory tcpFactory, SimpleValueFactory valueFactory, FeatureWrapService featureWrapService) {
		
		AngularSpeedImpl jointSpeed = new AngularSpeedImpl(moveJNode.getJointSpeed(), AngularSpeed.Unit.RAD_S);
		AngularAccelerationImpl jointAcc = new AngularAccelerationImpl(moveJNode.getJointAcceleration(), AngularAcceleration.Unit.RAD_S2);
		MoveJMotionParametersImpl moveJMotionParametersImpl = new MoveJMotionParametersImpl(jointSpeed, jointAcc);
		
		FeatureSelection featureSelection = createFeatureSelection(moveJNode.getFeatureReference(), valueFactory, featureWrapService);
		
		TCPSelection tcpSelection = createTCPSelection(moveJNode.getTCPType(), moveJNode.getTCPRef(), tcpSelectionFactory, tcpFactory);
		
		PositionType positionType = moveJNode.getPositionType();
		
		return new MoveJMoveNodeConfigImpl(moveJMotionParametersImpl, featureSelection, tcpSelection, positionType);
	}
	
	public static MoveLMoveNodeConfig getMoveLMoveNodeConfigFromRealNode(MoveLNode moveLNode, TCPSelectionFactory tcpSelectionFactory, 
			TCPFactory tcpFactory, SimpleValueFactory valueFactory, FeatureWrapService featureWrapService) {
		
		// Speed and acceleration are read in m/s and m/s², matching applyMoveLConfig, so 0.25
		// reads back as 0.25 m/s.
		SpeedImpl speedImpl = new SpeedImpl(moveLNode.getToolSpeed(), Speed.Unit.M_S);
		AccelerationImpl accImpl = new AccelerationImpl(moveLNode.getToolAcceleration(), Acceleration.Unit.M_S2);
		
		FeatureSelection featureSelection = createFeatureSelection(moveLNode.getFeatureReference(), valueFactory, featureWrapService);
		
		MoveLMotionParametersImpl moveLMotionParametersImpl = new MoveLMotionParametersImpl(speedImpl, accImpl);
		TCPSelection tcpSelection = createTCPSelection(moveLNode.getTCPType(), moveLNode.getTCPRef(), tcpSelectionFactory, tcpFactory);
		
		return new MoveLMoveNodeConfigImpl(moveLMotionParametersImpl, featureSelection, tcpSelection);
	}
	
	public static MovePMoveNodeConfig getMovePMoveNodeConfigFromRealNode(MovePNode movePNode, TCPSelectionFactory tcpSelectionFactory, 
			TCPFactory tcpFactory, SimpleValueFactory valueFactory, FeatureWrapService featureWrapService) {
		
		SpeedImpl speedImpl = new SpeedImpl(movePNode.getToolSpeed(), Speed.Unit.M_S);
		AccelerationImpl accImpl = new AccelerationImpl(movePNode.getToolAcceleration(), Acceleration.Unit.M_S2);
		// A stored blend of 0.01 is wrapped as a 0.01 m radius length, the inverse of
		// applyMovePConfig.
		BlendImpl blendImpl = new BlendImpl(new LengthImpl(movePNode.getBlend(), Length.Unit.M));
		
		FeatureSelection featureSelection = createFeatureSelection(movePNode.getFeatureReference(), valueFactory, featureWrapService);
		
		MovePMotionParametersImpl movePMotionParametersImpl = new MovePMotionParametersImpl(speedImpl, accImpl, blendImpl);
		TCPSelection tcpSelection = createTCPSelection(movePNode.getTCPType(), movePNode.getTCPRef(), tcpSelectionFactory, tcpFactory);
		
		return new MovePMoveNodeConfigImpl(movePMotionParametersImpl, featureSelection, tcpSelection);
	}
	
	private static FeatureSelection createFeatureSelection(SpatialFeatureReference featureReference, SimpleValueFactory valueFactory, FeatureWrapService featureWrapService) {
		// When the reference cannot be wrapped into an API feature, the unresolved selection keeps
		// the original reference. Applying that config again therefore writes the same reference
		// back through getFeatureReference.
		Feature feature = featureWrapService.wrapFeature(featureReference);
		
			// A reference that cannot be wrapped is kept as an unresolved selection
			if (feature == null) {
				return new UnresolvedFeatureSelectionImpl(featureReference);
			} else {
				return new MoveNodeFeatureImpl(feature);
			}
		}

	/**
	 * Inverse of getTCPTypeFromTCPSelection. tcpRef is used only in the TCP case; for example, a
	 * TOOL_FLANGE node reads back as an ignore-active-TCP selection whatever tcpRef holds.
	 */
	private static TCPSelection createTCPSelection(TCPType tcpType, TCPRef tcpRef, TCPSelectionFactory tcpSelectionFactory, TCPFactory tcpFactory) {
		switch (tcpType) {
		case ACTIVE_TCP:
			return tcpSelectionFactory.createActiveTCPSelection();
			
		case TOOL_FLANGE:
			return tcpSelectionFactory.createIgnoreActiveTCPSelection();

		case TCP:
			TCP tcp = tcpFactory.createTCPWrapper(tcpRef);
			return tcpSelectionFactory.createTCPSelection(tcp);
			
		default:
			// Any TCP type outside the three handled cases cannot be expressed as an API
			// selection, so the read-back fails here.
			throw new IllegalArgumentException("TCPType not supported " + tcpType);
		}
	}

}
