/*
 * Checks that the PubChem client writes one line per compound id, holding the id and then its
 * synonyms. The synonyms are fetched from a local server whose address is set through the
 * pubchem.url property.
 */
package org.dalrovan.ccbb.pubchem;

import static org.dalrovan.ccbb.TestFiles.address;
import static org.dalrovan.ccbb.TestFiles.read;
import static org.dalrovan.ccbb.TestFiles.serve;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class HttpClientTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void outputWritesTheSynonymsOfEachCompoundAndUnknownOnesEmpty() throws Exception {
		HttpServer server = serve("/rest/pug/compound/cid/68978454/synonyms/JSON", "{\n"
				+ "  \"InformationList\": {\n"
				+ "    \"Information\": [\n"
				+ "      {\n"
				+ "        \"CID\": 68978454,\n"
				+ "        \"Synonym\": [\n"
				+ "          \"SCHEMBL1\",\n"
				+ "          \"AKOS2\"\n"
				+ "        ]\n"
				+ "      }\n"
				+ "    ]\n"
				+ "  }\n"
				+ "}\n");
		System.setProperty("pubchem.url", address(server));
		try {
			// Given 3, the client writes pubchem.3.json, and the expected file shows it asks for
			// ids 68978454 and 68978455.
			new HttpClient().output(m_folder.getRoot().getPath(), 3);
		} finally {
			System.clearProperty("pubchem.url");
			server.stop(0);
		}
		// Synonyms keep their JSON quotes and are joined by commas. The server answers 68978455
		// with 404, so its line holds only the id and a tab.
		assertEquals("68978454\t\"SCHEMBL1\",\"AKOS2\"\n68978455\t\n", read(new File(m_folder.getRoot(), "pubchem.3.json")));
	}
}
