package com.quavetra.nextannouncers.libs.boostedyaml.libs.org.snakeyaml.engine.v2.comments;

/**
 * Represents type of comment
 */
public enum CommentType {
    /**
     * BLOCK is a comment on its own line. IN_LINE follows content on the same line.
     */
    BLANK_LINE,
    BLOCK,
    IN_LINE;
}
