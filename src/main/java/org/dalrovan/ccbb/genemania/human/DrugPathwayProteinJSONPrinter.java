/*
 * Builds, for one GeneMania attribute file at a time, a two-way index between gene names and
 * attribute values, then writes each value as an ElasticSearch insert command. processFile derives
 * the .gmt path and calls parseFile, which loads the identifier map, resolves each line's ID to a
 * gene name and fills m_gene_value and its inverse m_value_gene. outputFile reads only
 * m_value_gene, so it must run after parsing. printNetwork runs this sequence on three separate
 * instances, so the maps of different files never mix.
 */
package org.dalrovan.ccbb.genemania.human;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/*
 * This class will convert original Gene Mania data files to JSON files to insert into ElasticSearch.
 * */
public class DrugPathwayProteinJSONPrinter {

	/**
	 * Gene name to the set of attribute values seen for it; each inner map uses a value as both
	 * key and entry, so it acts as a set and repeated values collapse.
	 */
	protected HashMap<String, HashMap<String, String>> m_gene_value = new HashMap<String, HashMap<String, String>>();
	/**
	 * Inverse of m_gene_value, mapping an attribute value to the set of gene names that list it;
	 * parseFile updates both maps from the same line.
	 */
	protected HashMap<String, HashMap<String, String>> m_value_gene = new HashMap<String, HashMap<String, String>>();
	
	/*
	 * This function will load GeneMania data and convert
	 * to JSON files. */
	public void printNetwork(String workspace) throws Exception {
		
		String[] prefix = {"Drug-interactions-2013", "Consolidated-Pathways-2013", "InterPro"};
		
		// Print drug network.
		String outputFile = workspace + "/drug_network.json";
		DrugPathwayProteinJSONPrinter drugParser = new DrugPathwayProteinJSONPrinter();
		drugParser.processFile(workspace, prefix[0]);
		drugParser.outputFile(outputFile, prefix[0]);
		
		// Print pathway network.
		outputFile = workspace + "/pathway_network.json";
		DrugPathwayProteinJSONPrinter pathwayParser = new DrugPathwayProteinJSONPrinter();
		pathwayParser.processFile(workspace, prefix[1]);
		pathwayParser.outputFile(outputFile, prefix[1]);
		
		// Print protein network.
		outputFile = workspace + "/protein_network.json";
		DrugPathwayProteinJSONPrinter proteinParser = new DrugPathwayProteinJSONPrinter();
		proteinParser.processFile(workspace, prefix[2]);
		proteinParser.outputFile(outputFile, prefix[2]);
	}

	/*
	 * This function is to process each file. */
	public void processFile(String workspace, String prefix) throws Exception {
		
		// The identifier map comes from the workspace root, while the attribute file is under
		// networks; for example, prefix InterPro gives workspace/networks/Attributes.InterPro.gmt.
		String mapFile = workspace + "/" + "identifier_mappings.txt";
		String interactionFile = workspace + "/networks/Attributes." + prefix + ".gmt";
		
		parseFile(interactionFile, mapFile);
		
		System.out.println("Parsing " + prefix + " file is done!");
	}
	
	/*
	 * This function is to parse the interaction file and
	 * fill the gene/value maps. */
	public void parseFile(String inputFile, String mapFile) throws Exception {
		
		BufferedReader in = null;
		try{
			// The mapping file is parsed again on every call.
			IDMapParser mapParser = new IDMapParser();
			mapParser.parseFile(mapFile);
			HashMap<String,String> geneIDA_geneName = mapParser.m_geneIDA_geneName;
			HashMap<String,String> geneIDB_geneIDA = mapParser.m_geneIDB_geneIDA;
			
			in = new BufferedReader(new FileReader(inputFile));
			String stringLine = null;
			
			while((stringLine = in.readLine()) != null) {
				ArrayList<String> records = process(stringLine);
				if(records == null) continue;
				String geneID = records.get(0);
				// Two lookups turn the first column into a name: ID to preferred ID through the
				// Ensembl map, then ID to gene name; a miss in either yields null, which HashMap
				// accepts as a key.
				String geneName = geneIDA_geneName.get(geneIDB_geneIDA.get(geneID));
				
				if(!m_gene_value.containsKey(geneName)){
					HashMap<String,String> valueList = new HashMap<String,String>();
					for(int i=1; i<records.size(); i++){
						valueList.put(records.get(i), records.get(i));
					}
					m_gene_value.put(geneName, valueList);
				}else{
					HashMap<String,String> valueList = m_gene_value.get(geneName);
					for(int i=1; i<records.size(); i++){
						valueList.put(records.get(i), records.get(i));
					}
				}
				
				// Adds this gene to the set of every value on the line, so m_value_gene stays the
				// exact inverse of m_gene_value.
				for(int j=1; j<records.size(); j++){
					String value = records.get(j);
					
					if(!m_value_gene.containsKey(value)){
						HashMap<String,String> valueList = new HashMap<String,String>();
						valueList.put(geneName, geneName);
						m_value_gene.put(value, valueList);
					}else{
						HashMap<String,String> valueList = m_value_gene.get(value);
						valueList.put(geneName, geneName);
					}
				}
			}

		}finally{
			if(in != null) in.close();
		}
	}
	
