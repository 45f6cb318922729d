/*
 * Parses a pipe-separated status reply into tokens once, in the constructor, and each getter reads
 * one fixed position from them. A position beyond the end of the reply gives "" (or -1 from
 * getEstado), so callers get a value even from a short or failed reply. Fourteen-digit timestamps
 * are rewritten as dd/MM/yyyy HH:mm:ss, and eight-digit dates as dd/MM/yyyy. getEstadoString
 * builds on getEstado to turn the numeric state into a label.
 */
package com.ixbefen.sat.comunica;

public class StatusOperacional {
	private String[] tokens = null;
	
	public StatusOperacional(String retornoStatusOperacional) {
		// A null reply becomes "", which splits into a single empty token, so every getter falls
		// back to its default.
		if (retornoStatusOperacional == null) retornoStatusOperacional = "";
		// String.split drops trailing empty fields, so a reply ending in blank fields yields a
		// shorter array, and those getters return "" through their length checks.
		tokens = retornoStatusOperacional.split("\\|");
	}
	
	// Getters
	
	public String getNumeroSerie () {
		String retorno = "";
		
		// Positions 0 to 4 are not exposed by any getter; numbering starts at 5 here and rises by
		// one per getter.
		if (tokens.length > 5) {
			retorno = tokens[5];
		}
		
		return retorno;
	}
	
	public String getTipoLan () {
		String retorno = "";
		
		if (tokens.length > 6) {
			retorno = tokens[6];
		}
		
		return retorno;
	}
	
	public String getLanIP () {
		String retorno = "";
		
		if (tokens.length > 7) {
			retorno = tokens[7];
		}
		
		return retorno;
	}
	
	public String getLanMAC () {
		String retorno = "";
		
		if (tokens.length > 8) {
			retorno = tokens[8];
		}
		
		return retorno;
	}
	
	public String getLanMask () {
		String retorno = "";
		
		if (tokens.length > 9) {
			retorno = tokens[9];
		}
		
		return retorno;
	}
	
	public String getLanGW () {
		String retorno = "";
		
		if (tokens.length > 10) {
			retorno = tokens[10];
		}
		
		return retorno;
	}
	
	public String getLanDNS1 () {
		String retorno = "";
		
		if (tokens.length > 11) {
			retorno = tokens[11];
		}
		
		return retorno;
	}
	
	public String getLanDNS2 () {
		String retorno = "";
		
		if (tokens.length > 12) {
			retorno = tokens[12];
		}
		
		return retorno;
	}

	public String getLanStatus () {
		String retorno = "";
		
		if (tokens.length > 13) {
			retorno = tokens[13];
		}
		
		return retorno;
	}
	
	public String getNivelBateria () {
		String retorno = "";
		
		if (tokens.length > 14) {
			retorno = tokens[14];
		}
		
		return retorno;
	}

	public String getMTTotal () {
		String retorno = "";
		
		if (tokens.length > 15) {
			retorno = tokens[15];
		}
		
		return retorno;
	}
	
	public String getMTUsada () {
		String retorno = "";
		
		if (tokens.length > 16) {
			retorno = tokens[16];
		}
		
		return retorno;
	}
	
	public String getDHatual() {
		String retorno = "";
		
		if (tokens.length > 17) {
			retorno = tokens[17];
			// Only an exact 14-character value is reformatted: yyyyMMddHHmmss is sliced into day,
			// month, year, then hour, minute, second. Any other length is returned unchanged.
			if(retorno.length() == 14) {
				retorno = retorno.substring(6, 8) + "/" + retorno.substring(4, 6) + "/" + retorno.substring(0, 4) + " " + retorno.substring(8, 10) + ":" + retorno.substring(10, 12) + ":" + retorno.substring(12, 14);
			}
		}
		
		return retorno;
	}
	
	public String getVeraoSB() {
		String retorno = "";
		
		if (tokens.length > 18) {
			retorno = tokens[18];
		}
		
		return retorno;
	}
	
	public String getVersaoLayout() {
		String retorno = "";
		
		if (tokens.length > 19) {
			retorno = tokens[19];
		}
		
		return retorno;
	}
	
	public String getUltimoCfe() {
		String retorno = "";
		
		if (tokens.length > 20) {
			retorno = tokens[20];
		}
		
		return retorno;
	}
	
	public String getListaInicial() {
		String retorno = "";
		
		if (tokens.length > 21) {
			retorno = tokens[21];
		}
		
		return retorno;
	}
	
	public String getListaFinal() {
		String retorno = "";
		
		if (tokens.length > 22) {
			retorno = tokens[22];
		}
		
		return retorno;
	}
	
	public String getDatahoraCfe() {
		String retorno = "";
		
		if (tokens.length > 23) {
			retorno = tokens[23];
			if(retorno.length() == 14) {
				retorno = retorno.substring(6, 8) + "/" + retorno.substring(4, 6) + "/" + retorno.substring(0, 4) + " " + retorno.substring(8, 10) + ":" + retorno.substring(10, 12) + ":" + retorno.substring(12, 14);
			}
		}
		
		return retorno;
	}

	public String getUltimaComunicacao() {
		String retorno = "";
		
		if (tokens.length > 24) {
			retorno = tokens[24];
			if(retorno.length() == 14) {
				retorno = retorno.substring(6, 8) + "/" + retorno.substring(4, 6) + "/" + retorno.substring(0, 4) + " " + retorno.substring(8, 10) + ":" + retorno.substring(10, 12) + ":" + retorno.substring(12, 14);
			}
		}
		
		return retorno;
	}
	
	public String getCertEmissao() {
		String retorno = "";
		
		if (tokens.length > 25) {
			retorno = tokens[25];
			// An 8-character yyyyMMdd value is reordered to dd/MM/yyyy; other lengths pass through
			// as received.
			if(retorno.length() == 8) {
				retorno = retorno.substring(6, 8) + "/" + retorno.substring(4, 6) + "/" + retorno.substring(0, 4);
			}
		}
		
		return retorno;
	}
	
	public String getCertValidade() {
		String retorno = "";
		
		if (tokens.length > 26) {
			retorno = tokens[26];
			if(retorno.length() == 8) {
				retorno = retorno.substring(6, 8) + "/" + retorno.substring(4, 6) + "/" + retorno.substring(0, 4);
			}
		}
		
		return retorno;
	}
	
	public int getEstado() {
		int retorno = -1;
		
		if (tokens.length > 27) {
			// Integer.parseInt throws NumberFormatException if this field is empty or not numeric,
			// so -1 only covers a reply too short to reach position 27.
			retorno = Integer.parseInt(tokens[27]);
		}
		
		return retorno;
	}
	
	public String getEstadoString() {
		String estado = "";
		
		// A missing state (-1) and any code outside 0 to 4 both fall to the default and give "".
		switch(getEstado()) {
		case 0:
			estado = "Desbloqueado";
			break;
		case 1:
			estado = "Bloqueio Sefaz";
			break;
		case 2:
			estado = "Bloqueio contribuinte";
			break;
		case 3:
			estado = "Bloqueio autônomo";
			break;
		case 4:
			estado = "Bloqueio para desativação";
			break;
		default:
			estado = "";
		}
		
		
		return estado;
	}
}
