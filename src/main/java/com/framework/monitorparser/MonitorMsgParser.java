/*
 * Builds MonitorMsg objects from XML bytes and writes them back, through a W3C DOM in both
 * directions. Reading parses the bytes, finds the Request and Response sections among the root's
 * direct children, and turns each Component child into a MonitorComponent through parseComponent.
 * Writing builds the same tree with add and addComponents, then serializes the root as UTF-8. The
 * helpers child, children and text look only one level below the element they are given.
 */
package com.framework.monitorparser;

import com.framework.monitormessage.MonitorComponent;
import com.framework.monitormessage.MonitorMsg;
import com.framework.monitormessage.MonitorRequest;
import com.framework.monitormessage.MonitorResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Converts between MonitorMsg and its XML byte form:
 * <pre>
 * &lt;MonitorMsg&gt;
 *   &lt;Request&gt;&lt;MsgType/&gt;&lt;Component&gt;...&lt;/Component&gt;*&lt;/Request&gt;
 *   &lt;Response&gt;&lt;SrcName/&gt;&lt;Result/&gt;&lt;ErrorCode/&gt;&lt;ErrorDes/&gt;&lt;Component&gt;...&lt;/Component&gt;*&lt;/Response&gt;
 * &lt;/MonitorMsg&gt;
 * </pre>
 * A Component holds Name, Type, Key, Value, Detail, Result ("true"/"false"), ErrorCode, ErrorDes
 * and ErrorID. Missing tags leave the fields unset. All methods are static and stateless.
 */
public class MonitorMsgParser {

	/**
	 * The root's tag name is never checked. Either section may be absent, so a root with neither
	 * yields an empty MonitorMsg.
	 */
	public static MonitorMsg parseXML2MonitorMsg(byte[] xmlBytes) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities from incoming messages
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setXIncludeAware(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		// Malformed input throws from parse and reaches the caller, since the method declares
		// Exception.
		Document doc = db.parse(new ByteArrayInputStream(xmlBytes));
		Element root = doc.getDocumentElement();

		MonitorMsg msg = new MonitorMsg();
		Element req = child(root, "Request");
		if (req != null) {
			MonitorRequest request = new MonitorRequest();
			request.setMsgType(text(req, "MsgType"));
			for (Element c : children(req, "Component")) {
				request.addComponent(parseComponent(c));
			}
			msg.setRequest(request);
		}
		Element res = child(root, "Response");
		if (res != null) {
			MonitorResponse response = new MonitorResponse();
			response.setSrcName(text(res, "SrcName"));
			// Only the text "true" in any letter case gives true: "TRUE" gives true, while a
			// missing tag, "yes" or " true " gives false.
			response.setResult("true".equalsIgnoreCase(text(res, "Result")));
			response.setErrorCode(text(res, "ErrorCode"));
			response.setErrorDes(text(res, "ErrorDes"));
			for (Element c : children(res, "Component")) {
				response.addComponent(parseComponent(c));
			}
			msg.setResponse(response);
		}
		return msg;
	}

	/**
	 * Request is written before Response, the same order the reader expects, though the reader
	 * finds each one by name.
	 */
	public static byte[] parseMonitorMsg2XMLbyte(MonitorMsg monitorMsg) throws Exception {
		DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document doc = db.newDocument();
		Element root = doc.createElement("MonitorMsg");
		doc.appendChild(root);

		MonitorRequest request = monitorMsg.getRequest();
		if (request != null) {
			Element req = doc.createElement("Request");
			root.appendChild(req);
			add(doc, req, "MsgType", request.getMsgType());
			addComponents(doc, req, request.getComponents());
		}
		MonitorResponse response = monitorMsg.getResponse();
		if (response != null) {
			Element res = doc.createElement("Response");
			root.appendChild(res);
			add(doc, res, "SrcName", response.getSrcName());
			// String.valueOf never returns null, so the Result tag is always written, unlike the
			// optional string tags.
			add(doc, res, "Result", String.valueOf(response.getResult()));
			add(doc, res, "ErrorCode", response.getErrorCode());
			add(doc, res, "ErrorDes", response.getErrorDes());
			addComponents(doc, res, response.getComponents());
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// The output is UTF-8 without indentation, so no extra whitespace text nodes reach a
		// reader.
		OutputFormat format = new OutputFormat(doc, "UTF-8", false);
		XMLSerializer serializer = new XMLSerializer(os, format);
		serializer.asDOMSerializer();
		serializer.serialize(doc.getDocumentElement());
		byte[] result = os.toByteArray();
		// The array was already copied out by toByteArray, so closing the stream does not affect
		// the result.
		os.close();
		return result;
	}

	/**
	 * Each field takes the first direct child with that tag, so repeated tags after the first are
	 * ignored.
	 */
	private static MonitorComponent parseComponent(Element c) {
		MonitorComponent com = new MonitorComponent();
		com.setName(text(c, "Name"));
		com.setType(text(c, "Type"));
		com.setKey(text(c, "Key"));
		com.setValue(text(c, "Value"));
		com.setDetail(text(c, "Detail"));
		com.setResult("true".equalsIgnoreCase(text(c, "Result")));
		com.setErrorCode(text(c, "ErrorCode"));
		com.setErrorDes(text(c, "ErrorDes"));
		com.setErrorID(text(c, "ErrorID"));
		return com;
	}

	/**
	 * A null list writes nothing. Null entries are skipped, so a list [a, null, b] gives two
	 * Component elements.
	 */
	private static void addComponents(Document doc, Element parent, ArrayList<MonitorComponent> components) {
		if (components == null) {
			return;
		}
		for (MonitorComponent com : components) {
			if (com == null) {
				continue;
			}
			Element c = doc.createElement("Component");
			parent.appendChild(c);
			add(doc, c, "Name", com.getName());
			add(doc, c, "Type", com.getType());
			add(doc, c, "Key", com.getKey());
			add(doc, c, "Value", com.getValue());
			add(doc, c, "Detail", com.getDetail());
			add(doc, c, "Result", String.valueOf(com.getResult()));
			add(doc, c, "ErrorCode", com.getErrorCode());
			add(doc, c, "ErrorDes", com.getErrorDes());
			add(doc, c, "ErrorID", com.getErrorID());
		}
	}

	/** Null values are left out. */
	private static void add(Document doc, Element parent, String tag, String value) {
		// An empty string is still written as an empty element, but text() reads it back as null,
		// so "" does not survive a round trip.
		if (value == null) {
			return;
		}
		Element e = doc.createElement(tag);
		e.appendChild(doc.createTextNode(value));
		parent.appendChild(e);
	}

	/**
	 * Matches on getNodeName, which includes any prefix, so a prefixed "m:Request" is not found.
	 * Returns the first match or null.
	 */
	private static Element child(Element parent, String tag) {
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && tag.equals(n.getNodeName())) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * Keeps document order, so components read back in the order addComponents wrote them.
	 */
	private static ArrayList<Element> children(Element parent, String tag) {
		ArrayList<Element> list = new ArrayList<Element>();
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && tag.equals(n.getNodeName())) {
				list.add((Element) n);
			}
		}
		return list;
	}

	/** Text of the direct child element, or null when it is missing or empty. */
	private static String text(Element parent, String tag) {
		Element e = child(parent, tag);
		if (e == null) {
			return null;
		}
		// getTextContent joins the text of all descendants, and the result is not trimmed.
		String t = e.getTextContent();
		return t == null || t.length() == 0 ? null : t;
	}
}
