package com.quavetra.nextannouncers.libs.boostedyaml.dvs.versioning;

import dev.dejvokep.boostedyaml.block.implementation.Section;
import dev.dejvokep.boostedyaml.dvs.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An interface that a new implementation of versioning system should implement.
 * Used to build a new versioning systems to handle some tasks by themselves.
 **/
public interface Versioning {

    /**
     * Gets the version of the given document section.
     *
     * @param document the section to read the version from
     * @param defaults indicates if the section is the defaults
     * @return the document version, or null
     */
    @Nullable Version getDocumentVersion(@NotNull Section document, boolean defaults);

    /**
     * Returns the first version of this versioning system.
     *
     * @return a version indicating beginning of versioning system
     */
    @NotNull Version getFirstVersion();

    /**
     * Allows editing the version ID of the updated section using the defaults.
     * Does nothing by default.
     *
     * @param updated the updated section
     * @param defaults the defaults section
     */
    default void updateVersionID(@NotNull Section updated, @NotNull Section defaults) {}
}
