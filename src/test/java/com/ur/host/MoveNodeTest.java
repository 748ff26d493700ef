/*
 * Checks, from a plug-in's side, how move-node configs are built, limited, applied to the host's
 * real move node and read back. setUp takes the shared launcher and its undo manager, value
 * factory and config factory. Every setConfig runs inside a compound change. Motion values passed
 * with refuse() must lie within the host limits, while custom handlers record or replace
 * out-of-range values. Some tests set a config before the real node exists and others after,
 * covering both the kept-config path and the write-through path.
 */
package com.ur.host;

import static com.ur.host.ProgramNodesTest.createRealNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.program.nodes.move.MoveJNode;
import com.ur.polyscope.program.nodes.move.MoveLNode;
import com.ur.polyscope.program.nodes.move.MovePNode;
import com.ur.polyscope.program.undoredo.UndoRedoManager;
import com.ur.polyscope.tcp.TCPInternal;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.polyscope.tcp.TCPType;
import com.ur.polyscope.tcp.urcap.TCPFactory;
import com.ur.polyscope.urcaps.programnodes.MoveNodeNoTemplate;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.MoveNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfigFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeFeature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeTCP;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveNodeConfigBuilders;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;

import org.junit.Before;
import org.junit.Test;

/**
 * Move nodes, their config factory and builders, as a plug-in gets them.
 */
public class MoveNodeTest {
    private Launcher launcher;
    private UndoRedoManager undoRedo;
    private SimpleValueFactory values;
    private MoveNodeConfigFactory factory;

    @Before
    public void setUp() throws Throwable {
        launcher = Host.shared();
        undoRedo = launcher.get(UndoRedoManager.class);
        values = launcher.get(SimpleValueFactory.class);
        factory = launcher.get(MoveNodeConfigFactory.class);
    }

    /**
     * An error handler that fails the test when called, so passing it asserts the value is within
     * the host's limits; its AssertionError propagates out of the factory or builder call.
     */
    private static <T> ErrorHandler<T> refuse() {
        return (value, min, max) -> {
            throw new AssertionError("refused " + value);
        };
    }

    private Speed mmS(double value) {
        return values.createSpeed(value, Speed.Unit.MM_S);
    }

    private Acceleration mmS2(double value) {
        return values.createAcceleration(value, Acceleration.Unit.MM_S2);
    }

    /**
     * Wraps a plane feature through the host's feature services; variable decides whether the
     * reference is through a variable, as read back by isThroughVariable.
     */
    private Feature feature(boolean variable) throws Throwable {
        SpatialFeature feature = new SpatialFeature("plane", variable);
        return launcher.get(FeatureWrapService.class).wrapFeature(launcher.get(FeatureService.class).getFeatureReference(feature));
    }

    private void setConfig(MoveNode node, MoveNodeConfig config) {
        // Outside a compound change the host throws IllegalStateException, as ProgramNodesTest
        // checks.
        ProgramNodesTest.inCompoundChange(undoRedo, () -> node.setConfig(config));
    }

    @Test
    public void valuesConvertBetweenUnitsAndCompareByAmount() {
        // 180 deg/s is pi rad/s and pi/2 rad/s² is 90 deg/s²; the tolerances absorb floating-point
        // rounding in the conversion.
        assertEquals(Math.PI, values.createAngularSpeed(180, AngularSpeed.Unit.DEG_S).getAs(AngularSpeed.Unit.RAD_S), 1e-12);
        assertEquals(90, values.createAngularAcceleration(Math.PI / 2, AngularAcceleration.Unit.RAD_S2).getAs(AngularAcceleration.Unit.DEG_S2), 1e-9);
        assertEquals(0.25, mmS(250).getAs(Speed.Unit.M_S), 1e-12);
        assertEquals(1500, values.createAcceleration(1.5, Acceleration.Unit.M_S2).getAs(Acceleration.Unit.MM_S2), 1e-9);
        assertEquals(0.01, values.createLength(10, Length.Unit.MM).getAs(Length.Unit.M), 1e-12);
        // Equality compares the amount, not the unit: 250 mm/s equals 0.25 m/s, differs from 0.26
        // m/s, and differs from an acceleration of the same number.
        assertEquals(mmS(250), values.createSpeed(0.25, Speed.Unit.M_S));
        assertNotEquals(mmS(250), values.createSpeed(0.26, Speed.Unit.M_S));
        assertNotEquals(mmS(250), mmS2(250));
    }

