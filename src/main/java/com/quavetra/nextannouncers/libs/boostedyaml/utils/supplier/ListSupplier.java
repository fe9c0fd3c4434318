/*
 * Creates a non-null list of any element type from an int size.
 */
package com.quavetra.nextannouncers.libs.boostedyaml.utils.supplier;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ListSupplier {

    @NotNull <T> List<T> supply(int size);

}
