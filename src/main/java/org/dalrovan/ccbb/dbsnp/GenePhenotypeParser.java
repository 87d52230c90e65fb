/*
 * Reads a tab-separated gene-phenotype file into the two maps it is given, one keyed by the first
 * column and one by the second, with all parsing done by the inherited parseFile.
 */
package org.dalrovan.ccbb.dbsnp;

import java.util.HashMap;

public class GenePhenotypeParser extends InteractionParser {
	/**
	 * 
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// main parses one fixed file into local maps and then drops them, so it only shows whether
		// the file parses.
		String workspace = "/Users/jdoe/Desktop/VariantsDB/databases";
		String inputFile = workspace + "/output/gene_vs_phenotype.txt";

		HashMap<String, HashMap<String, String>> gene_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_gene = new HashMap<String, HashMap<String, String>>();

		GenePhenotypeParser parser = new GenePhenotypeParser(gene_phenotype,
				phenotype_gene);
		parser.parseFile(inputFile);
	}

	/**
	 * 
	 * @param column1_vs_column2
	 * @param column2_vs_column1
	 */
	public GenePhenotypeParser(
			HashMap<String, HashMap<String, String>> column1_vs_column2,
			HashMap<String, HashMap<String, String>> column2_vs_column1) {
		super(column1_vs_column2, column2_vs_column1);
	}
}
