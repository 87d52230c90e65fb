package org.dalrovan.ccbb.genemania.human;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * This class will print network to JSON files for ElasticSearch. */
public class JSONPrinter {

	public HashMap<String,ArrayList<String>> m_interactions = new HashMap<String,ArrayList<String>>();
	
	public static void main(String[] args) throws Exception {
		// With no workspace or weight cutoff given, prints usage and returns without writing anything.
		if (args.length < 2) {
			System.out.println("");
			System.out.println("===========================================================================================");
			System.out.println("Usage: java -jar SearchEngine.jar /path/to/genemania weight_cutoff");
			System.out.println("===========================================================================================");
			System.out.println("");
			return;
		}
		new JSONPrinter().printNetwork(args[0], args[1]);
	}
	
	/*
	 * This function will load GeneMania data and convert
	 * to elastic nodes. */
	public void printNetwork(String workspace, String weightCutoff) throws Exception {
		
		// Indexes 0 to 2 go to DrugPathwayProteinJSONPrinter, 3 and 4 to the transcription factor
		// and miRNA printers, and 5 to NetworkFilesParser.
		String[] interactionPrefix= {"Drug-interactions-2013", "Consolidated-Pathways-2013", "InterPro"
				                   , "Transcriptional-factor-targets-2013", "miRNA-target-predictions-2013"
				                   , "Co-expression"};
		
		// instantiate GeneMania drug parser class and print drug network.
		DrugPathwayProteinJSONPrinter drugParser = new DrugPathwayProteinJSONPrinter();
		drugParser.processFile(workspace, interactionPrefix[0]);
		String outputFile = workspace + "/drug_network.json";
		drugParser.outputFile(outputFile, interactionPrefix[0]);
				
		// instantiate GeneMania pathways parser class and print pathways network.
		DrugPathwayProteinJSONPrinter pathwayParser = new DrugPathwayProteinJSONPrinter();
		pathwayParser.processFile(workspace, interactionPrefix[1]);
		outputFile = workspace + "/pathway_network.json";
		pathwayParser.outputFile(outputFile, interactionPrefix[1]);
				
		// instantiate GeneMania proteins parser class and print proteins network.
		DrugPathwayProteinJSONPrinter proteinParser = new DrugPathwayProteinJSONPrinter();
		proteinParser.processFile(workspace, interactionPrefix[2]);
		outputFile = workspace + "/protein_network.json";
		proteinParser.outputFile(outputFile, interactionPrefix[2]);
		
		// instantiate GeneMania transcription factor parser class and print transcription factor network.
		String separator = "$";
		outputFile = workspace + "/trxfactor_network.json";
		TranscriptFactorJSONPrinter trxfactorParser = new TranscriptFactorJSONPrinter();
		// The same separator goes to both processFile and outputFile of each printer. It is
		// reassigned to "," before the miRNA printer runs.
		trxfactorParser.processFile(workspace, interactionPrefix[3], separator);
		trxfactorParser.outputFile(outputFile, separator, interactionPrefix[3]);
				
		// instantiate GeneMania miRNA parser class and print miRNA network.
		separator = ",";
		MiRNAInteractionJSONPrinter mirnaParser = new MiRNAInteractionJSONPrinter();
		mirnaParser.processFile(workspace, interactionPrefix[4], separator);
		outputFile = workspace + "/mirna_network.json";
		mirnaParser.outputFile(outputFile, separator, interactionPrefix[4]);
		
		// instantiate GeneMania gene parser class and print gene network.
		NetworkFilesParser networkParser = new NetworkFilesParser();
		networkParser.processFile(workspace, interactionPrefix[5], weightCutoff);
		
		outputFile = workspace + "/" + "gene_network";
		
		// Must run after every processFile call above, since it reads the maps those calls fill.
		ArrayList<String> nameList = getGeneNames(drugParser, pathwayParser, proteinParser, trxfactorParser, mirnaParser, networkParser);
		
		// print the remaining gene network using multiple threads.
		System.out.println("Printing gene network...");
		int threadNum = 40;
		ExecutorService es = Executors.newFixedThreadPool(threadNum);
		
		System.out.println("The size of gene name list is: " + nameList.size());
		// Dividing by threadNum-1 leaves the last worker for the tail. With 400 names the interval
		// is 10: workers 0 to 38 take 0-9 up to 380-389, and worker 39 takes 390-399.
		int interval = nameList.size()/(threadNum-1);
		for(int i=0; i<threadNum; i++){
			
			System.out.println("The thread number is : " + i);
			
			// begin and end are inclusive indexes into nameList, and end is clamped to the last
			// index, which the last worker always reaches.
			int begin = i*interval;
			if(begin>nameList.size()){
				break;
			}
			
			int end = (i+1)*interval-1;
			if(end>nameList.size()-1 || i==threadNum-1){
				end = nameList.size()-1;
			}
			
			// All workers share the same parser objects and nameList. Each gets its own index i
			// and range.
			Runnable worker = new JSONWriter(drugParser, pathwayParser, proteinParser, trxfactorParser, mirnaParser, networkParser,
					nameList, outputFile, i, begin, end);
			
			es.execute(worker);
	       
		}
		
		// After shutdown no new tasks are accepted, and the loop below spins until every worker
		// has finished.
		es.shutdown();
		// Wait hanging until all threads finish their jobs.
		while (!es.isTerminated()) { }
	}
	
	/*
	 * This function will load gene names from different classes */
	public ArrayList<String> getGeneNames(DrugPathwayProteinJSONPrinter drugParser
			, DrugPathwayProteinJSONPrinter pathwayParser
			, DrugPathwayProteinJSONPrinter proteinParser
			, TranscriptFactorJSONPrinter trxfactorParser
			, MiRNAInteractionJSONPrinter mirnaParser
			, NetworkFilesParser networkParser){
		
		// The keys of every parser's gene map are merged, and the map keeps a name found in
		// several networks only once.
		HashMap<String,String> geneNameList = new HashMap<String,String>();
		
		for(String geneName : drugParser.m_gene_value.keySet()){
			if(!geneNameList.containsKey(geneName)){
				geneNameList.put(geneName, geneName);
			}
		}
		
		for(String geneName : pathwayParser.m_gene_value.keySet()){
			if(!geneNameList.containsKey(geneName)){
				geneNameList.put(geneName, geneName);
			}
		}
		
		for(String geneName : proteinParser.m_gene_value.keySet()){
			if(!geneNameList.containsKey(geneName)){
				geneNameList.put(geneName, geneName);
			}
		}
		
		for(String geneName : trxfactorParser.m_gene_trxFactor.keySet()){
			if(!geneNameList.containsKey(geneName)){
				geneNameList.put(geneName, geneName);
			}
		}
		
		for(String geneName : mirnaParser.m_gene_mirna.keySet()){
			if(!geneNameList.containsKey(geneName)){
				geneNameList.put(geneName, geneName);
			}
		}
		
		for(String geneName : networkParser.m_interactions.keySet()){
			if(!geneNameList.containsKey(geneName)){
				geneNameList.put(geneName, geneName);
			}
		}
		
		// The order follows HashMap iteration and is not stable between runs.
		return new ArrayList<String>(geneNameList.values());
	}
}
