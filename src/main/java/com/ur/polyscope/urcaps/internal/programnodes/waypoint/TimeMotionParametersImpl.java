/*
 * Holds one move time, set at construction, and reports TIME_MOTION. URCapToPolyscopeConverter
 * switches on that type, casts to TimeMotionParameters and reads the time in seconds.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.TimeMotionParameters;
import com.ur.urcap.api.domain.value.simple.Time;

/**
 * A waypoint move that takes a given time.
 */
public class TimeMotionParametersImpl implements TimeMotionParameters {

	private final Time time;

	public TimeMotionParametersImpl(Time validTime) {
		this.time = validTime;
	}

	@Override
	public Time getTime() {
		return time;
	}

	@Override
	public ParameterType getType() {
		return ParameterType.TIME_MOTION;
	}
}
