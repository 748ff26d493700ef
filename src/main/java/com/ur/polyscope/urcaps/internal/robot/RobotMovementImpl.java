/*
 * Turns requests to move the robot to a joint configuration, a tool pose, or both into
 * MoveRequests for the platform's robot movement service. Each public overload packs its arguments
 * into a closure and runs it through NotNullArgumentAspect. The body behind that closure first
 * checks that the callback's OSGi bundle owns the panel card now shown. It then converts the
 * targets, pairs them with a new AutoMoveCallbackImpl wrapping the caller's callback, and calls
 * moveTo. The errorHandler field is read by the event runnables when a callback fails.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.move.AutoMoveCallback;
import com.ur.polyscope.move.ContributablePanel;
import com.ur.polyscope.move.MoveRequest;
import com.ur.polyscope.move.MoveRequestFactory;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.internal.conversion.PoseConverter;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPosition;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Angle;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

@Singleton
public class RobotMovementImpl implements RobotMovement {
    private final MoveRequestFactory moveRequestFactory;
    private final com.ur.polyscope.move.RobotMovement robotMovement;
    /**
     * This field is package-private so that OnCancelRunnable, OnCompleteRunnable and
     * OnErrorRunnable can reach it through autoMoveCallback.robotMovementImpl.
     */
    final URCapErrorHandler errorHandler;
    private final ContributablePanel contributablePanel;
    /**
     * There is one static part per public overload, numbered 0 to 2 in declaration order, and all
     * are filled by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // This must run before any request, because each overload builds its join point from these
        // static parts.
        ajc$preClinit();
    }

    @Inject
    public RobotMovementImpl(MoveRequestFactory moveRequestFactory, com.ur.polyscope.move.RobotMovement robotMovement, URCapErrorHandler errorHandler, ContributablePanel contributablePanel) {
        this.moveRequestFactory = moveRequestFactory;
        this.robotMovement = robotMovement;
        this.errorHandler = errorHandler;
        this.contributablePanel = contributablePanel;
    }

    // Each public request runs through the null-argument aspect, which in turn runs the
    // uncaught-exception aspect around the actual body.
    public void requestUserToMoveRobot(@NotNull JointPositions jointPositions, @NotNull RobotMovementCallback robotMovementCallback) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, jointPositions, robotMovementCallback);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] closureState = new Object[4];
        closureState[0] = this;
        closureState[1] = jointPositions;
        closureState[2] = robotMovementCallback;
        closureState[3] = joinPoint;
        // The state layout (instance, joint positions, callback, join point) matches the
        // parameters of requestUserToMoveRobot_aroundBody2 and requestUserToMoveRobot_aroundBody0.
        aspect.aroundAnnotatedMethod(new RobotMovementImpl$AjcClosure3(closureState).linkClosureAndJoinPoint(69648));
    }

    public void requestUserToMoveRobot(@NotNull Pose pose, @NotNull RobotMovementCallback robotMovementCallback) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, pose, robotMovementCallback);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] closureState = new Object[4];
        closureState[0] = this;
        closureState[1] = pose;
        closureState[2] = robotMovementCallback;
        closureState[3] = joinPoint;
        // This is the pose counterpart, and its state layout matches
        // requestUserToMoveRobot_aroundBody6 and requestUserToMoveRobot_aroundBody4.
        aspect.aroundAnnotatedMethod(new RobotMovementImpl$AjcClosure7(closureState).linkClosureAndJoinPoint(69648));
    }

    public void requestUserToMoveRobot(@NotNull Pose pose, @NotNull JointPositions jointPositions, @NotNull RobotMovementCallback robotMovementCallback) {
        // With three arguments, the join point gets them as an array. Closure 9 then calls
        // requestUserToMoveRobot_aroundBody8 directly.
        Object[] arguments = new Object[3];
        arguments[0] = pose;
        arguments[1] = jointPositions;
        arguments[2] = robotMovementCallback;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, arguments);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] closureState = new Object[5];
        closureState[0] = this;
        closureState[1] = pose;
        closureState[2] = jointPositions;
        closureState[3] = robotMovementCallback;
        closureState[4] = joinPoint;
        aspect.aroundAnnotatedMethod(new RobotMovementImpl$AjcClosure9(closureState).linkClosureAndJoinPoint(69648));
    }

    private AutoMoveCallback getAutoMoveCallback(RobotMovementCallback robotMovementCallback) {
        // Each request gets a new AutoMoveCallbackImpl, which is given this instance along with
        // the caller's callback.
        return new AutoMoveCallbackImpl(this, robotMovementCallback);
    }

    private JointConfiguration getJointConfiguration(JointPositions jointPositions) {
        if(jointPositions != null) {
            // There are six fixed slots, filled in iteration order with each position in radians;
            // a joint given as 90 degrees stores about 1.5708. More than six positions throws
            // ArrayIndexOutOfBoundsException, while fewer leave zeros in the remaining slots.
            double[] jointConfiguration = new double[6];
            int count = 0;
            for (JointPosition jointPosition : jointPositions.getAllJointPositions()) {
                jointConfiguration[count++] = jointPosition.getPosition(Angle.Unit.RAD);
            }
            return new JointConfiguration(jointConfiguration);
        }
        else {
            throw new IllegalArgumentException("JointPositions must not be null.");
        }
    }

    private boolean isActiveURCap(RobotMovementCallback rmc) {
        Bundle callBackClassBundle = getBundle(rmc.getClass());
        Bundle currentCardBundle = contributablePanel.getCurrentCardBundle();
        // This is true only when a card bundle is shown and Bundle.compareTo returns zero against
        // the bundle that loaded the callback's class. With no card shown it is false. If
        // FrameworkUtil finds no bundle for the class, the compareTo call throws
        // NullPointerException.
        return (currentCardBundle != null && callBackClassBundle.compareTo(currentCardBundle)== 0);
    }

    private void checkIfURCapScreenIsActive(RobotMovementCallback rmc) {
        if (isActiveURCap(rmc) == false) {
            // The exception is thrown before any conversion or MoveRequest is made, so nothing is
            // sent to the robot.
            throw new IllegalStateException("URCap screen is not active");
        }
    }

    protected Bundle getBundle(Class<?> clazz) {
        // A subclass can override this to supply the bundle instead of asking the OSGi framework.
        return FrameworkUtil.getBundle(clazz);
    }

    static final void requestUserToMoveRobot_aroundBody0(RobotMovementImpl impl, JointPositions jointPositions,
                                                         RobotMovementCallback robotMovementCallback, JoinPoint joinPoint) {

        // The screen check comes first, so an inactive caller causes no MoveRequest and no motion.
        impl.checkIfURCapScreenIsActive(robotMovementCallback);

        final MoveRequest moveRequest = impl.moveRequestFactory.createMoveRequest(impl.getJointConfiguration(jointPositions),
                impl.getAutoMoveCallback(robotMovementCallback));
        // The caller hears the outcome only through the AutoMoveCallbackImpl attached to the
        // request.
        impl.robotMovement.moveTo(moveRequest);
    }

    static final void requestUserToMoveRobot_aroundBody2(RobotMovementImpl impl, JointPositions jointPositions,
                                                         RobotMovementCallback robotMovementCallback, JoinPoint joinPoint) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] closureState = new Object[4];
        closureState[0] = impl;
        closureState[1] = jointPositions;
        closureState[2] = robotMovementCallback;
        closureState[3] = joinPoint;
        // Adds the uncaught-exception aspect as a second layer, using closure 1 with the same
        // state layout as its own parameters.
        aspect.aroundMethod(new RobotMovementImpl$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
    }

    static final void requestUserToMoveRobot_aroundBody4(RobotMovementImpl impl, Pose pose,
                                                         RobotMovementCallback robotMovementCallback, JoinPoint joinPoint) {

        impl.checkIfURCapScreenIsActive(robotMovementCallback);

        // PoseConverter turns the API Pose into the platform's ToolPosition before the request is
        // built.
        final ToolPosition toolPosition = PoseConverter.convert(pose);
        final MoveRequest moveRequest = impl.moveRequestFactory.createMoveRequest(toolPosition, impl.getAutoMoveCallback(robotMovementCallback));
        impl.robotMovement.moveTo(moveRequest);
    }

    static final void requestUserToMoveRobot_aroundBody6(RobotMovementImpl impl, Pose pose,
                                                         RobotMovementCallback robotMovementCallback, JoinPoint joinPoint) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] closureState = new Object[4];
        closureState[0] = impl;
        closureState[1] = pose;
        closureState[2] = robotMovementCallback;
        closureState[3] = joinPoint;
        // This is the pose counterpart of requestUserToMoveRobot_aroundBody2, running closure 5
        // under UncaughtExceptionAspect.
        aspect.aroundMethod(new RobotMovementImpl$AjcClosure5(closureState).linkClosureAndJoinPoint(69648));
    }

    static final void requestUserToMoveRobot_aroundBody8(RobotMovementImpl impl, Pose pose, JointPositions jointPositions,
                                                         RobotMovementCallback robotMovementCallback, JoinPoint joinPoint) {

        impl.checkIfURCapScreenIsActive(robotMovementCallback);

        final ToolPosition toolPosition = PoseConverter.convert(pose);
        // One request carries both the tool position and the joint configuration. A null
        // jointPositions raises getJointConfiguration's IllegalArgumentException only after the
        // screen check and pose conversion.
        final MoveRequest moveRequest = impl.moveRequestFactory.createMoveRequest(toolPosition, impl.getJointConfiguration(jointPositions),
                impl.getAutoMoveCallback(robotMovementCallback));
        impl.robotMovement.moveTo(moveRequest);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("RobotMovementImpl.java", RobotMovementImpl.class);
        // The colon-joined parameter types and names must match the overload each static part
        // describes, in order: joint positions only, pose only, then both.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestUserToMoveRobot",
                "com.ur.polyscope.urcaps.internal.robot.RobotMovementImpl",
                "com.ur.urcap.api.domain.value.jointposition.JointPositions:com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback",
                "jointPositions:robotMovementCallback", "", "void"), 52);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestUserToMoveRobot",
                "com.ur.polyscope.urcaps.internal.robot.RobotMovementImpl",
                "com.ur.urcap.api.domain.value.Pose:com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback",
                "pose:robotMovementCallback", "", "void"), 60);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestUserToMoveRobot",
                "com.ur.polyscope.urcaps.internal.robot.RobotMovementImpl",
                "com.ur.urcap.api.domain.value.Pose:com.ur.urcap.api.domain.value.jointposition.JointPositions:com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback",
                "pose:jointPositions:robotMovementCallback", "", "void"), 68);
    }
}
