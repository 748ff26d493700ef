/*
 * Adds no members of its own to the provider interface.
 */
package com.ur.polyscope.urcaps.domain.value;

import com.ur.urcap.api.domain.value.ValueFactoryProvider;

public class ValueFactoryProviderImpl implements ValueFactoryProvider {
}
