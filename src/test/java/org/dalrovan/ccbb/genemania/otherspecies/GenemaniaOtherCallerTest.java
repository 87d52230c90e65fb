/*
 * Checks the two operations of the caller for species other than human. Parse merges the
 * Co-expression network files of a species folder into one Co-expression.network.txt of named gene
 * pairs. Print turns that merged file into one curl document per gene, in a JSON file named after
 * the lower-cased species. Parse must therefore run before print, and print writes nothing when
 * the merged file is absent.
 */
package org.dalrovan.ccbb.genemania.otherspecies;

import static org.dalrovan.ccbb.TestFiles.documents;
import static org.dalrovan.ccbb.TestFiles.printed;
import static org.dalrovan.ccbb.TestFiles.read;
import static org.dalrovan.ccbb.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenemaniaOtherCallerTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	/**
	 * Writes a yeast folder whose P1-P2 pair is seen once each way, whose P3 has no gene name, and
	 * whose first network file holds an empty line.
	 */
	private File yeast() throws Exception {
		File workspace = new File(m_folder.getRoot(), "Yeast");
		// P1 has two Gene Name rows, and the expected output uses ACT1, the first of them. P3 has
		// only an Ensembl ID, which then stands in for its name.
		write(new File(workspace, "identifier_mappings.txt"), "Preferred_Name\tName\tSource",
				"P1\tACT1\tGene Name", "P1\tACT1-alias\tGene Name", "P1\tENSY1\tEnsembl Gene ID",
				"P2\tCDC28\tGene Name", "P3\tENSY3\tEnsembl Gene ID");
		// LabA holds the P1-P2 pair and LabB holds the same pair reversed, so the merge finds it
		// in two files. The empty line between the pairs has to be skipped.
		write(new File(workspace, "networks/Co-expression.LabA.txt"), "Gene_A\tGene_B\tWeight", "P1\tP2\t0.3", "", "P2\tP3\t0.2");
		write(new File(workspace, "networks/Co-expression.LabB.txt"), "Gene_A\tGene_B\tWeight", "P2\tP1\t0.4");
		return workspace;
	}

	@Test
	public void mainParsesThenPrintsTheCoExpressionNetwork() throws Exception {
		File workspace = yeast();
		final String data = m_folder.getRoot().getPath();

		String text = printed(() -> GenemaniaOtherCaller.main(new String[] { data, "Yeast", "parse" }));
		// Parse reports a network type that has no files in the folder; here that type is
		// Predicted.
		assertTrue(text.contains("Genemania parser is processing: Predicted is empty!"));
		GenemaniaOtherCaller.main(new String[] { data, "Yeast", "print" });

		HashMap<String, String> genes = documents(read(new File(workspace, "yeast.json")));
		assertEquals(2, genes.size());
		assertTrue(genes.get("ACT1").contains("\"species\": \"yeast\",\n\t\"network_name\": \"Co-expression\","));
		// The weight equals the number of files the pair was found in, so scores of 0.3 and 0.4
		// give 2.
		assertTrue(genes.get("ACT1").contains("\"node\": [{\"name\": \"CDC28\", \"weight\": 2}],"));
		// The P2-P3 pair appears under CDC28 with ENSY3 as the neighbour name. ENSY3 gets no
		// document of its own, since only two documents are written.
		assertTrue(genes.get("CDC28").contains("\"node\": [{\"name\": \"ENSY3\", \"weight\": 1}],"));
	}

	@Test
	public void printSkipsAnEmptyLineAndWritesNothingWithoutItsInput() throws Exception {
		File workspace = new File(m_folder.getRoot(), "Worm");
		// Each merged line holds the two names, then the file count, then the files the pair came
		// from.
		write(new File(workspace, "Co-expression.network.txt"), "ACT1\tCDC28\t2\tLabA.txt", "", "CDC28\tENSY3\t1\tLabA.txt");
		GenemaniaOtherCaller.main(new String[] { m_folder.getRoot().getPath(), "Worm", "print" });

		assertEquals(2, documents(read(new File(workspace, "worm.json"))).size());

		// Without a network file nothing is written.
		GenemaniaOtherCaller.main(new String[] { m_folder.getRoot().getPath(), "Fly", "print" });
		// The Fly folder has no network file, so print must return without writing fly.json.
		assertFalse(new File(m_folder.getRoot(), "Fly/fly.json").exists());
	}

	@Test
	public void aPairSeenEitherWayIsMergedAndTheEnsemblIdStandsInForAMissingName() throws Exception {
		File workspace = yeast();
		new GenemaniaOtherCaller().processFile(workspace.getPath(), "Co-expression");
		// A second parse replaces the file instead of adding every pair again.
		new GenemaniaOtherCaller().processFile(workspace.getPath(), "Co-expression");

		List<String> lines = Arrays.asList(read(new File(workspace, "Co-expression.network.txt")).split("\n"));
		assertEquals(2, lines.size());
		// The pair seen as P1-P2 in LabA and as P2-P1 in LabB becomes a single line that lists
		// both files.
		assertTrue(lines.contains("ACT1\tCDC28\t2\tLabA.txt\tLabB.txt"));
		assertTrue(lines.contains("CDC28\tENSY3\t1\tLabA.txt"));
	}
}
