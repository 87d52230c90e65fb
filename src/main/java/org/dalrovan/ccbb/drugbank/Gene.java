/*
 * Mutable record for one gene with three identifier strings and a set of linked drug names.
 */
package org.dalrovan.ccbb.drugbank;

import java.util.HashMap;

/**
 * Gene object
 *
 */
public class Gene {
	public String m_geneName = "";
	public String m_geneBankID = "";
	public String m_uniProtID = "";
	public String m_uniProtName = "";
	public HashMap<String, String> m_drugList = null;
	
	public Gene(String geneName) {
		this.m_geneName = geneName;
	}
	
	public void setGeneBankID(String geneBankID) {
		this.m_geneBankID = geneBankID;
	}
	
	public void setUniProtID(String uniProtID) {
		this.m_uniProtID = uniProtID;
	}
	
	public void setUniProtName(String uniProtName) {
		this.m_uniProtName = uniProtName;
	}
	
	/**
	 * The map serves as a set (key equals value), created on the first non-null drug; nulls are
	 * ignored and repeats collapse to one entry.
	 */
	public void addDrug(String drug) {
		if (this.m_drugList == null && drug != null) {
			this.m_drugList = new HashMap<String, String>();
			this.m_drugList.put(drug, drug);
		} else if (drug != null){
			this.m_drugList.put(drug, drug);
		}
	}
}
