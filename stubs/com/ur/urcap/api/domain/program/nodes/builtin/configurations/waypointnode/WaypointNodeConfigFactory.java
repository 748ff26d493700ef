// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode;

import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.api.domain.variable.Variable;

public interface WaypointNodeConfigFactory {
    BlendParameters createNoBlendParameters();

    BlendParameters createSharedBlendParameters();

    WaypointBlendParameters createWaypointBlendParameter(Blend blend);

    WaypointMotionParameters createSharedMotionParameters();

    TimeMotionParameters createTimeMotionParameters(Time duration, ErrorHandler<Time> errorHandler);

    JointMotionParameters createJointMotionParameters(AngularSpeed jointSpeed, ErrorHandler<AngularSpeed> jointSpeedErrorHandler,
            AngularAcceleration jointAcceleration, ErrorHandler<AngularAcceleration> jointAccelerationErrorHandler);

    ToolMotionParameters createToolMotionParameters(Speed toolSpeed, ErrorHandler<Speed> toolSpeedErrorHandler,
            Acceleration toolAcceleration, ErrorHandler<Acceleration> toolAccelerationErrorHandler);

    FixedPositionWaypointNodeConfig createFixedPositionConfig();

    FixedPositionWaypointNodeConfig createFixedPositionConfig(BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters);

    FixedPositionDefinedWaypointNodeConfig createFixedPositionConfig(Pose poseIncludingTcp, JointPositions qNear,
            BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters);

    FixedPositionDefinedWaypointNodeConfig createFixedPositionConfig(Pose poseIncludingTcp, JointPositions qNear, Pose tcpOffset,
            BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters);

    FixedPositionDefinedWaypointNodeConfig createFixedPositionConfig(PositionParameters positionParameters,
            BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters);

    VariablePositionWaypointNodeConfig createVariablePositionConfig();

    VariablePositionWaypointNodeConfig createVariablePositionConfig(BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters);

    VariablePositionDefinedWaypointNodeConfig createVariablePositionConfig(Variable variable,
            BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters);

    WaypointNodeConfig createDefaultConfig();
}
