package com.lanrono.blinkandroid.service.components;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;

/**
 * Links a ServiceComponent to the AppController: looks up an action's code and dispatches it with
 * a request timestamp.
 */
public abstract class ComponentAttribute {
    /**
     * Helper method, sets the current timestamp, then calls the AppController to execute the
     * service action represented by the given ServiceAction instance. The action code is looked
     * up in the component associated with this component attribute.
     *
     * @param appController The AppController to route service actions through.
     * @param serviceAction The service action to execute.
     * @return See the javadoc for return values provided by {@link AppController#executeServiceAction(int, Bundle)}.
     * @throws IllegalStateException If the ServiceAction instance is not registered with the
     *                               component of this attribute.
     */
    public String executeServiceAction(AppController appController, ServiceAction serviceAction) {
        return executeServiceAction(appController, serviceAction, new Bundle());
    }

    /**
     * Writes into the caller's Bundle, overwriting any existing REQUEST_TIMESTAMP.
     */
    public String executeServiceAction(AppController appController, ServiceAction serviceAction, Bundle args) {
        args.putLong(ServiceAction.REQUEST_TIMESTAMP, System.currentTimeMillis());
        // Throws IllegalStateException if the action was not registered with this component.
        return appController.executeServiceAction(getComponent().getActionCode(serviceAction), args);
    }

    public abstract void registerActions(ServiceActionMapProvider.Builder builder);

    protected void registerAsActionCode(ServiceActionMapProvider.Builder builder, ServiceAction action) {
        getComponent().registerAsActionCode(builder, action);
    }

    protected abstract ServiceComponent getComponent();

    /**
     * Proxies a ServiceComponent, allowing access to its ServiceActions without access to its
     * registration mechanism.
     */
    public static class ProxyAttribute extends ComponentAttribute {
        private final ServiceComponent component;

        public ProxyAttribute(ServiceComponent componentAttribute) {
            this.component = componentAttribute;
        }

        @Override
        public void registerActions(ServiceActionMapProvider.Builder builder) {
            // IllegalAccessError is an Error, not an Exception, so ordinary catch blocks will not
            // absorb it.
            throw new IllegalAccessError("Do not access this here.");
        }

        @Override
        protected ServiceComponent getComponent() {
            return this.component;
        }
    }
}
