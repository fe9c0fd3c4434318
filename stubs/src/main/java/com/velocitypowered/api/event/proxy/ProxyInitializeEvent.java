// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.event.proxy;

/**
 * Fired once the proxy has loaded its plugins and is starting.
 */
public final class ProxyInitializeEvent {
}