    @Test
    public void motionParametersOutsideTheHostLimitsTakeTheErrorHandlersAnswer() throws Throwable {
        AngularSpeed tooFast = values.createAngularSpeed(1000, AngularSpeed.Unit.DEG_S);
        AngularSpeed answer = values.createAngularSpeed(30, AngularSpeed.Unit.DEG_S);
        AngularSpeed[] limits = new AngularSpeed[2];
        AngularAcceleration acceleration = values.createAngularAcceleration(100, AngularAcceleration.Unit.DEG_S2);
        // 1000 deg/s is over the joint-speed limit, so the handler runs, records the limits it was
        // given, and its answer becomes the joint speed unchanged.
        assertSame(answer, factory.createMoveJMotionParameters(tooFast, (value, min, max) -> {
            limits[0] = min;
            limits[1] = max;
            return answer;
        }, acceleration, refuse()).getJointSpeed());
        // The host reports 191 deg/s as the upper joint-speed limit.
        assertEquals(191, limits[1].getAs(AngularSpeed.Unit.DEG_S), 1e-9);
        // 30 deg/s is within limits, so refuse() is not called and the acceleration instance is
        // kept as given.
        assertSame(acceleration, factory.createMoveJMotionParameters(answer, refuse(), acceleration, refuse()).getJointAcceleration());

        BlendFactory blends = launcher.get(BlendFactory.class);
        // A 3 m blend radius is over the limit; the handler answers with max, and the result of 2
        // m shows the blend limit's upper end.
        assertEquals(2, factory.createMovePMotionParameters(mmS(100), refuse(), mmS2(100), refuse(),
                blends.createBlend(values.createLength(3, Length.Unit.M)), (value, min, max) -> max)
                .getBlend().getRadiusLength().getAs(Length.Unit.M), 1e-12);
        // 6000 mm/s, that is 6 m/s, is over the tool-speed limit, which the builder test shows to
        // be 5 m/s, so refuse() throws out of the factory.
        assertThrows(AssertionError.class, () -> factory.createMoveLMotionParameters(mmS(6000), refuse(), mmS2(100), refuse()));
    }

    @Test
    public void defaultConfigsComeFromTheHostsDefaultMoveNode() {
        // A freshly built host move node, converted to MoveJ, MoveL and MoveP, supplies the
        // defaults the factory must match; its getters answer in rad/s, m/s and m.
        MoveJNode host = new com.ur.polyscope.program.nodes.move.MoveNode().convertTo(MoveJNode.class);
        MoveNodeConfig general = factory.getDefaultMoveConfig();
        // createMoveJConfig returns the same instance as getDefaultMoveConfig.
        assertSame(factory.createMoveJConfig(), general);
        MoveJMoveNodeConfig moveJ = factory.createMoveJConfig();
        assertEquals(host.getJointSpeed(), moveJ.getMotionParameters().getJointSpeed().getAs(AngularSpeed.Unit.RAD_S), 1e-12);
        assertEquals(TCPSelection.SelectionType.USE_ACTIVE_TCP, moveJ.getTCPSelection().getType());
        MoveLNode hostL = host.convertTo(MoveLNode.class);
        assertEquals(hostL.getToolSpeed(), factory.createMoveLConfig().getMotionParameters().getToolSpeed().getAs(Speed.Unit.M_S), 1e-12);
        MovePNode hostP = host.convertTo(MovePNode.class);
        assertEquals(hostP.getBlend(), factory.createMovePConfig().getMotionParameters().getBlend().getRadiusLength().getAs(Length.Unit.M), 1e-12);
    }

