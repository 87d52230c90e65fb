/*
 * Holds a disease name with its genes keyed by name and its variants keyed by the first array
 * element. The set methods install a map only while none exists, so a later call never replaces
 * it. The add methods create a map on first use and ignore null input.
 */
package org.dalrovan.ccbb.clinvar;

import java.util.HashMap;

public class Phenotype {
	public String 						m_diseaseName = "";
	public HashMap<String, String>		m_geneList = null;
	public HashMap<String, String[]> 	m_variantList = null;
	
	public Phenotype(String diseaseName) {
		m_diseaseName		= diseaseName;	
	}
	
	public void setGeneList(HashMap<String, String> geneList) {
		if ( m_geneList == null && geneList != null ) 
			m_geneList = geneList;
	}
	public void addGene(String geneName) {
		if ( m_geneList == null && geneName != null ) {
			m_geneList = new HashMap<String, String>();
			m_geneList.put(geneName, geneName);
		}
		else if ( geneName != null )
			m_geneList.put(geneName, geneName);
	}
	
	public void setVariantList(HashMap<String, String[]> variantList) {
		if ( m_variantList == null && variantList != null ) 
			m_variantList = variantList;
	}
	public void addVariant(String[] variant) {
		if ( m_variantList == null && variant != null ) {
			m_variantList = new HashMap<String, String[]>();
			// A later variant with the same first element replaces the earlier one.
			m_variantList.put(variant[0], variant);
		}
		else if ( variant != null )
			m_variantList.put(variant[0], variant);
	}

}
