package org.dalrovan.ccbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import com.sun.net.httpserver.HttpServer;

/**
 * Helpers shared by the tests: input files, the curl documents written, printed text and a
 * local web server.
 */
public class TestFiles {

	public interface Job {
		void run() throws Exception;
	}

	/** Writes the lines, each ending in a newline, creating the parent folders. */
	public static File write(File file, String... lines) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Reads and joins every file in the folder whose name starts with the prefix. */
	public static String readAll(File folder, String prefix) throws IOException {
		String text = "";
		for (File file : folder.listFiles()) {
			if (file.getName().startsWith(prefix)) text += read(file);
		}
		return text;
	}

	/**
	 * Splits curl commands into their JSON bodies keyed by node_name; a name may appear once, and
	 * no apostrophe may close the single-quoted body early.
	 */
	public static HashMap<String, String> documents(String text) {
		HashMap<String, String> documents = new HashMap<String, String>();
		String[] commands = text.split("curl -XPOST ");
		for (int i = 1; i < commands.length; i++) {
			String body = commands[i];
			assertEquals(body, body.indexOf("-d '\n") + 3, body.lastIndexOf("'", body.length() - 3));
			int begin = body.indexOf("\"node_name\": \"") + "\"node_name\": \"".length();
			String name = body.substring(begin, body.indexOf("\"", begin));
			assertNull("written twice: " + name, documents.put(name, body));
		}
		return documents;
	}

	/** The text a neighbour list holds for a node of weight 0.1. */
	public static String node(String name) {
		return "{\"name\": \"" + name + "\", \"weight\": 0.1}";
	}

	/** Runs the job and returns what it printed. */
	public static String printed(Job job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	/** Starts a server on a free localhost port answering the path with the body; other paths get 404. */
	public static HttpServer serve(String path, String body) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream stream = exchange.getResponseBody();
			stream.write(bytes);
			stream.close();
		});
		server.start();
		return server;
	}

	public static String address(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}
}
