/*
 * Builds a variant-centred network from three interaction files in a workspace and writes it as a
 * script of curl POST commands, each carrying one JSON document for a local Elasticsearch index.
 * printNetwork runs one parser per file (variant vs gene, drug and phenotype), each filling a pair
 * of maps, and hands the parsers in that fixed order to printVariantNetwork. That method takes the
 * union of variant keys from getVariantNames. For each variant it looks up the gene, drug and
 * phenotype neighbours and emits degree counts, a fake weight and one node_list entry per
 * neighbour type. Output is appended, so rerunning adds to an existing file.
 */
package org.dalrovan.ccbb.dbsnp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.dalrovan.ccbb.genemania.human.Util;

/**
 * Read the parsed data points from parser and output to JSON file for ElasticSearch
 *
 *
 */
public class VariantJSONPrinter {
        
	/**
	 * Inputs are read from the workspace root and the result goes under output_jsons; the reverse
	 * maps (gene_variant and the like) are passed to the parsers but not read again in this class.
	 */
	public void printNetwork(String workspace) throws Exception {
		
		// Insertion order matters: printVariantNetwork casts index 0, 1 and 2 to the gene, drug
		// and phenotype parsers.
		ArrayList<InteractionParser> list = new ArrayList<InteractionParser>();
		
		String outputFile = workspace + "/output_jsons/variant_network.json";
		
		///////////////////////////////////////////////////////////////////
		// find out variant vs gene interaction
		System.out.println("Parsing variant gene file...");
		String vgInputFile =  workspace + "/variant_vs_gene.txt";
		HashMap<String, HashMap<String, String>> variant_gene = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> gene_variant = new HashMap<String, HashMap<String, String>>();
		VariantGeneParser vgParser = new VariantGeneParser(variant_gene, gene_variant);
		vgParser.parseFile(vgInputFile);
		list.add(vgParser);
		
		////////////////////////////////////////////////////////////////////////////////
		// find out drug vs variant interaction
		System.out.println("Parsing variant drug file...");
		String vdInputFile =  workspace + "/variant_vs_drug.txt";
		HashMap<String, HashMap<String, String>> variant_drug = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> drug_variant = new HashMap<String, HashMap<String, String>>();
		VariantDrugParser vdParser = new VariantDrugParser(variant_drug, drug_variant);
		vdParser.parseFile(vdInputFile);
		list.add(vdParser);
		
		////////////////////////////////////////////////////////////////////////////////
		// find out phenotype vs variant interaction
		System.out.println("Parsing variant phenotype file...");
		String vpInputFile =  workspace + "/variant_vs_phenotype.txt";
		HashMap<String, HashMap<String, String>> variant_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_variant = new HashMap<String, HashMap<String, String>>();
		VariantPhenotypeParser vpParser = new VariantPhenotypeParser(variant_phenotype, phenotype_variant);
		vpParser.parseFile(vpInputFile);
		list.add(vpParser);
					
		System.out.println("Printing variant network...");
		printVariantNetwork(list, outputFile);
		
	}

	/**
	 * Get all variants from all databases
	 * 
	 * @param list
	 */
	public HashMap<String, String> getVariantNames(ArrayList<InteractionParser> list) {	
		
		// The map acts as a set of names (key equals value), so a variant found in several files
		// is kept once; only the keys of each parser's m_column1_vs_column2 are counted.
		HashMap<String, String> variantList = new HashMap<String, String>();
		
		for (int i=0; i<list.size(); i++) {			
			InteractionParser parser = list.get(i);			
			Iterator<String> itr = parser.m_column1_vs_column2.keySet().iterator();
			while (itr.hasNext()) {
				String variant = itr.next();  
				if (!variantList.containsKey(variant)) {   			
					variantList.put(variant, variant);
				}
			} //itr
		} //i
		
		return variantList;		
	}
	

