/*
 * Records every movement event it receives into one list that get exposes; a cancel event is
 * recorded and then answered with an exception.
 */
package com.ur.host.plugin;

import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCancelEvent;
import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCompleteEvent;
import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementErrorEvent;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * A plug-in's move callback, loaded from a plug-in bundle: it records the events it gets, and
 * fails on cancel.
 */
public class RecordingCallback implements RobotMovementCallback, Supplier<List<Object>> {
    /**
     * Copy-on-write, so a reader iterating the list never gets ConcurrentModificationException
     * while events are added.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Override
    public void onComplete(MovementCompleteEvent event) {
        events.add(event);
    }

    @Override
    public void onCancel(MovementCancelEvent event) {
        // Added before the throw, so a cancel still appears in the list.
        events.add(event);
        throw new IllegalStateException("cancel not handled");
    }

    @Override
    public void onError(MovementErrorEvent event) {
        events.add(event);
    }

    @Override
    public List<Object> get() {
        // The live list rather than a copy, so later events show up in it.
        return events;
    }
}
