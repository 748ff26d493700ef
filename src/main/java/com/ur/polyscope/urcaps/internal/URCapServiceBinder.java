/*
 * Binds URCap value services only when the use-polyscope-value-objects-api feature toggle is
 * active: ComplexObjectDataModelReader goes to the DataModelReader extension point and
 * ValueFactoryProvider gets its implementation. Otherwise nothing is bound, and load does nothing.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.value.ValueFactoryProviderImpl;
import com.ur.polyscope.urcaps.jointposition.ComplexObjectDataModelReader;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;

/**
 * Binder for injecting URCap services
 */
public class URCapServiceBinder implements URCapServicesBinder {

    @Override
    public void bind(Binder binder) {
        // The toggle is read on each bind call, so its state at that moment decides whether either
        // binding exists.
        if (FeatureToggle.isActive("use-polyscope-value-objects-api")) {
            binder.bindToExtensionPoint(DataModelReader.class, ComplexObjectDataModelReader.class);
            binder.bindClass(ValueFactoryProvider.class, ValueFactoryProviderImpl.class);
        }
    }

    @Override
    public void load(Builder builder) {

    }
}
