/*
 * Reads a tab-separated attribute file that links gene IDs to miRNA entries and translates each ID
 * to a gene name through the identifier mapping file. It builds one map from gene name to raw
 * entries and a reverse map from miRNA name to gene names. printNetwork runs processFile and then
 * outputFile, which turns the reverse map into one curl JSON command per miRNA. JSONWriter reads
 * the gene-keyed map directly, so parsing has to finish before it runs.
 */
package org.dalrovan.ccbb.genemania.human;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

/**************************************************************************************
 * Parsing MiRNA/Gene interaction file
 **************************************************************************************
 */
public class MiRNAInteractionJSONPrinter 
{
	/**
	 * Gene name to the raw entry text of columns 0 and 2 onward (column 1 is dropped), each stored
	 * as both key and value so the inner map acts as a set.
	 */
	protected HashMap<String, HashMap<String, String>> m_gene_mirna = new HashMap<String, HashMap<String, String>>();
	/**
	 * miRNA name to gene names. Only entries with at least two commas add to it: the text after
	 * the first comma is split on commas.
	 */
	protected HashMap<String, HashMap<String, String>> m_mirna_gene = new HashMap<String, HashMap<String, String>>();
	
	public void printNetwork(String workspace) throws Exception 
	{
		String prefix = "miRNA-target-predictions-2013";
		// The comma both marks the leading field to drop and separates miRNA names.
		String separator = ",";
		String outputFile = workspace + "/mirna_network.json";
		
		/*
		 * Parse MiRNA network file.
		 */
		MiRNAInteractionJSONPrinter parser = new MiRNAInteractionJSONPrinter();
		// Work goes to a fresh instance, so the maps of the object printNetwork is called on stay
		// empty.
		parser.processFile(workspace, prefix, separator);
		
		/*
		 * Write MiRNA network to file.
		 */
		parser.outputFile(outputFile, separator, prefix);
	}

	/**************************************************************************************
	 * Integrate data from mapping file and interaction file
	 **************************************************************************************
	 */
	public void processFile(String workspace, String prefix, String separator) throws Exception
	{
		/************************************************************************
		 * Parse the mapping file
		 ************************************************************************/
		String mapFile = workspace + "/" + "identifier_mappings.txt";

		/************************************************************************
		 * Parse interaction file
		 ************************************************************************/
		String interactionFile = workspace + "/networks/" + "Attributes." + prefix + ".gmt";
		
		/*
		 * Parse the gene network file
		 */
		parseFile(interactionFile, mapFile, separator);
		
		System.out.println("Parsing " + prefix + " file is done!");
	}

	/**************************************************************************************
	 * Parsing the input file
	 **************************************************************************************
	 */
	public void parseFile(String inputFile, String mapFile, String separator) throws Exception
	{
		// Any failure, including a missing file, is thrown to the caller; an empty line is skipped.
		BufferedReader in = null;
		try
		{
			/*
			 * Parse the mapping file
			 */
			IDMapParser mapParser = new IDMapParser();
			// The mapping file is parsed again on every call.
			mapParser.parseFile(mapFile);
			HashMap<String, String> geneIDA_geneName = mapParser.m_geneIDA_geneName;
			HashMap<String, String> geneIDB_geneIDA = mapParser.m_geneIDB_geneIDA;

			in=new BufferedReader(new FileReader(inputFile));
			
			String stringLine = null;
			while((stringLine = in.readLine()) != null)
			{
				ArrayList<String> records = process(stringLine);
				if (records == null)
					continue;
				
				/*
				 * Process MiRNA/Gene
				 */
				String geneID = records.get(0);
				// Two lookups, gene ID to its A identifier and then A identifier to name; an ID
				// missing from either map gives null, and its entries are grouped under a null
				// key.
				String geneName = geneIDA_geneName.get(geneIDB_geneIDA.get(geneID));
				// Repeated gene IDs merge into one set, so duplicate entries collapse.
				if (!this.m_gene_mirna.containsKey(geneName))
				{
					HashMap<String, String> valueList = new HashMap<String, String>();
					for (int i=1;i<records.size(); i++)
					{
						valueList.put(records.get(i), records.get(i));
					}
					this.m_gene_mirna.put(geneName, valueList);
				}
				else
				{
					HashMap<String, String> valueList = this.m_gene_mirna.get(geneName);
					for (int i=1;i<records.size(); i++)
					{
						valueList.put(records.get(i), records.get(i));
					}
				}
				
				for (int j=1;j<records.size(); j++)
				{
					String miRNA = records.get(j);
					
					// For "a,b,c" this yields "b,c", which is then split into b and c, each linked
					// back to the gene.
					String newmiRNA = miRNA.substring(miRNA.indexOf(separator) + 1);
					if (newmiRNA.indexOf(separator) > -1)
					{
						StringTokenizer st = new StringTokenizer(newmiRNA, separator);
						while (st.hasMoreTokens()) 
						{
							String miRNAName = st.nextToken();
							if (!this.m_mirna_gene.containsKey(miRNAName))
							{
								HashMap<String, String> valueList = new HashMap<String, String>();
								valueList.put(geneName, geneName);
								this.m_mirna_gene.put(miRNAName, valueList);
							}
							else
							{
								HashMap<String, String> valueList = this.m_mirna_gene.get(miRNAName);
								valueList.put(geneName, geneName);
							}
						}
					}
				}
			}
		}
		finally
		{
			if (in!=null)
				in.close();
		}
	}
	
