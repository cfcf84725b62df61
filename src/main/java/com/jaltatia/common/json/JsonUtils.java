/*
 * Wraps two shared Gson instances for parsing and rendering JSON, both built with HTML escaping
 * off and the same date pattern. Adapters are added to both builders, after which each Gson is
 * rebuilt, either directly or by reflection from adapter class names found in the SDK
 * configuration through registerAdapters. The register methods are synchronized so a builder
 * change and the rebuilt instance stay together. Parse and render calls here use gson.
 */
package com.jaltatia.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.SDKConfig;
import com.jaltatia.iot.config.json.GsonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * JSON utilities used for sdk json object parsing
 * 
 */
public class JsonUtils {
	private final static SDKLogger logger = SDKLogger.getLoggerFor(JsonUtils.class);

	/**
	 * The builders are kept so adapters can be added after startup; a built Gson cannot take new
	 * adapters, hence every registration rebuilds.
	 */
	private static GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
	private static GsonBuilder gsonBuilderAlt = new GsonBuilder().disableHtmlEscaping();

	static {
		// Static initializers run in textual order, so the date formats are set before gson and
		// gsonAlt are created below.
		gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		gsonBuilderAlt.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	}

	private static Gson gson = gsonBuilder.create();
	private static Gson gsonAlt = gsonBuilderAlt.create();
	private static JsonParser parser = new JsonParser();

	@SuppressWarnings("rawtypes")
	public synchronized static void registerAdapter(Class type,
			JsonDeserializer adapter) {
		gsonBuilder.registerTypeAdapter(type, adapter);
		gson = gsonBuilder.create();
		gsonBuilderAlt.registerTypeAdapter(type, adapter);
		// serializeNulls changes the alt builder itself, so every later rebuild of gsonAlt, from
		// any overload, keeps writing nulls.
		gsonAlt = gsonBuilderAlt.serializeNulls().create();
	}

	@SuppressWarnings("rawtypes")
	public synchronized static void registerAdapter(Class type,
			JsonSerializer adapter) {
		gsonBuilder.registerTypeAdapter(type, adapter);
		gson = gsonBuilder.create();
		gsonBuilderAlt.registerTypeAdapter(type, adapter);
		gsonAlt = gsonBuilderAlt.create();
	}

	@SuppressWarnings("rawtypes")
	public synchronized static void registerAdapter(Class type,
			InstanceCreator adapter) {
		gsonBuilder.registerTypeAdapter(type, adapter);
		gson = gsonBuilder.create();
		gsonBuilderAlt.registerTypeAdapter(type, adapter);
		gsonAlt = gsonBuilderAlt.create();
	}

	public static JsonObject parseJson(String jsonString) {
		if (Utils.isBlank(jsonString)) {
			return null;
		}
		// Input that is JSON but not an object fails here, e.g. "[1]" parses but getAsJsonObject
		// throws IllegalStateException.
		return parser.parse(jsonString).getAsJsonObject();
	}

	public static String toJson(Object obj) {
		if (obj == null) {
			return null;
		}
		String jsonString = null;
		// Errors as well as exceptions are logged and swallowed, so any rendering failure returns
		// null, the same as a null input.
		try {
			// JsonElement instances are rendered by their own toString, not by gson.
			if (obj instanceof JsonElement) {
				jsonString = obj.toString();
			} else {
				jsonString = gson.toJson(obj);
			}
		} catch (Exception ex) {
			logger.log(Level.SEVERE, ex.getMessage(), ex);
		} catch (Error e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		}
		return jsonString;
	}

	public static <T> T fromJson(String jsonString, Class<T> classOfT) {
		if (Utils.isBlank(jsonString)) {
			return null;
		}
		if (classOfT == null) {
			return null;
		}
		return gson.fromJson(jsonString, classOfT);
	}

	public static <T> List<T> fromJsonArray(JsonArray jsonElements) {
		if (jsonElements == null) {
			return null;
		}
		// Deserializes to a raw List, so elements come back as Gson's default types (objects as
		// maps, numbers as Double), not as T.
		return gson.fromJson(jsonElements, List.class);
	}

