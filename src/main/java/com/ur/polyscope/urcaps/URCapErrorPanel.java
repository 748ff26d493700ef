package com.ur.polyscope.urcaps;

import javax.swing.JPanel;

/**
 * The panel shown in place of a plug-in's screen once it failed.
 */
public abstract class URCapErrorPanel extends JPanel {
    /**
     * Receives the HTML trace report; DummyURCapErrorPanel ignores it entirely.
     */
    public abstract void setStackTrace(String stackTrace);
}
