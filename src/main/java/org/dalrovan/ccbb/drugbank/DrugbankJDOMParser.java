/*
 * Loads a DrugBank XML file with JDOM and turns each child of the root into a Drug, keyed by its
 * first drugbank-id. parse fills two public collections that DrugbankCaller and DrugJSONWriter
 * read afterwards: m_drugbankIDList in document order, used for index ranges, and m_drugList for
 * lookup. getSynonyms and getTargetGene turn the synonyms and targets subtrees into plain string
 * lists.
 */
package org.dalrovan.ccbb.drugbank;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Parse the DrugBank XML and get information using JDOM parser.
 *
 *
 */
public class DrugbankJDOMParser {
	
	/**
	 * Gets one entry per drug element, duplicates included, so a repeated ID appears more than
	 * once while m_drugList holds only the first Drug for it.
	 */
	public ArrayList<String> m_drugbankIDList = new ArrayList<String>();
	public HashMap<String, Drug> m_drugList = new HashMap<String, Drug>();
	
	public void parse(File xmlFile) {

		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities or DTDs
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		// Both caught exceptions come from build, before any drug is read, so a bad file is only
		// reported and neither collection gains entries.
		try {
			Document document = builder.build(xmlFile);
			Element rootNode = document.getRootElement();

			System.out.println("getContentSize : " + rootNode.getContentSize());

			List<Element> drugs = rootNode.getChildren();
			
			for (int i = 0; i < drugs.size(); i++) {
				
				Element drug = drugs.get(i);
				
				List<Element> elements = drug.getChildren();
				String drugbankID = null;
				String name = null;
				ArrayList<String> synonyms = new ArrayList<String>();
				ArrayList<String> targetGenes = null;
				for (int j = 0; j < elements.size(); j++) {
					Element element = elements.get(j);
					switch (element.getName()) {
						case "drugbank-id":
							if (drugbankID == null) {
								// get primary drugbank ID
								drugbankID = element.getValue();
							}
							break;
						case "name":
							// A later name element overwrites an earlier one; synonyms and targets
							// likewise keep the last subtree seen.
							name = element.getValue();
							break;
						case "synonyms":
							List<Element> synonymList = element.getChildren();
							synonyms = getSynonyms(synonymList);
							break;
						case "targets":
							List<Element> targetList = element.getChildren();
							targetGenes = getTargetGene(targetList);
							break;
						default:
							break;
					}
				}
				Drug newDrug = new Drug(drugbankID);
				newDrug.setDrugName(name);	
				newDrug.setSynonymsList(synonyms);
				// targetGenes stays null when the drug has no targets element, which leaves the
				// drug's gene list null.
				newDrug.setGeneList(targetGenes);
				if (!m_drugList.containsKey(drugbankID)){
					m_drugList.put(drugbankID, newDrug);
				}
				this.m_drugbankIDList.add(drugbankID);
			}
		
		} catch (IOException io) {
			System.out.println(io.getMessage());
		} catch (JDOMException jdomex) {
			System.out.println(jdomex.getMessage());
		}

	}
	
	public ArrayList<String> getSynonyms(List<Element> synonymList) {
		ArrayList<String> synonyms = new ArrayList<String>();
		for (int i = 0; i < synonymList.size(); i++) {
			Element synonym = synonymList.get(i);
			String synonymName = synonym.getValue();
			synonyms.add(synonymName);
		}
		return synonyms;
	}
	
	/**
	 * Collects, for every polypeptide under every target, the first gene-name child only, matching
	 * names case-insensitively; a target with two polypeptides contributes two names and
	 * duplicates are kept.
	 */
	public ArrayList<String> getTargetGene(List<Element> targetList) {
		
		ArrayList<String> targetGeneName = new ArrayList<String>();
		for (int i = 0; i < targetList.size(); i++) {
			Element target = targetList.get(i);
			List<Element> targetElements = target.getChildren();
			for (int j = 0; j < targetElements.size(); j++) {
				Element targetElement = targetElements.get(j);
				if ("polypeptide".equalsIgnoreCase(targetElement.getName())) {
					List<Element> polypeptideElements = targetElement.getChildren();	
					for (int k = 0; k < polypeptideElements.size(); k++) {
						Element polypeptideElement = polypeptideElements.get(k);
						if ("gene-name".equalsIgnoreCase(polypeptideElement.getName())) {
							targetGeneName.add(polypeptideElement.getValue());
							break;
						}
					}
				}			
			}	
		}
		
		return targetGeneName;
	}
}