    @Test
    public void moveLConfigSetBeforeTheRealNodeIsAppliedToItAndReadBack() throws Throwable {
        MoveNode node = launcher.get(MoveNode.class);
        // The node starts with a MoveJ config before any is set.
        assertEquals(MoveNodeConfig.ConfigType.MOVE_J, node.getConfig().getConfigType());
        Feature feature = feature(false);
        MoveLMoveNodeConfig config = factory.createMoveLConfig(factory.createMoveLMotionParameters(mmS(250), refuse(), mmS2(800), refuse()), feature);
        setConfig(node, config);
        // With no real node yet, the node keeps the config object itself and returns it.
        assertSame(config, node.getConfig());

        // Creating the real node applies the kept config: 250 mm/s and 800 mm/s² arrive as 0.25
        // m/s and 0.8 m/s², and the host node type becomes MoveL.
        com.ur.polyscope.program.nodes.move.MoveNode real = createRealNode(node);
        assertSame(MoveLNode.class, real.getType());
        MoveLNode moveL = real.convertTo(MoveLNode.class);
        assertEquals(0.25, moveL.getToolSpeed(), 1e-12);
        assertEquals(0.8, moveL.getToolAcceleration(), 1e-12);
        assertEquals(false, moveL.getFeatureReference().isThroughVariable());

        // After the real node exists, the read config is compared by value rather than identity,
        // and its TCP selection defaults to the active TCP.
        MoveLMoveNodeConfig read = (MoveLMoveNodeConfig) node.getConfig();
        assertEquals(mmS(250), read.getMotionParameters().getToolSpeed());
        assertEquals(mmS2(800), read.getMotionParameters().getToolAcceleration());
        assertEquals(feature, ((MoveNodeFeature) read.getFeatureSelection()).getFeature());
        assertEquals(TCPSelection.SelectionType.USE_ACTIVE_TCP, read.getTCPSelection().getType());
    }

    @Test
    public void moveJAndMovePConfigsSetOnTheRealNodeCarryTcpAndFeatureBranches() throws Throwable {
        MoveNode node = launcher.get(MoveNode.class);
        // Here the real node exists first, so every setConfig below writes through to it at once.
        com.ur.polyscope.program.nodes.move.MoveNode real = createRealNode(node);
        TCPRef gripper = new TCPRef("gripper");
        // A named TCP selection wraps a host TCP reference; the same TCPRef instance must reach
        // the real node and come back from the read config.
        TCPSelection named = node.getTCPSelectionFactory().createTCPSelection(launcher.get(TCPFactory.class).createTCPWrapper(gripper));
        MoveJMoveNodeConfig moveJ = node.getConfigBuilders().createMoveJConfigBuilder().setTCPSelection(named)
                .setJointSpeed(values.createAngularSpeed(90, AngularSpeed.Unit.DEG_S), refuse()).build();
        setConfig(node, moveJ);
        // 90 deg/s arrives on the host as pi/2 rad/s.
        assertEquals(Math.PI / 2, real.convertTo(MoveJNode.class).getJointSpeed(), 1e-12);
        assertSame(gripper, real.getTCPRef());
        MoveJMoveNodeConfig readJ = (MoveJMoveNodeConfig) node.getConfig();
        assertSame(gripper, ((TCPInternal) ((MoveNodeTCP) readJ.getTCPSelection()).getTCP()).getTCPRef());
        assertEquals(values.createAngularSpeed(90, AngularSpeed.Unit.DEG_S), readJ.getMotionParameters().getJointSpeed());

        Feature variable = feature(true);
        MovePMoveNodeConfig moveP = factory.createMovePConfig(factory.createMovePMotionParameters(mmS(100), refuse(), mmS2(500), refuse(),
                launcher.get(BlendFactory.class).createBlend(values.createLength(10, Length.Unit.MM)), refuse()), variable);
        // A MoveP config ignoring the active TCP sets the host TCP type to the tool flange; the
        // moveP config after it, built without a TCP selection, returns the host to the active
        // TCP.
        setConfig(node, node.getConfigBuilders().createMovePConfigBuilder()
                .setTCPSelection(node.getTCPSelectionFactory().createIgnoreActiveTCPSelection()).build());
        assertEquals(TCPType.TOOL_FLANGE, real.getTCPType());
        setConfig(node, moveP);
        assertSame(MovePNode.class, real.getType());
        // The 10 mm blend is stored in metres as 0.01, and the variable feature arrives as a
        // reference through a variable.
        assertEquals(0.01, real.convertTo(MovePNode.class).getBlend(), 1e-12);
        assertEquals(true, real.getFeatureReference().isThroughVariable());
        assertEquals(TCPType.ACTIVE_TCP, real.getTCPType());
        MovePMoveNodeConfig readP = (MovePMoveNodeConfig) node.getConfig();
        assertEquals(moveP.getMotionParameters().getBlend(), readP.getMotionParameters().getBlend());
        assertEquals(variable, ((MoveNodeFeature) readP.getFeatureSelection()).getFeature());

        // A feature reference with no feature cannot be resolved, so the read selection reports
        // UNRESOLVED_FEATURE instead of a feature.
        SpatialFeatureReference lost = new SpatialFeatureReference(null, false);
        real.setFeatureReference(lost);
        FeatureSelection unresolved = ((MovePMoveNodeConfig) node.getConfig()).getFeatureSelection();
        assertEquals(FeatureSelection.SelectionType.UNRESOLVED_FEATURE, unresolved.getType());
        // Clearing the host reference and then setting a config that carries the unresolved
        // selection must restore the very same reference instance.
        real.setFeatureReference(null);
        setConfig(node, new MovePConfigWith(unresolved, readP));
        assertSame(lost, real.getFeatureReference());
    }

