package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

/**
 * AllowedCertificates of SSLConfig: wraps the Certificates list.
 */
public class SSLCertificatesConfig {

	@Element(name = "Certificates", required = false)
	private SSLCertificates certificates;

	public SSLCertificates getCertificates() {
		return certificates;
	}
}
