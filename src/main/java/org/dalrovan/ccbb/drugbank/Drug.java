/*
 * Mutable record for one drug, filled by DrugbankJDOMParser and read by DrugJSONWriter; the list
 * setters keep the first non-null list they receive, while the add methods create a list on first
 * use.
 */
package org.dalrovan.ccbb.drugbank;

import java.util.ArrayList;

/**
 * Drug object
 *
 */
public class Drug {
	
	public String m_drugBankID = "";
	public String m_drugName = "";
	public String m_pharmGKBID = "";
	public ArrayList<String> m_geneNameList = null;
	public ArrayList<String> m_synonymsList = null;
	
	public Drug(String drugBankID) {
		this.m_drugBankID = drugBankID;
	}
	
	public void setDrugName(String drugName) {
		this.m_drugName = drugName;
	}
	
	public void setPharmGKBID(String pharmGKBID) {
		this.m_pharmGKBID = pharmGKBID;
	}
	/**
	 * Ignored once a list is held, so a later call never replaces it; a null argument leaves the
	 * field null.
	 */
	public void setGeneList(ArrayList<String> geneNameList) {
		if (this.m_geneNameList == null && geneNameList != null) {
			this.m_geneNameList = geneNameList;
		} 
	}
	
	public void addGene(String geneName) {
		if (this.m_geneNameList == null && geneName != null) {
			this.m_geneNameList = new ArrayList<String>();
			this.m_geneNameList.add(geneName);
		} else if (geneName != null){
			this.m_geneNameList.add(geneName);
		}
	}
	
	public void setSynonymsList(ArrayList<String> synonymsList) {
		if (this.m_synonymsList == null && synonymsList != null) {
			this.m_synonymsList = synonymsList;
		} 
	}
	
	/**
	 * Joins trimmed synonyms with ", " and then deletes single and double quotes; needs
	 * m_synonymsList set. Example: " A " and "B's" give "A, Bs", and an empty list gives "".
	 */
	public String getSynonymStringList() {
		String listString = "";
		for (String s : m_synonymsList) {
		    listString += s.trim() + ", ";
		}
		if (!"".equalsIgnoreCase(listString)) {
		    listString = listString.substring(0, listString.length() - 2);
		    String noSingleQuotes = listString.replace("'", "");
		    String noQuotes = noSingleQuotes.replace("\"", "");
		    listString = noQuotes;
		}
		return listString;
	}
	
	public void addSynonyms(String synonyms) {
		if (this.m_synonymsList == null && synonyms != null) {
			this.m_synonymsList = new ArrayList<String>();
			this.m_synonymsList.add(synonyms);
		} else if (synonyms != null){
			this.m_synonymsList.add(synonyms);
		}		
	}
	
	
}
