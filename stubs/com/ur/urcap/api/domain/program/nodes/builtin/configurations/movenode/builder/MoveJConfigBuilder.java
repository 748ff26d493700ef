// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;

public interface MoveJConfigBuilder {
    MoveJConfigBuilder setJointSpeed(AngularSpeed jointSpeed, ErrorHandler<AngularSpeed> jointSpeedErrorHandler);

    MoveJConfigBuilder setJointAcceleration(AngularAcceleration jointAcceleration, ErrorHandler<AngularAcceleration> jointAccelerationErrorHandler);

    MoveJConfigBuilder setTCPSelection(TCPSelection tcpSelection);

    MoveJMoveNodeConfig build();
}
