package com.quavetra.nextannouncers.libs.boostedyaml.libs.org.snakeyaml.engine.v2.api;

import dev.dejvokep.boostedyaml.libs.org.snakeyaml.engine.v2.nodes.Node;

/**
 * allows custom serialization of objects
 */
public interface RepresentToNode {
    /**
     * Create the representation node for the given data
     *
     * @param data the data to represent
     * @return the representation of the data
     */
    Node representData(Object data);
}
