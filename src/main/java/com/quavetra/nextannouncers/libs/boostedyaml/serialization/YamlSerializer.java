/*
 * Declares conversion between objects and plain maps. deserialize builds an object from a map, and
 * serialize builds a map through the given MapSupplier. Two set methods report the classes and
 * parent classes covered.
 */
package com.quavetra.nextannouncers.libs.boostedyaml.serialization;

import com.quavetra.nextannouncers.libs.boostedyaml.utils.supplier.MapSupplier;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface YamlSerializer {

    @Nullable Object deserialize(@NotNull Map<Object, Object> map);

    @Nullable <T> Map<Object, Object> serialize(@NotNull T object, @NotNull MapSupplier mapSupplier);

    @NotNull Set<Class<?>> getSupportedClasses();

    @NotNull Set<Class<?>> getSupportedParentClasses();

}
