/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding under one fixed key, wrapping
 * the cipher bytes as Base64 and then as hexadecimal text. encryptMsg and decryptMsg are exact
 * inverses through the two private converters, and the single shared instance keeps no state
 * between calls.
 */
package com.app.util_custom;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
    private static Encryption instance=new Encryption();
    private Encryption(){}
    public static Encryption getInstance(){
        return instance;
    }

    /**
     * The key bytes come from this string in the platform default charset, and AES accepts only
     * 16, 24 or 32 key bytes.
     */
    private static final String KEY= "YOUR_AES_KEY_16B";

    public String encryptMsg(String message) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidParameterSpecException, IllegalBlockSizeException,
            BadPaddingException, UnsupportedEncodingException {
        SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] cipherText = cipher.doFinal(message.getBytes("UTF-8"));
        // NO_WRAP: a line break would become a single hex digit and misalign the pairs read back.
        String encodedCipherText = Base64.encodeToString(
                cipherText, Base64.NO_WRAP);
        // Every Base64 character lies between 0x2B and 0x7A, so toHexString gives exactly two
        // digits for each; e.g. one 16-byte cipher block becomes 24 Base64 characters and then 48
        // hex digits.
        return convertStringToHex(encodedCipherText);
    }

    public String decryptMsg(String cipherText) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidParameterSpecException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes(),
                "AES");
        // The hex layer comes off first; DEFAULT decoding also accepts the unwrapped text that
        // encryptMsg produces.
        byte[] decodedCipherText = Base64.decode(
                convertHexToString(cipherText), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        // Input made under another key, or damaged input, usually fails here with
        // BadPaddingException.
        byte[] decipheredBytes = cipher.doFinal(decodedCipherText);
        return new String(decipheredBytes, "UTF-8");
    }


    private String convertStringToHex(String str){
        char[] chars = str.toCharArray();
        StringBuffer hex = new StringBuffer();
        for(int i = 0; i < chars.length; i++){
            hex.append(Integer.toHexString(chars[i]));
        }
        return hex.toString();
    }
    /**
     * Reads two hex digits per character; an odd trailing digit is ignored because the loop stops
     * before it.
     */
    private String convertHexToString(String hex){
        StringBuilder sb = new StringBuilder();
        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for( int i=0; i<hex.length()-1; i+=2 ){
            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char)decimal);
        }
        return sb.toString();
    }
}
