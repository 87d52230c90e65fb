/*
 * Command-line entry that either merges the per-source network files of one species into a single
 * pair list or turns a merged list into curl indexing commands. In parse mode, processFile loads
 * the ID mappings and calls parseFile for each file listed under a network prefix. parseFile
 * accumulates order-insensitive gene pairs, with the files they came from, in m_interactions, and
 * processFile then writes one line per pair. In print mode, JsonPrinter reads the merged
 * Co-expression list.
 */
package org.dalrovan.ccbb.genemania.otherspecies;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.dalrovan.ccbb.genemania.human.Util;

public class GenemaniaOtherCaller {
	
	/**
	 * Key is idA TAB idB in first-seen direction; the value holds one source file name per row
	 * naming the pair, so one file can appear twice.
	 */
	public HashMap<String, ArrayList<String>> m_interactions =
			new HashMap<String, ArrayList<String>> ();

	public static void main(String args[]) throws Exception {
		if (args.length < 3) {
			System.out.println("");
			System.out.println("===========================================================================================");
			System.out.println("Usage: java -jar SearchEngine.jar /path/to/data species_name operation");
			System.out.println("===========================================================================================");
			System.out.println("");
			return;
		}
		
		// Parse Genemania original data files.
		String workspace = args[0] + "/" + args[1];

		if ("parse".equalsIgnoreCase(args[2])) {

			String networkPrefix[] = {"Shared_protein_domains", "Predicted", "Genetic_interactions",
					"Physical_interactions", "Co-expression"};
			
			for (int i = 0; i < networkPrefix.length; i++) {
				// A new instance per prefix keeps each network's pairs out of the other networks'
				// output.
				new GenemaniaOtherCaller().processFile(workspace, networkPrefix[i]);
			}
		}
		
		// Print example files in Elasticsearch.
		if ("print".equalsIgnoreCase(args[2])) {
			// Lower-cased for the species field and output name, so Yeast writes yeast.json.
			String species = args[1].toLowerCase();
			String networkName = "Co-expression";

			String inputFile = workspace +"/" + networkName  + ".network.txt";
			String outputFile = workspace +"/" + species + ".json";
			new GenemaniaOtherCaller().print(species, networkName, inputFile, outputFile);
		}
	}

	// Print the parsed network file as JSON index commands.
	public void print(String species, String prefix, String inputFile, String outputFile) {
		try {
			JsonPrinter jp = new JsonPrinter();
			jp.outputGeneNetwork(species, prefix, inputFile, outputFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void processFile(String workspace, String prefix) throws Exception {
		String mapFile = workspace + "/" + "identifier_mappings.txt";
		String networkFolder = workspace + "/" + "networks";

		String outputFile = workspace +"/" + prefix  + ".network.txt";

		IDMapParser  mapParser = new IDMapParser();
		mapParser.parseFile(mapFile);
		HashMap<String, String> geneName = mapParser.m_geneName;
		HashMap<String, String> geneID = mapParser.m_geneID;


		Util util = new Util();
		util.listAllFiles(networkFolder, prefix);
		ArrayList<String> fileList = util.getFileList();

		if (fileList.size() == 0) {
			System.out.println("Genemania parser is processing: " + prefix + " is empty!");
			return;
		}

		for (int i = 0; i < fileList.size(); i++) {
			parseFile(fileList.get(i), prefix);
		}

		// output all interactions into txt file, replacing the file of an earlier run.
		FileWriter filewriter = new FileWriter(new File(outputFile));
		
		for (String key: m_interactions.keySet()) {
			String sources = "";
			ArrayList<String> sourceList = m_interactions.get(key);
			for (int i = 0; i < sourceList.size(); i++) {
				sources = sources.concat(sourceList.get(i) + "\t");
			}
			// Removes the trailing tab; each list holds at least one entry because parseFile
			// creates it with one.
			sources = sources.substring(0, sources.length() - 1);
			
			String geneA = key.substring(0, key.indexOf("\t"));
			String geneB = key.substring(key.indexOf("\t") + 1);
			
			// Names fall back from the Gene Name mapping to the Ensembl Gene ID mapping, and are
			// written as null if neither has the ID.
			String geneNameA = geneName.get(geneA);
			if (geneNameA == null) {
				geneNameA = geneID.get(geneA);
			}
			
			String geneNameB = geneName.get(geneB);
			if (geneNameB == null) {
				geneNameB = geneID.get(geneB);
			}
			
			// A pair seen in files f1 and f2 writes nameA, nameB, 2, f1, f2, tab-separated; the
			// count is the list size, not the number of distinct files.
			filewriter.write(geneNameA + "\t" + geneNameB + "\t" + 
							this.m_interactions.get(key).size() + "\t" +
							 sources + "\n");
		}
		filewriter.close();
		
		System.out.println("Genemania parser is done!");
	}
	
	public void parseFile(String inputFile, String prefix) throws Exception {
    	BufferedReader in = null;
    	try {
    		// Keeps the path text after the prefix and one more character, so
    		// .../Co-expression.Lab_study.txt with prefix Co-expression gives Lab_study.txt.
    		String sourceFile = inputFile.substring(inputFile.indexOf(prefix) + prefix.length() + 1);
    		System.out.println("sourceFile: " + sourceFile);
    		
    		in = new BufferedReader(new FileReader(inputFile));
    		
    		String stringLine = "";
    		int line = 0;
    		while( (stringLine =in.readLine()) != null) {
    			// skip first line (name)
    			if (line == 0) {
    				line++;
    				continue;}
    			
    			String[] record = process(stringLine);
    			if (record == null) continue;
    			String geneIDA = record[0];
    			String geneIDB = record[1];
    			String weight = record[2];
    			
    			// Pairs are order-insensitive: A-B and B-A share one entry, keyed by whichever
    			// direction appeared first. A pair of one gene with itself has one key.
    			if (!m_interactions.containsKey(geneIDA + "\t" + geneIDB) &&
    				!m_interactions.containsKey(geneIDB + "\t" + geneIDA)) {
    				ArrayList<String> sourceList = new ArrayList<String> ();
    				sourceList.add(sourceFile);
    				m_interactions.put(geneIDA + "\t" + geneIDB, sourceList);
    			}
    			else if (m_interactions.containsKey(geneIDA + "\t" + geneIDB)) {
    				ArrayList<String> sourceList = m_interactions.get(geneIDA + "\t" + geneIDB);
    				sourceList.add(sourceFile);
        		}
    			else if (!m_interactions.containsKey(geneIDA + "\t" + geneIDB) &&
        				m_interactions.containsKey(geneIDB + "\t" + geneIDA)) {
    				ArrayList<String> sourceList = m_interactions.get(geneIDB + "\t" + geneIDA);
    				sourceList.add(sourceFile);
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
	 * Returns the first three tab-separated columns; missing ones stay null, extras are ignored,
	 * and an empty line gives null.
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
