/*
 * Converts CloneFragmentLocation objects to and from SOAP-encoded XML structs through the Apache
 * SOAP mapping registry. marshall writes one struct element with five children: the internal ID,
 * start, end, strand and the nested CloneFragment. Each child is handed to the registry, so the
 * fragment goes through whatever serializer is registered for CloneFragment.class. unmarshall
 * walks the child elements in document order and sets the matching property, so the children may
 * come in any order.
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
import org.welmezo.datamodel.CloneFragment;
import org.welmezo.datamodel.CloneFragmentLocation;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * JavaBean serializer for CloneFragmentLocation
 */
public class CloneFragmentLocationSerializer
	implements Serializer, Deserializer {

	/**
	 * Marshall member objects and build up the XML for the SOAP answer
	 */
	public void marshall(
		String inScopeEncStyle,
		Class javaType,
		Object src,
		Object context,
		Writer sink,
		NSStack nsStack,
		XMLJavaMappingRegistry xjmr,
		SOAPContext ctx)
		throws IOException, IllegalArgumentException {

		// Check input. We operate only on CloneFragmentLocation objects
		if (!javaType.equals(CloneFragmentLocation.class)) {
			// The class must match exactly, so a subclass passed as javaType is rejected as well.
			throw new IllegalArgumentException("Can only serialize CloneFragmentLocation instances");
		}

		// Namespace declarations made while writing this element are dropped again by the popScope
		// at the end, in both the struct branch and the null branch.
		nsStack.pushScope();

		if (src != null) {
			// Get the data for each member variable of the CloneFragmentLocation
			CloneFragmentLocation cfl = (CloneFragmentLocation) src;
			long internalID = cfl.getCloneFragmentInternalID();
			int start = cfl.getStart();
			int end = cfl.getEnd();
			int strand = cfl.getStrand();
			CloneFragment cf = cfl.getCloneFragment();

			// Opens an element named by context; the closing tag written after the last child
			// repeats context so the two match.
			SoapEncUtils.generateStructureHeader(
				inScopeEncStyle,
				javaType,
				context,
				sink,
				nsStack,
				xjmr);
			sink.write(StringUtils.lineSeparator);

			// The long is boxed and registered under Long.class, while the three ints use
			// int.class; the registry picks each serializer by that class.
			xjmr.marshall(
				inScopeEncStyle,
				Long.class,
				new Long(internalID),
				"cflInternalID",
				sink,
				nsStack,
				ctx);
			sink.write(StringUtils.lineSeparator);

			xjmr.marshall(
				inScopeEncStyle,
				int.class,
				new Integer(start),
				"SeqStart",
				sink,
				nsStack,
				ctx);
			sink.write(StringUtils.lineSeparator);

			xjmr.marshall(
				inScopeEncStyle,
				int.class,
				new Integer(end),
				"SeqEnd",
				sink,
				nsStack,
				ctx);
			sink.write(StringUtils.lineSeparator);

			xjmr.marshall(
				inScopeEncStyle,
				int.class,
				new Integer(strand),
				"Strand",
				sink,
				nsStack,
				ctx);
			sink.write(StringUtils.lineSeparator);

			xjmr.marshall(
				inScopeEncStyle,
				CloneFragment.class,
				cf,
				"CloneFragment",
				sink,
				nsStack,
				ctx);
			sink.write(StringUtils.lineSeparator);

			sink.write("</" + context + '>');
		} else {
			// A null src becomes a null-marked element, which unmarshall detects with isNull and
			// turns back into a Bean holding null.
			SoapEncUtils.generateNullStructure(
				inScopeEncStyle,
				javaType,
				context,
				sink,
				nsStack,
				xjmr);
		}
		nsStack.popScope();
	}

	/**
	 * Deal with the XML coming into the server and fill the member objects
	 */
	public Bean unmarshall(
		String inScopeEncStyle,
		QName elementType,
		Node src,
		XMLJavaMappingRegistry xjmr,
		SOAPContext ctx)
		throws IllegalArgumentException {
		Element el = (Element) src;
		Element tempEl = DOMUtils.getFirstChildElement(el);

		// Create a CloneFragmentLocation
		CloneFragmentLocation ret = new CloneFragmentLocation();

		// deal with a NULL object
		if (SoapEncUtils.isNull(el)) {
			// The null marker is checked before any child is read, so the location created above
			// is discarded in this case.
			return new Bean(CloneFragmentLocation.class, null);
		}

		// Example: children SeqStart 100, SeqEnd 250 and Strand 1 with no ID element give a
		// location with those three values and the ID left unset. Unknown tags are skipped, and a
		// repeated tag overwrites the earlier value.
		while (tempEl != null) {
			String tagName = tempEl.getTagName();
			// Reading accepts two spellings of the ID tag, though marshall writes only
			// cflInternalID. getTagName returns the qualified name, so a prefixed tag matches no
			// branch.
			if (tagName.equals("cflInternalID") || tagName.equals("CloneFragmentInternalID")) {
				Bean bean =
					xjmr.unmarshall(
						inScopeEncStyle,
						RPCConstants.Q_ELEM_PARAMETER,
						tempEl,
						ctx);
				Parameter param = (Parameter) bean.value;
				ret.setCloneFragmentInternalID(((Long) param.getValue()).longValue());
			}
			else if (tagName.equals("SeqStart")) {
					Bean bean =
						xjmr.unmarshall(
							inScopeEncStyle,
							RPCConstants.Q_ELEM_PARAMETER,
							tempEl,
							ctx);
					Parameter param = (Parameter) bean.value;
					ret.setStart(((Integer) param.getValue()).intValue());
				}
				else if (tagName.equals("SeqEnd")) {
						Bean bean =
							xjmr.unmarshall(
								inScopeEncStyle,
								RPCConstants.Q_ELEM_PARAMETER,
								tempEl,
								ctx);
						Parameter param = (Parameter) bean.value;
						ret.setEnd(((Integer) param.getValue()).intValue());
					}
					else if (tagName.equals("Strand")) {
							Bean bean =
								xjmr.unmarshall(
									inScopeEncStyle,
									RPCConstants.Q_ELEM_PARAMETER,
									tempEl,
									ctx);
							Parameter param = (Parameter) bean.value;
							ret.setStrand(((Integer) param.getValue()).intValue());
						}
						else if (tagName.equals("CloneFragment")) {
								Bean bean =
									xjmr.unmarshall(
										inScopeEncStyle,
										RPCConstants.Q_ELEM_PARAMETER,
										tempEl,
										ctx);
								Parameter param = (Parameter) bean.value;
								ret.setCloneFragment((CloneFragment) param.getValue());
							}
			tempEl = DOMUtils.getNextSiblingElement(tempEl);
		}
		return new Bean(CloneFragmentLocation.class, ret);
	}
}
