package org.dalrovan.ccbb.clinvar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Groups ClinVar rows by disease name. Genes are kept once per disease, variants once per row, and
 * m_phenotypeList records each disease in first-seen order.
 */
public class ClinvarFileParser { 
	public HashMap<String, HashMap<String, String>> 	m_phenotypeGeneList 	= new HashMap<String, HashMap<String, String>>();
	public HashMap<String, ArrayList<Variant>> 		m_phenotypeVariantList 	= new HashMap<String, ArrayList<Variant>>();
	public ArrayList<String>							m_phenotypeList			= new ArrayList<String>();
	/*
	 * MAIN FUNCTION
	 * @param
	 * 		1: workspace for all data folders 
	 * @comments
	 * 		path/converted_files/clinvar.out.txt + path/raw_files/disease_names.txt --> path/json_files/clinvar.json
	 * 
	 * @input files
	 * 		1. a tab separated ClinVar file
	 * 		2. a tab separated disease name file
	 * @output files
	 * 		clinvar.json
	 * 
	 * */
	public static void main(String args[]) throws Exception {
		String workspace 		= args[0];
		String clinvarFile	 	= workspace + "/converted_files/clinvar.out.txt";
		String diseaseNameFile 	= workspace + "/raw_files/disease_names.txt";
		String outputPath 		= workspace + "/json_files";
		
		DiseaseNameFileParser dnfp = new DiseaseNameFileParser();
		dnfp.parseFile(diseaseNameFile);
		
		ClinvarFileParser cfParser = new ClinvarFileParser();
		cfParser.parseFile(clinvarFile, dnfp);
		
		ClinvarJSONWriter writer = new ClinvarJSONWriter(cfParser, dnfp, outputPath);
		writer.outputJson();
	}
	
	/**
	 * The disease name file must be parsed first, since phenotype IDs are looked up in dnfp. A read
	 * error is thrown to the caller.
	 */
	public void parseFile(String inputFile, DiseaseNameFileParser dnfp) throws Exception {
		BufferedReader in = null;
		try {	
			HashMap<String, String> phenotypeList = new HashMap<String,String>();
			
			System.out.println("clinvar input file: " + inputFile);
			in = new BufferedReader(new FileReader(inputFile));
			int line = 0;
			String stringLine = null;
			while((stringLine=in.readLine())!=null){
				if ( line == 0 ) { // skip the title line
					line ++;
					continue;
				}
				
				// process a line
				String[] record = process(stringLine);
				if ( record == null ) continue;
				
				// Assign the value
				String geneName 	= record[0];
				// The phenotype ID is the disease name mapped from the first matching term. Rows
				// with no matching term all share the key "".
				String phenotypeID 	= getPhenotypeID(record[1], dnfp.m_ID_vs_diseaseNameList);
				String hgvsID 		= record[2];
				String rsID 		= record[3];
				String variantType 	= record[4];
				
				
				// The side map only keeps m_phenotypeList free of duplicates while preserving
				// input order. All three structures get the same keys, so the writer can look up
				// any listed phenotype in both maps.
				if ( !phenotypeList.containsKey(phenotypeID) ) {
					phenotypeList.put(phenotypeID, phenotypeID);
					m_phenotypeList.add(phenotypeID);
				}
				if ( ! m_phenotypeGeneList.containsKey(phenotypeID) ) { // 	Phenotype --> gene list
					HashMap<String, String> geneList = new HashMap<String, String>();
					geneList.put(geneName, geneName);
					m_phenotypeGeneList.put(phenotypeID, geneList);
				} else {
					HashMap<String, String> geneList = m_phenotypeGeneList.get(phenotypeID);
					geneList.put(geneName, geneName);
				}
				
				if ( ! m_phenotypeVariantList.containsKey(phenotypeID) ) { // 	Phenotype --> Variant list
					ArrayList<Variant> variantList = new ArrayList<Variant>();
					Variant variant = new Variant(hgvsID);
					variant.setRsID(rsID);
					variant.setVariantType(variantType);
					variantList.add(variant);
					
					m_phenotypeVariantList.put(phenotypeID, variantList);
				} else {
					// Variants are not deduplicated, so the same HGVS ID on two rows gives two
					// entries.
					ArrayList<Variant> variantList = m_phenotypeVariantList.get(phenotypeID);
					Variant variant = new Variant(hgvsID);
					variant.setRsID(rsID);
					variant.setVariantType(variantType);
					variantList.add(variant);
				}
				
			}
		
		}finally{
			if ( in != null ) in.close();
		}
	}
	
	/*
	 * func:  
	 * 		Process one line of ClinVar file.
	 * param: 
	 * 		stringLine - String, one line of ClinVar file
	 * return: 
	 * 		a string array includes the following columns of ClinVar file
	 * 		[0]gene_symbol, [1]phenotype_ID [2]hgvs_ID, [3]rs_ID, [4]variant_type
	 * 
	 */
	private String[] process(String stringLine) {
		
		// split keeps empty inner fields, so an empty column, such as a missing rs ID, stays in
		// its place and is read as "".
		String[] tokens = stringLine.split("\t");
		int columnth = 0;
		
		String geneName = null;
		String phenotypeID = null;
		String hgvsID = null;
		String rsID = null;
		String variantType = null;
		
		// Skip the invisable line
		if ( "None".equalsIgnoreCase(stringLine) || stringLine.length() == 0 ) return null;
		
		while (columnth < tokens.length) { // visible column
			
			String stringValue = tokens[columnth];
			
			switch (columnth) {
				case 0: // variant name -- HGVS column
					hgvsID = stringValue.trim();
					break;
				case 1: // phenotype terms
					phenotypeID = stringValue.trim();
					break;
				case 3: // hgnc_gene_name
					geneName = stringValue.trim();
					break;		
				case 4: // rs_id
					rsID = stringValue.trim();
					break;
				case 6: // variant_type
					variantType = stringValue.trim();
					break;
				default:
					break;
			}
			columnth ++;	
		}
		// Columns absent from the line leave their slot null; for example, a three-field line has
		// no rsID or variant type.
		return new String[]{geneName, phenotypeID, hgvsID, rsID, variantType};
	}
	
	/*
	 * func: Get phenotype ID for a phenotype in ClinVar file. 
	 * param:
	 * 		1. String terms, pheotypes in ClinVar file.
	 * 		2. HashMap<String, String> diseaseNameList
	 * 
	 * return: phenotype ID
	 *
	 * */
	private String getPhenotypeID(String terms, HashMap<String, String> diseaseNameList) {
		if ( terms == null ) {
			System.out.println("Terms is empty!");
			return "";
		}
			
		// Terms are matched exactly, without trimming, against keys built by
		// DiseaseNameFileParser, such as "OMIM:" followed by the ID.
		StringTokenizer st = new StringTokenizer(terms, ",");
		while (st.hasMoreTokens()) {
			
			String stringValue = st.nextToken();
			String id = stringValue;
			
			if ( diseaseNameList.containsKey(id) ) {
				return diseaseNameList.get(id);
			}
		}
		return "";
	}
	
	
	
}
