/*
 * Interface with no members, implemented by the test mail provider.
 */
package com.jaltatia.test.email;

public interface MailProvider {
}
