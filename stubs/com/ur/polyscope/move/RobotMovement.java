// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.move;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * The host's move screen. It keeps the requests it was given; whoever plays the user ends one
 * through its callback.
 */
@Singleton
public class RobotMovement {
    private final List<MoveRequest> requests = new ArrayList<>();

    public synchronized void moveTo(MoveRequest moveRequest) {
        requests.add(moveRequest);
    }

    public synchronized List<MoveRequest> getRequests() {
        return new ArrayList<>(requests);
    }
}
