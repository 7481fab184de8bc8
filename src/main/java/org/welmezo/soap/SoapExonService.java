/*
 * Fetches exons by ascending ID through the current driver's exon adaptor and returns up to total
 * of those whose location class is exactly CloneFragmentLocation, timing the scan.
 */
package org.welmezo.soap;

import java.util.Date;

import org.welmezo.datamodel.CloneFragmentLocation;
import org.welmezo.datamodel.impl.ExonImpl;
import org.welmezo.driver.ExonAdaptor;

/**
 * SoapExonService
 */
public class SoapExonService {

    /**
     * Create a new instance of <code>SoapExonService</code>. 
     */
    public SoapExonService() {
    }
    
    public ExonImpl[] getExon(int total) throws java.lang.Exception{
	org.welmezo.driver.LoggingManager.configure("data/logging.conf");
	org.welmezo.driver.DriverManager.load();
	ExonAdaptor exonAdaptor = (ExonAdaptor)org.welmezo.driver.DriverManager.get("current").getAdaptor("exon");
	
	long maxID = exonAdaptor.fetchMaxID();
	int ID = 1;
	int count = 0;
	ExonImpl[] exons = new ExonImpl[total];
	ExonImpl exon;
	Date start = new Date();
	// Example: total 3 with matches at IDs 2, 5 and 9 stops after ID 9; with fewer matches, copyOf
	// trims the result to count.
	while(count < total && ID <= maxID){
	    exon = exonAdaptor.fetch(ID);
	    if(exon != null && exon.getLocation().getClass() == CloneFragmentLocation.class) {
		exons[count] = exon;
		count++;
	    }
	    ID++;
	}
	Date end = new Date();
	long timeTaken = end.getTime() - start.getTime();     
	if(count > 0) exons[0].setInternalID(timeTaken);

	System.out.println("Time taken: "+timeTaken+"\n");
	return java.util.Arrays.copyOf(exons, count);
    }
}
