/*
 * Registers the injection bindings for the URCap runtime. Most lines map an API or internal
 * interface to its implementation class, two hand over objects built here, and the rest register
 * aspects, an extension point and a class filter. All work happens in bind, and load is empty. The
 * bundle context given to the constructor is kept only to create the DaemonProvider that seeds the
 * ContributionSet. Some implementations serve two interfaces: WaypointNodeImpl backs WaypointNode
 * and NamedWaypointNode, and CapabilityManagerImpl backs CapabilityManager and
 * CapabilityManagerEx.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.urcaps.ClassManager;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.polyscope.urcaps.URCapStartFilter;
import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.polyscope.urcaps.device.DeviceManagerProvider;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.polyscope.urcaps.device.URCapServiceProvider;
import com.ur.polyscope.urcaps.domain.value.SimpleValueFactoryImpl;
import com.ur.polyscope.urcaps.extensions.ProgramContributionEventListener;
import com.ur.polyscope.urcaps.extensions.ProgramContributionTreeChangeListener;
import com.ur.polyscope.urcaps.impl.jointposition.robotposition.PositionParametersBuilderImpl;
import com.ur.polyscope.urcaps.internal.aspects.CompoundProgramChangeAspect;
import com.ur.polyscope.urcaps.internal.aspects.IgnoreProgramChangesAspect;
import com.ur.polyscope.urcaps.internal.aspects.ThrowIfNonCompoundProgramChangesAspect;
import com.ur.polyscope.urcaps.internal.capability.CapabilityManagerImpl;
import com.ur.polyscope.urcaps.internal.daemonservice.DaemonProvider;
import com.ur.polyscope.urcaps.internal.device.DeviceManagerProviderImpl;
import com.ur.polyscope.urcaps.internal.device.DeviceRegistrationManagerProviderImpl;
import com.ur.polyscope.urcaps.internal.device.URCapServiceProviderImpl;
import com.ur.polyscope.urcaps.internal.extensions.ProgramContributionEventListenerImpl;
import com.ur.polyscope.urcaps.internal.extensions.ProgramContributionTreeChangeListenerImpl;
import com.ur.polyscope.urcaps.internal.programnodes.CommentNodeImpl;
import com.ur.polyscope.urcaps.internal.programnodes.DefaultCommentNodeImpl;
import com.ur.polyscope.urcaps.internal.programnodes.DefaultFolderNodeImpl;
import com.ur.polyscope.urcaps.internal.programnodes.FolderNodeImpl;
import com.ur.polyscope.urcaps.internal.programnodes.blend.BlendFactoryImpl;
import com.ur.polyscope.urcaps.internal.programnodes.move.MoveNodeConfigFactoryImpl;
import com.ur.polyscope.urcaps.internal.programnodes.move.MoveNodeImpl;
import com.ur.polyscope.urcaps.internal.programnodes.move.MoveNodeNoTemplateImpl;
import com.ur.polyscope.urcaps.internal.programnodes.move.builder.MoveNodeConfigBuildersImpl;
import com.ur.polyscope.urcaps.internal.programnodes.move.tcp.TCPSelectionFactoryImpl;
import com.ur.polyscope.urcaps.internal.programnodes.waypoint.WaypointNodeConfigFactoryImpl;
import com.ur.polyscope.urcaps.internal.programnodes.waypoint.WaypointNodeImpl;
import com.ur.polyscope.urcaps.internal.resources.ControllableResourceModelImpl;
import com.ur.polyscope.urcaps.internal.resources.ResourceModelImpl;
import com.ur.polyscope.urcaps.internal.robot.RobotMovementImpl;
import com.ur.polyscope.urcaps.jointposition.robotposition.PositionParametersBuilder;
import com.ur.polyscope.urcaps.programnodes.DefaultCommentNode;
import com.ur.polyscope.urcaps.programnodes.DefaultFolderNode;
import com.ur.polyscope.urcaps.programnodes.MoveNodeNoTemplate;
import com.ur.polyscope.urcaps.programnodes.NamedWaypointNode;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.program.nodes.builtin.CommentNode;
import com.ur.urcap.api.domain.program.nodes.builtin.FolderNode;
import com.ur.urcap.api.domain.program.nodes.builtin.MoveNode;
import com.ur.urcap.api.domain.program.nodes.builtin.WaypointNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfigFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelectionFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveNodeConfigBuilders;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfigFactory;
import com.ur.urcap.api.domain.resource.ControllableResourceModel;
import com.ur.urcap.api.domain.resource.ResourceModel;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

import org.osgi.framework.BundleContext;

/**
 * The only state is the bundle context, and each bind call builds a fresh ContributionSet and
 * ClassManager before registering them again.
 */
public class ServiceBinderImpl implements ServicesBinder {

    /**
     * Read only in bind, where it is passed to DaemonProvider. It is not checked here, so a null
     * context reaches DaemonProvider unchanged.
     */
    private BundleContext bundleContext;

    public ServiceBinderImpl(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }

