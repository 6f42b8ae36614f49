/*
 * Stand-in for the SOAP client library's object (org.a.b.e), written from what RankingApi calls:
 * an element in a namespace that holds named properties in order. As a request it is the action
 * with its parameters; as a response (filled by org.a.b.c) its properties are the response's
 * child elements, each an org.a.b.h holding the element's text.
 */
package org.a.b;

import java.util.ArrayList;
import java.util.List;

public class e {
	final String namespace;
	final String name;
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public e(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Adds a property; it is sent as a child element holding value's text. */
	public e b(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	/** The value of the property at index. */
	public Object a(int index) {
		return values.get(index);
	}

	/** Writes this object as the body's element, its properties as unqualified child elements. */
	void write(StringBuilder out) {
		out.append("<n0:").append(name).append(" xmlns:n0=\"").append(c.escape(namespace)).append("\">");
		for (int i = 0; i < names.size(); i++) {
			out.append('<').append(names.get(i)).append('>');
			out.append(c.escape(String.valueOf(values.get(i))));
			out.append("</").append(names.get(i)).append('>');
		}
		out.append("</n0:").append(name).append('>');
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder(name).append('{');
		for (int i = 0; i < names.size(); i++) {
			out.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return out.append('}').toString();
	}
}
