package com.quavetra.nextannouncers.libs.boostedyaml.libs.org.snakeyaml.engine.v2.api;

/**
 * StreamDataWriter is used to output the dumped Yaml to streams or files
 */
public interface StreamDataWriter {
    /**
     * Write a chunk of characters
     * @param str String to write
     * @param off offset
     * @param len length
     */
    public void write(String str, int off, int len);

    /**
     * Write a chunk of characters
     * @param str String to write
     */
    public void write(String str);

    /**
     * Flush the underlying resources
     */
    default void flush() {
    }
}
