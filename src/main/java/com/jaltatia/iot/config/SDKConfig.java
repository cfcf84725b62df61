/*
 * Root of the Simple XML SDK configuration document, bound under a fixed XML namespace. Each
 * top-level section is optional: IOT, Database, app server, Factory, Test, Network, Logging, Json
 * and MessageBroker. A partial file therefore loads, and any unset section reads as null.
 * Configuration keeps the loaded instance in a static field and, when the app server section
 * exists, fills in its terminal UUID.
 */
package com.jaltatia.iot.config;

import com.jaltatia.iot.config.json.JsonConfig;
import com.jaltatia.iot.config.logging.LoggingConfig;
import com.jaltatia.iot.config.messagebroker.MessageBrokerConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.vendor.example/1.0/sdk-config")
@Root
public class SDKConfig {

	@Element(name = "IOT", required = false)
	private IOT iot;

	@Element(name = "Database", required = false)
	private Database database;

	/**
	 * Configuration skips UUID setup when this section is null. Configuration.setTerminalUUID
	 * reads it directly, so that call expects the section to be present.
	 */
	@Element(name = "TPLINKAppServer", required = false)
	private TPLINKAppServer tplinkAppServer;

	@Element(name = "Factory", required = false)
	private Factory factory;

	/**
	 * Once this element appears, its own ConfigLocation child becomes required.
	 */
	@Element(name = "Test", required = false)
	private Test test;

	@Element(name = "Network", required = false)
	private Network network;

	@Element(name = "Logging", required = false)
	private LoggingConfig logging;

	@Element(name = "Json", required = false)
	private JsonConfig json;

	@Element(name = "MessageBroker", required = false)
	private MessageBrokerConfig messageBroker;

	public IOT getIot() {
		return iot;
	}

	public void setIot(IOT iot) {
		this.iot = iot;
	}

	public Database getDatabase() {
		return database;
	}

	public void setDatabase(Database database) {
		this.database = database;
	}

	public TPLINKAppServer getTplinkAppServer() {
		return tplinkAppServer;
	}

	public void setTplinkAppServer(TPLINKAppServer tplinkAppServer) {
		this.tplinkAppServer = tplinkAppServer;
	}

	public Factory getFactory() {
		return factory;
	}

	public void setFactory(Factory factory) {
		this.factory = factory;
	}

	public Test getTest() {
		return test;
	}

	public void setTest(Test test) {
		this.test = test;
	}

	public Network getNetwork() { return network; }

	public void setNetwork(Network network) { this.network = network; }

	public LoggingConfig getLogging() { return logging; }

	public void setLogging(LoggingConfig logging) { this.logging = logging; }

	public JsonConfig getJson() { return json; }

	public void setJson(JsonConfig json) { this.json = json; }

	public MessageBrokerConfig getMessageBroker() { return messageBroker;	}

	public void setMessageBroker(MessageBrokerConfig messageBroker) { this.messageBroker = messageBroker; }
}
