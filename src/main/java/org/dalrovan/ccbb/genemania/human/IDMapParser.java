package org.dalrovan.ccbb.genemania.human;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.StringTokenizer;

/*
 * This class will parse GeneMania identifier file.
 * This file consists of a mapping between external
 * identifiers and GeneMania ids.
 * */
public class IDMapParser {

	/**
	 * Maps GeneMania id to gene name, built from rows whose source column is "Gene Name". The
	 * second map goes from Ensembl gene ID to GeneMania id, built from "Ensembl Gene ID" rows.
	 */
	public HashMap<String,String> m_geneIDA_geneName = new HashMap<String,String>();
	public HashMap<String,String> m_geneIDB_geneIDA = new HashMap<String,String>();
	
	/*
	 * This function will parse GeneMania identifier file.
	 * This file consists of a mapping between external
	 * identifiers and GeneMania ids. */
	public void parseFile(String inputFile) throws Exception {
		
		BufferedReader in = null;
		try{
			in = new BufferedReader(new FileReader(inputFile));
			String stringLine = null;
			
			while((stringLine = in.readLine()) != null) {
				// Skips the header row.
				if(stringLine.startsWith("Preferred_Name")) {
					continue;
				}
				String[] record = process(stringLine);
				if(record == null) continue;
				
				String geneIDA = record[0];
				String geneIDB = record[1];
				String source = record[2];
				if("Gene Name".equalsIgnoreCase(source)){
					// The first name seen for an id is kept, and later rows for the same id are
					// ignored. The Ensembl map below follows the same first-wins rule.
					if(!m_geneIDA_geneName.containsKey(geneIDA)){
						m_geneIDA_geneName.put(geneIDA, geneIDB);
					}
				}
				if("Ensembl Gene ID".equalsIgnoreCase(source)){
					if(!m_geneIDB_geneIDA.containsKey(geneIDB)){
						m_geneIDB_geneIDA.put(geneIDB, geneIDA);
					}
				}
			}

		}finally{
			if(in != null) in.close();
		}
	}
	
	/*
	 * This function is to split each line to records. */
	private String[] process(String stringLine){
		
		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		int columnth = 0;
		String geneIDA = null;
		String geneIDB = null;
		String source = null;
		
		if(stringLine.length() == 0) return null;

		// Only the first three tab-separated fields are kept, and missing ones stay null.
		// StringTokenizer skips empty fields, which shifts later columns left.
		while (st.hasMoreTokens()) {
			String stringValue = st.nextToken();
			switch (columnth) {
			case 0:
				geneIDA = stringValue;
				break;
			case 1:
				geneIDB = stringValue;
				break;
			case 2:
				source = stringValue;
			    break;
			default:
				break;
			}
			columnth++;
		}
		return new String[]{geneIDA, geneIDB, source};
	}
	
	/*
	 * Main function to parse the identifier mapping file
	 * to link gene ids to gene names. */
	public static void main(String[] args) throws Exception {
		
		String mapFile = "/Users/jdoe/Desktop/VariantsDB/databases/genemania/identifier_mappings.txt";
		IDMapParser annotator = new IDMapParser();
		annotator.parseFile(mapFile);
		
		System.out.println("Parsing map file is done!");
	}
}
