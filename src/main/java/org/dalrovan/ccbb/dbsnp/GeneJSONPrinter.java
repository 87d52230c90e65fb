/*
 * Collects every gene named in three interaction files and splits the writing of their network
 * JSON across a fixed pool of 40 tasks. printNetwork parses the variant-gene, gene-drug and
 * gene-phenotype files into a list in that order, and getGeneNames reads it by position. Each
 * GeneJSONWriter shares the same parser list and name list and gets its own index and inclusive
 * name range.
 */
package org.dalrovan.ccbb.dbsnp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The module to generate Gene JSON files.
 * Reads text files containing gene, variant, drug and phenotype
 */
public class GeneJSONPrinter {
	public void printNetwork(String workspace) throws Exception {
		ArrayList<InteractionParser> parserList = new ArrayList<InteractionParser>();
		String outputPath = workspace + "/output_jsons/gene_network";

		System.out.println("Parsing variant gene file...");
		String vgInputFile = workspace + "/variant_vs_gene.txt";
		HashMap<String, HashMap<String, String>> variant_gene = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> gene_variant = new HashMap<String, HashMap<String, String>>();
		VariantGeneParser vgParser = new VariantGeneParser(variant_gene,
				gene_variant);

		vgParser.parseFile(vgInputFile);
		parserList.add(vgParser);

		System.out.println("Parsing variant drug file...");
		String gdInputFile = workspace + "/gene_vs_drug.txt";
		HashMap<String, HashMap<String, String>> gene_drug = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> drug_gene = new HashMap<String, HashMap<String, String>>();
		GeneDrugParser gdParser = new GeneDrugParser(gene_drug, drug_gene);
		gdParser.parseFile(gdInputFile);
		parserList.add(gdParser);

		System.out.println("Parsing variant phenotype file...");
		String gpInputFile = workspace + "/gene_vs_phenotype.txt";
		HashMap<String, HashMap<String, String>> gene_phenotype = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> phenotype_gene = new HashMap<String, HashMap<String, String>>();
		GenePhenotypeParser gpParser = new GenePhenotypeParser(
				gene_phenotype, phenotype_gene);
		gpParser.parseFile(gpInputFile);
		parserList.add(gpParser);

		ArrayList<String> nameList = getGeneNames(parserList);

		System.out.println("Printing variant network...");
		int threadNum = 40;
		ExecutorService es = Executors.newFixedThreadPool(threadNum);
		System.out.println("The size of gene name list is: " + nameList.size());
		// Dividing by 39 rather than 40 leaves thread 39 for the remainder. With 100 names,
		// interval is 2: threads 0 to 38 cover 0..77, and thread 39 gets 78..99. With fewer than
		// 39 names, interval is 0, so the other threads get begin 0 and end -1, and thread 39 gets
		// the whole list.
		int interval = nameList.size()/(threadNum-1);
		for (int i = 0; i < threadNum; i++) {
			System.out.println("The thread number is : " + i);
			int begin = i*interval;
			if (begin > nameList.size()) continue;
			
			// Ranges include both ends. end is clamped to the last index so that no thread reads
			// past the list, and the last thread takes the tail up to the last index.
			int end = (i+1)*interval - 1;
			if (end > nameList.size() -1 || i == threadNum - 1) {
				end = nameList.size() -1 ;
			}
			
			Runnable worker = new GeneJSONWriter(parserList, nameList, outputPath, i, begin, end);
			es.execute(worker);
		}

		// shutdown has to come before the loop below, since isTerminated only turns true once the
		// pool is shut down and every queued task has finished.
		es.shutdown();
		// Busy-wait until all writer threads have finished
		while (!es.isTerminated()) {
		}
		
	}

	/**
	 * Takes names from the second-column index of the first parser and the first-column index of
	 * the other two. The HashMap removes duplicates, and the returned list is in hash order, which
	 * decides which genes fall in each thread's range.
	 */
	public ArrayList<String> getGeneNames(ArrayList<InteractionParser> list) {
		HashMap<String, String> geneList = new HashMap<String, String>();
		
		InteractionParser parser = list.get(0);
		for (String gene : parser.m_column2_vs_column1.keySet()) {
			if (!geneList.containsKey(gene)) {
				geneList.put(gene, gene);
			}
		}

		parser = list.get(1);
		for (String gene : parser.m_column1_vs_column2.keySet()) {
			if (!geneList.containsKey(gene)) {
				geneList.put(gene, gene);
			}
		}

		parser = list.get(2);
		for (String gene : parser.m_column1_vs_column2.keySet()) {
			if (!geneList.containsKey(gene)) {
				geneList.put(gene, gene);
			}
		}

		return new ArrayList<String>(geneList.values());
	}
}
