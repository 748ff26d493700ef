// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.tcp.urcap;

import com.ur.polyscope.tcp.TCPInternal;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.urcap.api.domain.tcp.TCP;

import java.util.Objects;

public class TCPFactory {
    public TCP createTCPWrapper(TCPRef tcpRef) {
        return new WrappedTCP(tcpRef);
    }

    private static class WrappedTCP implements TCPInternal {
        private final TCPRef tcpRef;

        WrappedTCP(TCPRef tcpRef) {
            this.tcpRef = tcpRef;
        }

        @Override
        public TCPRef getTCPRef() {
            return tcpRef;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof WrappedTCP && Objects.equals(tcpRef, ((WrappedTCP) other).tcpRef);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(tcpRef);
        }
    }
}
