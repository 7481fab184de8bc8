/*
 * A plain, mutable holder for a location on a clone fragment: the fragment's internal id, start,
 * end and strand, plus an optional reference to the fragment object. The id and the fragment
 * reference are set separately, and nothing keeps them in step.
 */
package org.welmezo.datamodel;

/**
 * A location on a clone fragment: start, end and strand.
 */
public class CloneFragmentLocation {

    protected long cloneFragmentInternalID;
    protected int start;
    protected int end;
    protected int strand;
    /**
     * The four-argument constructor leaves this null; ExonAdaptor.fetch sets it right after
     * construction.
     */
    protected CloneFragment cloneFragment;

    /**
     * Leaves every number at zero and the fragment at null until the setters run.
     */
    public CloneFragmentLocation() {
    }

    public CloneFragmentLocation(long cloneFragmentInternalID, int start, int end, int strand) {
        this.cloneFragmentInternalID = cloneFragmentInternalID;
        this.start = start;
        this.end = end;
        this.strand = strand;
    }

    public long getCloneFragmentInternalID() {
        return cloneFragmentInternalID;
    }

    public void setCloneFragmentInternalID(long cloneFragmentInternalID) {
        this.cloneFragmentInternalID = cloneFragmentInternalID;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getStrand() {
        return strand;
    }

    public void setStrand(int strand) {
        this.strand = strand;
    }

    public CloneFragment getCloneFragment() {
        return cloneFragment;
    }

    public void setCloneFragment(CloneFragment cloneFragment) {
        this.cloneFragment = cloneFragment;
    }

}
