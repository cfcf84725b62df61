package com.jaltatia.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Certificate entries of AllowedCertificates; null when there are none.
 */
@Root
public class SSLCertificates {

	@ElementList(entry = "Certificate", inline = true, required = false)
	private List<SSLCertificateConfig> certificateList;

	public List<SSLCertificateConfig> getCertificate() {
		return certificateList;
	}
}
