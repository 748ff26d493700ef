/*
 * Tests the waypoint node that the launcher's injector provides. Each test builds a config with
 * the node's config factory and applies it through setConfig. It then checks both the host node
 * made by createRealNode and the config that node.getConfig reads back. Values go in as
 * millimetres and degrees and are compared in metres and radians, so unit conversion is checked in
 * both directions. The error handlers passed to the factory decide what happens to values outside
 * the host's limits. setUp refills the shared fields before every test.
 */
package com.ur.host;

import static com.ur.host.ProgramNodesTest.createRealNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ur.polyscope.program.nodes.waypoint.FixedWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.VariableWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.blend.RadiusBlend;
import com.ur.polyscope.program.nodes.waypoint.motion.JointMotion;
import com.ur.polyscope.program.nodes.waypoint.motion.TimeMotion;
import com.ur.polyscope.program.undoredo.UndoRedoManager;
import com.ur.polyscope.program.variables.ProgramVariable;
import com.ur.polyscope.program.variables.VariableConverter;
import com.ur.polyscope.urcaps.jointposition.JointPositionUtil;
import com.ur.polyscope.urcaps.jointposition.robotposition.PositionParametersBuilder;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.urcap.api.domain.program.nodes.builtin.WaypointNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.FixedPositionDefinedWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.JointMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.TimeMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.ToolMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.VariablePositionDefinedWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointBlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfigFactory;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.api.domain.variable.Variable;

import org.junit.Before;
import org.junit.Test;

/**
 * The waypoint node with its config factory, and position parameters.
 */
public class WaypointTest {
    /**
     * Source of every injected instance: for types under the framework bundle's package, get
     * returns the bundle's own instance behind the test's interface.
     */
    private Launcher launcher;
    private UndoRedoManager undoRedo;
    private SimpleValueFactory values;
    private PoseFactory poses;
    private WaypointNode node;
    /**
     * Taken from the node; it is the same object the injector hands out for
     * WaypointNodeConfigFactory, as the first test asserts.
     */
    private WaypointNodeConfigFactory factory;

    @Before
    public void setUp() throws Throwable {
        launcher = Host.shared();
        undoRedo = launcher.get(UndoRedoManager.class);
        values = launcher.get(SimpleValueFactory.class);
        poses = launcher.get(PoseFactory.class);
        node = launcher.get(WaypointNode.class);
        factory = node.getConfigFactory();
    }

    /**
     * Error handler for values that must lie within the host's limits: it gets the rejected value
     * with the allowed min and max, and throwing fails the test instead of letting a replacement
     * value through.
     */
    private static <T> ErrorHandler<T> refuse() {
        return (value, min, max) -> {
            throw new AssertionError("refused " + value);
        };
    }

    private void setConfig(WaypointNodeConfig config) {
        // Every config change in these tests goes through ProgramNodesTest.inCompoundChange with
        // the shared undo/redo manager.
        ProgramNodesTest.inCompoundChange(undoRedo, () -> node.setConfig(config));
    }

    /**
     * Pose at x mm, 200 mm, 300 mm with rotation 0, 90, 0 degrees; pose(100) reaches the real node
     * as ToolPosition(0.1, 0.2, 0.3, 0, PI/2, 0) in metres and radians.
     */
    private Pose pose(double x) {
        return poses.createPose(x, 200, 300, 0, 90, 0, Length.Unit.MM, Angle.Unit.DEG);
    }

    /**
     * Radius blend of the given millimetres from the injected BlendFactory; radius(20) shows up on
     * the real node as a RadiusBlend of 0.02 m.
     */
    private BlendParameters radius(double mm) throws Throwable {
        return factory.createWaypointBlendParameter(launcher.get(BlendFactory.class).createBlend(values.createLength(mm, Length.Unit.MM)));
    }

