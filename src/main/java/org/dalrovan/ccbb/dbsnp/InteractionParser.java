package org.dalrovan.ccbb.dbsnp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Reads two-column tab-separated pairs and indexes them both ways. Inner maps use the partner as
 * both key and value, so a repeated pair is stored once and size() counts distinct partners.
 */
public class InteractionParser {
	// Hash table for column1 -> column2 relation
	public HashMap<String, HashMap<String, String>> m_column1_vs_column2 = null;
	// Hash table for column2 -> column1 relation
	public HashMap<String, HashMap<String, String>> m_column2_vs_column1 = null;

	/**
	 * 
	 * @param column1_vs_column2
	 * @param column2_vs_column1
	 */
	public InteractionParser(
			HashMap<String, HashMap<String, String>> column1_vs_column2,
			HashMap<String, HashMap<String, String>> column2_vs_column1) {
		m_column1_vs_column2 = column1_vs_column2;
		m_column2_vs_column1 = column2_vs_column1;
	}

	/**
	 * 
	 * @param inputFile
	 * @throws Exception
	 */
	public void parseFile(String inputFile) throws Exception {
		// Any exception, including a missing file, is thrown to the caller. A line with fewer than
		// two fields is skipped, and columns past the second are ignored.
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(inputFile));
			String stringLine = null;
			// Every inner map gets an entry when it is created, so no key ever maps to an empty
			// map.
			while ((stringLine = in.readLine()) != null) {
				ArrayList<String> records = process(stringLine);
				if (records == null || records.size() < 2) continue;
				String column1 = records.get(0);
				String column2 = records.get(1);

				// Store the interaction
				if (!m_column1_vs_column2.containsKey(column1)) {
					HashMap<String, String> valueList = new HashMap<String, String>();
					valueList.put(column2, column2);
					m_column1_vs_column2.put(column1, valueList);
				} else {
					HashMap<String, String> valueList = m_column1_vs_column2
							.get(column1);
					valueList.put(column2, column2);
				}

				if (!m_column2_vs_column1.containsKey(column2)) {
					HashMap<String, String> valueList = new HashMap<String, String>();
					valueList.put(column1, column1);
					m_column2_vs_column1.put(column2, valueList);
				} else {
					HashMap<String, String> valueList = m_column2_vs_column1
							.get(column2);
					valueList.put(column1, column1);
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
	private ArrayList<String> process(String stringLine) {
		int columnth = 0;
		String stringValue = null;

		ArrayList<String> records = new ArrayList<String>();
		// StringTokenizer skips empty fields, so "a\t\tb" yields [a, b]. Values are not trimmed.
		StringTokenizer st = new StringTokenizer(stringLine, "\t");

		// The caller skips a line when this returns null.
		if (stringLine.length() == 0)
			return null;

		while (st.hasMoreTokens()) {
			stringValue = st.nextToken();

			records.add(stringValue);
			columnth++;
		}
		return records;
	}
}
