/*
 * Reads a tab-separated pair list into an adjacency map from each first-column ID to its
 * second-column IDs and their third-column values. Edges are stored only in the direction written,
 * so an ID that appears only in the second column gets no entry of its own.
 */
package org.dalrovan.ccbb.genemania.otherspecies;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.StringTokenizer;

public class NetworkFilesParser {

	//NetworkList (nodeName : node <nodeName: weight>)
	public HashMap<String, HashMap<String, String>> m_nodeList =
			new HashMap<String, HashMap<String, String>> ();
	
	public void parseFile(String inputFile) throws Exception {
    	BufferedReader in = null;
    	try {
    		System.out.println("input file: " + inputFile);
    		
    		in = new BufferedReader(new FileReader(inputFile));
    		
    		String stringLine = "";
    		// There is no header check, so every line is treated as data; an empty line is skipped.
    		while( (stringLine =in.readLine()) != null) {
    			String[] record = process(stringLine);
    			if (record == null) continue;
    			String geneIDA = record[0];
    			String geneIDB = record[1];
    			String weight = record[2];
    			
    			// A repeated A-B pair overwrites the earlier weight, so the last line wins.
    			if (!m_nodeList.containsKey(geneIDA)) {
    				HashMap<String, String> geneList = new HashMap<String, String> ();
    				geneList.put(geneIDB, weight);
    				m_nodeList.put(geneIDA, geneList);
    			}
    			else {
    				HashMap<String, String> geneList = m_nodeList.get(geneIDA);
    				geneList.put(geneIDB, weight);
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
	 * Takes the first three columns; a line with fewer leaves the rest null, and StringTokenizer
	 * merges adjacent tabs, so blank fields are not counted.
	 */
	private String[] process(String stringLine) {
		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		
		int columnth = 0;
		String geneIDA = null; //PTM0BBM
		String geneIDB = null; //PTM0BBM
		String weight = null;
		
		if (stringLine.length() == 0) return null;
		while (st.hasMoreTokens()) {
			String stringValue = st.nextToken();
			
			switch(columnth) {
				case 0:
					geneIDA = stringValue;
					break;
					
				case 1:
					geneIDB = stringValue;
					break;
					
				case 2:
					weight = stringValue;
					break;
			}
			columnth++;
		}
		
		return new String[]{geneIDA, geneIDB, weight};
	}
}
