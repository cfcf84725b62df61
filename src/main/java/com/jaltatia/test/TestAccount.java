/*
 * Adds first and last name fields to the user context, so the account parsed from the test config
 * can be returned wherever a UserContext is expected.
 */
package com.jaltatia.test;

import com.jaltatia.iot.context.UserContextImpl;

/**
 * Encapsulates details of user for tests.
 * 
 *
 */
public class TestAccount extends UserContextImpl {

	private String firstName;
	private String lastName;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


}
