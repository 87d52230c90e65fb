/*
 * Parses a tab-separated variant-drug file into a map keyed by the first column and one keyed by
 * the second through the inherited parseFile; main runs it once on a fixed file and keeps nothing.
 */
package org.dalrovan.ccbb.dbsnp;

import java.util.HashMap;

public class VariantDrugParser extends InteractionParser {
	/**
	 * 
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		String workspace = "/Users/jdoe/Desktop/VariantsDB/databases";
		String inputFile = workspace + "/output/variant_vs_drug.txt";

		HashMap<String, HashMap<String, String>> variant_drug = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> drug_variant = new HashMap<String, HashMap<String, String>>();

		VariantDrugParser parser = new VariantDrugParser(variant_drug, drug_variant);
		parser.parseFile(inputFile);
	}

	/**
	 * 
	 * @param column1_vs_column2
	 * @param column2_vs_column1
	 */
	public VariantDrugParser(
			HashMap<String, HashMap<String, String>> column1_vs_column2,
			HashMap<String, HashMap<String, String>> column2_vs_column1) {
		// The maps are held by reference, so callers see what parseFile adds in the maps they
		// passed in.
		super(column1_vs_column2, column2_vs_column1);
	}
}
