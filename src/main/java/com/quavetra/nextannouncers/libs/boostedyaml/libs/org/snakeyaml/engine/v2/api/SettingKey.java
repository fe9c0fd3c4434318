package com.quavetra.nextannouncers.libs.boostedyaml.libs.org.snakeyaml.engine.v2.api;

import java.io.Serializable;

/**
 * Marker interface for setting keys
 */
public interface SettingKey extends Serializable {
}
