// Stand-in for the PubChem REST synonym service, which cannot be reached here. It serves
// GET /rest/pug/compound/cid/<cid>/synonyms/JSON from a tab-separated file (a CID, then its
// synonyms) in that service's pretty-printed JSON layout; an unknown CID gets 404.
// Start: java stubs/PubchemServer.java <synonyms file> <port>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

public class PubchemServer {

	public static void main(String[] args) throws Exception {
		HashMap<String, String[]> synonyms = new HashMap<String, String[]>();
		List<String> lines = Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8);
		for (int i = 0; i < lines.size(); i++) {
			String[] fields = lines.get(i).split("\t");
			if (fields[0].trim().length() > 0) synonyms.put(fields[0].trim(), fields);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		server.createContext("/rest/pug/compound/cid/", exchange -> answer(exchange, synonyms));
		server.start();
		System.out.println("PubChem stand-in serving " + synonyms.size() + " compounds on port " + args[1]);
	}

	static void answer(HttpExchange exchange, HashMap<String, String[]> synonyms) throws java.io.IOException {
		String[] parts = exchange.getRequestURI().getPath().split("/");
		// parts: "", rest, pug, compound, cid, <cid>, synonyms, JSON
		String[] fields = parts.length == 8 && "synonyms".equals(parts[6]) && "JSON".equals(parts[7]) ? synonyms.get(parts[5]) : null;
		String json;
		int status = 200;
		if (fields == null) {
			status = 404;
			json = "{\n  \"Fault\": {\n    \"Code\": \"PUGREST.NotFound\"\n  }\n}\n";
		} else {
			json = "{\n  \"InformationList\": {\n    \"Information\": [\n      {\n        \"CID\": " + fields[0].trim() + ",\n        \"Synonym\": [\n";
			for (int i = 1; i < fields.length; i++) {
				json += "          \"" + fields[i].trim().replace("\\", "\\\\").replace("\"", "\\\"") + "\"" + (i < fields.length - 1 ? "," : "") + "\n";
			}
			json += "        ]\n      }\n    ]\n  }\n}\n";
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
