/*
 * Reads tab-separated edge files of feature pairs with a score and writes one JSON file per source
 * feature. parseFile groups each line's second feature and score under its first feature in
 * m_featureMatrix, and repeated calls add to the same matrix. outputJson must run afterwards; it
 * turns every group into a single add record whose entries are named through a MapFileParser name
 * map and filtered by score. main loads two map files, parses the first listed .cor file, then
 * writes the JSON.
 */
package org.dalrovan.ccbb.dbsnp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.dalrovan.ccbb.genemania.human.Util;

/**
 * Parse an edge file into a feature matrix and output it as JSON.
 */
public class EdgeFileParser {
	/**
	 * Keyed by the first column; each value holds {second column, score} pairs in file order, with
	 * duplicates kept.
	 */
	protected HashMap<String, ArrayList<String[]>> m_featureMatrix = new HashMap<String, ArrayList<String[]>>();
	
	/**
	 * @param inputFile: whole path of input file
	 * @throws Exception
	 */
	public void parseFile(String inputFile) throws Exception {
		try{
			BufferedReader in = new BufferedReader(new FileReader(inputFile));
			String stringLine;
			while ((stringLine = in.readLine()) != null) {	
				String[] record = process(stringLine);
				if (record == null) continue;
				String featureA = record[0];
				String featureB = record[1];
				String score = record[2];
				
				if(!m_featureMatrix.containsKey(featureA)) {
					ArrayList<String[]> featureList = new ArrayList<String[]>();
					featureList.add(new String[]{ featureB,  score});
					m_featureMatrix.put(featureA, featureList);
				} else {
					ArrayList<String[]> featureList = m_featureMatrix.get(featureA);
					featureList.add(new String[]{ featureB,  score});
				}
			}
			
			if(in != null){
				in.close();
			}
			
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * @param stringLine: whole text of one line in file.
	 * @return an array of feature A, feature B and score, or null for an empty line
	 */
	private String[] process(String stringLine) {
		// StringTokenizer skips empty tokens, so two tabs in a row act as one and an empty field
		// shifts later values one column left. Columns past the third are ignored, and missing
		// ones stay null.
		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		int columnth = 0;
		String featureA = null, featureB = null, score = null;
		if(stringLine.length() ==0 ) return null;
		while (st.hasMoreTokens()){
			String stringValue = st.nextToken();
			switch (columnth) {
				case 0: {
					featureA = stringValue.trim();
					break;
				}case 1: {
					featureB = stringValue.trim();
					break;
				}case 2: {
					score = stringValue.trim();
					break;
				} 
			}
			columnth++;
		}
		return new String[]{featureA, featureB, score};
	}
	
	public void outputJson(MapFileParser mapParser, String outputFolder) throws IOException {
		HashMap<String, String> nameMap = mapParser.m_nameMap;
		for(String featureA : this.m_featureMatrix.keySet()) {
			// Appends to the mapped name plus .json, so a rerun adds a second JSON array to each
			// file.
			FileWriter outputWriter = new FileWriter(new File(outputFolder + "/" + nameMap.get(featureA)) + ".json", true);
			outputWriter.write("[\n");
			outputWriter.write("{\n");
			outputWriter.write("  \"type\": \"add\",\n");
			outputWriter.write("  \"id\": \"" + nameMap.get(featureA) +"\",\n");
			outputWriter.write("  \"fields\": {\n");
			outputWriter.write("    \"mirna\": \"" + nameMap.get(featureA) +"\",\n");
			
			ArrayList<String[]> featureList = m_featureMatrix.get(featureA);
			outputWriter.write("    \"genes\": [");
			String geneList = "";
			
			for(int i=0; i< featureList.size(); i++ ) {
				float value = Float.valueOf(featureList.get(i)[1]);
				// Keeps only scores whose magnitude exceeds 0.15: 0.2 and -0.3 are written, but
				// 0.15 and -0.1 are not. A score that Float.valueOf cannot parse throws and stops
				// the output.
				if( (value >0.15f) || (value < -0.15f)) {
					String element = "\"" + nameMap.get(featureList.get(i)[0]) + ": " 
				       			+ featureList.get(i)[1] + "\",";
				    geneList = geneList.concat(element);
				}
			}
			
			// When no score passes the filter, the array holds the single placeholder "NA:NA";
			// otherwise the trailing comma is cut.
			if("".equalsIgnoreCase(geneList))  {
				geneList = "\"NA:NA\"";
			} else {
			     geneList = geneList.substring(0, geneList.length()-1);
			}
			
			outputWriter.write(geneList + "]\n");
			outputWriter.write("  }\n");
			outputWriter.write("}\n");
			outputWriter.write("]\n");
			outputWriter.close();
		}
	}
	
	
	
	public static void main(String args[]) throws Exception {
		String edgeFolder = "/Users/jdoe/Desktop/SearchEngine/testdata/miRNAseq_vs_rnaSeqV2";
		String jsonFolder  = "/Users/jdoe/Desktop/SearchEngine/testdata/json";
		String miRNAseqMapFile = "/Users/jdoe/Desktop/SearchEngine/testdata/miRNAseq.map.txt";
		String RNAseqMapFile = "/Users/jdoe/Desktop/SearchEngine/testdata/rnaSeqV2.map.txt";
		
		//Parse the map file to old and new name map.
		MapFileParser mapParser = new MapFileParser();
		mapParser.parseFile(miRNAseqMapFile);
		mapParser.parseFile(RNAseqMapFile);
		
		//Parse the first edge file
		Util util = new Util();
		util.listAllFiles(edgeFolder, ".cor");
		EdgeFileParser edgeParser = new EdgeFileParser();
		for(int i=0; i<1; i++) {
			edgeParser.parseFile(util.m_fileList.get(i));
		}
		
		//Output edge file to JSON.
		edgeParser.outputJson(mapParser, jsonFolder);
	
		System.out.println("Parsing edge file is done!");
	}
}
