/*
 * Parses three tab-separated files that link variants, genes and drugs to phenotypes, then writes
 * one record per phenotype: a curl POST line and a JSON body listing that phenotype's variant,
 * gene and drug neighbours with per-kind and total counts. printNetwork fills the parser list in a
 * fixed order. getPhenotypeNames merges the column-2 keys of all three parsers into one name set,
 * and printPhenotypeNetwork looks each name up in the three reverse maps. Both later methods fetch
 * parsers by index, so they depend on that order.
 */
package org.dalrovan.ccbb.dbsnp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.dalrovan.ccbb.genemania.human.Util;

public class PhenotypeJSONPrinter {
	/**
	 * Parse the interaction files and print the phenotype network
	 * 
	 * @param workspace
	 * @throws Exception
	 */
	public void printNetwork(String workspace) throws Exception {
		// printPhenotypeNetwork casts by position, so parsers must be added in this order:
		// variant-phenotype, gene-phenotype, drug-phenotype.
		ArrayList<InteractionParser> list = new ArrayList<InteractionParser>();

		// All paths sit under the workspace argument; the output_jsons folder is not created here,
		// so FileWriter fails if it is missing.
		String outputFile = workspace + "/output_jsons/phenotype_network.json";

		System.out.println("Parsing variant gene file...");
		String vpInputFile = workspace + "/variant_vs_phenotype.txt";
		HashMap<String, HashMap<String, String>> variant_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_variant = new HashMap<String, HashMap<String, String>>();
		VariantPhenotypeParser vpParser = new VariantPhenotypeParser(
				variant_phenotype, phenotype_variant);
		// parseFile fills the two maps passed to the constructor, so these locals and the parser
		// fields refer to the same maps.
		vpParser.parseFile(vpInputFile);
		list.add(vpParser);

		System.out.println("Parsing gene drug file...");
		String gpInputFile = workspace + "/gene_vs_phenotype.txt";
		HashMap<String, HashMap<String, String>> gene_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_gene = new HashMap<String, HashMap<String, String>>();
		GenePhenotypeParser gpParser = new GenePhenotypeParser(
				gene_phenotype, phenotype_gene);
		gpParser.parseFile(gpInputFile);
		list.add(gpParser);
		
		System.out.println("Parsing drug phenotype file...");
		String dpInputFile = workspace + "/drug_vs_phenotype.txt";
		HashMap<String, HashMap<String, String>> drug_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_drug = new HashMap<String, HashMap<String, String>>();
		DrugPhenotypeParser dpParser = new DrugPhenotypeParser(
				drug_phenotype, phenotype_drug);
		dpParser.parseFile(dpInputFile);
		list.add(dpParser);
		
		System.out.println("Printing variant network...");
		printPhenotypeNetwork(list, outputFile);
	}

	/**
	 * Unique phenotype names
	 * 
	 * @param list
	 * @return
	 */
	public HashMap<String, String> getPhenotypeNames(ArrayList<InteractionParser> list) {
		// Keys are stored as their own values so the map serves as a set; a phenotype linked to
		// both a variant and a gene is kept once.
		HashMap<String, String> phenotypeList = new HashMap<String, String>();

		// Column 2 is the phenotype side in all three parsers, so only their reverse maps are
		// scanned.
		InteractionParser parser = list.get(0);
		for (String phenotype : parser.m_column2_vs_column1.keySet()) {
			if (!phenotypeList.containsKey(phenotype)) {
				phenotypeList.put(phenotype, phenotype);
			}
		}

		parser = list.get(1);
		for (String phenotype : parser.m_column2_vs_column1.keySet()) {
			if (!phenotypeList.containsKey(phenotype)) {
				phenotypeList.put(phenotype, phenotype);
			}
		}

		parser = list.get(2);
		for (String phenotype : parser.m_column2_vs_column1.keySet()) {
			if (!phenotypeList.containsKey(phenotype)) {
				phenotypeList.put(phenotype, phenotype);
			}
		}
		return phenotypeList;
	}

