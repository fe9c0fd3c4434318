/*
 * Two constants that mark a node as a key or a value.
 */
package com.quavetra.nextannouncers.libs.boostedyaml.utils.format;

public enum NodeRole {
    KEY,
    VALUE
}
