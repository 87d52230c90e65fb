package org.dalrovan.ccbb.drugbank;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Fetch a drug name from its DrugBank web page
 *
 */
public class HttpClient {
	
	public static void main(String[] args) throws Exception {
		HttpClient client = new HttpClient();
		System.out.println(client.sendRequest("DB01110"));
	}
	
	/**
	 * Returns "" when the request fails or no line starts with the pathways option.
	 */
	public String sendRequest(String terms) {			
			  
			String drugName = "";
		      // Constructs an HTTP (HTTPS) client with default configuration
		      CloseableHttpClient client = HttpClients.createDefault();
		      // Prepare a request object
		      try {			
				// -Ddrugbank.url sets the base address of the pages.
				HttpGet request = new HttpGet(System.getProperty("drugbank.url", "http://www.drugbank.ca") + "/drugs/" + terms);

				// Execute the request
				HttpResponse response = client.execute(request);

				// Get the response
				BufferedReader rd = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				String line = "";
				while ((line = rd.readLine()) != null) {
					if (line.startsWith("<option value=\"pathways\">")) {
						drugName = getDrugName(line);
						break;
					}
				}
		      } catch (Exception e) {
		    	  System.out.println(e.getMessage());
		      }
		      
		      return drugName;
	}
	
	public String getDrugName(String line) {
		// For example, "<th>Name</th><td><strong>Foo</strong></td></tr><tr><th>Accession" yields
		// "Foo". If a marker is missing, substring throws, and sendRequest catches it.
		int begin = line.indexOf("<th>Name</th><td><strong>") + "<th>Name</th><td><strong>".length();
		int end = line.indexOf("</strong></td></tr><tr><th>Accession");
		String drugName = line.substring(begin, end);
		return drugName;
	}
}
