/*
 * Writes one contiguous slice of the parsed drugs as curl POST commands with JSON bodies, so
 * several instances can run on separate threads. Each worker reads the shared parser's drug map
 * and ID list without changing them. It appends to its own file, drugbank.<threadIndex>.json, so
 * workers given distinct indices never share a file.
 */
package org.dalrovan.ccbb.drugbank;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.dalrovan.ccbb.genemania.human.Util;

/**
 * Use multi-threading to output all drugs to JSON
 *
 */
public class DrugJSONWriter implements Runnable {
	
	public DrugbankJDOMParser m_dbParser = null;
	public ArrayList<String> m_keyList = null;
	public String m_outputPath = null;
	public int m_threadIndex = 0;
	public int m_begin = 0;
	public int m_end = 0;
	
	public DrugJSONWriter(DrugbankJDOMParser dbParser, ArrayList<String> keyList, String outputPath, int threadIndex, int begin, int end) {
		m_dbParser = dbParser;
		
		m_keyList = keyList;
		
		m_outputPath = outputPath;
		m_threadIndex = threadIndex;
		m_begin = begin;
		m_end = end;
	}
	
	@Override
	public void run() {
		// Any exception is printed and ends only this worker; drugs already written in its range
		// stay in the file.
		try {
			outputJson();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void outputJson() throws IOException {
		
		HashMap<String, Drug> drugList = m_dbParser.m_drugList;
		
		String prefix = "drugs_drugbank";
		
		// m_end is inclusive; when m_begin is greater than m_end nothing is written.
		for (int i=m_begin; i<=m_end; i++) {
			
			String drugID = m_keyList.get(i);
			Drug drug = drugList.get(drugID);
			
			File dir = new File(m_outputPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Append mode with a fresh writer per drug, closed after each record, so earlier
			// records stay on disk if a later one fails.
			FileWriter filewriter = new FileWriter(new File(m_outputPath + "/drugbank." + m_threadIndex + ".json"), true);
			
			filewriter.write("curl -XPOST http://localhost:9200/drugs/" + prefix + " -d '\n");
			filewriter.write("{\n");
			
			/////////////////////////////////////////////////////////////////////
			// print basic information 
			filewriter.write("	\"source\": \"drugbank\",\n");
			filewriter.write("	\"version\": \"5.0.1\",\n");
			filewriter.write("	\"species\": \"human\",\n");
			filewriter.write("	\"network_name\": \"drug_network\",\n");			
			filewriter.write("	\"node_name\": \"" + Util.escape(drug.m_drugName) + "\",\n");
			filewriter.write("	\"node_type\": \"d\",\n");
			filewriter.write("	\"drugbank_id\": \"" + drug.m_drugBankID + "\",\n");
			// Synonyms skip Util.escape, but getSynonymStringList has already stripped quote
			// characters from them.
			filewriter.write("	\"synonyms\": \"" + drug.getSynonymStringList() + "\",\n");
			
			////////////////////////////////////////////////////////////////////////
			// print gene nodes 
			filewriter.write("	\"degree\": " + drug.m_geneNameList.size() + ",\n");
		    filewriter.write("	\"node_list\": [");
		    String nodes = "";
		    for (int j=0; j<drug.m_geneNameList.size(); j++) {
		    	nodes += "{\"name\": " + "\"" + Util.escape(drug.m_geneNameList.get(j)) + "\"" + "}, ";
		    }
		    // With no genes the nodes string stays empty and the output is [].
		    if (nodes.length() > 2)
		    	nodes = nodes.substring(0, nodes.length()-2);
		    filewriter.write(nodes + "]\n");
		    
			filewriter.write("}\n");
			filewriter.write("'\n");
		
			filewriter.close();
		}
	}
}
