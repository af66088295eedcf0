/*
 * Sends one local file as a single-part multipart/form-data POST and returns the server's reply,
 * trimmed. The request headers name the boundary, and the body is written in order: opening
 * delimiter, part headers, the raw file bytes, then the closing delimiter. The reply is then read
 * to its end. Any exception gives an empty string, and the finally block closes every stream that
 * was opened and disconnects.
 */
package com.elreria.lynews.application.file.upload;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadFileAction {
	/**
	 * These build the multipart delimiters; the boundary written into the body must equal the one
	 * declared in the Content-Type header.
	 */
	private String end = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";  
       
    /**
     * inputName is the form field name, newName the filename sent to the server, uploadFile the
     * local path and actionUrl the target URL.
     */
    public String uploadFile(String inputName, String newName, String uploadFile, String actionUrl) {  
        String result = "";      
        DataOutputStream dos = null;  
        FileInputStream fs = null; 
        HttpURLConnection con = null;
        InputStream is = null;
        try {  
            URL url = new URL(actionUrl);  
            con = (HttpURLConnection) url.openConnection();  
            con.setDoInput(true);  
            con.setDoOutput(true);  
            con.setUseCaches(false);  
            con.setRequestMethod("POST");  
            con.setRequestProperty("Connection", "Keep-Alive");  
            con.setRequestProperty("Charset", "UTF-8");  
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + this.boundary);  
            dos = new DataOutputStream(con.getOutputStream());  
            // For inputName file and newName a.jpg the part starts with --***** and then
            // Content-Disposition: form-data; name="file";filename="a.jpg", each line ending in
            // CRLF, and a blank line before the data.
            dos.writeBytes(twoHyphens + this.boundary + end);  
            dos.writeBytes("Content-Disposition: form-data; name=\"" + inputName +"\";" +  
                    "filename=\"" + newName + "\"" + end);  
            dos.writeBytes("Content-Type: application/octet-stream" + end);  
            dos.writeBytes(end);  
            fs = new FileInputStream(uploadFile);  
            // The file is copied in chunks of up to 1024 bytes, with a flush after each chunk.
            byte[] buffer = new byte[1024];  
            int length = -1;  
            while ((length = fs.read(buffer)) != -1) {  
                dos.write(buffer, 0, length);  
                dos.flush();  
            }  
            // A CRLF ends the file data, and the closing delimiter adds two trailing dashes:
            // --*****--.
            dos.writeBytes(end);  
            dos.writeBytes(twoHyphens + this.boundary + twoHyphens + end);  
            fs.close();  
             // Getting the input stream completes the request; for an HTTP error status
             // HttpURLConnection throws here, which leads to an empty result.
             dos.flush();
            is = con.getInputStream();  
            
            StringBuffer strBuff = new StringBuffer();  
            int ch;  
            // Each byte becomes one char, so bytes above 127 are not decoded as UTF-8.
            while ((ch = is.read()) != -1) {  
            	strBuff.append((char) ch);  
            }  
            dos.close();  
            result = strBuff.toString().trim(); 
            
        } catch (Exception e) {  
            // A bad URL, a missing file and a network failure all give the same empty string as an
            // empty reply.
            result = "";
            e.printStackTrace();  
        }finally{  
            try {  
                if(dos!=null){
                	dos.close();  
                }
                if(fs!=null){
                	fs.close(); 
                } 
                if(is!=null){
                	is.close();
                }
                if(con!=null){
                	con.disconnect();
                }
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
        return result;  
    }  
}
