/*
 * Six width constants: full, short and narrow, each with a standalone counterpart.
 */
package app.format;

public enum NameWidth { FULL, FULL_STANDALONE, SHORT, SHORT_STANDALONE, NARROW, NARROW_STANDALONE }