	/*
	 * This function is to split each line to records,
	 * skipping the second column. */
	private ArrayList<String> process(String stringLine){
		
		// Keeps every tab-separated field except the second, so fields A, B, C, D yield [A, C, D];
		// StringTokenizer merges runs of tabs, so empty fields do not shift the column count.
		int columnth = 0;
		ArrayList<String> records = new ArrayList<String>();
		
		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		
		if(stringLine.length() == 0) return null;

		while (st.hasMoreTokens()) {
			String stringValue = st.nextToken();
			switch (columnth) {
			case 1:
				break;
			default:
				records.add(stringValue);
			}
			columnth++;
		}
		
		return records;
	}
		
	/*
	 * This function is to output values in the hash map. */
	public void outputFile(String outputFile, String prefix) throws IOException {
		
		// Turns the file prefix into the network_name field; for example,
		// Consolidated-Pathways-2013 becomes pathway_network, and a prefix matching none of the
		// three is written unchanged.
		if(prefix.indexOf("Drug")>-1){
			prefix="drug_network";
		}
		if(prefix.indexOf("Pathways")>-1){
			prefix="pathway_network";
		}
		if(prefix.indexOf("InterPro")>-1){
			prefix="protein_network";
		}
		
		// The file is opened in append mode, so a rerun adds records after those already in the
		// file.
		FileWriter filewriter = new FileWriter(new File(outputFile), true);
		float total_weight = 0.1f;
		
		for(String valueName : m_value_gene.keySet()){
			
			// Each value becomes a curl POST command with a single-quoted JSON body, so the file
			// is meant to be run as a shell script.
			filewriter.write("curl -XPOST http://localhost:9200/network/genemania -d '\n");
			filewriter.write("{\n");
			filewriter.write("\t\"source\": \"genemania\",\n");
			filewriter.write("\t\"species\": \"human\",\n");
			filewriter.write("\t\"network_name\": \"" + prefix + "\",\n");
			filewriter.write("\t\"node_name\": \"" + Util.escape(valueName) + "\",\n");
			HashMap<String,String> valueList = m_value_gene.get(valueName);
			filewriter.write("\t\"total_degree\": " + valueList.size() + ",\n");
			// The weight is 0.1 per linked gene, so a value shared by two genes gets 0.2.
			filewriter.write("\t\"score_list\": [{\"type\": \"fake\", \"weight\": " + total_weight*valueList.size() + "}],\n");
			filewriter.write("\t\"node_list\": [{\n");
			filewriter.write("\t\t\"type\": \"gene\",\n");
			filewriter.write("\t\t\"node\": [");
			String neighbors = "";
			for(String key : valueList.keySet()){
				neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
			}
			// Removes the trailing comma and space; the set is never empty because parseFile
			// creates it with one gene.
			neighbors = neighbors.substring(0, neighbors.length()-2);
			filewriter.write(neighbors + "],\n");
			filewriter.write("\t\t\"degree\": " + valueList.size() + "\n");
			filewriter.write("\t}]\n");
			filewriter.write("}\n");
			filewriter.write("'\n");
		}
		filewriter.close();
	}
}
