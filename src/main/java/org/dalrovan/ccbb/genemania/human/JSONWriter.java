/*
 * For each gene name in an inclusive index range of a shared name list, builds one JSON document
 * describing that gene's neighbours from six relationship maps and wraps it in a curl POST
 * command. The commands are appended to a per-thread shell script named from the output path and
 * thread index, so threads with different indices never share a file. run, used when the object is
 * executed as a thread, simply calls printGeneNetwork. The parser objects are only read here, so
 * their maps must be fully filled before any writer starts.
 */
package org.dalrovan.ccbb.genemania.human;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**************************************************************************************
 * Write output file in Json format
 **************************************************************************************/
public class JSONWriter implements Runnable
{
	/*
	 * Drug/protein/pathway/mirna/gene networks parsers
	 */
	public DrugPathwayProteinJSONPrinter m_drugParser = null;
	public DrugPathwayProteinJSONPrinter m_pathwayParser = null;
	public DrugPathwayProteinJSONPrinter m_proteinParser = null;
	public TranscriptFactorJSONPrinter m_trxfactorParser = null;
	public MiRNAInteractionJSONPrinter m_mirnaParser = null;
	/**
	 * The six parsers supply gene-keyed maps: drug, pathway and protein use m_gene_value,
	 * transcription factors m_gene_trxFactor, miRNAs m_gene_mirna and gene-gene interactions
	 * m_interactions.
	 */
	public NetworkFilesParser m_networkParser = null;
	
	/*
	 * A list of gene name for iterating over
	 */
	public String m_outputPath = null;
	/**
	 * Shared across threads; each writer reads only the indices from m_begin to m_end.
	 */
	public ArrayList<String> m_nameList = null;
	public int m_threadIndex = 0;
	/**
	 * Both bounds are inclusive, so m_end must be below the list size; begin 0 and end 99 covers
	 * 100 genes.
	 */
	public int m_begin = 0;
	public int m_end = 0;
	
	/**************************************************************************************
	 * Set up all private data
	 **************************************************************************************
	 */
	public JSONWriter(
			DrugPathwayProteinJSONPrinter drugParser, 
			DrugPathwayProteinJSONPrinter pathwayParser,
			DrugPathwayProteinJSONPrinter proteinParser,
			TranscriptFactorJSONPrinter trxfactorParser,
			MiRNAInteractionJSONPrinter mirnaParser,
			NetworkFilesParser networkParser,
			ArrayList<String> nameList,
			String outputPath,
			int threadIndex,
			int begin,
			int end)
	{
		this.m_drugParser = drugParser;
		this.m_pathwayParser = pathwayParser;
		this.m_proteinParser = proteinParser;
		this.m_trxfactorParser = trxfactorParser;
		this.m_mirnaParser = mirnaParser;
		this.m_networkParser = networkParser;
		this.m_outputPath = outputPath;
		
		this.m_nameList = nameList;
		// Becomes part of the output file name, for example output.3.sh for index 3.
		this.m_threadIndex = threadIndex;
		this.m_begin = begin;
		this.m_end = end;
	}
	
