package org.welmezo.datamodel;

/**
 * A fragment of a clone: where it starts in the clone, how long it is and its order there.
 */
public interface CloneFragment {

    long getInternalID();

    int getOffsetInClone();

    int getLength();

    int getOrderInClone();

    Clone getClone();

}
