package org.dalrovan.ccbb.clinvar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps each prefixed ID to a disease name and each disease name to its ID list, with the first
 * occurrence winning in both.
 */
public class DiseaseNameFileParser { 
	public HashMap<String, String> m_ID_vs_diseaseNameList 	= new HashMap<String, String>();
	public HashMap<String, String[]> m_diseaseName_vs_IDList 	= new HashMap<String, String[]>();

	public DiseaseNameFileParser() {
		
	}
	public void parseFile(String inputFile) throws Exception {
		BufferedReader in = null;
		try {	
			
			System.out.println("disease name input file: " + inputFile);
			in = new BufferedReader(new FileReader(inputFile));
			int line = 0;
			String stringLine = null;
			while((stringLine=in.readLine())!=null){
				if ( line == 0 ) { // skip the title line
					line ++;
					continue;
				}
				
				// process a line
				ArrayList<String> records = process(stringLine);
				if ( records == null ) continue;
				String diseaseName = records.get(0);
				for ( int i=1; i<records.size(); i++ ) {
					String id = records.get(i);
					// An ID listed under two diseases stays with the first one read.
					if ( !m_ID_vs_diseaseNameList.containsKey(id) ) {
						m_ID_vs_diseaseNameList.put(id, diseaseName);
					}
				}
				
				// The array holds the name at index 0 followed by its IDs; the writer relies on
				// that layout.
				if ( ! m_diseaseName_vs_IDList.containsKey(diseaseName) ) m_diseaseName_vs_IDList.put(diseaseName, records.toArray(new String[records.size()])); 
				
			}
		
		}finally{
			if ( in != null ) in.close();
		}
	}
	
	/*
	 * func:  
	 * 		Process one line of disease name file.
	 * param: 
	 * 		stringLine - String, one line of disease name file
	 * return: 
	 * 		a list with the disease name first, followed by its prefixed
	 * 		MedGen, SNOMED CT and OMIM IDs where present; null for an empty line
	 * 
	 */
	private ArrayList<String> process(String stringLine) {
		
		// split keeps empty inner fields, so column indices stay fixed. Trailing empty fields are
		// dropped, hence the loop runs to tokens.length. Column 1 is ignored.
		String[] tokens = stringLine.split("\t");
		ArrayList<String> records = new ArrayList<String>();
		if ( stringLine.length() == 0 ) return null;
		
		for (int i=0; i<tokens.length; i++) { // visible column
			
			switch ( i ) {
				case 0: // Disease Name --> associated phenotype IDs
					records.add(tokens[i].trim());
					break;
				case 2: // MedGen ID
					if ( !"".equalsIgnoreCase(tokens[i].trim()) ) records.add("MedGen:"+tokens[i].trim());
					break;
				case 3: // SNOMED CT ID -- other DB ID
					if ( !"".equalsIgnoreCase(tokens[i].trim()) ) records.add("SNOMED CT:"+tokens[i].trim());
					break;		
				case 4: // OMIM ID
					if ( !"".equalsIgnoreCase(tokens[i].trim()) ) records.add("OMIM:"+tokens[i].trim());
					break;
				default:
					break;
			}
		}
		return records;
	}
}
