package org.dalrovan.ccbb.drugbank;

import static org.dalrovan.ccbb.TestFiles.documents;
import static org.dalrovan.ccbb.TestFiles.read;
import static org.dalrovan.ccbb.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DrugbankCallerTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void mainWritesEveryDrugWithItsTargetGenes() throws Exception {
		File workspace = m_folder.getRoot();
		write(new File(workspace, "raw_files/drugbank.xml"),
				"<drugbank>",
				"<drug><drugbank-id primary=\"true\">DB00001</drugbank-id><drugbank-id>BIOD00024</drugbank-id>",
				"<name>Lepirudin</name><synonyms><synonym>Hirudin variant-1</synonym><synonym> Lepirudin's form</synonym></synonyms>",
				"<targets><target><polypeptide><name>Prothrombin</name><gene-name>F2</gene-name><gene-name>X</gene-name></polypeptide></target>",
				"<target><polypeptide><gene-name>F10</gene-name></polypeptide></target></targets></drug>",
				"<drug><drugbank-id>DB00002</drugbank-id><name>St. John's Wort</name><synonyms/><targets/></drug>",
				"</drugbank>");

		DrugbankCaller.main(new String[] { workspace.getPath() });

		HashMap<String, String> drugs = documents(read(new File(workspace, "json_files/drugbank.0.json")));
		assertEquals(2, drugs.size());
		String lepirudin = drugs.get("Lepirudin");
		assertTrue(lepirudin.contains("\"drugbank_id\": \"DB00001\",\n"));
		assertTrue(lepirudin.contains("\"synonyms\": \"Hirudin variant-1, Lepirudins form\",\n"));
		assertTrue(lepirudin.contains("\"degree\": 2,\n\t\"node_list\": [{\"name\": \"F2\"}, {\"name\": \"F10\"}]\n"));
		assertTrue(drugs.get("St. John\\u0027s Wort").contains("\"synonyms\": \"\",\n\t\"degree\": 0,\n\t\"node_list\": []\n"));
	}
}
