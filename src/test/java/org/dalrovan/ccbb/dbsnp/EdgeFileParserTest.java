/*
 * Checks how EdgeFileParser turns a correlation edge file into one JSON file per miRNA, with names
 * taken from the map files. The convert helper parses both map files and then the edge file, and
 * writes the output into a fresh folder. Each test then reads one file from that folder.
 */
package org.dalrovan.ccbb.dbsnp;

import static org.dalrovan.ccbb.TestFiles.read;
import static org.dalrovan.ccbb.TestFiles.write;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EdgeFileParserTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	/** Parses one edge file with both map files and returns the output folder. */
	private File convert() throws Exception {
		File root = m_folder.getRoot();
		MapFileParser mapParser = new MapFileParser();
		// The map files name each feature id, so MIMAT1 becomes hsa-mir-1 and G1 becomes GENE1 in
		// the output.
		mapParser.parseFile(write(new File(root, "miRNAseq.map.txt"), "hsa-mir-1\tMIMAT1", "hsa-mir-2\tMIMAT2").getPath());
		mapParser.parseFile(write(new File(root, "rnaSeqV2.map.txt"), "GENE1\tG1", "GENE2\tG2", "GENE3\tG3", "GENE4\tG4").getPath());
		EdgeFileParser edgeParser = new EdgeFileParser();
		// Scores of 0.5 and -0.3 are expected to pass and 0.1 is not. Both MIMAT2 scores lie
		// exactly at 0.15 in absolute value.
		edgeParser.parseFile(write(new File(root, "edges/a.cor"),
				"MIMAT1\tG1\t0.5", "MIMAT1\tG2\t-0.3", "MIMAT1\tG3\t0.1",
				"MIMAT2\tG1\t0.15", "MIMAT2\tG4\t-0.15").getPath());
		File json = m_folder.newFolder("json");
		edgeParser.outputJson(mapParser, json.getPath());
		return json;
	}

	@Test
	public void outputJsonWritesOneFilePerFeatureWithMappedNames() throws Exception {
		String text = read(new File(convert(), "hsa-mir-1.json"));
		assertTrue(text.contains("  \"id\": \"hsa-mir-1\",\n"));
		assertTrue(text.contains("    \"mirna\": \"hsa-mir-1\",\n"));
		assertTrue(text.contains("    \"genes\": [\"GENE1: 0.5\",\"GENE2: -0.3\"]\n"));
	}

	@Test
	public void scoresOfExactly015DoNotPassAndLeaveThePlaceholder() throws Exception {
		// Neither MIMAT2 edge passes, so its gene list holds only the NA:NA placeholder.
		String text = read(new File(convert(), "hsa-mir-2.json"));
		assertTrue(text.contains("    \"genes\": [\"NA:NA\"]\n"));
	}
}