	/**
	 * No blank check: null or non-array text throws. Each element is converted with clazz, so
	 * unlike fromJsonArray the items really are T.
	 */
	public static <T> ArrayList<T> fromJsonList(String jsonString, Class<T> clazz) {
		ArrayList<T> returnList = new ArrayList<>();
		JsonElement jsonElement = new JsonParser().parse(jsonString);
		JsonArray jsonObjects = jsonElement.getAsJsonArray();
		for (JsonElement element : jsonObjects) {
			T returnListItem = gson.fromJson(element, clazz);
			returnList.add(returnListItem);
		}
		return returnList;
	}

	public static <T> T fromJsonElement(JsonObject jsonElement,
			Class<T> classOfT) {
		if (classOfT == null) {
			return null;
		}
		return gson.fromJson(jsonElement, classOfT);
	}

	/**
	 * This is a reflection based method to register the type adapter registered
	 * in configuration.
	 */
	public synchronized static boolean registerTypeAdapter(Class type,
			Class adapter) {
		// Cleared in each catch, so false means an exception was caught.
		boolean registered = true;
		try {
			// Checked in this order, a class implementing both deserializer and serializer is
			// registered only as a deserializer; newInstance needs an accessible no-argument
			// constructor.
			if (JsonDeserializer.class.isAssignableFrom(adapter)) {
				registerAdapter(type, (JsonDeserializer) adapter
						.newInstance());
			} else if (JsonSerializer.class.isAssignableFrom(adapter)) {
				registerAdapter(type, (JsonSerializer) adapter.newInstance());
			} else if (InstanceCreator.class
					.isAssignableFrom(adapter)) {
				registerAdapter(type, (InstanceCreator) adapter
								.newInstance());
			} else {
				// Caught by the generic catch below, so a non-adapter class is logged and reported
				// as false instead of propagating.
				throw new IllegalArgumentException(String.format(
						"JsonAdapter Registration: %s is ignored because it is not a JsonAdapter",
						adapter.getName()));
			}
			logger.logFine(String.format(
					"JsonAdapter Registration: %s registered to %s", adapter.getName(),
					type.getName()));
		} catch (InstantiationException e) {
			registered = false;
			logger.logSevereWithThrowable(String.format(
					"JsonAdapter Registration: %s is ignored because unable to instantiate it", adapter.getName()), e);
		} catch (IllegalAccessException e) {
			registered = false;
			logger.logSevereWithThrowable(String.format(
					"JsonAdapter Registration: %s is ignored because unable to access it", adapter.getName()), e);
		} catch (Exception ex) {
			registered = false;
			logger.logSevereWithThrowable("failed to registerTypeAdapter", ex);
		}
		return registered;
	}

	/**
	 * to register adapters stored in sdk config.
	 */
	public static void registerAdapters() {
		SDKConfig config = Configuration.getConfig();
		// Each level of the config chain is null-checked; if any is missing nothing is registered
		// and Gson keeps its default setup.
		if ((config != null) && (config.getJson() != null)
				&& (config.getJson().getGsonAdapters() != null)
				&& config.getJson().getGsonAdapters().getGsonAdapters() != null) {
			for (GsonAdapter adapterCfgItem : config.getJson()
					.getGsonAdapters().getGsonAdapters()) {
				// try to register each adapter
				try {
					// Going through the thread's getClass still calls the static Class.forName,
					// which resolves with this class's loader, not the thread context loader.
					Class type = Thread.currentThread()
							.getClass()
							.forName(adapterCfgItem.getClassName().trim());
					// A ClassNotFoundException on any adapter name skips the rest of this item's
					// adapters; ones already registered stay and the next item is tried.
					for (String adapter : adapterCfgItem.getAdapterClassNames()) {
						Class adapterType =Thread.currentThread().getClass()
								.forName(adapter.trim());
						registerTypeAdapter(type, adapterType);
					}

				} catch (ClassNotFoundException e1) {
					logger.logSevere(String.format(
							"JsonAdapter Registration: cannot find class %s",
							adapterCfgItem.getClassName()));
				}
			}
		} else {
			logger.logFine("no Json adapter is registered to gson. Default adapter would be used");
		}
	}
}
