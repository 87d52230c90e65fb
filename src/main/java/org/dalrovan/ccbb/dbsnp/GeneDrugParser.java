/*
 * Thin InteractionParser subclass that only forwards its two maps to the superclass; main reads
 * two gene-drug style files into one shared pair of maps.
 */
package org.dalrovan.ccbb.dbsnp;

import java.util.HashMap;

/**
 * Parse gene and drug interaction file.
 */
public class GeneDrugParser extends InteractionParser{
	public static void main(String args[]) throws Exception {
		String workspace = "/Users/jdoe/Desktop/VariantsDB/databases";

		//Parse gene and drug
		String gdinputFile = workspace + "/output/gene_vs_drug.txt";
		HashMap<String, HashMap<String, String>> gene_drug = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> drug_gene = new HashMap<String, HashMap<String, String>>();
		GeneDrugParser gdparser = new GeneDrugParser(gene_drug, drug_gene);
		gdparser.parseFile(gdinputFile);
		System.out.println("size: " + gene_drug.size());
		
		String genemaniaInputFile = workspace + "/genemania/output/Drug-interactions-2013_vs_gene.txt";
		// Passes the same two maps in swapped order, so this file is read into the same maps as
		// the first, with the two maps' roles exchanged. Comparing the two printed sizes shows
		// what changed.
		GeneDrugParser genemaniaParser = new GeneDrugParser(drug_gene, gene_drug);
		genemaniaParser.parseFile(genemaniaInputFile);
		System.out.println("size: " + gene_drug.size());
	}
	
	//Entry from outside
	public GeneDrugParser(HashMap<String, HashMap<String, String>> gene_drug,
			HashMap<String, HashMap<String, String>> drug_gene) {
		super(gene_drug, drug_gene);
	}
}
