/*
 * Defines a fixed catalogue of event identifiers as EventMeta constants, grouped by domain in
 * nested holder classes. Each constant pairs a group string with an action string and is created
 * once, when its holder class loads. Consumers see the pair only through toString, which joins the
 * two with a dot. Action case differs between groups: upper case for locations and devices, lower
 * case elsewhere. String comparisons on these names are therefore case sensitive.
 */
package com.jaltatia.iot.events;

public class EventConstants {

    /**
     * Immutable in practice, since the fields are never reassigned and have no setters or getters.
     * It does not override equals or hashCode, so two instances built from the same strings
     * compare as different objects and only their string forms match.
     */
    public static class EventMeta {
        private String group;
        private String action;

        public EventMeta(String group, String action) {
            this.group = group;
            this.action = action;
        }

        @Override
        public String toString(){
            // The joined form cannot be split back into group and action unambiguously, because
            // both parts may contain dots. For example, Discovery.deviceFound gives
            // "IOT.DISCOVERY.device.found".
            return group+"."+action;
        }
    }

    public static class Locations {
        /**
         * Locations.home renders as "IOT.LOCATION.HOME", with the action in upper case.
         */
        public static final EventMeta home = new EventMeta("IOT.LOCATION","HOME");
        public static final EventMeta away = new EventMeta("IOT.LOCATION","AWAY");
    }

    public static class Notifications {
    }

    public static class Device {
        public static final EventMeta bind = new EventMeta("IOT.DEVICE","BIND");
        public static final EventMeta unbind = new EventMeta("IOT.DEVICE","UNBIND");
    }

    public static class RouterRule {
        /**
         * Router rule actions are lower case, so created renders as
         * "IOT.CLOUD.ROUTER.RULE.created".
         */
        public static final EventMeta created = new EventMeta("IOT.CLOUD.ROUTER.RULE","created");
        public static final EventMeta updated = new EventMeta("IOT.CLOUD.ROUTER.RULE","updated");
        public static final EventMeta deleted = new EventMeta("IOT.CLOUD.ROUTER.RULE","deleted");
        public static final EventMeta enabled  = new EventMeta("IOT.CLOUD.ROUTER.RULE","enabled");
        public static final EventMeta disabled  = new EventMeta("IOT.CLOUD.ROUTER.RULE","disabled");
    }

    public static class Scene {
        public static final EventMeta created = new EventMeta("IOT.CLOUD.SCENE","created");
        public static final EventMeta updated = new EventMeta("IOT.CLOUD.SCENE","updated");
        public static final EventMeta deleted = new EventMeta("IOT.CLOUD.SCENE","deleted");
    }

    public static class PaymentGateway {
        /**
         * The action itself holds a dot, giving "IOT.CLOUD.PAYMENTGATEWAY.subscription.created".
         */
        public static final EventMeta subscriptionCreated = new EventMeta("IOT.CLOUD.PAYMENTGATEWAY","subscription.created");
        public static final EventMeta subscriptionCanceled = new EventMeta("IOT.CLOUD.PAYMENTGATEWAY","subscription.canceled");
    }

    public static class Account {
        public static final EventMeta login = new EventMeta("IOT.ACCOUNT","login");
        public static final EventMeta logout = new EventMeta("IOT.ACCOUNT","logout");
        public static final EventMeta logoutRepeat = new EventMeta("IOT.ACCOUNT","logout");
        public static final EventMeta link = new EventMeta("IOT.ACCOUNT","link");
        public static final EventMeta unlink = new EventMeta("IOT.ACCOUNT","unlink");
    }

    public static class ClientConnection {
        public static final EventMeta connectionChanged = new EventMeta("IOT.CLIENT.CONNECTION","changed");
    }

    public static class Discovery {
        /**
         * Discovery actions encode a source and a change in one dotted action. For instance,
         * "cache.device.added" and "hub.device.added" share the group "IOT.DISCOVERY" and differ
         * only in the action.
         */
        public static final EventMeta deviceFound = new EventMeta("IOT.DISCOVERY", "device.found");
        public static final EventMeta cacheDeviceAdded = new EventMeta("IOT.DISCOVERY", "cache.device.added");
        public static final EventMeta cacheDeviceUpdated = new EventMeta("IOT.DISCOVERY", "cache.device.updated");
        public static final EventMeta cacheDeviceRemoved = new EventMeta("IOT.DISCOVERY", "cache.device.removed");
        public static final EventMeta hubDeviceAdded = new EventMeta("IOT.DISCOVERY", "hub.device.added");
        public static final EventMeta hubDeviceUpdated = new EventMeta("IOT.DISCOVERY", "hub.device.updated");
        public static final EventMeta hubDeviceRemoved = new EventMeta("IOT.DISCOVERY", "hub.device.removed");
    }
}
