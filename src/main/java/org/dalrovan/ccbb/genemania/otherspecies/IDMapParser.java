/*
 * Loads a tab-separated identifier mapping file into two lookups keyed by its first column. Rows
 * whose third column is Gene Name feed m_geneName, and rows marked Ensembl Gene ID feed m_geneID,
 * both matched case-insensitively.
 */
package org.dalrovan.ccbb.genemania.otherspecies;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.StringTokenizer;

public class IDMapParser {

	// first column -> second column of "Gene Name" rows
	public HashMap<String, String> m_geneName =
			new HashMap<String, String> ();

	// first column -> second column of "Ensembl Gene ID" rows
	public HashMap<String, String> m_geneID =
			new HashMap<String, String> ();

	public void parseFile(String inputFile) throws Exception {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(inputFile));
			String stringLine = "";
			while( (stringLine = in.readLine()) != null ) {
				// skip header line
				if (stringLine.startsWith("Preferred_Name")) continue;

				String[] record = process(stringLine);
				if (record == null) continue;
				String geneIDA = record[0];
				String geneIDB = record[1];
				String source = record[2];
				
				// Only the first row for an ID is kept, so later rows with the same ID and source
				// are ignored.
				if ("Gene Name".equalsIgnoreCase(source) &&
					 !this.m_geneName.containsKey(geneIDA) ) {
					this.m_geneName.put(geneIDA, geneIDB);	
				}

				if ("Ensembl Gene ID".equalsIgnoreCase(source) &&
					 !this.m_geneID.containsKey(geneIDA) ) {
					this.m_geneID.put(geneIDA, geneIDB);	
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
	 * Takes the first three tab-separated columns; later columns are ignored and an empty line
	 * gives null.
	 */
	private String[] process(String stringLine) {
		StringTokenizer st = new StringTokenizer(stringLine, "\t");

		int columnth = 0;
		String geneIDA = null; //PTM0BBM
		String geneIDB = null; //PTM0BBM
		String source = null;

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
				source = stringValue;
				break;
			}
			columnth++;
		}

		return new String[]{geneIDA, geneIDB, source};
	}

	public static void main(String args[]) throws Exception {
		// Parses one fixed mapping file on its own and discards the maps, only reporting
		// completion.
		String mapFile = "/Users/jdoe/Desktop/VariantsDB/databases/genemania/identifier_mappings.txt";
		IDMapParser annotator = new IDMapParser();
		annotator.parseFile(mapFile);

		System.out.println("Parsing map file is done!");
	}
}
