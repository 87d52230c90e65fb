/*
 * Holds one variant's HGVS name, rs ID and type; the JSON writer emits the HGVS name as name and
 * the rs ID as id.
 */
package org.dalrovan.ccbb.clinvar;

public class Variant {
	public String m_hgvsID = "";
	public String m_rsID = "";
	public String m_type = "";
	
	public Variant(String hgvsID) {
		m_hgvsID = hgvsID;	
	}
	
	public void setRsID(String rsID) {
		m_rsID = rsID;
	}
	
	public void setHgvsID(String hgvsID) {
		m_hgvsID = hgvsID;
	}
	
	public void setVariantType(String type) {
		m_type = type;
	}
}
