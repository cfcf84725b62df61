/*
 * Abstract base for mock integration providers that holds a concurrent map from string keys to
 * integration codes.
 */
package com.jaltatia.test.integration;

import com.jaltatia.iot.integration.IntegrationCode;
import com.jaltatia.iot.integration.IntegrationProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractMockIntegrationProvider implements IntegrationProvider {

    private Map<String, IntegrationCode> integrationCodes = new ConcurrentHashMap<>();

}
