/*
 * Creates a non-null set of any element type from an int size.
 */
package com.quavetra.nextannouncers.libs.boostedyaml.utils.supplier;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface SetSupplier {

    @NotNull <T> Set<T> supply(int size);
}
