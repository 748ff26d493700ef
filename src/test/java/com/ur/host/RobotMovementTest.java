/*
 * Checks a plug-in's robot-movement requests, from the call down to the host and from the host's
 * answers back to the plug-in callback. setUp installs one plug-in bundle per run, marks its card
 * as shown and loads a recording callback through that bundle. Requests reach the host as recorded
 * move requests, with joints in radians and tool positions in metres. The tests then complete,
 * cancel or fail a request through its host callback, and wait on the event thread before reading
 * the recorded events.
 */
package com.ur.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ur.host.plugin.RecordingCallback;
import com.ur.polyscope.move.ContributablePanel;
import com.ur.polyscope.move.MoveRequest;
import com.ur.polyscope.move.MoveRequestErrorType;
import com.ur.polyscope.program.undoredo.UndoRedoManager;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.jointposition.JointPositionUtil;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCancelEvent;
import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCompleteEvent;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

import java.util.List;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * A plug-in's screen asks the user to move the robot.
 */
public class RobotMovementTest {
    /**
     * Static so the bundle is installed once for all tests in this class against the shared
     * launcher.
     */
    private static Bundle plugin;
    private Launcher launcher;
    private RobotMovement movement;
    private com.ur.polyscope.move.RobotMovement host;
    private ContributablePanel panel;
    private RobotMovementCallback callback;
    private List<Object> events;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Throwable {
        launcher = Host.shared();
        if (plugin == null) {
            // The bundle imports the movement API package and holds RecordingCallback with its
            // nested classes, copied from the test class output.
            plugin = launcher.installPlugin(Host.plugin(new String[] {"Bundle-SymbolicName", "movement.plugin",
                    "Import-Package", "com.ur.urcap.api.domain.userinteraction.robot.movement"}, RecordingCallback.class).getPath());
        }
        movement = launcher.get(RobotMovement.class);
        host = launcher.get(com.ur.polyscope.move.RobotMovement.class);
        panel = launcher.get(ContributablePanel.class);
        // Requests are only taken while the calling bundle's card is current, so each test starts
        // with the plug-in's card shown.
        panel.setCurrentCardBundle(plugin);
        // Loaded through the bundle so the callback's class comes from the plug-in rather than the
        // test class path; the cast to the API interface works because the bundle imports that
        // package.
        callback = (RobotMovementCallback) plugin.loadClass(RecordingCallback.class.getName()).getConstructor().newInstance();
        // The callback also implements Supplier, handing out the list it records events into.
        events = ((Supplier<List<Object>>) callback).get();
    }

    private static JointPositions joints() {
        // 0, 90, -90, 0, 45 and 180 degrees reach the host as 0, pi/2, -pi/2, 0, pi/4 and pi
        // radians.
        return JointPositionUtil.getFactory().createJointPositions(0, 90, -90, 0, 45, 180, Angle.Unit.DEG);
    }

    private Pose pose() throws Throwable {
        // 100, 200 and 300 mm reach the host as a tool position of 0.1, 0.2 and 0.3 m.
        return launcher.get(PoseFactory.class).createPose(100, 200, 300, 0, 0, 0, Length.Unit.MM, Angle.Unit.RAD);
    }

    private MoveRequest lastRequest() {
        // Expects at least one recorded request; with none, get(-1) throws
        // IndexOutOfBoundsException.
        List<MoveRequest> requests = host.getRequests();
        return requests.get(requests.size() - 1);
    }

    private static void flushEventThread() throws Exception {
        // Waiting on an empty task returns only after everything queued earlier on the event
        // thread has run, so callback events queued there are in place afterwards.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void aMoveRequestReachesTheHostAndItsCompletionTheCallbackInACompoundChange() throws Throwable {
        movement.requestUserToMoveRobot(joints(), callback);
        MoveRequest request = lastRequest();
        assertEquals(new JointConfiguration(new double[] {0, Math.PI / 2, -Math.PI / 2, 0, Math.PI / 4, Math.PI}), request.getJointConfiguration());
        assertNull(request.getToolPosition());

        UndoRedoManager undoRedo = launcher.get(UndoRedoManager.class);
        int compound = undoRedo.getAsked().size();
        // Completion must reach the plug-in inside a compound change: the first thing asked of the
        // undo manager after this point is compound, and none is open afterwards.
        request.getCallback().completed();
        flushEventThread();
        assertTrue(events.get(0) instanceof MovementCompleteEvent);
        assertEquals("compound", undoRedo.getAsked().get(compound));
        assertFalse(undoRedo.isInCompoundChange());
    }

    @Test
    public void requestsAreRefusedForNullArgumentsAndUnlessThePluginsCardIsShown() throws Throwable {
        int requests = host.getRequests().size();
        // Null arguments give IllegalArgumentException; a shown card of another bundle, or none,
        // gives IllegalStateException; no refused call adds a host request.
        assertThrows(IllegalArgumentException.class, () -> movement.requestUserToMoveRobot((Pose) null, callback));
        assertThrows(IllegalArgumentException.class, () -> movement.requestUserToMoveRobot(joints(), null));
        panel.setCurrentCardBundle(launcher.getFrameworkBundle());
        assertThrows(IllegalStateException.class, () -> movement.requestUserToMoveRobot(joints(), callback));
        panel.setCurrentCardBundle(null);
        assertThrows(IllegalStateException.class, () -> movement.requestUserToMoveRobot(pose(), joints(), callback));
        assertEquals(requests, host.getRequests().size());
    }

    @Test
    public void poseRequestsReachTheHostAndCancelAndErrorReachTheCallback() throws Throwable {
        ToolPosition toolPosition = new ToolPosition(0.1, 0.2, 0.3, 0, 0, 0);
        movement.requestUserToMoveRobot(pose(), callback);
        assertEquals(toolPosition, lastRequest().getToolPosition());
        assertNull(lastRequest().getJointConfiguration());
        movement.requestUserToMoveRobot(pose(), joints(), callback);
        MoveRequest request = lastRequest();
        assertEquals(toolPosition, request.getToolPosition());
        assertEquals(Math.PI, request.getJointConfiguration().getWrist3(), 1e-12);

        URCapErrorHandler errorHandler = launcher.get(URCapErrorHandler.class);
        errorHandler.clearError();
        // After cancel, the error handler must hold an error, as the assertion message states for
        // a failing callback.
        request.getCallback().cancelled();
        flushEventThread();
        assertTrue(events.get(0) instanceof MovementCancelEvent);
        assertTrue("the callback's failure reaches the error handler", errorHandler.hasError());
        errorHandler.clearError();

        // A failed request reaches the callback as its second event, carrying the host error type,
        // and this time the error handler stays clear.
        request.getCallback().failed(MoveRequestErrorType.POSITION_UNREACHABLE);
        flushEventThread();
        assertSame(MoveRequestErrorType.POSITION_UNREACHABLE, Launcher.call(events.get(1), "getErrorType"));
        assertFalse(errorHandler.hasError());
    }
}