	/**
	 * Print variant network out
	 * 
	 * @param list
	 * @param outputFile
	 * @throws IOException
	 */
	public void printVariantNetwork(ArrayList<InteractionParser> list, String outputFile) throws IOException {	
		
		HashMap<String, String> variantNameList = getVariantNames(list);
		
		// These casts throw ClassCastException unless the list is in gene, drug, phenotype order,
		// as printNetwork builds it.
		VariantGeneParser vgParser = (VariantGeneParser)list.get(0);
		VariantDrugParser vdParser = (VariantDrugParser)list.get(1);
		VariantPhenotypeParser vpParser = (VariantPhenotypeParser)list.get(2);
		
		String prefix = "variant_network"; 
		
		// Opened in append mode, so records go after any existing content rather than replacing
		// it.
		FileWriter filewriter = new FileWriter(new File(outputFile), true);
 
		// Define a fake weight coefficient
		// total_weight = 0.1 * total_degree (total_degree is total number interactions for each variant)
		float total_weight = 0.1F;
		
		// print variant JSON
		for (String variantName : variantNameList.keySet()) {
				
			// Each variant becomes one curl command whose JSON body sits between the single quote
			// here and the one written after the closing brace.
			filewriter.write("curl -XPOST http://localhost:9200/network/dbsnp_network -d '\n");			
		    filewriter.write("{\n");
		    filewriter.write("	\"source\": \"dbSNP\",\n");
		    filewriter.write("	\"species\": \"human\",\n");
		    filewriter.write("	\"network_name\": \"" + prefix + "\",\n");
		    filewriter.write("	\"node_name\": \"" + Util.escape(variantName) + "\",\n");
		    
		    // Get each list for genes, drugs and phenotypes 
		    HashMap<String, String> geneList = vgParser.m_column1_vs_column2.get(variantName);
		    HashMap<String, String> drugList = vdParser.m_column1_vs_column2.get(variantName);
		    HashMap<String, String> phenotypeList = vpParser.m_column1_vs_column2.get(variantName);
		    
		    // find out total degree
		    int totalDegree = 0;
	    	// A null lookup means the variant has no entry in that file and contributes 0.
	    	// Example: 2 genes, no drugs and 2 phenotypes give total_degree 4 and a weight of 0.1F
	    	// * 4, written as 0.4.
	    	if (geneList != null)
	    		totalDegree += geneList.size();
	    	if (drugList != null)
	    		totalDegree += drugList.size();
	    	if (phenotypeList != null)
	    		totalDegree += phenotypeList.size();		    	
		    filewriter.write("	\"total_degree\": " + totalDegree + ",\n");
		    filewriter.write("	\"score_list\": [{\"type\": \"fake\", \"weight\": "+ (total_weight * totalDegree) + "}" + "],\n");
		    		    	
		    filewriter.write("	\"node_list\": [\n");		    
		    // Each present list appends one block ending in a closing brace, comma and newline;
		    // the last block's comma and newline are cut after all three sections are built.
		    String infoString = "";
		    
		    // BEGIN printing gene info 
		    if (geneList != null) {
			    infoString = infoString.concat("	{\n");
			    infoString = infoString.concat("		\"type\": \"gene\",\n");
			    infoString = infoString.concat("		\"node\": [");
			    
			    String neighbors = "";
			    for (String key : geneList.keySet()) {
			    	// Every neighbour gets the same fixed weight 0.1, and the ", " after the last
			    	// neighbour is removed just below.
			    	neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
			    }
			    neighbors = neighbors.substring(0, neighbors.length() - 2);
			    infoString = infoString.concat(neighbors + "],\n");
			    
			    infoString = infoString.concat("		\"degree\": " + geneList.size() + "\n");
			    infoString = infoString.concat("	},\n");
		    }
		    
		    // BEGIN printing drug info 
		    if (drugList != null) {
			    infoString = infoString.concat("	{\n");
			    infoString = infoString.concat("		\"type\": \"drug\",\n");
			    infoString = infoString.concat("		\"node\": [");
			    
			    String neighbors = "";
			    for (String key : drugList.keySet()) {
			    	neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
			    }
			    neighbors = neighbors.substring(0, neighbors.length() - 2);
			    infoString = infoString.concat(neighbors + "],\n");
			    
			    infoString = infoString.concat("		\"degree\": " + drugList.size() + "\n");
			    infoString = infoString.concat("	},\n");
		    }
		    
		    // BEGIN printing phenotype info 
		    if (phenotypeList != null) {
			    infoString = infoString.concat("	{\n");
			    infoString = infoString.concat("		\"type\": \"phenotype\",\n");
			    infoString = infoString.concat("		\"node\": [");
			    
			    String neighbors = "";
			    for (String key : phenotypeList.keySet()) {
			    	neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
			    }
			    neighbors = neighbors.substring(0, neighbors.length() - 2);
			    infoString = infoString.concat(neighbors + "],\n");
			    
			    infoString = infoString.concat("		\"degree\": " + phenotypeList.size() + "\n");
			    infoString = infoString.concat("	},\n");
		    }
		    
		    // Drops the comma and newline after the last block so the final object is followed
		    // directly by the closing bracket.
		    infoString = infoString.substring(0, infoString.length() - 2);
		    
		    filewriter.write(infoString + "]\n"); 
		    
		    filewriter.write("}\n");
			filewriter.write("'\n");		        
		}
		
		filewriter.close();
	}
		
}
