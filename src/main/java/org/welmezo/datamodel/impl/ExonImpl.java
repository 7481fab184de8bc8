/*
 * An exon as ExonAdaptor.fetch builds it: the id it was asked for and one location, which in turn
 * carries the clone fragment.
 */
package org.welmezo.datamodel.impl;

import org.welmezo.datamodel.CloneFragmentLocation;

/**
 * An exon and its location on a clone fragment.
 */
public class ExonImpl {

    protected long internalID;
    protected CloneFragmentLocation location;

    public long getInternalID() {
        return internalID;
    }

    public void setInternalID(long internalID) {
        this.internalID = internalID;
    }

    public CloneFragmentLocation getLocation() {
        return location;
    }

    public void setLocation(CloneFragmentLocation location) {
        this.location = location;
    }

}
