package org.dalrovan.ccbb.genemania.human;

import static org.dalrovan.ccbb.TestFiles.documents;
import static org.dalrovan.ccbb.TestFiles.node;
import static org.dalrovan.ccbb.TestFiles.read;
import static org.dalrovan.ccbb.TestFiles.readAll;
import static org.dalrovan.ccbb.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JSONPrinterTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private static String neighbours(String type, String nodes) {
		return "\t\t\"type\": \"" + type + "\",\n\t\t\"node\": [" + nodes + "],";
	}

	@Test
	public void mainWritesTheSixNetworks() throws Exception {
		File workspace = m_folder.getRoot();
		// The network files name genes by Ensembl ID, which maps to a GeneMania id, then to a name.
		// Empty lines in every file are skipped.
		write(new File(workspace, "identifier_mappings.txt"), "Preferred_Name\tName\tSource",
				"G1\tBRCA1\tGene Name", "G1\tENSG01\tEnsembl Gene ID", "",
				"G2\tTP53\tGene Name", "G2\tENSG02\tEnsembl Gene ID",
				"G3\tEGFR\tGene Name", "G3\tENSG03\tEnsembl Gene ID");
		write(new File(workspace, "networks/Attributes.Drug-interactions-2013.gmt"), "ENSG01\tx\tDrugA\tDrugB", "", "ENSG02\tx\tDrugA");
		write(new File(workspace, "networks/Attributes.Consolidated-Pathways-2013.gmt"), "ENSG01\tx\tAlzheimer's disease");
		write(new File(workspace, "networks/Attributes.InterPro.gmt"), "ENSG03\tx\tIPR0001");
		write(new File(workspace, "networks/Attributes.Transcriptional-factor-targets-2013.gmt"), "", "ENSG02\tx\tV$FOXA1_01");
		write(new File(workspace, "networks/Attributes.miRNA-target-predictions-2013.gmt"), "", "ENSG03\tx\tMIR-X,MIR21,MIR22");
		write(new File(workspace, "networks/Co-expression.Lab.txt"), "Gene_A\tGene_B\tWeight", "",
				"ENSG01\tENSG02\t0.5", "ENSG02\tENSG03\t0.01");

		JSONPrinter.main(new String[] { workspace.getPath(), "0.01" });

		HashMap<String, String> drugs = documents(read(new File(workspace, "drug_network.json")));
		assertEquals(2, drugs.size());
		assertTrue(drugs.get("DrugA").contains("\"network_name\": \"drug_network\""));
		assertTrue(drugs.get("DrugA").contains("\"total_degree\": 2,"));
		assertTrue(drugs.get("DrugB").contains(neighbours("gene", node("BRCA1"))));
		assertTrue(documents(read(new File(workspace, "pathway_network.json"))).get("Alzheimer\\u0027s disease").contains(neighbours("gene", node("BRCA1"))));
		assertTrue(documents(read(new File(workspace, "protein_network.json"))).get("IPR0001").contains(neighbours("gene", node("EGFR"))));
		HashMap<String, String> factors = documents(read(new File(workspace, "trxfactor_network.json")));
		assertEquals(factors.keySet().toString(), "[FOXA1_01]");
		assertTrue(factors.get("FOXA1_01").contains(neighbours("gene", node("TP53"))));
		HashMap<String, String> mirnas = documents(read(new File(workspace, "mirna_network.json")));
		assertEquals(2, mirnas.size());
		assertTrue(mirnas.get("MIR22").contains(neighbours("gene", node("EGFR"))));

		HashMap<String, String> genes = documents(readAll(workspace, "gene_network."));
		assertEquals(3, genes.size());
		assertTrue(genes.get("BRCA1").contains("\"total_degree\": 4,"));
		assertTrue(genes.get("BRCA1").contains(neighbours("gene", node("TP53"))));
		assertTrue(genes.get("TP53").contains(neighbours("gene", node("BRCA1"))));
		assertTrue(genes.get("TP53").contains(neighbours("trxfactor", node("FOXA1_01"))));
		assertTrue(genes.get("EGFR").contains(neighbours("mirna", node("hsa-mir21") + ", " + node("hsa-mir22"))));
		// The Co-expression edge at the cutoff is dropped.
		assertFalse(genes.get("EGFR").contains("\"type\": \"gene\""));
	}

	@Test
	public void interactionFilesSkipLinesWithoutAPair() throws Exception {
		HashMap<String, HashMap<String, String>> pathwayGene = new HashMap<String, HashMap<String, String>>();
		HashMap<String, HashMap<String, String>> genePathway = new HashMap<String, HashMap<String, String>>();
		new PathwayGeneParser(pathwayGene, genePathway).parseFile(
				write(m_folder.newFile(), "Pathway1\tBRCA1", "", "Pathway2", "Pathway2\tTP53").getPath());

		assertEquals("[Pathway1, Pathway2]", new TreeSet<String>(pathwayGene.keySet()).toString());
		assertEquals("{Pathway2=Pathway2}", genePathway.get("TP53").toString());
	}
}
