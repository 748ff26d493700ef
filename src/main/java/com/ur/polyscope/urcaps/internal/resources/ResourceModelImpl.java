/*
 * An empty implementation of the resource model interface, adding no members.
 */
package com.ur.polyscope.urcaps.internal.resources;

import com.ur.urcap.api.domain.resource.ResourceModel;

public class ResourceModelImpl implements ResourceModel {
}
