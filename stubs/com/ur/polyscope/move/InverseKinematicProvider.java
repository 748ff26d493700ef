// Stand-in for the host's inverse kinematics (a device model, not rebuilt): it answers qNear moved
// by the difference between the pose and the TCP offset, joint by joint, so the answer follows its
// input without being a real solution.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;

public class InverseKinematicProvider {
    public JointConfiguration getInverseKinematics(ToolPosition pose, JointConfiguration qNear, ToolPosition tcpOffset) {
        double[] target = pose.asArray();
        double[] offset = tcpOffset.asArray();
        double[] joints = qNear.asArray();
        for (int i = 0; i < joints.length; i++) {
            joints[i] += target[i] - offset[i];
        }
        return new JointConfiguration(joints);
    }
}
