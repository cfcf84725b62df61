/*
 * Tests JsonUtils round trips and type-adapter registration. A Date survives to the millisecond,
 * blank input and null objects give null, and a registered ColumnFilter deserializer converts the
 * value according to its type field.
 */
package com.jaltatia.common.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.common.listing.ColumnFilter;
import com.jaltatia.common.listing.Operation;

import java.util.Date;

import org.junit.Test;

public class JsonUtilsTest {

    static class Bean {
        Date when;
        String name;
    }

    @Test
    public void objectsRoundTripWithTheSdkDateFormat() {
        Bean bean = new Bean();
        bean.when = new Date(1500000000123L);
        bean.name = "a<b";
        String json = JsonUtils.toJson(bean);
        assertTrue(json, json.contains("\"name\":\"a<b\""));
        Bean back = JsonUtils.fromJson(json, Bean.class);
        // Date equality compares milliseconds, so the date format must keep the 123 ms part.
        assertEquals(bean.when, back.when);
        assertNull(JsonUtils.fromJson(" ", Bean.class));
        assertNull(JsonUtils.toJson(null));
    }

    @Test
    public void registeredFilterDeserializerParsesTypedValues() {
        assertTrue(JsonUtils.registerTypeAdapter(ColumnFilter.class, ColumnFilter.ColumnFilterDeserializer.class));
        // With type integer, the string "7" comes back as the number 7.
        ColumnFilter filter = JsonUtils.fromJson("{\"key\":\"n\",\"value\":\"7\",\"type\":\"integer\",\"operation\":\"GE\"}",
                ColumnFilter.class);
        assertEquals(7, filter.getValue());
        assertEquals(Operation.GE, filter.getOperation());
        // Without a type field, the filter's type defaults to string.
        assertEquals("string", JsonUtils.fromJson("{\"key\":\"n\",\"value\":\"x\",\"operation\":\"LE\"}",
                ColumnFilter.class).getType());
        // Registering a class that is not an adapter returns false instead of throwing.
        assertFalse("not an adapter", JsonUtils.registerTypeAdapter(ColumnFilter.class, String.class));
    }
}
