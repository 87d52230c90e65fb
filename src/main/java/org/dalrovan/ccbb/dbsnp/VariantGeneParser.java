/*
 * Parses a tab-separated variant-gene file into a map keyed by the first column and one keyed by
 * the second through the inherited parseFile. GeneJSONWriter reads the second-column map to get
 * each gene's variants.
 */
package org.dalrovan.ccbb.dbsnp;

import java.util.HashMap;

public class VariantGeneParser extends InteractionParser {

	/**
	 * 
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		String workspace = "/Users/jdoe/Desktop/VariantsDB/databases";
		String inputFile = workspace + "/output/variant_vs_gene.txt";

		HashMap<String, HashMap<String, String>> variant_gene = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> gene_variant = new HashMap<String, HashMap<String, String>>();

		VariantGeneParser parser = new VariantGeneParser(variant_gene,
				gene_variant);
		parser.parseFile(inputFile);
	}

	/**
	 * 
	 * @param column1_vs_column2
	 * @param column2_vs_column1
	 */
	public VariantGeneParser(HashMap<String, HashMap<String, String>> column1_vs_column2,
							 HashMap<String, HashMap<String, String>> column2_vs_column1) {
		// Both maps are kept by reference, so parsing fills the caller's own maps.
		super(column1_vs_column2, column2_vs_column1);
	}
}
