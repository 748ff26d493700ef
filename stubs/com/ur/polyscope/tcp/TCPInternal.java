// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.tcp;

import com.ur.urcap.api.domain.tcp.TCP;

public interface TCPInternal extends TCP {
    TCPRef getTCPRef();
}
