/*
 * Entry point: parses workspace/raw_files/drugbank.xml and splits its ID list across a two-thread
 * pool of DrugJSONWriter workers writing into workspace/json_files.
 */
package org.dalrovan.ccbb.drugbank;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Call DrugbankJDOMParser to parse DrugBank data.
 *
 *
 */
public class DrugbankCaller {

	public static void main(String[] args) throws Exception {	
		
		String workspace = args[0];
		
		File xmlFile =  new File(workspace + "/raw_files/drugbank.xml");
			
		String outputPath = workspace + "/json_files";
		
		DrugbankJDOMParser parser = new DrugbankJDOMParser();
		parser.parse(xmlFile);
		
		System.out.println("Printing gene network...");
		int threadNum = 2;
		ExecutorService es = Executors.newFixedThreadPool(threadNum);
		
		System.out.println("The size of drugbank ID list is: " + parser.m_drugbankIDList.size());
		
		// Dividing by threadNum - 1 makes the first range cover the whole list: with 10 IDs,
		// thread 0 gets 0..9 and thread 1 gets begin 10, end clamped to 9, writing nothing.
		int interval = parser.m_drugbankIDList.size() / (threadNum-1);
		
		for (int i=0; i<threadNum; i++) {
			
			System.out.println("The thread number is : " + i);
			
			int begin = i * interval;
			
			if (begin > parser.m_drugbankIDList.size()) 
				continue;
			
			int end = (i+1) * interval - 1;
			
			if (end > (parser.m_drugbankIDList.size() - 1)) {
				end = parser.m_drugbankIDList.size() - 1;
			}
		
			Runnable worker = new DrugJSONWriter(parser, parser.m_drugbankIDList, outputPath, i, begin, end);
			
		    es.execute(worker);
		}
		
		es.shutdown();
	    // Spins until every worker has finished, so main returns only after all files are written.
	    while (!es.isTerminated()) {
	    }
	}
}