	/**************************************************************************************
	 * Process each line of records
	 **************************************************************************************
	 */
	private ArrayList<String> process(String stringLine) 
	{
		// StringTokenizer skips empty fields, so consecutive tabs do not advance the column count.
		int columnth = 0;
		ArrayList<String> records = new ArrayList<String>();
		
		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		
		// An empty line returns null and the caller skips it.
		if (stringLine.length()==0)
			return null;
		
		while (st.hasMoreTokens()) 
		{
			String stringValue = st.nextToken();
			
			switch (columnth) 
			{
				/*
				 * Skip the second column
				 */
				case 1:
				{
					break;
				}
				
				/*
				 * Keep all other columns
				 */
				default:
				{
					records.add(stringValue);
					break;
				}
			}
			
			/*
			 * Increase index
			 */
			columnth++;
		}
		return records;
	}
	
	/**************************************************************************************
	 * Print details of miRNA network
	 **************************************************************************************
	 */
	public void outputFile(String outputFile, String separator, String prefix) throws IOException 
	{
		// Any prefix containing "miRNA-target" is written as network_name "mirna_network".
		if (prefix.indexOf("miRNA-target") > -1)
			prefix = "mirna_network";
		
		// Opened in append mode, so a second run adds duplicate commands after the first ones.
		FileWriter filewriter = new FileWriter(new File(outputFile), true);
		
		float total_weight = 0.1f;
		Set<String> miRNAList = this.m_mirna_gene.keySet();
		for (String miRNAName : miRNAList)
		{
			filewriter.write("curl -XPOST http://localhost:9200/network/genemania -d '\n");
			filewriter.write("{\n");
			filewriter.write("\t\"source\": \"genemania\",\n");
			filewriter.write("\t\"species\": \"human\",\n");
			filewriter.write("\t\"network_name\": \"" + prefix + "\",\n");
			filewriter.write("\t\"node_name\": \"" + Util.escape(miRNAName) + "\",\n");
			
			HashMap<String, String> valueList = this.m_mirna_gene.get(miRNAName);
			// The degree is the number of linked genes, and the score is 0.1 times it.
			filewriter.write("\t\"total_degree\": " + valueList.size() + ",\n");
			filewriter.write("\t\"score_list\": [{\"type\": \"fake\", \"weight\": " + (total_weight * valueList.size()) + "}],\n");
			filewriter.write("\t\"node_list\": [{\n");
			filewriter.write("\t\t\"type\": " + "\"gene\",\n");
			filewriter.write("\t\t\"node\": [");
			String neighbors = "";
			for (String key : valueList.keySet())
			{
				neighbors += "{\"name\": " + "\"" + Util.escape(key) + "\", " + "\"weight\": " + 0.1 + "}, ";
			}
			// Each miRNA entry is created with at least one gene, so there is always a ", " to
			// strip here.
			neighbors = neighbors.substring(0, neighbors.length() - 2);
			filewriter.write(neighbors + "],\n");
			filewriter.write("\t\t\"degree\": " + valueList.size() + "\n");
			filewriter.write("\t}]\n");
			filewriter.write("}\n");
			filewriter.write("'\n");
		}
		
		filewriter.close();
	} 
	
}
