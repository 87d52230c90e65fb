/*
 * Writes one record per gene for an inclusive index range of a shared name list: a curl POST line,
 * then a JSON body naming the gene and grouping its linked variants, drugs and phenotypes with
 * their counts. The three parsers come in a list and are cast by position, so callers must fill it
 * as variant-gene, gene-drug, gene-phenotype and parse them before run. Several instances can run
 * on separate threads, each only reading the shared maps and appending to a file suffixed by its
 * own index.
 */
package org.dalrovan.ccbb.dbsnp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.dalrovan.ccbb.genemania.human.Util;

public class GeneJSONWriter implements Runnable {
	public ArrayList<InteractionParser> m_parserList = null;
	public String m_outputPath = null;
	public ArrayList<String> m_nameList = null;
	/**
	 * The thread index only names the output file: path "out" with index 2 writes to out.2.json.
	 */
	public int m_threadIndex = 0;
	/**
	 * m_begin and m_end are both inclusive indexes into m_nameList, so begin 0 and end 9 write ten
	 * genes.
	 */
	public int m_begin = 0;
	public int m_end = 0;

	/**
	 * Constructor method
	 * 
	 * @param parserList
	 * @param nameList
	 * @param outputPath
	 * @param threadIndex
	 * @param begin
	 * @param end
	 */
	public GeneJSONWriter(ArrayList<InteractionParser> parserList,
			ArrayList<String> nameList, String outputPath, int threadIndex,
			int begin, int end) {
		m_parserList = parserList;
		m_outputPath = outputPath;
		m_nameList = nameList;
		m_threadIndex = threadIndex;
		m_begin = begin;
		m_end = end;
	}

	@Override
	public void run() {
		// Exceptions are printed and swallowed, so a failing writer just ends its thread and
		// whatever was already written stays in the file.
		try {
			printGeneNetwork();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void printGeneNetwork() throws IOException {
		// A list in any other order fails here with ClassCastException.
		VariantGeneParser vgParser = (VariantGeneParser) m_parserList.get(0);
		GeneDrugParser gdParser = (GeneDrugParser) m_parserList.get(1);
		GenePhenotypeParser gpParser = (GenePhenotypeParser) m_parserList
				.get(2);

		String prefix = "gene_network";
		// Opened in append mode, so a second run adds its records after the old ones.
		FileWriter filewriter = new FileWriter(new File(m_outputPath + "." + m_threadIndex + ".json"), true);
		// The score is this factor times the total degree, so 3 neighbours give a weight of about
		// 0.3.
		float total_weight = 0.1f;

		for (int i = m_begin; i <= m_end; i++) {
			// Get one gene name
			String geneName = m_nameList.get(i);

			filewriter
					.write("curl -XPOST http://localhost:9200/network/dbsnp_network -d '\n");
			filewriter.write("{\n");
			filewriter.write("	\"source\": \"dbSNP\",\n");
			filewriter.write("	\"species\": \"human\",\n");
			filewriter.write("	\"network_name\": \"" + prefix + "\",\n");
			filewriter.write("	\"node_name\": " + "\"" + Util.escape(geneName) + "\",\n");

			// The gene is looked up on the column-2 side of the variant parser but on the column-1
			// side of the other two; a null means the gene has no link of that kind.
			HashMap<String, String> variantList = vgParser.m_column2_vs_column1
					.get(geneName);
			HashMap<String, String> drugList = gdParser.m_column1_vs_column2
					.get(geneName);
			HashMap<String, String> phenotypeList = gpParser.m_column1_vs_column2
					.get(geneName);

			// The sum of the three map sizes, each neighbour counted once per kind since map keys
			// are unique: 2 variants, no drugs and 1 phenotype give 3.
			int totalDegree = 0;
			if (variantList != null) {
				totalDegree += variantList.size();
			}
			if (drugList != null) {
				totalDegree += drugList.size();
			}
			if (phenotypeList != null) {
				totalDegree += phenotypeList.size();
			}
			filewriter.write("	\"total_degree\": " + totalDegree + ",\n");
			filewriter.write("	\"score_list\": [{\"type\": \"fake\", \"weight\": "
					+ (total_weight * totalDegree) + "}],\n");
			filewriter.write("	\"node_list\": [\n");

			// Print variant nodes
			String infoString = "";
			// Each present map adds one block ending in "},\n"; a kind with no links adds no block
			// at all.
			if (variantList != null) {
				infoString = infoString.concat("	{\n");
				infoString = infoString.concat("		\"type\": \"variant\",\n");
				infoString = infoString.concat("		\"node\": [");
				String neighbors = "";
				// Entries follow HashMap key order, so node order inside a block can differ
				// between runs.
				for (String key : variantList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\"" + Util.escape(key)
							+ "\", " + "\"weight\": " + 0.1 + "}, ");
				}
				// Cuts the ", " after the last entry; inner maps built by parseFile always hold at
				// least one key, so there is one to cut.
				neighbors = neighbors
						.substring(0, neighbors.length() - 2);
				infoString = infoString.concat(neighbors + "],\n");
				infoString = infoString.concat("		\"degree\": "
						+ variantList.size() + "\n");
				infoString = infoString.concat("	},\n");
			}

			// Print drug nodes
			if (drugList != null) {
				infoString = infoString.concat("	{\n");
				infoString = infoString.concat("		\"type\": \"drug\",\n");
				infoString = infoString.concat("		\"node\": [");
				String neighbors = "";
				for (String key : drugList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\"" + Util.escape(key)
							+ "\", " + "\"weight\": " + 0.1 + "}, ");
				}
				neighbors = neighbors
						.substring(0, neighbors.length() - 2);
				infoString = infoString.concat(neighbors + "],\n");
				infoString = infoString.concat("		\"degree\": " + drugList.size()
						+ "\n");
				infoString = infoString.concat("	},\n");
			}

			// Print phenotype nodes
			if (phenotypeList != null) {
				infoString = infoString.concat("	{\n");
				infoString = infoString.concat("		\"type\": \"phenotype\",\n");
				infoString = infoString.concat("		\"node\": [");
				String neighbors = "";
				for (String key : phenotypeList.keySet()) {
					neighbors = neighbors.concat("{\"name\": " + "\"" + Util.escape(key)
							+ "\", " + "\"weight\": " + 0.1 + "}, ");

				}
				neighbors = neighbors
						.substring(0, neighbors.length() - 2);
				infoString = infoString.concat(neighbors + "],\n");
				infoString = infoString.concat("		\"degree\": "
						+ phenotypeList.size() + "\n");
				infoString = infoString.concat("	},\n");
			}

			// Drops the ",\n" after the last block so the node_list array closes without a
			// trailing comma.
			infoString = infoString.substring(0, infoString.length() - 2);
			filewriter.write(infoString + "]\n");
			filewriter.write("}\n");
			// This quote closes the single-quoted body that follows the curl line.
			filewriter.write("'\n");
		}
		filewriter.close();
	}
}
