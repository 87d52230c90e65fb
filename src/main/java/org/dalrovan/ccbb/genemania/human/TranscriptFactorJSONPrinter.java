/*
 * Builds a transcription-factor-to-gene network from one attribute file and writes it as one curl
 * indexing command per factor. processFile resolves the paths and calls parseFile, which turns
 * each row's first column into a gene name through the ID mapping tables and fills two inverse
 * maps. outputFile then reads only the factor-to-gene map. Because the maps are instance state,
 * parsing must run on the same object before outputFile, as printNetwork does.
 */
package org.dalrovan.ccbb.genemania.human;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class TranscriptFactorJSONPrinter {

	/**
	 * Gene name to the set of raw factor entries from its rows; each entry is both key and value,
	 * so repeats collapse.
	 */
	protected HashMap<String, HashMap<String, String>> m_gene_trxFactor = 
			new HashMap<String, HashMap<String, String>>();

	/**
	 * Factor name (entry text after the separator) to the set of gene names it targets, kept the
	 * same key-equals-value way.
	 */
	protected HashMap<String, HashMap<String, String>> m_trxFactor_gene =
			new HashMap<String, HashMap<String, String>>();


	public void printNetwork(String workspace) throws Exception {
		String prefix = "Transcriptional-factor-targets-2013";
		String separator = "$";
		String outputFile = workspace +"/" + "trxfactor_network.json";

		// A fresh instance is used, so the maps of the object printNetwork is called on stay
		// empty.
		TranscriptFactorJSONPrinter parser = new TranscriptFactorJSONPrinter();
		parser.processFile(workspace, prefix, separator);
		parser.outputFile(outputFile, separator, prefix);

	}

	public void processFile(String workspace, String prefix, String separator) throws Exception {
		String mapFile = workspace + "/" + "identifier_mappings.txt";
		String interactionFile = workspace + "/" + "networks" + "/" + "Attributes." + prefix + ".gmt";

		this.parseFile(interactionFile, mapFile, separator);
		System.out.println("Parsing " + prefix + " file is done!");
	}

	public void parseFile(String inputFile, String mapFile, String separator) throws Exception {
    	BufferedReader in = null;
    	try {
    		IDMapParser mapParser = new IDMapParser();
    		mapParser.parseFile(mapFile);
    		HashMap<String, String> geneIDA_geneName = mapParser.m_geneIDA_geneName;
    		HashMap<String, String> geneIDB_geneIDA = mapParser.m_geneIDB_geneIDA;
    		
    		in = new BufferedReader(new FileReader(inputFile));
    		String stringLine = "";
    		while( (stringLine = in.readLine()) != null ) {
    			ArrayList<String> records = process(stringLine);
    			if (records == null) continue;
    			
    			String geneID = records.get(0);
    			// The row ID goes through m_geneIDB_geneIDA and then m_geneIDA_geneName; if either
    			// lookup misses, geneName is null and such rows share HashMap's null key.
    			String geneName = geneIDA_geneName.get(geneIDB_geneIDA.get(geneID));
    			
    			if (!m_gene_trxFactor.containsKey(geneName)) {
    				HashMap<String, String> valueList = new HashMap<String, String>();
    				for (int i = 1; i < records.size(); i++) {
    					valueList.put(records.get(i), records.get(i));
    				}
    				m_gene_trxFactor.put(geneName, valueList);
    			}
    			else {
    				HashMap<String, String> valueList = m_gene_trxFactor.get(geneName);
    				for (int i = 1; i < records.size(); i++) {
    					valueList.put(records.get(i), records.get(i));
    				}
    			}
    			
    			for (int j = 1; j < records.size(); j++) {
    				String trxFactor = records.get(j);
    				// Keeps the text after the first separator, so X$Y gives Y; with no separator
    				// indexOf returns -1 and the whole entry is kept.
    				String trxFactorName = trxFactor.substring(trxFactor.indexOf(separator) + 1);
    				if (!m_trxFactor_gene.containsKey(trxFactorName)) {
    					HashMap<String, String> valueList = new HashMap<String, String>();
    					valueList.put(geneName, geneName);
    					m_trxFactor_gene.put(trxFactorName, valueList);
    				}
    				else {
    					HashMap<String, String> valueList = m_trxFactor_gene.get(trxFactorName);
    					valueList.put(geneName, geneName);
    				}
    			}
    		}
		}
		finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * Splits on tabs and keeps every column but the second, so id, skipped, f1, f2 yields [id, f1,
	 * f2]; an empty line gives null.
	 */
	private ArrayList<String> process(String stringLine) {
		int columnth = 0;

		ArrayList<String> records = 
				new ArrayList<String>();

		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		if (stringLine.length() == 0) return null;
		while (st.hasMoreTokens()) {
			String stringValue = st.nextToken();
			switch(columnth) {
			case 1:
				// skip the second column
				break;
			default:
				records.add(stringValue);
				break;
			}

			columnth++;
		}

		return records;
	}
	
	public void outputFile(String outputFile, String separator, String prefix) throws IOException	{
		// Any prefix containing Transcriptional-factor is written as network_name
		// trxfactor_network.
		if (prefix.indexOf("Transcriptional-factor") > -1 ) prefix = "trxfactor_network";
		
		// Append mode, so each run adds its commands after those of earlier runs.
		FileWriter filewriter = new FileWriter(new File(outputFile), true);
		
		// A factor's score weight is this times its target count, so 10 targets give 1.0, while
		// each target gets a fixed 0.1.
		float total_weight = 0.1f; // 10% interaction
		
		for (String trxFactorName : m_trxFactor_gene.keySet()) {
			filewriter.write("curl -XPOST http://localhost:9200/network/genemania -d '\n");

			filewriter.write("{\n");
			filewriter.write("\t\"source\": \"genemania\",\n");
			filewriter.write("\t\"species\": \"human\",\n");
			filewriter.write("\t\"network_name\": \"" + prefix + "\",\n");
			filewriter.write("\t\"node_name\": \"" + Util.escape(trxFactorName) + "\",\n");
			
			// genes targeted by this factor
			HashMap<String, String> valueList = m_trxFactor_gene.get(trxFactorName);
			filewriter.write("\t\"total_degree\": " + valueList.size() + ",\n");

			// write score list
			filewriter.write("\t\"score_list\": ["
								+ "{" + "\"type\": \"fake\", \"weight\": " + total_weight * valueList.size() + "}"
								+ "],\n");

			filewriter.write("\t\"node_list\": " + "[{\n");

			filewriter.write("\t\t\"type\": \"gene\",\n");
			filewriter.write("\t\t\"node\": [");
			
			String neighbors = "";
			
			for (String key : valueList.keySet()) {
				neighbors += "{"
						+ "\"name\": " + "\"" + Util.escape(key) + "\", " 
						+ "\"weight\": " + "0.1"
						+ "}, ";
			}
			// Drops the comma and space left after the last entry.
			neighbors = neighbors.substring(0, neighbors.length() - 2);

			filewriter.write(neighbors + "],\n");
			filewriter.write("\t\t\"degree\": " + valueList.size() + "\n");
			
			filewriter.write("\t}]\n");


			filewriter.write("}\n");
			filewriter.write("'\n");
		}

		
		filewriter.close();
	}
}
