package com.belnenex.defender;

import android.content.Context;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 128-bit key that is the MD5 of a secret; the cipher text is
 * written as upper-case hex, so it is safe in a form body without URL encoding.
 * - encrypt/decrypt: values kept by ValueProtector; the secret is the app's package name.
 * - encrypt_md5: the purchase receipt; the secret is the key that ReadyToPurchase() got from
 *   the billing server. To check a receipt the server hex-decodes it, decrypts it with
 *   AES/ECB/PKCS5Padding under MD5(key), and gets "<marketType>|<PMID>|<MDN>|<chargeCode>|OK"
 *   (plus "|<extra>"); a receipt that does not decrypt, does not have "OK" as fifth field, or
 *   names another PMID/MDN than the key was issued for is refused.
 */
public class CryptoManager {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static String m_keyPackage = null;		// package whose name made m_key
	private static SecretKeySpec m_key = null;		// key of the values, from the package name

	public static String encrypt(Context context, String value) throws Exception
	{
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(context));
		return toHex(cipher.doFinal(value.getBytes("UTF-8")));
	}

	public static String decrypt(Context context, String encrypted)
	{
		try
		{
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getKey(context));
			return new String(cipher.doFinal(fromHex(encrypted)), "UTF-8");
		}
		catch(Exception e)
		{
			throw new IllegalStateException("Cannot decrypt protected value", e);
		}
	}

	public static String encrypt_md5(String src, String cipherKey)
	{
		try
		{
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(cipherKey), "AES"));
			return toHex(cipher.doFinal(src.getBytes("UTF-8")));
		}
		catch(Exception e)
		{
			throw new IllegalStateException("Cannot encrypt receipt", e);
		}
	}

	/**
	 * Forgets the cached key (Defender.Release).
	 */
	static synchronized void clearKey()
	{
		m_keyPackage = null;
		m_key = null;
	}

	private static synchronized SecretKeySpec getKey(Context context) throws Exception
	{
		String packageName = context.getPackageName();
		if(m_key == null || !packageName.equals(m_keyPackage))
		{
			m_key = new SecretKeySpec(md5(packageName), "AES");
			m_keyPackage = packageName;
		}
		return m_key;
	}

	private static byte[] md5(String text) throws Exception
	{
		return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
	}

	private static String toHex(byte[] data)
	{
		StringBuilder sb = new StringBuilder(data.length * 2);
		for(byte b : data)
			sb.append(String.format("%02X", b & 0xff));
		return sb.toString();
	}

	private static byte[] fromHex(String hex)
	{
		byte[] data = new byte[hex.length() / 2];
		for(int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		return data;
	}
}
