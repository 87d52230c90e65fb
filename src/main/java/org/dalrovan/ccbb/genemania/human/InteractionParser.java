/*
 * Reads a tab-separated interaction file and records the first two fields of each line as a link
 * in both directions. parseFile reads the lines, process splits each one, and each pair is added
 * to the two maps given to the constructor. The caller therefore owns those maps and can pass the
 * same pair to several parsers to gather links across files.
 */
package org.dalrovan.ccbb.genemania.human;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/*
 * This class will parse GeneMania interaction file.
 * */
public class InteractionParser {

	public HashMap<String,HashMap<String,String>> m_column1_vs_column2 = null;
	public HashMap<String,HashMap<String,String>> m_column2_vs_column1 = null;
	
	/**
	 * Keeps the given maps themselves, so links added by parseFile are visible to the caller
	 * without any return value.
	 */
	public InteractionParser(HashMap<String,HashMap<String,String>> column1_vs_column2, HashMap<String,HashMap<String,String>> column2_vs_column1){
		m_column1_vs_column2 = column1_vs_column2;
		m_column2_vs_column1 = column2_vs_column1;
	}
	
	/*
	 * This function will parse GeneMania interaction file. */
	public void parseFile(String inputFile) throws Exception {

		BufferedReader in = null;
		try{
			in = new BufferedReader(new FileReader(inputFile));
			String stringLine = null;
			
			while((stringLine = in.readLine()) != null) {
				ArrayList<String> records = process(stringLine);
				// An empty line, or one with a single field, holds no pair and is skipped.
				if(records == null || records.size() < 2) continue;
				// Only the first two fields form the pair; any further columns on the line are
				// ignored.
				String column1 = records.get(0);
				String column2 = records.get(1);
				
				// Inner maps act as sets, so a pair such as A and B read twice leaves one entry in
				// each direction.
				if(!m_column1_vs_column2.containsKey(column1)){
					HashMap<String,String> valueList = new HashMap<String,String>();
					valueList.put(column2, column2);
					m_column1_vs_column2.put(column1, valueList);
				}else{
					HashMap<String,String> valueList = m_column1_vs_column2.get(column1);
					valueList.put(column2, column2);
				}
				
				if(!m_column2_vs_column1.containsKey(column2)){
					HashMap<String,String> valueList = new HashMap<String,String>();
					valueList.put(column1, column1);
					m_column2_vs_column1.put(column2, valueList);
				}else{
					HashMap<String,String> valueList = m_column2_vs_column1.get(column2);
					valueList.put(column1, column1);
				}
			}

		}finally{
			if(in != null) in.close();
		}
	}
	
	/*
	 * This function is to split each line to records. */
	private ArrayList<String> process(String stringLine){
		
		int columnth = 0;
		ArrayList<String> records = new ArrayList<String>();
		
		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		
		if(stringLine.length() == 0) return null;

		while (st.hasMoreTokens()) {
			String stringValue = st.nextToken();
			records.add(stringValue);
			columnth++;
		}
		
		return records;
	}
}