	/**
	 * Print phenotype network
	 * 
	 * @param list
	 * @throws IOException
	 */
	public void printPhenotypeNetwork(ArrayList<InteractionParser> list, String outputFile)
			throws IOException {
		// Get phenotype list
		HashMap<String, String> phenotypeNameList = getPhenotypeNames(list);

		// A list in any other order fails here with ClassCastException.
		VariantPhenotypeParser vpParser = (VariantPhenotypeParser) list.get(0);
		GenePhenotypeParser gpParser = (GenePhenotypeParser) list.get(1);
		DrugPhenotypeParser dpParser = (DrugPhenotypeParser) list.get(2);

		String prefix = "phenotype_network";
		// Opened in append mode, so each run adds its records after those already in the file.
		FileWriter filewriter = new FileWriter(new File(outputFile), true);
		// The score is this factor times the total degree, so 4 neighbours give a weight of about
		// 0.4.
		float total_weight = 0.1f;

		// Phenotypes come in HashMap key order, so record order in the file is not fixed.
		for (String phenotypeName : phenotypeNameList.keySet()) {
			filewriter
					.write("curl -XPOST http://localhost:9200/network/dbsnp_network -d '\n");
			filewriter.write("{\n");
			filewriter.write("	\"source\": \"dbSNP\",\n");
			filewriter.write("	\"species\": \"human\",\n");
			filewriter.write("	\"network_name\": \"" + prefix + "\",\n");
			filewriter.write("	\"node_name\": " + "\"" + Util.escape(phenotypeName) + "\",\n");

			// Each lookup is null when the phenotype has no link of that kind; every name came
			// from at least one of these maps, so at least one lookup is non-null.
			HashMap<String, String> variantList = vpParser.m_column2_vs_column1
					.get(phenotypeName);
			HashMap<String, String> geneList = gpParser.m_column2_vs_column1
					.get(phenotypeName);
			HashMap<String, String> drugList = dpParser.m_column2_vs_column1
					.get(phenotypeName);

			// Sums the three map sizes: 1 variant, 2 genes and no drugs give 3.
			int totalDegree = 0;
			if (variantList != null) {
				totalDegree += variantList.size();
			}
			if (geneList != null) {
				totalDegree += geneList.size();
			}
			if (drugList != null) {
				totalDegree += drugList.size();
			}
			filewriter.write("	\"total_degree\": " + totalDegree + ",\n");
			filewriter.write("	\"score_list\": [{\"type\": \"fake\", \"weight\": "
					+ (total_weight * totalDegree) + "}],\n");
			filewriter.write("	\"node_list\": [\n");

			// Print variant nodes
			String infoString = "";
			// Each present map adds one block ending in "},\n"; a kind with no links adds nothing.
			if (variantList != null) {
				infoString = infoString.concat("	{\n");
				infoString = infoString.concat("		\"type\": \"variant\",\n");
				infoString = infoString.concat("		\"node\": [");
				String neighbors = "";
				for (String key : variantList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\"" + Util.escape(key)
							+ "\", " + "\"weight\": " + 0.1 + "}, ");
				}
				// Cuts the ", " after the last entry; inner maps from parseFile always hold at
				// least one key.
				neighbors = neighbors
						.substring(0, neighbors.length() - 2);
				infoString = infoString.concat(neighbors + "],\n");
				infoString = infoString.concat("		\"degree\": "
						+ variantList.size() + "\n");
				infoString = infoString.concat("	},\n");
			}

			// Print gene nodes
			if (geneList != null) {
				infoString = infoString.concat("	{\n");
				infoString = infoString.concat("		\"type\": \"gene\",\n");
				infoString = infoString.concat("		\"node\": [");
				String neighbors = "";
				for (String key : geneList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\"" + Util.escape(key)
							+ "\", " + "\"weight\": " + 0.1 + "}, ");

				}
				neighbors = neighbors
						.substring(0, neighbors.length() - 2);
				infoString = infoString.concat(neighbors + "],\n");
				infoString = infoString.concat("		\"degree\": " + geneList.size()
						+ "\n");
				infoString = infoString.concat("	},\n");
			}

			// Print drug nodes
			if (drugList != null) {
				infoString = infoString.concat("	{\n");
				infoString = infoString.concat("		\"type\": \"drug\",\n");
				infoString = infoString.concat("		\"node\": [");
				String neighbors = "";
				for (String key : drugList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\"" + Util.escape(key)
							+ "\", " + "\"weight\": " + 0.1 + "}, ");
				}
				neighbors = neighbors
						.substring(0, neighbors.length() - 2);
				infoString = infoString.concat(neighbors + "],\n");
				infoString = infoString.concat("		\"degree\": " + drugList.size()
						+ "\n");
				infoString = infoString.concat("	},\n");
			}

			// At least one block was written, so the string is not empty and this cut removes the
			// ",\n" after the last block.
			infoString = infoString.substring(0, infoString.length() - 2);
			filewriter.write(infoString + "]\n");
			filewriter.write("}\n");
			// This quote closes the single-quoted body that follows the curl line.
			filewriter.write("'\n");
		}
		filewriter.close();
	}
}
