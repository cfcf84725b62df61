/*
 * Contract exposing a module name and source and target network strings. Implementations decide
 * the values.
 */
package com.jaltatia.iot.integration;

public interface IntegrationProvider {
    String getModule();
    String getSourceNetwork();
    String getTargetNetwork();
}