	/**************************************************************************************
	 * Write the gene network of this thread's range of genes
	 **************************************************************************************
	 */
	@Override
	public void run() 
	{
		// Any exception is printed and swallowed, so the thread ends normally and lines written
		// before the failure stay in the file.
		try
		{
			/*
			 * Print the gene network file
			 */
			printGeneNetwork();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**************************************************************************************
	 * Print Gene Network to a Json file
	 **************************************************************************************
	 */
	public void printGeneNetwork() throws IOException
	{
		// Every document written by this method gets this same network_name.
		String prefix = "gene_network";
		
		/*
		 * Write data to output file
		 */
		FileWriter filewriter = new FileWriter(new File(this.m_outputPath + "." + this.m_threadIndex + ".sh"), true);
		
		// Each gene's score is this value times its total degree, so a degree of 3 gives about
		// 0.3.
		float total_weight = 0.1f;
		for (int i = this.m_begin; i <= this.m_end; i++)
		{
			String geneName = this.m_nameList.get(i);
			// The JSON body sits inside single quotes opened here and closed by the quote written
			// after the closing brace.
			filewriter.write("curl -XPOST http://localhost:9200/network/genemania -d '\n");
			filewriter.write("{\n");
			filewriter.write("\t\"source\": \"genemania\",\n");
			filewriter.write("\t\"species\": \"human\",\n");
			filewriter.write("\t\"network_name\": \"" + prefix + "\",\n");
			filewriter.write("\t\"node_name\": \"" + Util.escape(geneName) + "\",\n");
			
			/*
			 * Get all networks
			 */
			HashMap<String, String> pathwayList = this.m_pathwayParser.m_gene_value.get(geneName);
			// A gene missing from a source yields null, and that source then adds nothing to the
			// degree or the node list.
			HashMap<String, String> drugList = this.m_drugParser.m_gene_value.get(geneName);
			HashMap<String, String> proteinList = this.m_proteinParser.m_gene_value.get(geneName);
			HashMap<String, String> trxfactorList = this.m_trxfactorParser.m_gene_trxFactor.get(geneName);
			HashMap<String, String> mirnaList = this.m_mirnaParser.m_gene_mirna.get(geneName);
			HashMap<String, String> networkList = this.m_networkParser.m_interactions.get(geneName);
			
			// Sums the entry counts of every non-null map; 2 pathways and 3 interacting genes give
			// 5.
			int totalDegree = 0;
			if (pathwayList !=null)
				totalDegree += pathwayList.size();
			if (drugList !=null)
				totalDegree += drugList.size();
			if (proteinList !=null)
				totalDegree += proteinList.size();
			if (trxfactorList !=null)
				totalDegree += trxfactorList.size();
			if (mirnaList !=null)
				totalDegree += mirnaList.size();
			if (networkList !=null)
				totalDegree += networkList.size();
			
			/*
			 * write the total string
			 */
			filewriter.write("\t\"total_degree\": " + totalDegree + ",\n");
			filewriter.write("\t\"score_list\": [{\"type\": \"fake\", \"weight\": " + (total_weight * totalDegree) + "}],\n");
			filewriter.write("\t\"node_list\": [\n");

			
			// Collects one block per non-null source in the fixed order gene, pathway, drug,
			// protein, trxfactor, mirna.
			String infoString = "";
			
			if (networkList!=null)
			{
				infoString += "\t{\n";
				infoString += "\t\t\"type\": \"gene\",\n";
				infoString += "\t\t\"node\": [";
				String neighbors = "";
				for (String key : networkList.keySet())
				{
					// Every neighbour gets the constant weight 0.1, whatever the source.
					neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
				}
				// Removes the ", " left after the last neighbour.
				neighbors = neighbors.substring(0, neighbors.length() - 2);
				infoString += (neighbors + "],\n");
				infoString += ("\t\t\"degree\": " + networkList.size() + "\n");
				// Each block ends with "},\n"; only the final block's separator is removed below.
				infoString += "\t},\n";
			}
			
			if (pathwayList!=null)
			{
				infoString += "\t{\n";
				infoString += "\t\t\"type\": \"pathway\",\n";
				infoString += "\t\t\"node\": [";
				String neighbors = "";
				for (String key : pathwayList.keySet())
				{
					neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
				}
				neighbors = neighbors.substring(0, neighbors.length() - 2);
				infoString += (neighbors + "],\n");
				infoString += ("\t\t\"degree\": " + pathwayList.size() + "\n");
				infoString += "\t},\n";
			}
			
			if (drugList!=null)
			{
				infoString += "\t{\n";
				infoString += "\t\t\"type\": \"drug\",\n";
				infoString += "\t\t\"node\": [";
				String neighbors = "";
				for (String key : drugList.keySet())
				{
					neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
				}
				neighbors = neighbors.substring(0, neighbors.length() - 2);
				infoString += (neighbors + "],\n");
				infoString += ("\t\t\"degree\": " + drugList.size() + "\n");
				infoString += "\t},\n";
			}
			
			if (proteinList!=null)
			{
				infoString += "\t{\n";
				infoString += "\t\t\"type\": \"protein\",\n";
				infoString += "\t\t\"node\": [";
				String neighbors = "";
				for (String key : proteinList.keySet())
				{
					neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
				}
				neighbors = neighbors.substring(0, neighbors.length() - 2);
				infoString += (neighbors + "],\n");
				infoString += ("\t\t\"degree\": " + proteinList.size() + "\n");
				infoString += "\t},\n";
			}
			
			if (trxfactorList!=null)
			{
				infoString += "\t{\n";
				infoString += "\t\t\"type\": \"trxfactor\",\n";
				infoString += "\t\t\"node\": [";
				String neighbors = "";
				String separator = "$";
				for (String key : trxfactorList.keySet())
				{
					// Keeps the text after the first "$", so "a$B" becomes "B"; a key without "$"
					// gives index -1 plus one, so it is kept whole.
					String newKey = key.substring(key.indexOf(separator) + 1);
					neighbors += "{\"name\": " + "\"" + Util.escape(newKey) + "\", " + "\"weight\": " + 0.1 + "}, ";
				}
				neighbors = neighbors.substring(0, neighbors.length() - 2);
				infoString += (neighbors + "],\n");
				infoString += ("\t\t\"degree\": " + trxfactorList.size() + "\n");
				infoString += "\t},\n";
			}
			
			if (mirnaList!=null)
			{
				infoString += "\t{\n";
				infoString += "\t\t\"type\": \"mirna\",\n";
				infoString += "\t\t\"node\": [";
				String neighbors = "";
				String separator = ",";
				for (String key : mirnaList.keySet())
				{
					// Drops everything up to the first comma; if more commas remain, each part
					// becomes its own lowercased "hsa-" name, so "a,B,C" gives "hsa-b" and
					// "hsa-c". The degree still counts keys, not these names.
					String newKey = key.substring(key.indexOf(separator) + 1);
					if (newKey.indexOf(separator) > -1)
					{
						StringTokenizer st = new StringTokenizer(newKey, separator);
						while (st.hasMoreTokens())
						{
							String stringValue = st.nextToken();
							neighbors += "{\"name\": " + "\"" + "hsa-" + Util.escape(stringValue.toLowerCase()) + "\", " + "\"weight\": " + 0.1 + "}, ";
						}
					}
					else
					{
						neighbors += "{\"name\": " + "\"" + "hsa-" + Util.escape(newKey.toLowerCase()) + "\", " + "\"weight\": " + 0.1 + "}, ";
					}
				}
				neighbors = neighbors.substring(0, neighbors.length() - 2);
				infoString += (neighbors + "],\n");
				infoString += ("\t\t\"degree\": " + mirnaList.size() + "\n");
				infoString += "\t},\n";
			}
			

			// Removes the ",\n" after the last block so the node_list array closes without a
			// trailing comma.
			infoString = infoString.substring(0, infoString.length()-2);
			filewriter.write(infoString + "]\n");
			filewriter.write("}\n");
			filewriter.write("'\n");
		}
	
		/*
		 * Output file saved.
		 */
		filewriter.close();
	}
}
