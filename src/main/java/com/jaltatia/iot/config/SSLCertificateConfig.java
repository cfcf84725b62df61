package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

/**
 * One trusted certificate: the alias it is stored under and where its X.509 file (PEM or DER) is,
 * a class path resource or a file path.
 */
public class SSLCertificateConfig {

	@Element(name = "Alias")
	private String alias;

	@Element(name = "Location")
	private String location;

	public String getAlias() {
		return alias;
	}

	public String getLocation() {
		return location;
	}
}
