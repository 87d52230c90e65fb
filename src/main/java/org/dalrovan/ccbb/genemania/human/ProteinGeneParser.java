/*
 * Standalone entry point for protein-gene data: it creates two empty nested maps, passes them to
 * the InteractionParser superclass and calls the inherited parseFile on the InterPro versus gene
 * output file; main does not use the filled maps afterwards.
 */
package org.dalrovan.ccbb.genemania.human;

import java.util.HashMap;

/**************************************************************************************
 * Parsing Protein/Gene relationship
 **************************************************************************************
 */
public class ProteinGeneParser extends InteractionParser
{
	public static void main( String[] args )  throws Exception 
	{
		String workspace = "/Users/researcher/Desktop/VariantsDB/databases/genemania";

		/*
		 * Get variable members
		 */
		String inputFile = workspace + "/output/" + "InterPro" + "_vs_gene.txt";
		
		HashMap<String, HashMap<String, String>> protein_gene = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> gene_protein = new HashMap<String, HashMap<String, String>>();
		
		/*
		 * Parse Protein_Gene file.
		 */
		ProteinGeneParser parser = new ProteinGeneParser(protein_gene, gene_protein);
		parser.parseFile(inputFile);
	}
	
	/**
	 * Passes the two maps straight to the superclass in the order protein_gene, then gene_protein.
	 */
	public ProteinGeneParser(HashMap<String, HashMap<String, String>> protein_gene,
			HashMap<String, HashMap<String, String>> gene_protein)
	{
		super(protein_gene, gene_protein);
	}
}
