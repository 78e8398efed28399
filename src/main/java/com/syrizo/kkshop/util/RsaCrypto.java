/*
 * Encrypts strings with an RSA public key in segments joined by '|', decrypts such strings, keeps
 * recent plain texts so they can be encrypted again under a new key, and loads public keys from
 * Base64 or PEM text. encrypt fills SENT, which encryptAgain reads, and decryptSegments rebuilds
 * the bytes and hands them to decrypt.
 */
package com.syrizo.kkshop.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaCrypto {

    private static String ALGORITHM = "RSA";

    /**
     * Cuts data into ceil(length / segmentSize) arrays, each segmentSize long; e.g. 250 bytes at
     * 117 give 117, 117, and a last array of 16 data bytes followed by 101 zero bytes.
     */
    public static byte[][] splitBytes(byte[] data, int segmentSize) {
        int segmentcount = data.length / segmentSize;
        int remainder = data.length % segmentSize;

        byte[][] ret = new byte[segmentcount + (remainder != 0 ? 1 : 0)][];

        for (int i = 0; i < (segmentcount + (remainder != 0 ? 1 : 0)); i++) {
            byte[] buffer = new byte[segmentSize];
            if (i == (segmentcount + (remainder != 0 ? 1 : 0)) - 1 && remainder != 0)
                System.arraycopy(data, i * segmentSize, buffer, 0, remainder);
            else
                System.arraycopy(data, i * segmentSize, buffer, 0, segmentSize);
            ret[i] = buffer;
        }

        return ret;
    }


    /**
     * The plain text of the latest requests, by their encrypted form, so that a request sent again after the
     * server's key has changed can be encrypted under the new key.
     */
    private static final Map<String, String> SENT = Collections.synchronizedMap(new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // Keeps at most 64 entries and drops the one inserted earliest first, because the map
            // keeps insertion order.
            return size() > 64;
        }
    });

    /**
     * Encrypts again, under publicKey, the plain text that encrypt turned into encrypted; an unknown one
     * comes back as it is.
     */
    public static String encryptAgain(String encrypted, PublicKey publicKey) {
        String source = SENT.get(encrypted);
        return source == null ? encrypted : encrypt(source, publicKey);
    }

    public static String encrypt(String source, PublicKey publicKey) {
        String afterRSAEncryptString = "";

        try {
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 1024-bit key with its
            // 128-byte block encrypts 117 plain bytes per segment.
            int blockSize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
            // 分段加密，各段以 "|" 连接
            for (byte[] item : splitBytes(source.getBytes("UTF-8"), (blockSize - 11))) {
                if ("".equals(afterRSAEncryptString)) {
                    afterRSAEncryptString += Base64.encode(cipher.doFinal(item));
                } else {
                    afterRSAEncryptString += "|" + Base64.encode(cipher.doFinal(item));
                }
            }

            // Only a complete result is recorded, keyed by the joined string that encryptAgain
            // looks up; on any exception the method returns null and records nothing.
            SENT.put(afterRSAEncryptString, source);
        } catch (Exception e) {
            e.printStackTrace();
            afterRSAEncryptString = null;
        }

        return afterRSAEncryptString;
    }


    /**
     * Expects the '|'-joined Base64 that encrypt produces; the pieces are decoded and
     * concatenated, so each must be a whole modulus-sized block for decrypt to split them apart
     * again.
     */
    public static String decryptSegments(String data, PublicKey publicKey) {
        String[] segments = data.split("\\|");
        List<byte[]> segmentsBytes = new ArrayList<byte[]>();

        int contentsize = 0;
        for (String segment : segments) {
            byte[] b = Base64.decode(segment);
            segmentsBytes.add(b);
            contentsize += b.length;
        }

        byte[] result = new byte[contentsize];
        int start = 0;
        for (byte[] b : segmentsBytes) {
            System.arraycopy(b, 0, result, start, b.length);
            start += b.length;
        }

        return decrypt(result, publicKey);
    }


    public static String decrypt(byte[] data, PublicKey publicKey) {
        String afterdecryptstring = "";

        try {
            // Decrypting with a public key opens only data encrypted with the matching private
            // key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            int blocksize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
            InputStream is = new ByteArrayInputStream(data);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[blocksize];
            int len;
            // Reads one modulus-sized block at a time; update followed by doFinal decrypts each
            // block on its own and resets the cipher for the next, and the outputs are appended in
            // order.
            while ((len = is.read(buffer)) != -1) {
                byte[] temp;
                // A short last read is copied into an array of exactly its length, so bytes left
                // over from the previous block don't reach the cipher.
                if (buffer.length == len) {
                    temp = buffer;
                } else {
                    temp = new byte[len];
                    for (int i = 0; i < len; i++)
                        temp[i] = buffer[i];
                }
                cipher.update(temp);
                byte[] decryptedFinal = cipher.doFinal();
                bo.write(decryptedFinal);
            }
            byte[] decryptedData = bo.toByteArray();
            afterdecryptstring = new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            afterdecryptstring = null;
        }

        return afterdecryptstring;
    }

    /**
     * Decodes Base64 X.509 public-key bytes into an RSA key; the three expected failures become a
     * plain Exception whose message names the cause, and other runtime exceptions pass through
     * unchanged.
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        try {
            byte[] buffer = Base64.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * Keeps each non-empty line that does not start with '-', so the BEGIN and END marker lines
     * drop out, and ends each kept line with a carriage return; the stream is read with the
     * platform default charset and is not closed here.
     */
    public static String readPemBody(InputStream res) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(res));
        StringBuilder builder = new StringBuilder();
        String line;

        while ((line = br.readLine()) != null) {

            if (line.length() > 0 && line.charAt(0) != '-') { // "-----BEGIN PUBLIC KEY-----"
                builder.append(line).append('\r');
            }
        }
        return builder.toString();
    }
}
