/*
 * Scrambles strings by XORing each character with the seed text, cycling through the seed as
 * needed. Profilers use scramble and scrambleList. A separate AES cipher is also built and used by
 * encrypt.
 */
package branobex.performance;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DataScrambler {
	
	public Cipher ecipher;
	/**
	 * Static, so it is shared by every instance; each constructor call replaces it, and earlier
	 * instances then scramble with the newest key.
	 */
	public static String keyString;
	
    /**
     * The key must be stored before init runs, since init reads keyString.
     */
    public DataScrambler(String key)
    {
    
    DataScrambler.keyString = key;
    ecipher = init();
    
    }
    
    /**
     * Builds an AES cipher in encrypt mode with a 128-bit key from KeyGenerator. On any caught
     * exception it prints the exception and returns whatever ecipher currently holds.
     */
    private Cipher init()
    {
    	
    	byte[] keyB = new byte[24];
    	
    	// Convert key string into array of bytes (with a max length)
    	
    	for (int i = 0; i < keyString.length() && i < keyB.length; i++) {
    		keyB[i] = (byte)keyString.charAt(i);
    	}
    	
    	
    	try {
    	KeyGenerator kgen = KeyGenerator.getInstance("AES");
    	kgen.init(128);

    	 // Generate Key
    	 
    	 SecretKey secretkey = kgen.generateKey();
    	 byte[] raw = secretkey.getEncoded();
    	 
    	 SecretKeySpec secretkeyspec = new SecretKeySpec(raw, "AES"); 
    	 try {
    		 
    		 ecipher = Cipher.getInstance("AES");
    		 ecipher.init(Cipher.ENCRYPT_MODE, secretkeyspec);
    		 
    	 } 
    	 catch (NoSuchPaddingException e) {System.out.println("Exception : " + e);}
    	 catch (NoSuchAlgorithmException e) {System.out.println("Exception : " + e);}
    	 catch (InvalidKeyException e) {System.out.println("Exception : " + e);}
    	
    	}
    	catch (NoSuchAlgorithmException e) {System.out.println("Exception : " + e);}
    	
    	return ecipher;
    	
    	
    }
   
    /**
     * Turns the ciphertext bytes into a String with the default charset; a padding or block-size
     * exception makes it return null.
     */
    public String encrypt(String str) {
        try {
            // Encode the string into bytes using the platform default charset
            byte[] bytestr = str.getBytes();
    
            // Encrypt
            byte[] enc = ecipher.doFinal(bytestr);
    
            return new String(enc);
        
        } catch (BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {}
        return null;
    }
    
    /**
     * Each output character is the input character XORed with the key character at the same
     * position modulo the key length. Scrambling the result again with the same key restores the
     * input. A null str fails in the StringBuffer constructor.
     */
    public String scramble(String str) {
        
        StringBuffer sb = new StringBuffer(str);
        
        String key = keyString;

        int lenStr = str.length();
        int lenKey = key.length();

        // Example: a 5-character string with a 3-character key uses key indexes 0,1,2,0,1.
        for (int i = 0, j = 0; i < lenStr; i++, j++) {
            if (j >= lenKey) {
                j = 0; //Since we are rotating and reusing the key, have to reset J
            }
            
            sb.setCharAt(i, (char)(str.charAt(i) ^ key.charAt(j)));
        }
        
        return sb.toString();
    
    }
    
    
    /**
     * Builds a new list in the same order; the input list is not changed.
     */
    public List<String> scrambleList(List<String> strlist)  {
    	
    	List<String> scrambled = new ArrayList<String>();
    	
    	for(String str : strlist) {
    		
    		scrambled.add(scramble(str));
    		
    	}
    	
    	
    	return scrambled;
    	
    }
    
    

}
