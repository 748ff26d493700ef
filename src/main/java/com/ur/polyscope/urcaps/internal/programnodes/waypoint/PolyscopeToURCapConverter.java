/*
 * Converts PolyScope program values into URCap API values for waypoint nodes: joint configurations
 * to joint positions, tool positions to poses, blends to blend parameters and motions to motion
 * parameters. Raw numbers are wrapped with fixed units, radians for angles, metres for lengths and
 * seconds for time, with no scaling. Blend and motion conversion choose a branch by the runtime
 * subclass; the no-blend, shared-blend and shared-motion cases return shared constants from
 * WaypointNodeConfigFactoryImpl, the other cases build new objects, and any other type raises
 * IllegalArgumentException.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.polyscope.program.nodes.waypoint.blend.Blend;
import com.ur.polyscope.program.nodes.waypoint.blend.NoBlend;
import com.ur.polyscope.program.nodes.waypoint.blend.RadiusBlend;
import com.ur.polyscope.program.nodes.waypoint.blend.SharedBlend;
import com.ur.polyscope.program.nodes.waypoint.motion.JointMotion;
import com.ur.polyscope.program.nodes.waypoint.motion.Motion;
import com.ur.polyscope.program.nodes.waypoint.motion.SharedMotion;
import com.ur.polyscope.program.nodes.waypoint.motion.TimeMotion;
import com.ur.polyscope.program.nodes.waypoint.motion.ToolMotion;
import com.ur.polyscope.urcaps.internal.programnodes.blend.BlendImpl;
import com.ur.polyscope.urcaps.jointposition.JointPositionUtil;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositionFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;

import javax.inject.Inject;

public class PolyscopeToURCapConverter {
	
	private final SimpleValueFactory valueFactory;
	private final PoseFactory poseFactory;
	/**
	 * Taken from JointPositionUtil in the constructor rather than injected like the other two
	 * factories.
	 */
	private JointPositionFactory factory;

	@Inject
	public PolyscopeToURCapConverter(SimpleValueFactory valueFactory, PoseFactory poseFactory) {
		
		this.valueFactory = valueFactory;
		this.poseFactory = poseFactory;
		factory = JointPositionUtil.getFactory();
	}
	
	public JointPositions convertJointConfigurationToJointPositions(JointConfiguration jc) {
		
		// An undefined joint configuration yields null instead of a JointPositions, so callers
		// must handle a null result.
		if (!jc.isDefined()) {
			return null;
		}
		// The six joint values are passed in base-to-wrist3 order and read as radians, so a base
		// value of 0.5 becomes a 0.5 rad base angle.
		return factory.createJointPositions(jc.getBase(), jc.getShoulder(), jc.getElbow(), jc.getWrist1(), jc.getWrist2(), jc.getWrist3(), Angle.Unit.RAD);
	}
	
	public Pose convertToolPositionToPose(ToolPosition toolPosition) {
		// Position values are read as metres and rotation values as radians, passed straight
		// through without conversion.
		return poseFactory.createPose(toolPosition.getPositionX(), toolPosition.getPositionY(), toolPosition.getPositionZ(), 
									  toolPosition.getRotationX(), toolPosition.getRotationY(), toolPosition.getRotationZ(),
									  Length.Unit.M, Angle.Unit.RAD);
	}
	
	public BlendParameters convertBlendToBlendParameters(Blend blendParameter) {
		BlendParameters parameters;
		// A null blend fails every instanceof check and ends in the IllegalArgumentException
		// branch.
		if (blendParameter instanceof NoBlend) {
			parameters = WaypointNodeConfigFactoryImpl.NO_BLEND;
		} else if (blendParameter instanceof SharedBlend) {
			parameters = WaypointNodeConfigFactoryImpl.SHARED_BLEND;
		} else if (blendParameter instanceof RadiusBlend) {
			RadiusBlend blend = (RadiusBlend)blendParameter;
			// The radius is read as metres, so 0.05 becomes a 5 cm radius, wrapped first in
			// BlendImpl and then in WaypointBlendParametersImpl.
			Length radius = valueFactory.createLength(blend.getRadius(), Length.Unit.M);
			com.ur.urcap.api.domain.value.blend.Blend urCapBlend = new BlendImpl(radius);
			parameters = new WaypointBlendParametersImpl(urCapBlend);
		} else {
			throw new IllegalArgumentException("Can't convert blend parameter for unsupported type " + blendParameter);
		}
		return parameters;
	}
	
	public WaypointMotionParameters convertMotionToWaypointMotionParameters(Motion motion) {
		WaypointMotionParameters parameters;
		// As with blends, a null motion fails every check and reaches the exception branch.
		if (motion instanceof SharedMotion) {
			parameters = WaypointNodeConfigFactoryImpl.SHARED_MOTION;
		} else if (motion instanceof TimeMotion) {
			TimeMotion tMotion = (TimeMotion) motion;
			// Duration is read as seconds, e.g. 2.0 becomes a 2 s time motion.
			Time time = valueFactory.createTime(tMotion.getTime(), Time.Unit.S);
			parameters =  new TimeMotionParametersImpl(time);
		} else if (motion instanceof JointMotion) {
			JointMotion jMotion = (JointMotion) motion;
			// Joint speed is read as rad/s and joint acceleration as rad/s².
			AngularSpeed jointSpeed = valueFactory.createAngularSpeed(jMotion.getJointSpeed(), AngularSpeed.Unit.RAD_S);
			AngularAcceleration jointAcc = valueFactory.createAngularAcceleration(jMotion.getJointAcceleration(), AngularAcceleration.Unit.RAD_S2);
			parameters = new JointMotionParametersImpl(jointSpeed, jointAcc);
		} else if (motion instanceof ToolMotion) {
			ToolMotion tMotion = (ToolMotion) motion;
			// Tool speed is read as m/s and tool acceleration as m/s², e.g. 0.25 becomes 250 mm/s.
			Speed toolSpeed = valueFactory.createSpeed(tMotion.getToolSpeed(), Speed.Unit.M_S);
			Acceleration toolAcc = valueFactory.createAcceleration(tMotion.getToolAcceleration(), Acceleration.Unit.M_S2);
			parameters = new ToolMotionParametersImpl(toolSpeed, toolAcc);
		} else {
			throw new IllegalArgumentException("Can't convert motion parameters for unsupported motion type " + motion);
		}
		return parameters;
	}
	
}
