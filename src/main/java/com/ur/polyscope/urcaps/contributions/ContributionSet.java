/*
 * Keeps providers in the order they were added, duplicates included.
 */
package com.ur.polyscope.urcaps.contributions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The providers the host asks for plug-in contributions.
 */
public class ContributionSet {
    private final List<URCapProvider> providers = new ArrayList<>();

    public void addProvider(URCapProvider provider) {
        providers.add(provider);
    }

    public Collection<URCapProvider> getProviders() {
        // A fresh list, so changes to the returned collection never reach this set.
        return new ArrayList<>(providers);
    }
}
