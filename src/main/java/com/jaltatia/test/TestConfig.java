/*
 * Holds the test account and the list of test devices that TestUtils.loadTestConfig fills by
 * parsing the test-config JSON into this class.
 */
package com.jaltatia.test;

import java.util.List;

public class TestConfig   {
	
	private TestAccount account;

	private List<TestDevice> devices;

	public TestAccount getAccount() {
		return account;
	}

	public void setAccount(TestAccount account) {
		this.account = account;
	}

	public List<TestDevice> getDevices() {
		return devices;
	}

	public void setDevices(List<TestDevice> devices) {
		this.devices = devices;
	}


}
