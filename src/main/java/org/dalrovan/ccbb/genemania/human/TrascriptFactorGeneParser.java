/*
 * Subclass that only hands two caller-built maps to InteractionParser, whose parsing fills them.
 * main builds the input path from a fixed workspace, creates empty factor-to-gene and
 * gene-to-factor maps, and parses that one output file.
 */
package org.dalrovan.ccbb.genemania.human;

import java.util.HashMap;

public class TrascriptFactorGeneParser extends InteractionParser {

	public static void main(String args[]) throws Exception {
		String workspace = "/Users/jdoe/Desktop/VariantsDB/databases/genemania";

		String inputFile = workspace +"/" + "output" + "/" + "Transcriptional-factor-targets-2013" + "_vs_gene" + ".txt";
		
		HashMap<String, HashMap<String, String>> trxfactor_gene = 
				new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> gene_trxfactor = 
				new HashMap<String, HashMap<String, String>>();
		TrascriptFactorGeneParser parser = new TrascriptFactorGeneParser(trxfactor_gene, gene_trxfactor);
		parser.parseFile(inputFile);
	}
	
	public TrascriptFactorGeneParser(HashMap<String, HashMap<String, String>> trxfactor_gene, 
			HashMap<String, HashMap<String, String>> gene_trxfactor) {
		super(trxfactor_gene, gene_trxfactor);
	}
}
