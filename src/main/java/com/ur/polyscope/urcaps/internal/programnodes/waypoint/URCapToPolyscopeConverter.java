/*
 * Converts plug-in API waypoint values into host program-node values, reading each quantity in one
 * fixed unit: metres, radians, seconds, m/s, m/s², rad/s or rad/s². WaypointNodeImpl uses it to
 * write a config onto the real node. Blend and motion conversion switch on the parameter type and
 * then cast to the matching interface. A parameter object whose reported type disagrees with its
 * class therefore fails with a ClassCastException.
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
import com.ur.polyscope.urcaps.internal.conversion.PoseConverter;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.JointMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.TimeMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.ToolMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointBlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPosition;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;

/**
 * Turns plug-in API value objects into the host's program-node values, the reverse of
 * PolyscopeToURCapConverter: lengths in metres, angles in radians and time in seconds.
 */
public class URCapToPolyscopeConverter {

	/**
	 * Null for a null pose.
	 */
	public ToolPosition convertPoseToToolPosition(Pose pose) {
		return pose == null ? null : PoseConverter.convert(pose);
	}

	/**
	 * Null joint positions give an undefined configuration.
	 */
	public JointConfiguration convertJointPositionsToJointConfiguration(JointPositions jointPositions) {
		if (jointPositions == null) {
			// The undefined configuration is represented by a null array rather than an empty one.
			return new JointConfiguration(null);
		}
		// Each joint angle is read in radians and kept in its original order. For example, joint
		// angles of 90 and -45 degrees become about 1.5708 and -0.7854.
		JointPosition[] positions = jointPositions.getAllJointPositions();
		double[] radians = new double[positions.length];
		for (int i = 0; i < positions.length; i++) {
			radians[i] = positions[i].getPosition(Angle.Unit.RAD);
		}
		return new JointConfiguration(radians);
	}

	/**
	 * NO_BLEND and SHARED_BLEND carry no data. WAYPOINT_BLEND yields a radius blend with the
	 * radius read in metres, so a 5 mm radius becomes 0.005. A null argument fails at getType with
	 * a NullPointerException.
	 */
	public Blend convertBlendParametersToBlend(BlendParameters blendParameters) {
		switch (blendParameters.getType()) {
		case NO_BLEND:
			return new NoBlend();
		case SHARED_BLEND:
			return new SharedBlend();
		case WAYPOINT_BLEND:
			return new RadiusBlend(((WaypointBlendParameters) blendParameters).getBlend().getRadiusLength().getAs(Length.Unit.M));
		default:
			// Any other type is rejected rather than mapped to a default blend.
			throw new IllegalArgumentException("Can't convert blend parameters of unsupported type " + blendParameters.getType());
		}
	}

	/**
	 * SHARED_MOTION carries no values. The other three cases cast to their parameter interface and
	 * read time in seconds, joint speed and acceleration in rad/s and rad/s², or tool speed and
	 * acceleration in m/s and m/s². For example, a joint speed of 60 deg/s becomes about 1.047
	 * rad/s.
	 */
	public Motion convertMotionParametersToMotion(WaypointMotionParameters motionParameters) {
		switch (motionParameters.getType()) {
		case SHARED_MOTION:
			return new SharedMotion();
		case TIME_MOTION:
			return new TimeMotion(((TimeMotionParameters) motionParameters).getTime().getAs(Time.Unit.S));
		case JOINT_MOTION:
			JointMotionParameters joint = (JointMotionParameters) motionParameters;
			return new JointMotion(joint.getJointSpeed().getAs(AngularSpeed.Unit.RAD_S),
					joint.getJointAcceleration().getAs(AngularAcceleration.Unit.RAD_S2));
		case TOOL_MOTION:
			ToolMotionParameters tool = (ToolMotionParameters) motionParameters;
			return new ToolMotion(tool.getToolSpeed().getAs(Speed.Unit.M_S), tool.getToolAcceleration().getAs(Acceleration.Unit.M_S2));
		default:
			// Other types throw rather than falling back to some motion.
			throw new IllegalArgumentException("Can't convert motion parameters of unsupported type " + motionParameters.getType());
		}
	}
}
