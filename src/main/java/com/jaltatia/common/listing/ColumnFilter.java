/*
 * Represents one filter condition as a key, a value, an operation and a type name describing the
 * value, and rebuilds such filters from JSON with Gson. The constructor and setValue derive the
 * type name from the value through typeNameOf. setTypedValue and setType store a type name with no
 * check against the value's class. The nested deserializer reads the type name first and uses it
 * to choose how the value text is parsed, so the stored type follows the JSON where it differs
 * from what setValue alone would derive.
 */
package com.jaltatia.common.listing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

public class ColumnFilter<T> implements Filter {

    private static final SDKLogger logger = SDKLogger.getLoggerFor(ColumnFilter.class);

    private String key;
    private T value;
    private Operation operation;
    /**
     * Type name kept alongside the value; it is null whenever it was derived from a null value,
     * since typeNameOf returns null then.
     */
    private String type;

    public ColumnFilter() {

    }

    public ColumnFilter(String key, T value, Operation operation) {
        this.key = key;
        this.value = value;
        this.operation = operation;
        this.type = typeNameOf(value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        // Recomputes the type from the new value, so a null value also clears the type, and a
        // Character, for example, is tagged "string".
        setTypedValue(value, typeNameOf(value));
    }

    /**
     * Stores value and type exactly as given with no check that they agree; the deserializer uses
     * this for array and "object" values.
     */
    public void setTypedValue(T value, String type) {
        this.value = value;
        this.type = type;

    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Maps a value to the type name used in serialized filters; unknown types fall back to "string".
    public static String typeNameOf(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return "string";
        }
        if (value instanceof Integer) {
            return "integer";
        }
        if (value instanceof Long) {
            return "long";
        }
        if (value instanceof Float) {
            return "float";
        }
        if (value instanceof Double) {
            return "double";
        }
        if (value instanceof Date) {
            return "datetime";
        }
        if (value instanceof Boolean) {
            return "boolean";
        }
        return "string";
    }

    /**
     * Gson deserializer for filters; deserialize only delegates, so deserializeFilter can be
     * called directly to get the result typed as ColumnFilter.
     */
    static final public class ColumnFilterDeserializer implements JsonDeserializer {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return deserializeFilter(json, typeOfT, context);
        }


        /**
         * Reads "key", "type" (defaulting to "string" when absent) and "value", converts the value
         * by type, then sets the operation from the "operation" field, whose text must match an
         * Operation constant name as Enum.valueOf requires. For example
         * {"key":"age","type":"integer","value":"42","operation":"GE"} yields the Integer 42 with
         * type "integer".
         */
        public ColumnFilter deserializeFilter(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject jo = json.getAsJsonObject();
            String key = Utils.getJsonString(jo, "key");

            String type = jo.has("type") ? jo.get("type").getAsString() : "string";
            JsonElement valueElement = jo.has("value") ? jo.get("value") : null;
            ColumnFilter filter = new ColumnFilter();
            // When the value element passes the isJsonArray() check, the Utils.toJson result is stored under
            // the declared type, not a type derived from it.
            if (valueElement != null && valueElement.isJsonArray()) {
                filter.setTypedValue(Utils.toJson(valueElement.getAsJsonArray()), type);
            } else {

                // getAsString also accepts JSON numbers and booleans, so a value written as 42 or
                // "42" is handled the same way.
                String value_str = jo.has("value") ? jo.get("value").getAsString() : null;

                switch (type) {
                    case "string":
                        filter.setValue(value_str);
                        break;
                    case "integer":
                        filter.setValue(Integer.parseInt(value_str));
                        break;
                    case "long":
                        filter.setValue(Long.parseLong(value_str));
                        break;
                    case "float":
                        filter.setValue(Float.parseFloat(value_str));
                        break;
                    case "double":
                        filter.setValue(Double.parseDouble(value_str));
                        break;
                    // Both "datetime" and "date" go through Utils.parseDate, and setValue then
                    // records the type as "datetime" whichever spelling was sent. A ParseException
                    // is logged and leaves the filter with no value and no type.
                    case "datetime":
                    case "date":
                        try {
                            Date date = Utils.parseDate(value_str);
                            filter.setValue(date);
                        } catch (ParseException e) {
                            logger.logSevereWithThrowable(e.getMessage(), e);
                        }
                        break;
                    case "boolean":
                        filter.setValue(Boolean.parseBoolean(value_str));
                        break;
                    // An "object" value keeps its raw text as a String but with type "object",
                    // where setValue would have recorded "string".
                    case "object":
                        filter.setTypedValue(value_str, type);
                        break;
                    // Any other type name leaves both value and type unset.
                    default:
                        break;
                }
            }
            String op = jo.get("operation").getAsString();
            filter.setKey(key);
            filter.setOperation(Operation.valueOf(op));
            return filter;
        }
    }


}
