/*
 * Creates a non-null map of any key and value types from an int size.
 */
package com.quavetra.nextannouncers.libs.boostedyaml.utils.supplier;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface MapSupplier {

    @NotNull <K, V> Map<K, V> supply(int size);
}
