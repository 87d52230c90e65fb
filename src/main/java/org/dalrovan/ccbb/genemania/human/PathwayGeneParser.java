/*
 * Standalone entry point for pathway-gene data: it creates two empty nested maps, passes them to
 * the InteractionParser superclass and calls the inherited parseFile on the consolidated pathways
 * versus gene output file; main does not use the filled maps afterwards.
 */
package org.dalrovan.ccbb.genemania.human;

import java.util.HashMap;

/**************************************************************************************
 * Parsing Pathway/Gene relationship
 **************************************************************************************
 */
public class PathwayGeneParser extends InteractionParser
{
	public static void main( String[] args )  throws Exception 
	{
		String workspace = "/Users/researcher/Desktop/VariantsDB/databases/genemania";
				
		/*
		 * Get variable members
		 */
		String inputFile = workspace + "/output/" + "Consolidated-Pathways-2013" + "_vs_gene.txt";
		
		HashMap<String, HashMap<String, String>> pathway_gene = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> gene_pathway = new HashMap<String, HashMap<String, String>>();
		
		/*
		 * Parse Pathway_Gene file.
		 */
		PathwayGeneParser parser = new PathwayGeneParser(pathway_gene, gene_pathway);
		parser.parseFile(inputFile);
	}
	
	/**
	 * Passes the two maps straight to the superclass in the order pathway_gene, then gene_pathway.
	 */
	public PathwayGeneParser(HashMap<String, HashMap<String, String>> pathway_gene,
			HashMap<String, HashMap<String, String>> gene_pathway)
	{
		super(pathway_gene, gene_pathway);
	}
}
