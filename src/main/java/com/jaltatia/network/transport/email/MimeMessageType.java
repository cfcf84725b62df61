package com.jaltatia.network.transport.email;

/**
 * Content type of a {@link MimeMessage}; the code names none of its values.
 */
public enum MimeMessageType {
}
