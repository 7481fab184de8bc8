/*
 * A setter-filled implementation of CloneFragment. ExonAdaptor.fetch builds one from a
 * clone_fragment row: id, offset, length and order.
 */
package org.welmezo.datamodel.impl;

import org.welmezo.datamodel.Clone;
import org.welmezo.datamodel.CloneFragment;

public class CloneFragmentImpl implements CloneFragment {

    protected long internalID;
    protected int offsetInClone;
    protected int length;
    protected int orderInClone;
    /**
     * ExonAdaptor.fetch never sets this, so fragments it reads carry no clone.
     */
    protected Clone clone;

    public long getInternalID() {
        return internalID;
    }

    public void setInternalID(long internalID) {
        this.internalID = internalID;
    }

    public int getOffsetInClone() {
        return offsetInClone;
    }

    public void setOffsetInClone(int offsetInClone) {
        this.offsetInClone = offsetInClone;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getOrderInClone() {
        return orderInClone;
    }

    public void setOrderInClone(int orderInClone) {
        this.orderInClone = orderInClone;
    }

    public Clone getClone() {
        return clone;
    }

    public void setClone(Clone clone) {
        this.clone = clone;
    }

}
