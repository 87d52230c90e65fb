/*
 * Builds one record per drug from three interaction files in the workspace and appends them all,
 * each wrapped in a curl POST command, to a single output file. printNetwork parses the
 * variant-drug, gene-drug and drug-phenotype files and stores the parsers in a list in that order.
 * getDrugNames and printDrugNetwork read the list by position and cast its entries, so that order
 * is a precondition of both. The drug set is the union of keys from the three parsers' indexes,
 * and each record lists the neighbours found for that drug in each index.
 */
package org.dalrovan.ccbb.dbsnp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.dalrovan.ccbb.genemania.human.Util;

/**
 * The module to generate Drug JSON files.
 * Reads text files containing gene, variant, drug and phenotype
 */
public class DrugJSONPrinter {
	public void printNetwork(String workspace) throws Exception {
		ArrayList<InteractionParser> list = new ArrayList<InteractionParser>();
		// The output_jsons folder must already exist, since FileWriter creates the file but not
		// missing parent folders.
		String outputFile = workspace + "/output_jsons/drug_network.json";
		
		System.out.println("Parsing variant gene file... ");
		String vdInputFile = workspace + "/variant_vs_drug.txt";
		HashMap<String, HashMap<String, String>> variant_drug = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> drug_variant = new HashMap<String, HashMap<String, String>>();
		VariantDrugParser vdParser = new VariantDrugParser(variant_drug,
				drug_variant);
		
		vdParser.parseFile(vdInputFile);
		list.add(vdParser);

		System.out.println("Parsing gene drug file...");
		String gdInputFile = workspace + "/gene_vs_drug.txt";
		HashMap<String, HashMap<String, String>> gene_drug = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> drug_gene = new HashMap<String, HashMap<String, String>>();
		GeneDrugParser gdParser = new GeneDrugParser(gene_drug,
				drug_gene);
		gdParser.parseFile(gdInputFile);
		list.add(gdParser);

		System.out.println("Parsing drug phenotype file...");
		String dpInputFile = workspace + "/drug_vs_phenotype.txt";
		HashMap<String, HashMap<String, String>> drug_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_drug = new HashMap<String, HashMap<String, String>>();
		DrugPhenotypeParser dpParser = new DrugPhenotypeParser(
				drug_phenotype, phenotype_drug);
		dpParser.parseFile(dpInputFile);
		list.add(dpParser);

		System.out.println("Printing variant network...");
		printDrugNetwork(list, outputFile);
	}

	/**
	 * Uses a HashMap as a set, so a drug found in several files appears once. Names come from the
	 * second-column index of the first two parsers and the first-column index of the third, which
	 * are the same indexes printDrugNetwork looks them up in.
	 */
	public HashMap<String, String> getDrugNames(ArrayList<InteractionParser> list) {
		HashMap<String, String> drugList = new HashMap<String, String>();
		
		InteractionParser parser = list.get(0);
		for (String drug : parser.m_column2_vs_column1.keySet()) {
			if (!drugList.containsKey(drug)) {
				drugList.put(drug, drug);
			}
		}

		parser = list.get(1);
		for (String drug : parser.m_column2_vs_column1.keySet()) {
			if (!drugList.containsKey(drug)) {
				drugList.put(drug, drug);
			}
		}

		parser = list.get(2);
		for (String drug : parser.m_column1_vs_column2.keySet()) {
			if (!drugList.containsKey(drug)) {
				drugList.put(drug, drug);
			}
		}

		return drugList;
	}

