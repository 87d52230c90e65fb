package org.dalrovan.ccbb.dbsnp;

import static org.dalrovan.ccbb.TestFiles.documents;
import static org.dalrovan.ccbb.TestFiles.node;
import static org.dalrovan.ccbb.TestFiles.read;
import static org.dalrovan.ccbb.TestFiles.readAll;
import static org.dalrovan.ccbb.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DbsnpCallerTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void mainWritesDrugVariantAndPhenotypeNetworks() throws Exception {
		File data = m_folder.getRoot();
		new File(data, "output_jsons").mkdir();
		// A line with one column is skipped, and the lines after it are still read.
		write(new File(data, "variant_vs_gene.txt"), "rs1\tBRCA1", "rs0", "rs2\tBRCA1", "rs3\tTP53");
		write(new File(data, "variant_vs_drug.txt"), "rs1\taspirin");
		write(new File(data, "variant_vs_phenotype.txt"), "rs2\tHodgkin's lymphoma");
		write(new File(data, "gene_vs_drug.txt"), "BRCA1\taspirin", "TP53\tolaparib");
		write(new File(data, "gene_vs_phenotype.txt"), "TP53\tHodgkin's lymphoma");
		write(new File(data, "drug_vs_phenotype.txt"), "aspirin\tReye's syndrome");

		DbsnpCaller.main(new String[] { data.getPath() });

		HashMap<String, String> drugs = documents(read(new File(data, "output_jsons/drug_network.json")));
		assertEquals(2, drugs.size());
		assertTrue(drugs.get("aspirin").contains("\"total_degree\": 3,"));
		assertTrue(drugs.get("aspirin").contains("\"node\": [" + node("rs1") + "],"));
		assertTrue(drugs.get("aspirin").contains("\"node\": [" + node("Reye\\u0027s syndrome") + "],"));
		assertTrue(drugs.get("olaparib").contains("\"node\": [" + node("TP53") + "],"));

		HashMap<String, String> variants = documents(read(new File(data, "output_jsons/variant_network.json")));
		assertEquals(3, variants.size());
		assertTrue(variants.get("rs1").contains("\"total_degree\": 2,"));
		assertTrue(variants.get("rs2").contains("\"node\": [" + node("Hodgkin\\u0027s lymphoma") + "],"));

		HashMap<String, String> phenotypes = documents(read(new File(data, "output_jsons/phenotype_network.json")));
		assertEquals(2, phenotypes.size());
		assertTrue(phenotypes.get("Hodgkin\\u0027s lymphoma").contains("\"total_degree\": 2,"));
		assertTrue(phenotypes.get("Reye\\u0027s syndrome").contains("\"node\": [" + node("aspirin") + "],"));

		assertEquals(2, documents(readAll(new File(data, "output_jsons"), "gene_network.")).size());
	}

	@Test
	public void geneNetworkWritesEveryGeneOnce() throws Exception {
		File data = m_folder.getRoot();
		new File(data, "output_jsons").mkdir();
		String[] variantGene = new String[100];
		for (int i = 0; i < variantGene.length; i++) {
			variantGene[i] = "rs" + i + "\tGENE" + i;
		}
		write(new File(data, "variant_vs_gene.txt"), variantGene);
		write(new File(data, "gene_vs_drug.txt"), "GENE0\taspirin");
		write(new File(data, "gene_vs_phenotype.txt"), "GENE99\tcancer");

		new GeneJSONPrinter().printNetwork(data.getPath());

		HashMap<String, String> genes = documents(readAll(new File(data, "output_jsons"), "gene_network."));
		assertEquals(100, genes.size());
		for (int i = 0; i < 100; i++) {
			assertTrue(genes.get("GENE" + i).contains("\"node\": [" + node("rs" + i) + "],"));
		}
		assertTrue(genes.get("GENE0").contains("\"type\": \"drug\",\n\t\t\"node\": [" + node("aspirin") + "],"));
		assertTrue(genes.get("GENE99").contains("\"type\": \"phenotype\",\n\t\t\"node\": [" + node("cancer") + "],"));
		assertTrue(genes.get("GENE99").contains("\"total_degree\": 2,"));
	}
}