    @Override
    public void bind(Binder binder) {

        // System

        binder.bindClass(TCPSelectionFactory.class, TCPSelectionFactoryImpl.class);

        // Built on each bind call and bound as a ready object rather than a class. The
        // DaemonProvider made from the stored bundle context is the only provider added to it
        // here.
        ContributionSet contributionSet = new ContributionSet();
        contributionSet.addProvider(new DaemonProvider(bundleContext));

        binder.bindInstance(ContributionSet.class, contributionSet);
        // Error handling and the error panel resolve to implementations in this package;
        // URCapErrorPanelImpl has an @Inject constructor that takes a TextResource and a
        // BundleUtils.
        binder.bindClass(URCapErrorHandler.class, URCapErrorHandlerImpl.class);
        binder.bindClass(ExceptionHandling.class, ExceptionHandlingImpl.class);
        binder.bindClass(URCapErrorPanel.class, URCapErrorPanelImpl.class);

        // User interaction API

        binder.bindClass(RobotMovement.class, RobotMovementImpl.class);

        // Program Nodes API

        binder.bindClass(CommentNode.class, CommentNodeImpl.class);
        // The default comment and folder node interfaces get their own implementation classes,
        // separate from those bound to the API CommentNode and FolderNode.
        binder.bindClass(DefaultCommentNode.class, DefaultCommentNodeImpl.class);

        binder.bindClass(FolderNode.class, FolderNodeImpl.class);
        binder.bindClass(DefaultFolderNode.class, DefaultFolderNodeImpl.class);

        binder.bindClass(MoveNode.class, MoveNodeImpl.class);
        binder.bindClass(MoveNodeNoTemplate.class, MoveNodeNoTemplateImpl.class);
        binder.bindClass(WaypointNode.class, WaypointNodeImpl.class);
        // Two interfaces map to one class here: requests for WaypointNode and for
        // NamedWaypointNode both resolve to WaypointNodeImpl.
        binder.bindClass(NamedWaypointNode.class, WaypointNodeImpl.class);


        binder.bindClass(MoveNodeConfigFactory.class, MoveNodeConfigFactoryImpl.class);
        binder.bindClass(WaypointNodeConfigFactory.class, WaypointNodeConfigFactoryImpl.class);
        binder.bindClass(BlendFactory.class, BlendFactoryImpl.class);
        binder.bindClass(PositionParametersBuilder.class, PositionParametersBuilderImpl.class);
        // This is the only binding made with bindClassIfAbsent; every other class binding in this
        // method uses bindClass.
        binder.bindClassIfAbsent(SimpleValueFactory.class, SimpleValueFactoryImpl.class);

        // Aspects for interception of program change messages

        binder.requestStaticBinding(CompoundProgramChangeAspect.class);
        // The three aspects are passed to requestStaticBinding as bare classes with no interface
        // paired to them, unlike the bindClass calls above.
        binder.requestStaticBinding(ThrowIfNonCompoundProgramChangesAspect.class);
        binder.requestStaticBinding(IgnoreProgramChangesAspect.class);

        // Program extension

        binder.bindClass(ProgramContributionTreeChangeListener.class, ProgramContributionTreeChangeListenerImpl.class);
        binder.bindClass(ProgramContributionEventListener.class, ProgramContributionEventListenerImpl.class);
        binder.bindClass(MoveNodeConfigBuilders.class, MoveNodeConfigBuildersImpl.class);

        binder.bindClass(CapabilityManager.class, CapabilityManagerImpl.class);
        // CapabilityManagerImpl serves both the public CapabilityManager API and the extended
        // CapabilityManagerEx.
        binder.bindClass(CapabilityManagerEx.class, CapabilityManagerImpl.class);

        binder.bindClass(ResourceModel.class, ResourceModelImpl.class);
        binder.bindClass(ControllableResourceModel.class, ControllableResourceModelImpl.class);
        binder.bindClass(URCapServiceProvider.class, URCapServiceProviderImpl.class);
        binder.bindClass(DeviceManagerProvider.class, DeviceManagerProviderImpl.class);
        binder.bindClass(URCapDeviceRegistrationManagerProvider.class, DeviceRegistrationManagerProviderImpl.class);

        // Class Manager API, used to filter which classes aspects apply to

        ClassManager classManager = new ClassManagerImpl();
        // The ClassManager is bound as a ready instance before its filter class is added, and the
        // addFilterClass call below acts on this same object.
        binder.bindInstance(ClassManager.class, classManager);

        // UncaughtExceptionAspect is the only filter class registered here.
        classManager.addFilterClass(UncaughtExceptionAspect.class);

        // URCap start filter, used to exclude URCaps from starting

        binder.bindToExtensionPoint(URCapStartFilter.class, URCapInternalPackageNameFilter.class);
    }

    /**
     * Empty, so this binder contributes nothing at build time and all of its registrations come
     * from bind.
     */
    @Override
    public void load(Builder builder) {

    }
}
