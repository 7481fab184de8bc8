package org.welmezo.datamodel;

/**
 * A clone; its fragments refer to it by this type alone.
 */
public interface Clone {
}
