package com.jaltatia.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * DiscoveryAgent entries of the Factory section; null when there are none.
 */
@Root
public class DiscoveryAgents {

	@ElementList(entry = "DiscoveryAgent", inline = true, required = false)
	private List<DiscoveryAgentConfig> discoveryAgentList;

	public List<DiscoveryAgentConfig> getDiscoveryAgent() {
		return discoveryAgentList;
	}
}