    @Test
    public void fixedConfigSetBeforeTheRealNodeIsAppliedAndReadBack() throws Throwable {
        assertSame(factory, launcher.get(WaypointNodeConfigFactory.class));
        JointPositions qNear = qNear(0.5);
        // 90 deg/s and 180 deg/s² arrive on the real node as PI/2 rad/s and PI rad/s².
        JointMotionParameters motion = factory.createJointMotionParameters(values.createAngularSpeed(90, AngularSpeed.Unit.DEG_S), refuse(),
                values.createAngularAcceleration(180, AngularAcceleration.Unit.DEG_S2), refuse());
        FixedPositionDefinedWaypointNodeConfig config = factory.createFixedPositionConfig(pose(100), qNear, pose(10), radius(20), motion);
        setConfig(config);
        // No real node exists yet, so getConfig returns the very object that was set.
        assertSame(config, node.getConfig());

        // createRealNode makes the host node only now, and the assertions below show the earlier
        // config was applied to it.
        FixedWaypointNode real = ((com.ur.polyscope.program.nodes.waypoint.WaypointNode) createRealNode(node)).convertTo(FixedWaypointNode.class);
        assertEquals(new ToolPosition(0.1, 0.2, 0.3, 0, Math.PI / 2, 0), real.getToolPosition());
        assertEquals(0.02, ((RadiusBlend) real.getBlend()).getRadius(), 1e-12);
        assertEquals(Math.PI / 2, ((JointMotion) real.getMotion()).getJointSpeed(), 1e-12);
        assertEquals(Math.PI, ((JointMotion) real.getMotion()).getJointAcceleration(), 1e-12);

        // Once the real node exists, getConfig gives a config read back from it, so it is compared
        // value by value rather than by identity.
        FixedPositionDefinedWaypointNodeConfig read = (FixedPositionDefinedWaypointNodeConfig) node.getConfig();
        assertEquals(WaypointNodeConfig.PositionDefinition.DEFINED, read.getPositionDefinition());
        assertPose(pose(100), read.getPose());
        // Reached by name through Launcher.call, which looks up a public method of that name and
        // arity on the object's runtime class.
        assertPose(pose(10), (Pose) Launcher.call(read, "getTcpOffset"));
        assertJoints(qNear, read.getQNear());
        assertEquals(values.createLength(20, Length.Unit.MM), ((WaypointBlendParameters) read.getBlendParameters()).getBlend().getRadiusLength());
        JointMotionParameters readMotion = (JointMotionParameters) read.getMotionParameters();
        assertEquals(motion.getJointSpeed(), readMotion.getJointSpeed());
        assertEquals(motion.getJointAcceleration(), readMotion.getJointAcceleration());
    }

    @Test
    public void variableConfigSetOnTheRealNodeIsAppliedAndReadBack() throws Throwable {
        // Here the real node exists before any config is set, so each setConfig changes it
        // directly, its type included.
        com.ur.polyscope.program.nodes.waypoint.WaypointNode real = createRealNode(node);
        ProgramVariable programVariable = new ProgramVariable("place");
        Variable variable = launcher.get(VariableConverter.class).toURCapVariable(programVariable);
        // 1500 ms is read on the real TimeMotion as 1.5 seconds.
        TimeMotionParameters motion = factory.createTimeMotionParameters(values.createTime(1500, Time.Unit.MS), refuse());
        setConfig(factory.createVariablePositionConfig(variable, factory.createSharedBlendParameters(), motion));
        assertSame(VariableWaypointNode.class, real.getType());
        assertSame(programVariable, real.convertTo(VariableWaypointNode.class).getVariable());
        assertEquals(1.5, ((TimeMotion) real.getMotion()).getTime(), 1e-12);

        VariablePositionDefinedWaypointNodeConfig read = (VariablePositionDefinedWaypointNodeConfig) node.getConfig();
        assertEquals(variable, read.getVariable());
        // assertSame holds because the factory returns the same shared-blend instance on each
        // call; the no-blend and shared-motion checks below rely on the same behaviour.
        assertSame(factory.createSharedBlendParameters(), read.getBlendParameters());
        assertEquals(motion.getTime(), ((TimeMotionParameters) read.getMotionParameters()).getTime());

        // A variable config without a variable keeps type VARIABLE_POSITION but reads back with
        // position definition UNDEFINED.
        setConfig(factory.createVariablePositionConfig(factory.createNoBlendParameters(), factory.createSharedMotionParameters()));
        WaypointNodeConfig undefined = node.getConfig();
        assertEquals(WaypointNodeConfig.ConfigType.VARIABLE_POSITION, undefined.getConfigType());
        assertEquals(WaypointNodeConfig.PositionDefinition.UNDEFINED, undefined.getPositionDefinition());
        assertSame(factory.createNoBlendParameters(), undefined.getBlendParameters());
        assertSame(factory.createSharedMotionParameters(), undefined.getMotionParameters());

        // A fixed config without a pose turns the real node into a FixedWaypointNode whose
        // position stays UNDEFINED.
        setConfig(factory.createFixedPositionConfig(radius(5), factory.createToolMotionParameters(
                values.createSpeed(250, Speed.Unit.MM_S), refuse(), values.createAcceleration(1, Acceleration.Unit.M_S2), refuse())));
        WaypointNodeConfig fixed = node.getConfig();
        assertSame(FixedWaypointNode.class, real.getType());
        assertEquals(WaypointNodeConfig.PositionDefinition.UNDEFINED, fixed.getPositionDefinition());
        ToolMotionParameters tool = (ToolMotionParameters) fixed.getMotionParameters();
        // 250 mm/s and 1 m/s² compare equal to 0.25 m/s and 1000 mm/s², so value equality holds
        // across units.
        assertEquals(values.createSpeed(0.25, Speed.Unit.M_S), tool.getToolSpeed());
        assertEquals(values.createAcceleration(1000, Acceleration.Unit.MM_S2), tool.getToolAcceleration());
    }

    @Test
    public void defaultConfigsAreReadFromNewHostWaypointNodes() {
        // The default config is the instance the node reports: fixed position, shared blend and
        // shared motion.
        WaypointNodeConfig general = factory.createDefaultConfig();
        assertSame(general, node.getConfig());
        assertEquals(WaypointNodeConfig.ConfigType.FIXED_POSITION, general.getConfigType());
        assertEquals(WaypointNodeConfig.PositionDefinition.UNDEFINED, factory.createFixedPositionConfig().getPositionDefinition());
        assertEquals(WaypointNodeConfig.ConfigType.VARIABLE_POSITION, factory.createVariablePositionConfig().getConfigType());
        assertEquals(BlendParameters.ParameterType.SHARED_BLEND, general.getBlendParameters().getType());
        assertEquals(WaypointMotionParameters.ParameterType.SHARED_MOTION, general.getMotionParameters().getType());
    }