	public void printDrugNetwork(ArrayList<InteractionParser> list,
			String outputFile) throws IOException {
		HashMap<String, String> drugNameList = getDrugNames(list);

		VariantDrugParser vdParser = (VariantDrugParser)list.get(0);
		GeneDrugParser gdParser =  (GeneDrugParser)list.get(1);
		DrugPhenotypeParser dpParser =  (DrugPhenotypeParser)list.get(2);
		
		String prefix = "drug_network";

		// Opens in append mode, so running again adds a second copy of every record after the
		// first rather than replacing them.
		FileWriter filewriter = new FileWriter(new File(outputFile), true);
		// total_weight is a per-edge constant: a drug with 2 variants, 3 genes and no phenotypes
		// has totalDegree 5 and a written weight of 0.1f*5 = 0.5.
		float total_weight = 0.1f;
		// Drugs are written in HashMap iteration order, which is not sorted.
		for (String drugName : drugNameList.keySet()) {
			filewriter.write("curl -XPOST http://localhost:9200/network/dbsnp_network -d '\n");
			filewriter.write("{\n");

			filewriter.write("	\"source\": \"dbSNP\",\n");
			filewriter.write("	\"species\": \"human\",\n");
			filewriter.write("	\"network_name\": \"" + prefix + "\",\n");
			filewriter.write("	\"node_name\": \"" + Util.escape(drugName) + "\",\n");

			HashMap<String, String> variantList = vdParser.m_column2_vs_column1.get(drugName);
			HashMap<String, String> geneList = gdParser.m_column2_vs_column1.get(drugName);
			HashMap<String, String> phenotypeList = dpParser.m_column1_vs_column2.get(drugName);
			
			// A null map means the drug has no row in that file; it adds nothing to the degree,
			// and its section is left out below.
			int totalDegree = 0;
			if (variantList != null) totalDegree += variantList.size();
			if (geneList != null) totalDegree += geneList.size();
			if (phenotypeList != null) totalDegree += phenotypeList.size();
			
			filewriter.write("	\"total_degree\": " + totalDegree + ",\n");
			filewriter.write("	\"score_list\": [{\"type\": \"fake\", \"weight\": " + total_weight*totalDegree + "}],\n");
			filewriter.write("	\"node_list\": [\n");

			String info_String = "";
			if (variantList != null) {
				info_String = info_String.concat("	{\n");
				info_String = info_String.concat("		\"type\": \"variant\",\n");
				info_String = info_String.concat("		\"node\": [");
				String neighbors = "";
				for (String key : variantList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\""
							+ Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ");
				}
				// Drops the trailing ", " left by the loop so the array ends with its last
				// element.
				neighbors = neighbors.substring(0, neighbors.length() - 2);

				info_String = info_String.concat(neighbors + "],\n");
				info_String = info_String.concat("		\"degree\": "
						+ variantList.size() + "\n");
				info_String = info_String.concat("	},\n");
			}

			if (geneList != null) {
				info_String = info_String.concat("	{\n");
				info_String = info_String.concat("		\"type\": \"gene\",\n");
				info_String = info_String.concat("		\"node\": [");
				String neighbors = "";
				for (String key : geneList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\""
							+ Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ");
				}
				neighbors = neighbors.substring(0, neighbors.length() - 2);

				info_String = info_String.concat(neighbors + "],\n");
				info_String = info_String.concat("		\"degree\": "
						+ geneList.size() + "\n");
				info_String = info_String.concat("	},\n");
			}
			
			
			if (phenotypeList != null) {
				info_String = info_String.concat("	{\n");
				info_String = info_String.concat("		\"type\": \"phenotype\",\n");
				info_String = info_String.concat("		\"node\": [");
				String neighbors = "";
				for (String key : phenotypeList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\""
							+ Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ");
				}
				neighbors = neighbors.substring(0, neighbors.length() - 2);

				info_String = info_String.concat(neighbors + "],\n");
				info_String = info_String.concat("		\"degree\": "
						+ phenotypeList.size() + "\n");
				info_String = info_String.concat("	},\n");
			}

			// Every drug name is a key of at least one of the three maps, so at least one section
			// was built. This removes the comma and newline after its closing brace so the
			// node_list array closes cleanly.
			info_String = info_String.substring(0, info_String.length() - 2);

			filewriter.write(info_String + "]\n");
			filewriter.write("}\n");
			filewriter.write("'\n");
		}

		filewriter.close();
	}

}
