/*
 * Standalone entry point for miRNA-gene data: it creates two empty nested maps, hands them to the
 * InteractionParser superclass and calls the inherited parseFile on the miRNA-versus-gene output
 * file; main does nothing further with the filled maps.
 */
package org.dalrovan.ccbb.genemania.human;

import java.util.HashMap;

/**************************************************************************************
 * Parsing MiRNA/Gene relationship
 **************************************************************************************
 */
public class MiRNAGeneParser extends InteractionParser
{
	public static void main( String[] args )  throws Exception 
	{
		String workspace = "/Users/researcher/Desktop/VariantsDB/databases/genemania";
				
		/*
		 * Get variable members
		 */
		String inputFile = workspace + "/output/" + "miRNA-target-predictions-2013" + "_vs_gene.txt";
		
		HashMap<String, HashMap<String, String>> miRNA_gene = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> gene_miRNA = new HashMap<String, HashMap<String, String>>();
		
		/*
		 * Parse MiRNA_Gene file.
		 */
		MiRNAGeneParser parser = new MiRNAGeneParser(miRNA_gene, gene_miRNA);
		parser.parseFile(inputFile);
	}
	
	/**
	 * Passes the two maps straight to the superclass in the order miRNA_gene, then gene_miRNA.
	 */
	public MiRNAGeneParser(HashMap<String, HashMap<String, String>> miRNA_gene,
			HashMap<String, HashMap<String, String>> gene_miRNA)
	{
		super(miRNA_gene, gene_miRNA);
	}
}
