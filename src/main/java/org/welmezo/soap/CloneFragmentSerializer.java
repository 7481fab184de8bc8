/*
 * Converts CloneFragment values to and from SOAP-encoded XML structs through the Apache SOAP
 * mapping registry. marshall reads five properties (internal ID, offset in clone, length, order in
 * clone and the owning Clone) and writes each one as a child element through the registry. The
 * nested Clone is therefore encoded by whatever serializer is registered for Clone.class.
 * unmarshall builds a CloneFragmentImpl, walks the child elements in document order and sets the
 * property whose tag matches, then returns it typed as CloneFragment. The tag names must match in
 * both methods for a round trip to work.
 */
package org.welmezo.soap;

import java.io.IOException;
import java.io.Writer;

import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.StringUtils;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.welmezo.datamodel.Clone;
import org.welmezo.datamodel.CloneFragment;
import org.welmezo.datamodel.impl.CloneFragmentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * JavaBean serializer for CloneFragmentImpl.
 */
public class CloneFragmentSerializer implements Serializer, Deserializer {

    /**
     * Marshall member objects and build up the XML for the SOAP answer.
     */
    public void marshall(
        String inScopeEncStyle,
        Class javaType,
        Object src,
        Object context,
        Writer sink,
        NSStack nsStack,
        XMLJavaMappingRegistry xjmr,
        SOAPContext ctx
    )
        throws IOException, IllegalArgumentException {
        // Check input. We operate only on CloneFragment objects
        if (!javaType.equals(CloneFragment.class)) {
            // Only exactly CloneFragment.class is accepted, so the mapping must be registered
            // under the interface; passing CloneFragmentImpl as javaType throws.
            throw new IllegalArgumentException("Can only serialize CloneFragment instances");
        }

        // Each call pushes one namespace scope and pops it at the end, in both branches, so
        // declarations made for this element do not reach its siblings.
        nsStack.pushScope();

        if (src != null) {
            // Get the data for each member variable of the CloneFragment
            CloneFragment cf = (CloneFragment) src;
            // All values are read before anything is written; src must implement CloneFragment or
            // the cast above throws ClassCastException.
            long cfInternalID = cf.getInternalID();
            int cfOffsetInClone = cf.getOffsetInClone();
            int cfLength = cf.getLength();
            int cfOrderInClone = cf.getOrderInClone();
            Clone clone = cf.getClone();

            // Opens an element named by context with its encoding attributes; the closing tag at
            // the end of this branch repeats context so the two match.
            SoapEncUtils.generateStructureHeader(
                inScopeEncStyle, javaType, context, sink, nsStack, xjmr);
            sink.write(StringUtils.lineSeparator);

            // The line separators are whitespace between elements, which unmarshall skips because
            // it visits only element children. The ID is boxed as Long under Long.class and the
            // counts as Integer under int.class. Example: ID 42, offset 0, length 1500 and order 2
            // give the children cfInternalID 42, cfOffsetInClone 0, cfLength 1500 and
            // cfOrderInClone 2, followed by Clone.
            xjmr.marshall(
                inScopeEncStyle,
                Long.class,
                new Long(cfInternalID),
                "cfInternalID",
                sink,
                nsStack,
                ctx);
            sink.write(StringUtils.lineSeparator);

            xjmr.marshall(
                inScopeEncStyle,
                int.class,
                new Integer(cfOffsetInClone),
                "cfOffsetInClone",
                sink,
                nsStack,
                ctx);
            sink.write(StringUtils.lineSeparator);

            xjmr.marshall(
                inScopeEncStyle,
                int.class,
                new Integer(cfLength),
                "cfLength",
                sink,
                nsStack,
                ctx);
            sink.write(StringUtils.lineSeparator);

            xjmr.marshall(
                inScopeEncStyle,
                int.class,
                new Integer(cfOrderInClone),
                "cfOrderInClone",
                sink,
                nsStack,
                ctx);
            sink.write(StringUtils.lineSeparator);

            // The owning Clone is delegated under Clone.class, so its encoding and any data nested
            // in it are left to that type's serializer.
            xjmr.marshall(
                inScopeEncStyle,
                Clone.class,
                clone,
                "Clone",
                sink,
                nsStack,
                ctx);
            sink.write(StringUtils.lineSeparator);

            sink.write("</" + context + '>');
        } else {
            // A null src produces a null-marked element rather than an empty struct, and
            // unmarshall turns it back into a null value.
            SoapEncUtils.generateNullStructure(
                inScopeEncStyle, javaType, context, sink, nsStack, xjmr);
        }
        nsStack.popScope();
    }

