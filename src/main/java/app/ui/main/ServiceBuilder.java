/*
 * Builds service components. service must be given a non-null Service, then build checks it was
 * set and returns a new ServiceComponentImpl.
 */
package app.ui.main;

import android.app.Service;

import java.util.Objects;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ServiceBuilder implements ServiceComponentBuilder {
    public Service service;

    @Override
    public final ServiceComponentBuilder service(Service service) {
        Objects.requireNonNull(service);
        this.service = service;
        return this;
    }

    @Override
    public final ServiceComponent build() {
        // Throws if service was never called, so build cannot come first.
        dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceComponentImpl();
    }
}
