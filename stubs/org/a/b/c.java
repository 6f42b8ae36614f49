/*
 * Stand-in for the SOAP client library's envelope (org.a.b.c), written from what RankingApi calls:
 * a SOAP 1.1 envelope. b is the body sent (an org.a.b.e), a the body received, and a() the
 * response, the first property of the body received. org.a.a.c writes and reads it.
 */
package org.a.b;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class c {
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The body received: an e for the response element. */
	public Object a;
	/** The body to send: an e for the action. */
	public Object b;

	/** The response: the first property of the body received. */
	public Object a() {
		e body = (e) a;
		return body.values.isEmpty() ? null : body.a(0);
	}

	/** The request: the envelope with b as its body. */
	public String toXml() {
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		((e) b).write(out);
		return out.append("</v:Body></v:Envelope>").toString();
	}

	/** Reads a response envelope into a. A SOAP fault, or no body element, throws. */
	public void read(InputStream in) throws IOException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(in);
			body = (Element) document.getElementsByTagNameNS(ENV, "Body").item(0);
		} catch (Exception ex) {
			throw new IOException("unreadable SOAP response", ex);
		}
		Element response = body == null ? null : firstElement(body);
		if (response == null) {
			throw new IOException("SOAP response without a body");
		}
		if ("Fault".equals(response.getLocalName()) && ENV.equals(response.getNamespaceURI())) {
			Node text = response.getElementsByTagName("faultstring").item(0);
			throw new IOException("SOAP fault: " + (text == null ? "" : text.getTextContent()));
		}
		a = readObject(response);
	}

	private static e readObject(Element element) {
		e object = new e(element.getNamespaceURI(), element.getLocalName());
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element child = (Element) n;
				object.b(child.getLocalName(), firstElement(child) != null ? readObject(child)
						: new h(child.getNamespaceURI(), child.getLocalName(), child.getTextContent()));
			}
		}
		return object;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
