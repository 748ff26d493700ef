/*
 * An empty implementation of the controllable resource model interface, adding no members.
 */
package com.ur.polyscope.urcaps.internal.resources;

import com.ur.urcap.api.domain.resource.ControllableResourceModel;

public class ControllableResourceModelImpl implements ControllableResourceModel {
}