    /**
     * Deal with the XML coming into the server and fill the member objects.
     */
    public Bean unmarshall(
        String inScopeEncStyle,
        QName elementType,
        Node src,
        XMLJavaMappingRegistry xjmr,
        SOAPContext ctx
    )
        throws IllegalArgumentException {
        Element el = (Element) src;
        Element tempEl = DOMUtils.getFirstChildElement(el);

        // Create a CloneFragment
        CloneFragmentImpl ret = new CloneFragmentImpl();

        // deal with a NULL object
        if (SoapEncUtils.isNull(el)) {
            // The null marker is tested before any child is read; the Bean then carries null with
            // the declared type CloneFragment.
            return new Bean(CloneFragment.class, null);
        }

        // Unknown tags are ignored, a missing tag leaves the field as the CloneFragmentImpl
        // constructor set it, and a repeated tag overwrites the earlier value.
        while (tempEl != null) {
            String tagName = tempEl.getTagName();
            // getTagName returns the qualified name, so a child written with a namespace prefix
            // matches no branch.
            if (tagName.equals("cfInternalID")) {
                // Each child is decoded as a generic parameter element, so the registry's
                // parameter deserializer decodes it, and the resulting Parameter's value is then
                // cast.
                Bean bean =
                    xjmr.unmarshall(
                        inScopeEncStyle,
                        RPCConstants.Q_ELEM_PARAMETER,
                        tempEl,
                        ctx);
                Parameter param = (Parameter) bean.value;
                // The child must decode to a Long; any other decoded type makes this cast throw
                // ClassCastException.
                ret.setInternalID(((Long) param.getValue()).longValue());
            } else
                if (tagName.equals("cfOffsetInClone")) {
                    Bean bean =
                        xjmr.unmarshall(
                            inScopeEncStyle,
                            RPCConstants.Q_ELEM_PARAMETER,
                            tempEl,
                            ctx);
                    Parameter param = (Parameter) bean.value;
                    ret.setOffsetInClone(
                        ((Integer) param.getValue()).intValue());
                } else
                    if (tagName.equals("cfLength")) {
                        Bean bean =
                            xjmr.unmarshall(
                                inScopeEncStyle,
                                RPCConstants.Q_ELEM_PARAMETER,
                                tempEl,
                                ctx);
                        Parameter param = (Parameter) bean.value;
                        ret.setLength(((Integer) param.getValue()).intValue());
                    } else
                        if (tagName.equals("cfOrderInClone")) {
                            Bean bean =
                                xjmr.unmarshall(
                                    inScopeEncStyle,
                                    RPCConstants.Q_ELEM_PARAMETER,
                                    tempEl,
                                    ctx);
                            Parameter param = (Parameter) bean.value;
                            ret.setOrderInClone(
                                ((Integer) param.getValue()).intValue());
                        } else
                            if (tagName.equals("Clone")) {
                                Bean bean =
                                    xjmr.unmarshall(
                                        inScopeEncStyle,
                                        RPCConstants.Q_ELEM_PARAMETER,
                                        tempEl,
                                        ctx);
                                Parameter param = (Parameter) bean.value;
                                // The decoded value must be a Clone or null for this cast to
                                // succeed.
                                ret.setClone((Clone) param.getValue());
                            }
            tempEl = DOMUtils.getNextSiblingElement(tempEl);
        }
        // Example: only cfLength 1500 and cfOrderInClone 2 present gives a fragment with those two
        // fields set and the rest as constructed.
        return new Bean(CloneFragment.class, ret);
    }

}
