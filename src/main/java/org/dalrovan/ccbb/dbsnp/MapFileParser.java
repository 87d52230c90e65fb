/*
 * Builds a map from the second tab-separated column of each line, the id, to the first, the name,
 * trimming both and keeping only the first name seen for an id. parseFile reads lines one by one
 * through process, which returns null only for empty lines. The result stays in the protected
 * m_nameMap for subclasses or package code to read.
 */
package org.dalrovan.ccbb.dbsnp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.StringTokenizer;

public class MapFileParser {
	// Hash table for gene and ID
	protected HashMap<String, String> m_nameMap = new HashMap<String, String>();

	/**
	 * 
	 * @param inputFile
	 * @throws Exception
	 */
	public void parseFile(String inputFile) throws Exception {
		// Read errors are thrown to the caller. The first value read for an id is kept.
		BufferedReader in = null;

		try {
			in = new BufferedReader(new FileReader(inputFile));
			String stringLine = null;
			
			while ((stringLine = in.readLine()) != null) {
				String[] record = process(stringLine);
				if (record == null) continue;
				
				// A line with a single column leaves id null, and its name is stored under the
				// null key.
				String name = record[0];
				String id = record[1];

				// A later line with the same id is ignored, so "A\t7" followed by "B\t7" leaves 7
				// mapped to A.
				if (!m_nameMap.containsKey(id)) {
					m_nameMap.put(id, name);
				}
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * 
	 * @param stringLine
	 * @return
	 */
	private String[] process(String stringLine) {
		String stringValue = null;
		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		int columnth = 0;
		String name = null;
		String id = null;

		if (stringLine.length() == 0)
			return null;

		while (st.hasMoreTokens()) {
			stringValue = st.nextToken();

			// Only the first two tokens are kept; StringTokenizer skips empty fields, so
			// consecutive tabs shift later values one column left.
			switch (columnth) {
			case 0:
				name = stringValue.trim();
				break;
			case 1:
				id = stringValue.trim();
				break;
			default:
				break;
			}
			columnth++;
		}

		return new String[] { name, id };
	}
	
	/**
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		String mapFile = "/Users/jdoe/Desktop/SearchEngine/testdata/miRNAseq.map.txt";
		MapFileParser parser = new MapFileParser();
		parser.parseFile(mapFile);
		
		System.out.println("Parsing map file is done!");
	}
}
