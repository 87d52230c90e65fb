// Stand-in for the DrugBank drug pages, which cannot be reached here. It serves GET /drugs/<id>
// from a drugbank.xml file (the format DrugbankCaller reads), with the drug name on the line
// that drugbank.HttpClient reads; an unknown id gets 404.
// Start: java stubs/DrugbankServer.java <drugbank.xml> <port>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DrugbankServer {

	public static void main(String[] args) throws Exception {
		HashMap<String, String> names = readNames(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		server.createContext("/drugs/", exchange -> answer(exchange, names));
		server.start();
		System.out.println("DrugBank stand-in serving " + names.size() + " drugs on port " + args[1]);
	}

	/**
	 * Maps each drug's first drugbank-id to its name.
	 */
	static HashMap<String, String> readNames(String xmlFile) throws Exception {
		HashMap<String, String> names = new HashMap<String, String>();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(xmlFile)).getDocumentElement();
		NodeList drugs = root.getChildNodes();
		for (int i = 0; i < drugs.getLength(); i++) {
			String id = null;
			String name = null;
			NodeList fields = drugs.item(i).getChildNodes();
			for (int j = 0; j < fields.getLength(); j++) {
				Node field = fields.item(j);
				if ("drugbank-id".equals(field.getNodeName()) && id == null) id = field.getTextContent().trim();
				if ("name".equals(field.getNodeName())) name = field.getTextContent().trim();
			}
			if (id != null && name != null) names.put(id, name);
		}
		return names;
	}

	static void answer(HttpExchange exchange, HashMap<String, String> names) throws java.io.IOException {
		String id = exchange.getRequestURI().getPath().substring("/drugs/".length());
		String name = names.get(id);
		String page;
		int status = 200;
		if (name == null) {
			status = 404;
			page = "<html><body>Not found: " + id + "</body></html>\n";
		} else {
			// Unlike a real DrugBank drug page, which shows many more fields, this page holds only
			// the name and accession number rows, with the name on the line that starts at the
			// Pathways option.
			page = "<html><head><title>" + name + "</title></head><body>\n"
					+ "<select>\n"
					+ "<option value=\"pathways\">Pathways</option><table><tr><th>Name</th><td><strong>" + name
					+ "</strong></td></tr><tr><th>Accession Number</th><td>" + id + "</td></tr></table>\n"
					+ "</select>\n"
					+ "</body></html>\n";
		}
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