    @Test
    public void motionOutsideTheHostLimitsTakesTheErrorHandlersAnswer() {
        // The handler fills this with the min and max the factory passes, so the upper limit can
        // be checked afterwards.
        Time[] limits = new Time[2];
        Time answer = values.createTime(2, Time.Unit.S);
        // 5000 s is beyond the host's time limit, so the handler runs, and its 2 s answer becomes
        // the parameters' time as the same object.
        assertSame(answer, factory.createTimeMotionParameters(values.createTime(5000, Time.Unit.S), (value, min, max) -> {
            limits[0] = min;
            limits[1] = max;
            return answer;
        }).getTime());
        // The upper limit for a time motion is 3600 s.
        assertEquals(3600, limits[1].getAs(Time.Unit.S), 1e-9);
        Speed tooFast = values.createSpeed(6, Speed.Unit.M_S);
        // 6 m/s is over the tool speed limit; a handler that returns max yields 5 m/s, which is
        // that limit.
        assertEquals(values.createSpeed(5, Speed.Unit.M_S), factory.createToolMotionParameters(tooFast, (value, min, max) -> max,
                values.createAcceleration(1, Acceleration.Unit.M_S2), refuse()).getToolSpeed());
    }

    @Test
    public void positionParametersTakeTheJointsOfTheHostsInverseKinematics() throws Throwable {
        // This type is under the framework bundle's package, so launcher.get returns the bundle's
        // builder behind a proxy of the test's interface.
        PositionParametersBuilder builder = launcher.get(PositionParametersBuilder.class);
        Pose pose = pose(100);
        Pose offset = poses.createPose(0, 0, 50, 0, 0, 0, Length.Unit.MM, Angle.Unit.DEG);
        PositionParameters parameters = builder.setTCPOffset(offset).setQNear(qNear(0.5)).build(pose);
        assertSame(pose, parameters.getPose());
        assertSame(offset, parameters.getTCPOffset());
        // Expected joints come straight from the inverse kinematics for the same pose, q-near and
        // offset in metres and radians: 100 mm becomes 0.1 and the 50 mm offset becomes 0.05.
        double[] expected = new com.ur.polyscope.move.InverseKinematicProvider().getInverseKinematics(
                new ToolPosition(0.1, 0.2, 0.3, 0, Math.PI / 2, 0), new JointConfiguration(new double[] {0.5, 0.5, 0.5, 0.5, 0.5, 0.5}),
                new ToolPosition(0, 0, 0.05, 0, 0, 0)).asArray();
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], parameters.getJointPositions().getAllJointPositions()[i].getPosition(Angle.Unit.RAD), 1e-12);
        }

        // The factory's builder is reached by name and checked only by its runtime class name.
        assertEquals("PositionParametersBuilderImpl", Launcher.call(factory, "createPositionParametersBuilder").getClass().getSimpleName());
        setConfig(factory.createFixedPositionConfig(parameters, factory.createNoBlendParameters(), factory.createSharedMotionParameters()));
        createRealNode(node);
        FixedPositionDefinedWaypointNodeConfig read = (FixedPositionDefinedWaypointNodeConfig) node.getConfig();
        assertJoints(parameters.getJointPositions(), (JointPositions) Launcher.call(read, "getJointPositions"));
        // The config read back from position parameters has joint positions and the TCP offset,
        // but no q-near.
        assertNull(read.getQNear());
        assertPose(offset, (Pose) Launcher.call(read, "getTcpOffset"));
    }

    /**
     * All six joints at one angle in radians; qNear(0.5) matches the six 0.5 values of the
     * JointConfiguration in the inverse kinematics check.
     */
    private static JointPositions qNear(double radians) {
        return JointPositionUtil.getFactory().createJointPositions(radians, radians, radians, radians, radians, radians, Angle.Unit.RAD);
    }

    private static void assertPose(Pose expected, Pose actual) {
        // Both poses are converted to metres and radians first, so poses given in different units
        // compare equal within 1e-12.
        double[] e = expected.toArray(Length.Unit.M, Angle.Unit.RAD);
        double[] a = actual.toArray(Length.Unit.M, Angle.Unit.RAD);
        for (int i = 0; i < 6; i++) {
            assertEquals(e[i], a[i], 1e-12);
        }
    }

    private static void assertJoints(JointPositions expected, JointPositions actual) {
        // Compares the six joints one by one in radians, within 1e-12.
        for (int i = 0; i < 6; i++) {
            assertEquals(expected.getAllJointPositions()[i].getPosition(Angle.Unit.RAD),
                    actual.getAllJointPositions()[i].getPosition(Angle.Unit.RAD), 1e-12);
        }
    }
}
