/*
 * Stand-in for the DISGENET REST API, which needs an account's API key and can't be reached from
 * here: a small HTTP server on localhost that answers the six paths the app's JsonParser calls, from
 * its own data file (stubs/standin/disgenet-data.json), filtering the records for real on every
 * parameter the app sends. A request without an Authorization header gets 401.
 * Run: DisGeNETApiStandIn PORT [DATA_FILE], and start the app with
 * -Ddisgenet.api.url=http://localhost:PORT/
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class DisGeNETApiStandIn {

	/** One answer record, with the gene, disease, variant, association and evidence source behind it. */
	private record Row(JSONObject gene, JSONObject disease, JSONObject variant, JSONArray association, String source,
			JSONObject out) {
	}

	private final Map<String, JSONObject> genes = new LinkedHashMap<>();
	private final Map<String, JSONObject> diseases = new LinkedHashMap<>();
	private final Map<String, JSONObject> variants = new LinkedHashMap<>();
	private final JSONArray gdas;
	private final JSONArray vdas;

	private DisGeNETApiStandIn(JSONObject data) {
		data.getJSONArray("genes").forEach(g -> genes.put(((JSONObject) g).get("ncbiID").toString(), (JSONObject) g));
		data.getJSONArray("diseases").forEach(d -> diseases.put(((JSONObject) d).getString("diseaseUMLSCUI"), (JSONObject) d));
		data.getJSONArray("variants").forEach(v -> variants.put(((JSONObject) v).getString("strID"), (JSONObject) v));
		gdas = data.getJSONArray("gdas");
		vdas = data.getJSONArray("vdas");
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/standin/disgenet-data.json"));
		System.out.println("DISGENET API stand-in on http://localhost:" + server.getAddress().getPort() + "/");
	}

	/** Starts the server on localhost; port 0 takes a free one. */
	public static HttpServer start(int port, Path dataFile) throws IOException {
		DisGeNETApiStandIn api = new DisGeNETApiStandIn(new JSONObject(Files.readString(dataFile)));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", api::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String key = exchange.getRequestHeaders().getFirst("Authorization");
		List<Row> rows = rows(exchange.getRequestURI().getPath());
		// Any non-blank Authorization value is accepted here and its content is never checked,
		// unlike the DISGENET service, which accepts only the API key of a registered account.
		int status = key == null || key.isBlank() ? 401 : rows == null ? 404 : 200;
		JSONArray payload = new JSONArray();
		if (status == 200) {
			String query = exchange.getRequestURI().getRawQuery();
			for (Row row : rows) {
				if (query == null || Arrays.stream(query.split("&")).allMatch(param -> matches(row, param))) {
					payload.put(row.out());
				}
			}
		}
		byte[] body = new JSONObject().put("status", status == 200 ? "OK" : "ERROR").put("payload", payload).toString()
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The records of a path, each with what it is made of; null for an unknown path. */
	private List<Row> rows(String path) {
		List<Row> rows = new ArrayList<>();
		switch (path) {
		case "/entity/gene":
			genes.values().forEach(g -> rows.add(new Row(g, null, null, null, null, g)));
			break;
		case "/entity/disease":
			diseases.values().forEach(d -> rows.add(new Row(null, d, null, null, null, d)));
			break;
		case "/entity/variant":
			for (JSONObject v : variants.values()) {
				JSONObject gene = genes.get(v.get("geneNcbiID").toString());
				rows.add(new Row(gene, null, v, null, null, new JSONObject(v.toMap()).put("variantStrID", v.get("strID"))
						.put("geneSymbols", new JSONArray().put(gene.get("symbolOfGene")))));
			}
			break;
		case "/gda/summary":
		case "/gda/evidence":
			for (Object element : gdas) {
				JSONArray a = (JSONArray) element;
				JSONObject g = genes.get(a.get(0).toString());
				JSONObject d = diseases.get(a.getString(1));
				JSONObject out = new JSONObject().put("geneNcbiID", g.get("ncbiID")).put("symbolOfGene", g.get("symbolOfGene"))
						.put("geneProteinClassNames", g.get("proteinClassNames")).put("diseaseUMLSCUI", d.get("diseaseUMLSCUI"))
						.put("diseaseName", d.get("name")).put("diseaseClasses", d.get("diseaseClasses"))
						.put("score", a.get(2)).put("ei", a.get(3));
				if (path.endsWith("summary")) {
					rows.add(new Row(g, d, null, a, null, out.put("sources", a.get(4))));
				} else {
					a.getJSONArray(4).forEach(s -> rows.add(new Row(g, d, null, a, (String) s, new JSONObject(out.toMap()).put("source", s))));
				}
			}
			break;
		case "/vda/summary":
			for (Object element : vdas) {
				JSONArray a = (JSONArray) element;
				JSONObject v = variants.get(a.getString(0));
				JSONObject g = genes.get(v.get("geneNcbiID").toString());
				JSONObject d = diseases.get(a.getString(1));
				rows.add(new Row(g, d, v, a, null, new JSONObject().put("variantStrID", v.get("strID"))
						.put("geneNcbiID", g.get("ncbiID")).put("geneSymbol_keyword", g.get("symbolOfGene"))
						.put("diseaseUMLSCUI", d.get("diseaseUMLSCUI")).put("diseaseName", d.get("name"))
						.put("score", a.get(2)).put("ei", a.get(3)).put("sources", a.get(4))));
			}
			break;
		default:
			return null;
		}
		return rows;
	}

	/** Whether a record passes one "name=value" parameter; a parameter that doesn't apply to it fails it. */
	private static boolean matches(Row row, String param) {
		String[] pair = param.split("=", 2);
		String name = pair[0];
		String value = pair.length < 2 ? "" : URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
		List<String> list = Arrays.asList(value.split(","));
		JSONObject g = row.gene(), d = row.disease(), v = row.variant();
		JSONArray a = row.association();
		switch (name) {
		case "gene":
			return g != null && list.stream().anyMatch(x -> x.equals(g.get("ncbiID").toString())
					|| x.equalsIgnoreCase(g.getString("symbolOfGene")) || g.getJSONArray("ensemblIDs").toList().contains(x));
		case "gene_symbol":
			return g != null && list.stream().anyMatch(x -> x.equalsIgnoreCase(g.getString("symbolOfGene")));
		case "disease":
			return d != null && list.contains("UMLS_" + d.getString("diseaseUMLSCUI"));
		case "variant":
			return v != null && list.contains(v.getString("strID"));
		case "gene_free_text_search_string":
			return g != null && (glob(value, g.getString("symbolOfGene")) || glob(value, g.getString("geneFullName")));
		case "disease_free_text_search_string":
			return d != null && glob(value, d.getString("name"));
		case "variant_free_text_search_string":
			return v != null && glob(value, v.getString("strID"));
		case "source":
			return a != null && (value.equals("ALL") || (row.source() != null ? row.source().equals(value)
					: a.getJSONArray(4).toList().contains(value)));
		case "dis_class_list":
			return d != null && d.getJSONArray("diseaseClasses").toList().stream().anyMatch(list::contains);
		case "min_score":
			return a != null && a.getDouble(2) >= Double.parseDouble(value);
		case "max_score":
			return a != null && a.getDouble(2) <= Double.parseDouble(value);
		case "min_ei":
			return a != null && a.getDouble(3) >= Double.parseDouble(value);
		case "max_ei":
			return a != null && a.getDouble(3) <= Double.parseDouble(value);
		default:
			return true;
		}
	}

	/** Case-insensitive match of the whole text, where '*' in the pattern stands for any run of characters. */
	private static boolean glob(String pattern, String text) {
		String regex = Arrays.stream(pattern.split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining(".*"));
		return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(text).matches();
	}
}
