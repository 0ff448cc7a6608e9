package es.talravo.DISGENET.database;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the DISGENET REST API. Each call sends one GET request with the parameters as the
 * callers built them and the saved API key, and reads the records of the answer's "payload". The
 * base URL is the system property disgenet.api.url, by default the public API.
 */
public class JsonParser {

	private static final String DEFAULT_URL = "https://api.disgenet.com/api/v1/";

	/**
	 * Keys are the urlType values callers pass; ID_FIELDS and NETWORK_LISTS use the same keys.
	 */
	private static final Map<String, String> PATHS = Map.of("gene", "entity/gene", "disease", "entity/disease",
			"variant", "entity/variant", "gda", "gda/summary", "vda", "vda/summary", "gda_evidence", "gda/evidence");

	/** The field that identifies each entity's record, as the network lists give it. */
	private static final Map<String, String> ID_FIELDS = Map.of("gene", "ncbiID", "disease", "diseaseUMLSCUI",
			"variant", "strID");

	/** The association lists a network is built from, and the field each one is read from. */
	private static final Map<String, String[][]> NETWORK_LISTS = Map.of(
			"gda", new String[][] { { "genList", "geneNcbiID" }, { "genNameList", "symbolOfGene" },
					{ "disList", "diseaseUMLSCUI" }, { "disNameList", "diseaseName" } },
			"vda", new String[][] { { "varList", "variantStrID" }, { "disList", "diseaseUMLSCUI" },
					{ "disNameList", "diseaseName" } });

	/**
	 * For each item, the values of that field over the records in order; an array field adds each of
	 * its elements. Every item is a key, with an empty list where nothing matched.
	 */
	public HashMap<String, ArrayList<String>> parseJSON(List<String> items, Map<String, String> params, String urlType) {
		// Filled first so every item has a list even when no record holds that field.
		HashMap<String, ArrayList<String>> result = new HashMap<>();
		for (String item : items) {
			result.put(item, new ArrayList<>());
		}
		for (Object record : request(params, urlType)) {
			for (String item : items) {
				// opt gives null for an absent field, and JSONObject.NULL for a JSON null; both
				// add nothing.
				Object value = ((JSONObject) record).opt(item);
				if (value instanceof JSONArray) {
					((JSONArray) value).forEach(element -> result.get(item).add(String.valueOf(element)));
				} else if (value != null && value != JSONObject.NULL) {
					result.get(item).add(String.valueOf(value));
				}
			}
		}
		return result;
	}

	/**
	 * The records keyed by their entity's own id, each field as text (array elements joined by ", ").
	 */
	public HashMap<String, HashMap<String, String>> parseJSONDict(Map<String, String> params, String urlType) {
		HashMap<String, HashMap<String, String>> result = new HashMap<>();
		for (Object record : request(params, urlType)) {
			HashMap<String, String> fields = new HashMap<>();
			for (String field : ((JSONObject) record).keySet()) {
				fields.put(field, text((JSONObject) record, field));
			}
			// A later record with the same id replaces the earlier one.
			result.put(fields.get(ID_FIELDS.get(urlType)), fields);
		}
		return result;
	}

	/**
	 * The association lists of a network, one entry per association; empty when there are no
	 * records.
	 */
	public HashMap<String, ArrayList<String>> parseJSONDictList(Map<String, String> params, String urlType) {
		return parseJSONDictList(params, urlType, null, null);
	}

	/**
	 * As parseJSONDictList(params, urlType), keeping only the records whose field holds the value: an
	 * array field that contains it, or a field equal to it.
	 */
	public HashMap<String, ArrayList<String>> parseJSONDictList(Map<String, String> params, String urlType,
			String field, String value) {
		HashMap<String, ArrayList<String>> result = new HashMap<>();
		for (Object element : request(params, urlType)) {
			JSONObject record = (JSONObject) element;
			// With no field given, every record is kept.
			Object held = field == null ? null : record.opt(field);
			// Array elements are compared as they are; any other value is compared as its text.
			if (field != null && !(held instanceof JSONArray ? ((JSONArray) held).toList().contains(value)
					: value.equals(String.valueOf(held)))) {
				continue;
			}
			for (String[] list : NETWORK_LISTS.get(urlType)) {
				// Every list gets one entry per kept record, "" where the field is missing, so
				// index i lines up across lists.
				result.computeIfAbsent(list[0], key -> new ArrayList<>()).add(text(record, list[1]));
			}
		}
		return result;
	}

	private static String text(JSONObject record, String field) {
		Object value = record.opt(field);
		if (value instanceof JSONArray) {
			StringJoiner joined = new StringJoiner(", ");
			((JSONArray) value).forEach(element -> joined.add(String.valueOf(element)));
			return joined.toString();
		}
		// Absent and JSON null both give "", which keeps the parallel lists aligned.
		return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
	}

	/**
	 * The records of one request: none when the answer is not 2xx (401 for a missing key). A
	 * connection or JSON failure throws a RuntimeException.
	 */
	private JSONArray request(Map<String, String> params, String urlType) {
		StringJoiner query = new StringJoiner("&", "?", "");
		// Keys and values go into the URL unencoded, so callers must pass URL-safe text.
		params.forEach((key, value) -> query.add(key + "=" + value));
		// Read on every call, so a property set after start-up, as the tests do, takes effect.
		String url = System.getProperty("disgenet.api.url", DEFAULT_URL) + PATHS.get(urlType) + query;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			String apiKey = DatabaseManagerImpl.getInstance().getApiKey();
			if (apiKey != null) {
				// The key goes in as is, with no scheme prefix.
				connection.setRequestProperty("Authorization", apiKey);
			}
			// This call sends the request; integer division maps 200 to 299 to 2, e.g. 204 / 100 =
			// 2 but 401 / 100 = 4.
			if (connection.getResponseCode() / 100 != 2) {
				return new JSONArray();
			}
			try (InputStream body = connection.getInputStream()) {
				JSONArray payload = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8))
						.optJSONArray("payload");
				// An answer without a payload array counts as no records.
				return payload == null ? new JSONArray() : payload;
			}
		} catch (IOException | JSONException e) {
			// The URL in the message includes the query, so it shows which parameters were sent.
			throw new RuntimeException("DISGENET API request failed (" + url + "): " + e.getMessage(), e);
		}
	}
}
