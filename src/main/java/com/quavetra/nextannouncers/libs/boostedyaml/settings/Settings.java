/*
 * Empty interface with no members, usable as a shared settings type.
 */
package com.quavetra.nextannouncers.libs.boostedyaml.settings;

public interface Settings {
}
