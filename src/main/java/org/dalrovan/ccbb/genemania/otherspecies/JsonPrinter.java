/*
 * Turns a parsed pair list into one curl command per first-column gene, posting a JSON document to
 * a local Elasticsearch network index. Each document lists that gene's neighbors, with their
 * third-column values as weights. NetworkFilesParser does the reading; this class only formats and
 * appends.
 */
package org.dalrovan.ccbb.genemania.otherspecies;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.dalrovan.ccbb.genemania.human.Util;

public class JsonPrinter {
	
	public void outputGeneNetwork(String species, String networkName, String inputFile, String outputFile) throws Exception {
		NetworkFilesParser nfp = new NetworkFilesParser();
		nfp.parseFile(inputFile);
		HashMap<String, HashMap<String, String>> nodeList = nfp.m_nodeList;
		
		// Append mode: reruns add to what the file already holds.
		FileWriter filewriter = new FileWriter(new File(outputFile), true);
		
		String prefix = "gene_network";
		float total_weight = 0.1f; // 10% interaction
		
		for (String nodeName : nodeList.keySet()) {
			filewriter.write("curl -XPOST http://localhost:9200/network/genemania -d '\n");

			filewriter.write("{\n");
			filewriter.write("\t\"source\": \"genemania\",\n");
			filewriter.write("\t\"species\": \"" + species + "\",\n");
			filewriter.write("\t\"network_name\": \"" + networkName + "\",\n");
			filewriter.write("\t\"node_name\": \"" + Util.escape(nodeName) + "\",\n");
			
			// neighbors of this node
			HashMap<String, String> networkList = nfp.m_nodeList.get(nodeName);
			int totalDegree = 0;
			if (networkList != null) {
				totalDegree += networkList.size();
			}
			// Score weight is 0.1 times the degree, so 4 neighbors give 0.4.
			filewriter.write("\t\"total_degree\": " + totalDegree + ",\n");
			// write score list
			filewriter.write("\t\"score_list\": ["
								+ "{" + "\"type\": \"fake\", \"weight\": " + total_weight * totalDegree + "}"
								+ "],\n");

			filewriter.write("\t\"node_list\": " + "[{\n");
			filewriter.write("\t\t\"type\": \"gene\",\n");
			filewriter.write("\t\t\"node\": [");
			
			String nodes = "";
			
			for (String node : networkList.keySet()) {
				nodes += "{"
						+ "\"name\": " + "\"" + Util.escape(node) + "\", " 
						+ "\"weight\": " + networkList.get(node)
						+ "}, ";
			}
			nodes = nodes.substring(0, nodes.length() - 2);

			filewriter.write(nodes + "],\n");
			filewriter.write("\t\t\"degree\": " + networkList.size() + "\n");
			
			filewriter.write("\t}]\n");

			filewriter.write("}\n");
			filewriter.write("'\n");
		}

		filewriter.close();
	}
}
