// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.move;

import javax.inject.Singleton;

import org.osgi.framework.Bundle;

/**
 * The host screen: knows the bundle of the plug-in card now shown, if any.
 */
@Singleton
public class ContributablePanel {
    private Bundle currentCardBundle;

    public Bundle getCurrentCardBundle() {
        return currentCardBundle;
    }

    public void setCurrentCardBundle(Bundle currentCardBundle) {
        this.currentCardBundle = currentCardBundle;
    }
}
