/*
 * Reads a Base64 text file, decrypts it with Triple DES (DESede, ECB mode, PKCS5 padding) under
 * the string key in ckey, then prints the plaintext and writes it to Decoded.txt. The shared
 * static fields carry the key and the file contents from main into decryptData. encryptData is the
 * inverse, producing MIME Base64 ciphertext that decryptData accepts, and toHexString renders
 * bytes as lowercase hex.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ctbaDes {

    /**
     * Its getBytes() result is used directly as the DESede key bytes, in the platform default
     * charset, so the byte length must suit DESede or init throws.
     */
    public static String ckey="REPLACE_WITH_24_BYTE_KEY";
    public static String cdata = "";


    public static void main(String args[])
    {
        Path p = Path.of("/home/appuser/ctba_receive_20230106_075743.x");
       
        if (Files.exists(p))
            System.out.println("file exists");
        else
            System.out.println("file not found");
  
        
        // If the read fails, cdata keeps its empty initial value and that is what gets decrypted.
        try {
            cdata = Files.readString(p);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        

        System.out.println(cdata);

       String ds = ctbaDes.decryptData(ckey,cdata);
       System.out.println("Out put decoded");
       System.out.println(ds);
       try {
        Files.writeString(Path.of("Decoded.txt"), ds);
        System.out.println("Saved");
        
    } catch (IOException e1) {
        e1.printStackTrace();
    }

    }
    public static String encryptData(String userKey,String piEncData)
    {
        String sCipherData = "";
        String key = userKey;
        if (piEncData != null) {
            try {
                SecretKeySpec sksSpec = new SecretKeySpec(key.getBytes(), "DESede");
                Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");

                cipher.init(Cipher.ENCRYPT_MODE, sksSpec);
                
                final byte[] cipherBytes = cipher.doFinal(piEncData.getBytes());
                // The MIME encoder breaks lines every 76 characters; decryptData's MIME decoder
                // skips them, so the output round-trips.
                sCipherData = Base64.getMimeEncoder().encodeToString(cipherBytes);  
            } catch (Exception ex) {
                ex.printStackTrace();
            }            
        }
        return sCipherData;
    }

    public static String decryptData(String userKey,String piEncData) {
        String piDecData = "";
        String key = userKey;
        String sEncData = piEncData;
        String sDecData = null;
        Cipher cipher = null;
        try {
            SecretKeySpec sksSpec = null;
         
            if (sEncData != null) {
                // Line separators and other non-Base64 characters are ignored here, so a trailing
                // newline in the file does not break decoding.
                final byte[] sEncBytes = Base64.getMimeDecoder().decode(sEncData);
               
                sksSpec = new SecretKeySpec(key.getBytes(), "DESede");
               
                cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                
                cipher.init(Cipher.DECRYPT_MODE, sksSpec);
                // A wrong key or corrupt input usually fails padding removal here, and the catch
                // below turns that into an empty result.
                final byte[] finalsDecBytes = cipher.doFinal(sEncBytes);
                sDecData = new String(finalsDecBytes);

                piDecData = sDecData;
            }
            else
                System.out.println("piEncData is null");            
        }
        catch (Exception ex) {
            // any decoding or decryption failure yields an empty string
        }
        return piDecData;
    }

    

public static String toHexString(byte[] bytes) {
    StringBuffer hexString = new StringBuffer();
    for (int i=0;i<bytes.length;i++) {
        // Masking stops sign extension: byte -1 becomes 255, giving "ff"; byte 10 gives "a",
        // padded to "0a" next.
        String hex=Integer.toHexString(0xFF & bytes[i]);
        if (hex.length()<2) hex="0"+hex;
        hexString.append(hex);
    }
    return hexString.toString();

}
}
