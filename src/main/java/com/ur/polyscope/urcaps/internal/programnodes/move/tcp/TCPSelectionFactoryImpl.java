/*
 * Hands out TCP selections for move nodes. The active-TCP and ignore-active-TCP selections are
 * single shared instances, returned unchanged on every call. createTCPSelection instead builds a
 * new anonymous MoveNodeTCP for each call, wrapping the TCP it is given.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move.tcp;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeTCP;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelectionFactory;
import com.ur.urcap.api.domain.tcp.TCP;

/**
 * The active TCP and the tool flange are one shared selection each; a named TCP gets a new one.
 */
public class TCPSelectionFactoryImpl implements TCPSelectionFactory {

	/**
	 * Holds no state beyond its type, so this one instance is returned by every call to
	 * createActiveTCPSelection.
	 */
	private static final TCPSelection ACTIVE_TCP = new TCPSelection() {
		@Override
		public SelectionType getType() {
			return SelectionType.USE_ACTIVE_TCP;
		}
	};

	private static final TCPSelection IGNORE_ACTIVE_TCP = new TCPSelection() {
		@Override
		public SelectionType getType() {
			return SelectionType.IGNORE_ACTIVE_TCP;
		}
	};

	@Override
	public TCPSelection createActiveTCPSelection() {
		return ACTIVE_TCP;
	}

	@Override
	public TCPSelection createIgnoreActiveTCPSelection() {
		return IGNORE_ACTIVE_TCP;
	}

	@Override
	public TCPSelection createTCPSelection(final TCP tcp) {
		// The given TCP is captured as is, null included, and getTCP returns it.
		return new MoveNodeTCP() {
			@Override
			public TCP getTCP() {
				return tcp;
			}

			@Override
			public SelectionType getType() {
				return SelectionType.TCP;
			}
		};
	}
}
