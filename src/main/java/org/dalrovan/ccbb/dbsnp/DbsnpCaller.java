/*
 * Command-line entry point that builds four JSON network outputs in turn, for genes, drugs,
 * variants and phenotypes, by handing the workspace folder from the first argument to a separate
 * printer object for each.
 */
package org.dalrovan.ccbb.dbsnp;

/**
 * The module to generate JSON files.
 * Reads text files containing gene, variant, drug and phenotype
 */
public class DbsnpCaller {
	public static void main(String[] args) throws Exception {
		// With no argument it prints a usage banner and returns, so no printer runs.
		if (args.length < 1) {
			System.out.println("");
			System.out.println("===========================================================================================");
			System.out.println("Usage: java -jar SearchEngine.jar /path/to/data ");
			System.out.println("===========================================================================================");
			System.out.println("");
			return;
		} 
		
		// Each printer gets the same folder string and appends its own input and output file names
		// to it.
		String workspace = args[0];		
		System.out.println("Printing Gene JSON network...");	
		GeneJSONPrinter gp = new GeneJSONPrinter();
		gp.printNetwork(workspace);
		
		System.out.println("Printing Drug JSON network...");	
		DrugJSONPrinter dp = new DrugJSONPrinter();
		dp.printNetwork(workspace);
		
		System.out.println("Printing Variant JSON network...");	
		VariantJSONPrinter vp = new VariantJSONPrinter();
		vp.printNetwork(workspace);
		
		System.out.println("Printing Phenotype JSON network...");	
		PhenotypeJSONPrinter pp = new PhenotypeJSONPrinter();
		pp.printNetwork(workspace);
	}
}
