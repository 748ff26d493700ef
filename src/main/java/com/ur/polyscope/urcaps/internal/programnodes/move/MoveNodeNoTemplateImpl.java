/*
 * Provides the no-template variant of the move-node facade by reusing MoveNodeImpl unchanged and
 * swapping only the provider that supplies the underlying program node. The constructor passes
 * every collaborator straight to the superclass, but it first adapts the internal no-template node
 * provider into a Provider<MoveNode>. Two different types share the name MoveNodeNoTemplate here:
 * the imported one is the interface this class implements, and the fully qualified one is the
 * program node the provider yields.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.google.inject.Inject;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.program.nodes.move.MoveNode;
import com.ur.polyscope.tcp.urcap.TCPFactory;
import com.ur.polyscope.urcaps.programnodes.MoveNodeNoTemplate;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfigFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelectionFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveNodeConfigBuilders;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

import javax.inject.Provider;

public class MoveNodeNoTemplateImpl extends MoveNodeImpl implements MoveNodeNoTemplate {
	@Inject
	public MoveNodeNoTemplateImpl(Provider<MoveNodeConfigFactory> moveNodeConfigFactoryProvider,
								  FeatureService featureService,
								  Provider<com.ur.polyscope.program.nodes.move.MoveNodeNoTemplate> moveNodeNoTemplateProvider,
								  MoveNodeConfigBuilders moveNodeConfigBuilders, TCPSelectionFactory tcpSelectionFactory, TCPFactory tcpFactory, SimpleValueFactory valueFactory, FeatureWrapService featureWrapService) {
		// createProvider must be static, because an argument to super cannot call instance methods
		// before the superclass is constructed.
		super(moveNodeConfigFactoryProvider, featureService, createProvider(moveNodeNoTemplateProvider), moveNodeConfigBuilders, tcpSelectionFactory, tcpFactory, valueFactory, featureWrapService);
	}

	/**
	 * Provider<MoveNode> is not a supertype of Provider<MoveNodeNoTemplate> since generics are
	 * invariant, so the narrower provider is wrapped. Each get() delegates, so instance reuse
	 * follows the wrapped provider's scope.
	 */
	private static Provider<MoveNode> createProvider(Provider<com.ur.polyscope.program.nodes.move.MoveNodeNoTemplate> moveNodeNoTemplateProvider) {
		return new Provider<MoveNode>() {

			@Override
			public MoveNode get() {
				// This compiles without a cast, so the internal MoveNodeNoTemplate is a subtype of
				// MoveNode and the upcast is implicit.
				return moveNodeNoTemplateProvider.get();
			}
		};
	}


}
