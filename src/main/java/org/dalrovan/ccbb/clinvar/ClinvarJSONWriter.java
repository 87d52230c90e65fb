/*
 * Turns the parsed ClinVar data into one shell curl command per phenotype, each posting a JSON
 * condition document to a local search endpoint, and appends them to clinvar.json. Phenotypes are
 * visited in the parser's first-seen order. For each one, the gene map and variant list from
 * ClinvarFileParser become nodes, and the disease name's ID array from DiseaseNameFileParser
 * becomes the phenotype ID list, so both parsers must have parsed before outputJson runs.
 */
package org.dalrovan.ccbb.clinvar;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.dalrovan.ccbb.genemania.human.Util;

public class ClinvarJSONWriter {
	public ClinvarFileParser m_cfParser = null;
	public DiseaseNameFileParser m_dnfp = null;
	public String m_outputPath = null;
	
	public ClinvarJSONWriter(ClinvarFileParser cfParser, DiseaseNameFileParser dnfp, String outputPath) {
		m_cfParser 		= cfParser;	
		m_dnfp			= dnfp;
		m_outputPath 	= outputPath;
	}
	
	/*
     *  Write data file
     */
	public void outputJson() throws IOException {
		System.out.println("clinvar output: " + m_outputPath + "/clinvar.json");
		
		File dir = new File(m_outputPath);
		if ( !dir.exists() ) dir.mkdirs();
		
		HashMap<String, HashMap<String, String>> phenotypeGeneList = m_cfParser.m_phenotypeGeneList;
		HashMap<String, ArrayList<Variant>> phenotypeVariantList = m_cfParser.m_phenotypeVariantList;
		ArrayList<String> phenotypeList = m_cfParser.m_phenotypeList;
		HashMap<String, String[]> diseaseIDList = m_dnfp.m_diseaseName_vs_IDList;
		
		String prefix="conditions_clinvar";
		// The file is opened in append mode, so running twice leaves two sets of commands in the
		// same file.
		FileWriter filewriter = new FileWriter(new File(m_outputPath + "/clinvar.json"), true);
		for (int i=0; i<phenotypeList.size(); i++) {
			String phenotypeID = phenotypeList.get(i); // phenotype ID
			// The parser fills the list and both maps together, so every listed phenotype has a
			// gene map and a variant list here.
			HashMap<String, String> geneList = phenotypeGeneList.get(phenotypeID);
			ArrayList<Variant> variantList = phenotypeVariantList.get(phenotypeID);
			
			// print condition
			filewriter.write("curl -XPOST http://localhost:9200/conditions/"+prefix+" -d '\n");
			filewriter.write("{\n");
			
			// print source
			filewriter.write("\t\"source\": \"Clinvar\",\n");
			// print version
			filewriter.write("\t\"version\": \"2016_7_21\",\n");
			// print species
			filewriter.write("\t\"species\": \"human\",\n");
			
			// print group name
			filewriter.write("\t\"network_name\": \"" + prefix + "\",\n");
			// print phenotype name
			filewriter.write("\t\"node_name\": \"" + Util.escape(phenotypeID) + "\",\n");
			// print degree
			filewriter.write("\t\"degree\": " + (geneList.keySet().size() + variantList.size()) + ",\n");
			// print phenotype id list
			filewriter.write("\t\"phenotype_id_list\": [");
			String nodes = "";
			// Element 0 of the array is the disease name itself, so IDs start at index 1; an array
			// of [name, MedGen ID, OMIM ID] yields two entries.
			if ( diseaseIDList.get(phenotypeID) != null && diseaseIDList.get(phenotypeID).length > 1) {
				for (int j=1; j<diseaseIDList.get(phenotypeID).length; j++ ) {
					nodes += "{\"name\": " + "\"" + diseaseIDList.get(phenotypeID)[j] + "\"" + "}, ";
				}
				// Drops the trailing ", " left by the loop.
				if ( nodes.length() > 2 ) nodes = nodes.substring(0, nodes.length()-2);
			}
			filewriter.write(nodes + "],\n");
			
			// print gene list
			filewriter.write("\t\"node_list\": [");
			nodes = "";
			// Keys and values are the same gene name, so each distinct gene gives one "g" node.
			for ( String key : geneList.keySet() ) {
				nodes += "{\"name\": \"" + geneList.get(key) + "\", \"id\": \"\", \"type\": \"g\", \"cosmic_id\": \"\", "
						+ "\"tissue\": \"\", \"description\": \"\", \"pubmed\": \"\"}, ";
			}
			
			// print variant list
			for (int j=0; j<variantList.size(); j++ ) {
				Variant variant = variantList.get(j);
				// Variants are not deduplicated: each ClinVar row adds one "v" node, with its rs
				// ID as the id.
				nodes += "{\"name\": \"" + variant.m_hgvsID + "\", \"id\": \"" + variant.m_rsID + "\", "
						+ "\"type\": \"v\", \"cosmic_id\": \"\", \"tissue\": \"\", \"description\": \"\", \"pubmed\": \"\"}, ";
			}
			
			if ( nodes.length() > 2 ) nodes = nodes.substring(0, nodes.length()-2);
			filewriter.write(nodes + "]\n");
			filewriter.write("}\n");
			
			// Closes the single-quoted curl body opened above.
			filewriter.write("'\n");
		}
		
		filewriter.close();
	}
}
