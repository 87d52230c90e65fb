/*
 * Variant-versus-phenotype parser with no behaviour of its own: parsing and both maps come from
 * InteractionParser, and main only runs it once on a fixed local file.
 */
package org.dalrovan.ccbb.dbsnp;

import java.util.HashMap;

/**
 * Parse variant vs phenotype interactions
 *
 *
 */
public class VariantPhenotypeParser extends InteractionParser {
	
	public static void main(String[] args) throws Exception {
		
		String workspace = "/Users/someuser/Desktop/VariantsDB/databases";
		String inputFile = workspace + "/output/variant_vs_phenotype.txt";
						
		HashMap<String, HashMap<String, String>> variant_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_variant = new HashMap<String, HashMap<String, String>>();
		VariantPhenotypeParser parser = new VariantPhenotypeParser(variant_phenotype, phenotype_variant);
		parser.parseFile(inputFile);
				
	}
	
	/**
	 * The caller creates both maps; this constructor only forwards them to InteractionParser.
	 */
	public VariantPhenotypeParser(HashMap<String, HashMap<String, String>> variant_phenotype, HashMap<String, HashMap<String, String>> phenotype_variant) {
		super(variant_phenotype, phenotype_variant);
	}


}
