package br.com.priteto.library.security;

public class Crypto {

	/**
	 * Retorna um array de Bytes referente a uma String em um modo hexadecimal
	 * @param hex - String no modo hexadecimal
	 * @return array de bytes, ou null se a String for nula ou menor que 2 caracteres
	 */
	public static byte[] hexToBytes(String hex){
		if(hex != null && hex.length() >= 2){
			byte[] bytes = new byte[hex.length() / 2];
			
			// Only whole pairs are read, so an odd trailing character is dropped. Example: "0AFF"
			// gives {0x0A, -1}. A non-hex pair throws NumberFormatException.
			for(int i = 0; i < bytes.length; i++)
				bytes[i] = (byte)Integer.parseInt(hex.substring(i*2, i*2+2),16);
			
			return bytes;
		}
		
		return null;
	}
	
	public static String bytesToHex(byte[] bytes){
		if(bytes != null){
			String hex = "";
			for(byte b : bytes){
				int no = (b & 0xff);
				// Pads to two digits per byte, so {10, -1} gives "0AFF". An empty array gives "".
				if(no < 0x10)
					hex += "0" + Integer.toHexString(no);
				else
					hex += Integer.toHexString(no);
			}
			
			return hex.toUpperCase();	
		}
		
		return null;
	}
}
