package org.dalrovan.ccbb.clinvar;

import static org.dalrovan.ccbb.TestFiles.documents;
import static org.dalrovan.ccbb.TestFiles.read;
import static org.dalrovan.ccbb.TestFiles.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClinvarFileParserTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void mainWritesOneDocumentPerDisease() throws Exception {
		File workspace = m_folder.getRoot();
		write(new File(workspace, "converted_files/clinvar.out.txt"),
				"hgvs\tterms\tx\tgene\trs\tx\ttype",
				"NM_1:c.1A>G\tMedGen:C001,OMIM:100\tx\tBRCA1\trs1\tx\tSNV",
				"NM_1:c.2A>G\tOMIM:100\tx\tBRCA2\trs2\tx\tdeletion",
				"NM_2:c.3A>G\tSNOMED CT:555\tx\tTP53\trs3\tx\tSNV",
				"NM_3:c.4A>G\tMedGen:C002\tx\tNOD2\t\tx\tSNV");
		write(new File(workspace, "raw_files/disease_names.txt"),
				"name\tsource\tmedgen\tsnomed\tomim",
				"Breast cancer\tsrc\tC001\t\t100",
				"Li-Fraumeni syndrome\tsrc\t\t555",
				"Crohn's disease\tsrc\tC002");

		ClinvarFileParser.main(new String[] { workspace.getPath() });

		HashMap<String, String> documents = documents(read(new File(workspace, "json_files/clinvar.json")));
		assertEquals(3, documents.size());
		String breast = documents.get("Breast cancer");
		assertTrue(breast.contains("\"degree\": 4,"));
		assertTrue(breast.contains("\"phenotype_id_list\": [{\"name\": \"MedGen:C001\"}, {\"name\": \"OMIM:100\"}],"));
		assertTrue(breast.contains("{\"name\": \"BRCA1\", \"id\": \"\", \"type\": \"g\""));
		assertTrue(breast.contains("{\"name\": \"NM_1:c.2A>G\", \"id\": \"rs2\", \"type\": \"v\""));
		String syndrome = documents.get("Li-Fraumeni syndrome");
		assertTrue(syndrome.contains("\"degree\": 2,"));
		assertTrue(syndrome.contains("[{\"name\": \"SNOMED CT:555\"}]"));
		// The empty rs ID column stays empty rather than taking the next column's value.
		assertTrue(documents.get("Crohn\\u0027s disease").contains("{\"name\": \"NM_3:c.4A>G\", \"id\": \"\", \"type\": \"v\""));
	}

	@Test
	public void diseaseNamesGetPrefixedIdsAndTheFirstEntryWins() throws Exception {
		File names = write(m_folder.newFile(), "name\tsource\tmedgen\tsnomed\tomim",
				"Breast cancer\tsrc\tC001\t\t100",
				"Breast cancer\tsrc\tC999",
				"Ovarian cancer\tsrc\tC001\t777");
		DiseaseNameFileParser parser = new DiseaseNameFileParser();
		parser.parseFile(names.getPath());

		assertEquals("Breast cancer", parser.m_ID_vs_diseaseNameList.get("MedGen:C001"));
		assertEquals("Breast cancer", parser.m_ID_vs_diseaseNameList.get("OMIM:100"));
		assertEquals("Ovarian cancer", parser.m_ID_vs_diseaseNameList.get("SNOMED CT:777"));
		assertArrayEquals(new String[] { "Breast cancer", "MedGen:C001", "OMIM:100" },
				parser.m_diseaseName_vs_IDList.get("Breast cancer"));
	}
}
