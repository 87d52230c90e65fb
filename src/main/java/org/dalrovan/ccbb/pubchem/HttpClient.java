/*
 * Fetches synonym text for a small range of compound IDs from the PubChem REST service and appends
 * it to a numbered file. main builds an instance and calls output, which loops over the IDs, calls
 * sendRequest for each, and writes one "id<TAB>synonyms" line per ID.
 */
package org.dalrovan.ccbb.pubchem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class HttpClient {
    
    public static void main(String[] args) throws Exception {
        HttpClient httpClient = new HttpClient();
        httpClient.output("/Users/exampleuser/Desktop/SearchEngine/pubchem",0);
    }

    /**
     * On any exception the message is printed and whatever was gathered so far, possibly an empty
     * string, is returned, so callers never see an error.
     */
    public String sendRequest(String compoundID) {

        String synonyms = "";
        CloseableHttpClient httpClient = HttpClients.createDefault();
        try{
            // -Dpubchem.url sets the base address of the REST service.
            HttpGet request = new HttpGet(System.getProperty("pubchem.url", "https://pubchem.ncbi.nlm.nih.gov") + "/rest/pug/compound/cid/" + compoundID + "/synonyms/JSON");
            HttpResponse response = httpClient.execute(request);

            BufferedReader rd = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));

            String line = "";
            int index = 0;
            while ((line = rd.readLine()) != null) {
                // Reading stops at the first line containing "]", so no later line is kept, even
                // inside the kept window.
                if(line.indexOf("]") > -1){
                    break;
                }
                // keep only response lines 6 to 15, joined without separators
                if(index > 5 && index < 16){
                    synonyms += line.trim();
                }
                index++;
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
        return synonyms;
    }

    public void output(String filepath, int index){

        try {
            File f = new File(filepath+"/pubchem."+index+".json");
            // The file is opened in append mode, so rerunning with the same index adds lines
            // instead of replacing them.
            FileWriter filewriter = new FileWriter(f, true);

            // The upper bound is exclusive, so only two IDs are requested: 68978454 and 68978455.
            for(int i = 68978454; i < 68978456; i++){
                String  synonyms = sendRequest(i+"");
                filewriter.write(i + "\t" + synonyms + "\n");
            }
            filewriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
