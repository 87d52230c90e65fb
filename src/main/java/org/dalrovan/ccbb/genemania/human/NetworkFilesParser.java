/*
 * Builds an undirected gene interaction map from every network file under the networks folder that
 * matches a prefix, keeping only rows whose weight is above a cutoff. Each kept row's two gene IDs
 * are translated to names through the identifier mapping file, and each gene is added to the
 * other's neighbour set. The map grows across all files parsed by one instance. JSONWriter reads
 * it as m_interactions, and main runs one fresh instance per listed prefix.
 */
package org.dalrovan.ccbb.genemania.human;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**************************************************************************************
 * Parsing all gene network files
 **************************************************************************************
 */
public class NetworkFilesParser 
{
	/**
	 * Gene name to neighbour gene names; the inner map stores each name as both key and value, so
	 * it acts as a set.
	 */
	public HashMap<String, HashMap<String, String>> m_interactions = new HashMap<String, HashMap<String, String>>();
	
	public static void main( String[] args )  throws Exception 
	{
		String workspace = "/Users/researcher/Desktop/VariantsDB/databases/genemania";
		// Parsed as a double for every row; a row is kept only if its weight is strictly greater
		// than 0.01.
		String weightCutoff = "0.01";
		
		String[] networkPrefix = {"Co-expression"};
		
		/*
		 * Parse all gene network file.
		 */
		for (int i=0; i<networkPrefix.length; i++)
		{
			NetworkFilesParser parser = new NetworkFilesParser();
			parser.processFile(workspace, networkPrefix[i], weightCutoff);
		}
	}
	
	/**************************************************************************************
	 * Integrate data from mapping file and interaction file
	 **************************************************************************************
	 */
	public void processFile(String workspace, String prefix, String weightCutoff) throws Exception
	{
		/************************************************************************
		 * Get all interaction file names
		 ************************************************************************/
		String networkFolder = workspace + "/" + "networks";
		Util util = new Util();
		// Every file name Util collects for the prefix is then parsed in turn into the same map.
		util.listAllFiles(networkFolder, prefix);
		ArrayList<String> fileList = util.getFileList();
		
		for (int i=0; i<fileList.size(); i++)
		{
			/*
			 * Parse the gene network file
			 */
			parseFile(workspace, fileList.get(i), prefix, weightCutoff);
		}
		
		System.out.println("Parsing gene network files is done!");
	}
	
	/**************************************************************************************
	 * Parsing the input file
	 **************************************************************************************
	 */
	public void parseFile(String workspace, String inputFile, String prefix, String weightCutoff) throws Exception
	{
		BufferedReader in = null;
		try
		{
			// Takes the text after the first occurrence of the prefix plus one more character; it
			// is only printed.
			String sourceFile = inputFile.substring(inputFile.indexOf(prefix) + prefix.length() + 1);
			System.out.println("sourceFile: " + sourceFile);
			
			/*
			 * Parse the mapping file
			 */
			String mapFile = workspace + "/" + "identifier_mappings.txt";
			// The mapping file is parsed again for each network file.
			IDMapParser mapParser = new IDMapParser();
			mapParser.parseFile(mapFile);
			HashMap<String, String> geneIDA_geneName = mapParser.m_geneIDA_geneName;
			HashMap<String, String> geneIDB_geneIDA = mapParser.m_geneIDB_geneIDA;

			in=new BufferedReader(new FileReader(inputFile));
			
			String stringLine = null;
			int line = 0;
			while((stringLine = in.readLine()) != null)
			{
				/*
				 * Skip the first line
				 */
				if (line==0)
				{
					line ++;
					continue;
				}
				
				/*
				 * Process gene interaction line
				 */
				String[] record = process(stringLine);
				if (record == null)
					continue;
				String geneIDA = record[0];
				String geneIDB = record[1];
				String weight = record[2];
				
				/*
				 * The data with weight <= weightCutoff will not be output
				 */
				if (Double.valueOf(weight) <= Double.valueOf(weightCutoff))
					continue;
				
				/*
				 * Write down the mapping
				 */
				String geneNameA = geneIDA_geneName.get(geneIDB_geneIDA.get(geneIDA));
				String geneNameB = geneIDA_geneName.get(geneIDB_geneIDA.get(geneIDB));
				
				/*
				 * geneA -> geneBList hashmap
				 */
				HashMap<String, String> geneList = null;
				// Both directions are recorded so the map is symmetric; a row pairing a gene with
				// itself adds the gene to its own set.
				if (!this.m_interactions.containsKey(geneNameA))
				{
					geneList = new HashMap<String, String>();
					geneList.put(geneNameB, geneNameB);
					this.m_interactions.put(geneNameA, geneList);
				}
				else
				{
					geneList = this.m_interactions.get(geneNameA);
					geneList.put(geneNameB, geneNameB);
				}
				
				/*
				 * geneB -> geneAList hashmap
				 */
				if (!this.m_interactions.containsKey(geneNameB))
				{
					geneList = new HashMap<String, String>();
					geneList.put(geneNameA, geneNameA);
					this.m_interactions.put(geneNameB, geneList);
				}
				else
				{
					geneList = this.m_interactions.get(geneNameB);
					geneList.put(geneNameA, geneNameA);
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
	private String[] process(String stringLine) 
	{
		// Returns the first three tab-separated tokens; extra columns are ignored and missing ones
		// stay null.
		StringTokenizer st = new StringTokenizer(stringLine, "\t");
		
		int columnth = 0;
		String geneIDA = null;
		String geneIDB = null;
		String weight = null;
		if (stringLine.length()==0)
			return null;
		
		while (st.hasMoreTokens()) 
		{
			String stringValue = st.nextToken();
			
			switch (columnth) 
			{
				case 0:
				{
					geneIDA = stringValue;
					break;
				}
				case 1:
				{
					geneIDB = stringValue;
					break;
				}
				case 2:
				{
					weight = stringValue;
					break;
				}
				default:
				{
					break;
				}
			}
			
			/*
			 * Increase index
			 */
			columnth++;
		}
		
		return new String[]{geneIDA, geneIDB, weight};
	}
}
