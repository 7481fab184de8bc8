/*
 * Tests the SOAP exon service against the test database and the deployed type mappings. The first
 * test points DriverManager at a temporary settings file for one driver named "current" and checks
 * the exons getExon returns. roundTrip writes a value through the mapping registry built from
 * DeployedServices.xml and parses it back. The last test checks that each serializer refuses the
 * other's type.
 */
package org.welmezo.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.soap.Constants;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.NSStack;
import org.junit.Test;
import org.welmezo.TestDatabase;
import org.welmezo.datamodel.CloneFragment;
import org.welmezo.datamodel.CloneFragmentLocation;
import org.welmezo.datamodel.impl.CloneFragmentImpl;
import org.welmezo.datamodel.impl.ExonImpl;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class SoapExonServiceTest {

    /**
     * A hung database call fails the test after a minute instead of stalling the build.
     */
    @Test(timeout = 60000)
    public void getExonReturnsTheFirstExonsThatExist() throws Exception {
        TestDatabase.create().close();
        File drivers = File.createTempFile("drivers", ".properties");
        drivers.deleteOnExit();
        // Keys follow DriverManager's name.driver, name.url, name.user and name.password pattern
        // for the name "current", with the empty root password TestDatabase uses.
        Files.write(drivers.toPath(), ("current.driver=org.mariadb.jdbc.Driver\ncurrent.url=" + TestDatabase.URL
            + "\ncurrent.user=root\ncurrent.password=\n").getBytes("UTF-8"));
        // DriverManager.load reads the file this property names in place of
        // data/drivers.properties.
        System.setProperty("welmezo.drivers", drivers.getPath());

        ExonImpl[] exons = new SoapExonService().getExon(3);

        assertEquals(120, exons[0].getLocation().getStart());
        // The second and third results are exons 2 and 4, so no exon 3 is returned.
        assertEquals(2, exons[1].getInternalID());
        assertEquals(4, exons[2].getInternalID());
        CloneFragmentLocation location = exons[2].getLocation();
        // ExonAdaptor.fetch fills this id and the fragment's own id from the same column, so both
        // are 2.
        assertEquals(2, location.getCloneFragmentInternalID());
        assertEquals(500, location.getStart());
        assertEquals(910, location.getEnd());
        assertEquals(-1, location.getStrand());
        CloneFragment cf = location.getCloneFragment();
        assertEquals(2, cf.getInternalID());
        assertEquals(35001, cf.getOffsetInClone());
        assertEquals(42000, cf.getLength());
        assertEquals(2, cf.getOrderInClone());
        // more than the five there are: all five
        assertEquals(5, new SoapExonService().getExon(6).length);
    }

    /**
     * Writes a value with the deployed type mappings and reads it back.
     */
    static Object roundTrip(Class type, Object value) throws Exception {
        // The first child element of the deployment file's root is used as the service descriptor.
        Element service = DOMUtils.getFirstChildElement(parse(new String(
            Files.readAllBytes(new File("src/main/webapp/WEB-INF/DeployedServices.xml").toPath()), "UTF-8")));
        SOAPMappingRegistry smr = DeploymentDescriptor.buildSOAPMappingRegistry(
            DeploymentDescriptor.fromXML(service), new SOAPContext());
        StringWriter sink = new StringWriter();
        // The value is written with SOAP encoding as an element named value.
        smr.marshall(Constants.NS_URI_SOAP_ENC, type, value, "value", sink, new NSStack(), new SOAPContext());
        // The wrapping root declares the xsi and xsd prefixes with the 2001 schema namespaces, so
        // type attributes in the written element resolve when parsed.
        Element root = parse("<root xmlns:xsi='" + Constants.NS_URI_2001_SCHEMA_XSI + "' xmlns:xsd='"
            + Constants.NS_URI_2001_SCHEMA_XSD + "'>" + sink + "</root>");
        // Reading goes through the same registry; the result's value is a Parameter, which holds
        // the decoded object.
        Parameter param = (Parameter) smr.unmarshall(Constants.NS_URI_SOAP_ENC, RPCConstants.Q_ELEM_PARAMETER,
            DOMUtils.getFirstChildElement(root), new SOAPContext()).value;
        return param.getValue();
    }

    static Element parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the registry could not match the encoding and schema
        // namespaces of the elements.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    @Test
    public void serializersRoundTripALocationWithItsFragment() throws Exception {
        CloneFragmentImpl cf = new CloneFragmentImpl();
        // 5000000000 is above Integer.MAX_VALUE (2147483647), so any cut to int along the way
        // would show here.
        cf.setInternalID(5000000000L);
        cf.setOffsetInClone(11);
        cf.setLength(22);
        cf.setOrderInClone(3);
        CloneFragmentLocation location = new CloneFragmentLocation(5000000000L, 100, 200, -1);
        location.setCloneFragment(cf);

        CloneFragmentLocation read = (CloneFragmentLocation) roundTrip(CloneFragmentLocation.class, location);

        assertEquals(5000000000L, read.getCloneFragmentInternalID());
        assertEquals(100, read.getStart());
        assertEquals(200, read.getEnd());
        assertEquals(-1, read.getStrand());
        CloneFragment readCf = read.getCloneFragment();
        assertEquals(5000000000L, readCf.getInternalID());
        assertEquals(11, readCf.getOffsetInClone());
        assertEquals(22, readCf.getLength());
        assertEquals(3, readCf.getOrderInClone());
        assertNull(readCf.getClone());
        // A null value round-trips as null for both mapped types.
        assertNull(roundTrip(CloneFragmentLocation.class, null));
        assertNull(roundTrip(CloneFragment.class, null));
    }

    @Test
    public void serializersRefuseOtherTypes() throws Exception {
        try {
            // An IllegalArgumentException is the passing outcome; a normal return reaches the
            // AssertionError.
            new CloneFragmentLocationSerializer().marshall(Constants.NS_URI_SOAP_ENC, CloneFragmentImpl.class,
                new CloneFragmentImpl(), "value", new StringWriter(), new NSStack(), null, null);
            throw new AssertionError("CloneFragmentLocationSerializer wrote a CloneFragmentImpl");
        } catch (IllegalArgumentException expected) {
        }
        try {
            new CloneFragmentSerializer().marshall(Constants.NS_URI_SOAP_ENC, CloneFragmentLocation.class,
                new CloneFragmentLocation(), "value", new StringWriter(), new NSStack(), null, null);
            throw new AssertionError("CloneFragmentSerializer wrote a CloneFragmentLocation");
        } catch (IllegalArgumentException expected) {
        }
    }

}
