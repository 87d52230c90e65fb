/*
 * Checks that the DrugBank client reads a drug's name from the page a local server returns. It
 * also checks that an id the server answers with 404 gives an empty string.
 */
package org.dalrovan.ccbb.drugbank;

import static org.dalrovan.ccbb.TestFiles.address;
import static org.dalrovan.ccbb.TestFiles.serve;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpClientTest {

	@Test
	public void sendRequestReadsTheNameFromTheSettingsServerAndUnknownIdsGiveEmpty() throws Exception {
		HttpServer server = serve("/drugs/DB01110", "<html>\n"
				+ "<option value=\"pathways\">Pathways</option><tr><th>Name</th><td><strong>Miconazole</strong></td></tr><tr><th>Accession Number</th>\n"
				+ "</html>\n");
		// The client takes its base address from the drugbank.url property. The property is
		// cleared afterwards so that later tests see no leftover setting.
		System.setProperty("drugbank.url", address(server));
		try {
			HttpClient client = new HttpClient();
			assertEquals("Miconazole", client.sendRequest("DB01110"));
			assertEquals("", client.sendRequest("DB99999"));
		} finally {
			System.clearProperty("drugbank.url");
			server.stop(0);
		}
	}
}
