/*
 * Reads exons through the driver and opens a new connection for each call. That connection is
 * closed in finally, whether the query returns or throws. fetch joins exon to clone_fragment for
 * one exon id and builds ExonImpl, then CloneFragmentLocation, then CloneFragmentImpl. fetchMaxID
 * gives the highest exon id.
 */
package org.welmezo.driver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.welmezo.datamodel.CloneFragmentLocation;
import org.welmezo.datamodel.impl.CloneFragmentImpl;
import org.welmezo.datamodel.impl.ExonImpl;

/**
 * Reads exons with their locations and clone fragments from the core database.
 */
public class ExonAdaptor {

    protected Driver driver;

    public ExonAdaptor(Driver driver) {
        this.driver = driver;
    }

    /**
     * The exon with that internal id, or null when there is none.
     */
    public ExonImpl fetch(long id) throws SQLException {
        Connection conn = driver.getConnection();
        try {
            // An inner join, so an exon whose fragment has no clone_fragment row also makes fetch
            // return null.
            PreparedStatement stmt = conn.prepareStatement(
                "SELECT e.clone_fragment_id, e.seq_start, e.seq_end, e.strand,"
                + " cf.offset_in_clone, cf.length, cf.order_in_clone"
                + " FROM exon e JOIN clone_fragment cf ON cf.clone_fragment_id = e.clone_fragment_id"
                + " WHERE e.exon_id = ?");
            stmt.setLong(1, id);
            ResultSet rs = stmt.executeQuery();
            if (!rs.next()) {
                return null;
            }
            CloneFragmentImpl cf = new CloneFragmentImpl();
            // Column 1 feeds both the fragment's id here and the location's
            // cloneFragmentInternalID below, so the two always agree.
            cf.setInternalID(rs.getLong(1));
            cf.setOffsetInClone(rs.getInt(5));
            cf.setLength(rs.getInt(6));
            cf.setOrderInClone(rs.getInt(7));
            CloneFragmentLocation location =
                new CloneFragmentLocation(rs.getLong(1), rs.getInt(2), rs.getInt(3), rs.getInt(4));
            location.setCloneFragment(cf);
            ExonImpl exon = new ExonImpl();
            // The query selects no exon_id, so the id comes from the argument.
            exon.setInternalID(id);
            exon.setLocation(location);
            return exon;
        } finally {
            conn.close();
        }
    }

    /**
     * The highest exon internal id, or 0 when there are no exons.
     */
    public long fetchMaxID() throws SQLException {
        Connection conn = driver.getConnection();
        try {
            ResultSet rs = conn.createStatement().executeQuery("SELECT MAX(exon_id) FROM exon");
            // MAX always yields one row, so next() is not checked. For an empty table that row
            // holds NULL, which getLong reads as 0.
            rs.next();
            return rs.getLong(1);
        } finally {
            conn.close();
        }
    }

}
