/*
 * Thin InteractionParser subclass that adds no parsing logic of its own: the constructor forwards
 * both caller-supplied maps to the superclass unchanged, and main runs a single parse of one
 * drug-phenotype file as a standalone run with nothing printed afterwards.
 */
package org.dalrovan.ccbb.dbsnp;

import java.util.HashMap;

/**
 * Parse drug and phenotype interaction file.
 */
public class DrugPhenotypeParser extends InteractionParser{
	public static void main(String args[]) throws Exception {
		String workspace = "/Users/jdoe/Desktop/VariantsDB/databases";

		//Parse drug and phenotype
		String inputFile = workspace + "/output/drug_vs_phenotype.txt";
		HashMap<String, HashMap<String, String>> drug_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_drug = new HashMap<String, HashMap<String, String>>();
		
		DrugPhenotypeParser parser = new DrugPhenotypeParser(
				drug_phenotype, phenotype_drug);
		parser.parseFile(inputFile);
	}
	
	//Entry from outside
	public DrugPhenotypeParser(HashMap<String, HashMap<String, String>> drug_phenotype,
			HashMap<String, HashMap<String, String>> phenotype_drug) {
		super(drug_phenotype, phenotype_drug);
	}
}