    @Test
    public void moveNodeWithoutTemplateWorksOverTheHostsNoTemplateNode() throws Throwable {
        // The template-free node is backed by the host's own no-template move node class, and a
        // MoveL config switches its type as with the regular node.
        MoveNodeNoTemplate node = launcher.get(MoveNodeNoTemplate.class);
        com.ur.polyscope.program.nodes.move.MoveNode real = createRealNode(node);
        assertSame(com.ur.polyscope.program.nodes.move.MoveNodeNoTemplate.class, real.getClass());
        setConfig(node, factory.createMoveLConfig());
        assertSame(MoveLNode.class, real.getType());
        assertEquals(MoveNodeConfig.ConfigType.MOVE_L, node.getConfig().getConfigType());
    }

    @Test
    public void buildersStartFromTheDefaultsValidateAndRefuseNull() throws Throwable {
        MoveNodeConfigBuilders builders = launcher.get(MoveNodeConfigBuilders.class);
        // A builder with nothing set yields the factory defaults.
        MoveJMoveNodeConfig moveJ = builders.createMoveJConfigBuilder().build();
        assertEquals(factory.createMoveJConfig().getMotionParameters().getJointSpeed(), moveJ.getMotionParameters().getJointSpeed());
        assertEquals(MoveNodeConfig.ConfigType.MOVE_L, builders.createMoveLConfigBuilder().build().getConfigType());
        // 9000 mm/s is over the tool-speed limit; the handler answers max, which reads back as 5
        // m/s, while 300 mm/s² passes and the blend stays at the default.
        MovePMoveNodeConfig moveP = builders.createMovePConfigBuilder().setToolSpeed(mmS(9000), (value, min, max) -> max)
                .setToolAcceleration(mmS2(300), refuse()).build();
        assertEquals(MoveNodeConfig.ConfigType.MOVE_P, moveP.getConfigType());
        assertEquals(5, moveP.getMotionParameters().getToolSpeed().getAs(Speed.Unit.M_S), 1e-12);
        assertEquals(mmS2(300), moveP.getMotionParameters().getToolAcceleration());
        assertEquals(factory.createMovePConfig().getMotionParameters().getBlend(), moveP.getMotionParameters().getBlend());

        // Null motion values are refused with IllegalArgumentException naming the argument and the
        // setter, without consulting the error handler, which would throw AssertionError instead.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> builders.createMoveJConfigBuilder().setJointAcceleration(null, refuse()));
        assertEquals("Argument 'jointAcceleration' of setJointAcceleration must not be null", refused.getMessage());
        assertThrows(IllegalArgumentException.class, () -> builders.createMoveLConfigBuilder().setToolSpeed(null, refuse()));
        assertThrows(IllegalArgumentException.class, () -> builders.createMovePConfigBuilder().setBlend(null, refuse()));
        // A null TCP selection is accepted and builds a config whose TCP selection is null.
        assertNull(builders.createMoveLConfigBuilder().setTCPSelection(null).build().getTCPSelection());
    }

    /**
     * A MoveP config of another feature selection, as a plug-in holding a read config passes it.
     */
    private static class MovePConfigWith implements MovePMoveNodeConfig {
        /**
         * Only the feature selection is replaced; motion parameters and TCP selection come from
         * the wrapped config.
         */
        private final FeatureSelection featureSelection;
        private final MovePMoveNodeConfig config;

        MovePConfigWith(FeatureSelection featureSelection, MovePMoveNodeConfig config) {
            this.featureSelection = featureSelection;
            this.config = config;
        }

        @Override
        public com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMotionParameters getMotionParameters() {
            return config.getMotionParameters();
        }

        @Override
        public FeatureSelection getFeatureSelection() {
            return featureSelection;
        }

        @Override
        public TCPSelection getTCPSelection() {
            return config.getTCPSelection();
        }

        @Override
        public ConfigType getConfigType() {
            // Fixed to MOVE_P whatever the wrapped config reports.
            return ConfigType.MOVE_P;
        }
    }
}
