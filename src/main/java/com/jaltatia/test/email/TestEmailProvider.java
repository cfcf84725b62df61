/*
 * Implements the member-less mail provider interface without adding any members.
 */
package com.jaltatia.test.email;

public class TestEmailProvider implements MailProvider {
}
