/*
 * Stand-in for the SOAP client library's primitive result (org.a.b.h), written from what
 * RankingApi calls: a response element that holds only text. toString() is that text.
 */
package org.a.b;

public class h {
	final String namespace;
	final String name;
	final String value;

	h(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	/** The element's name. */
	public String a() {
		return name;
	}

	@Override
	public String toString() {
		return value;
	}
}
