/*
 * Mutable bean of six private fields, each with a plain getter and setter and no validation.
 * dataAbertura is kept as a string, so parsing and format checks fall to callers.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class Caixa 
{
	private int idCaixa;
	private String dataAbertura;
	private int idOperador;
	/**
	 * Unlike the other fields, Maquina and Serie start with a capital letter. Their setters assign
	 * them without this because the lowercase parameter names do not shadow them.
	 */
	private String Maquina;
	private String Serie;
	private String nomeOperador;

	public int getIdCaixa() 
	{
		return idCaixa;
	}
	
	public void setIdCaixa(int idCaixa) 
	{
		this.idCaixa = idCaixa;
	}
	
	public String getDataAbertura() 
	{
		return dataAbertura;
	}
	
	public void setDataAbertura(String dataAbertura) 
	{
		this.dataAbertura = dataAbertura;
	}
	
	public int getIdOperador() 
	{
		return idOperador;
	}
	
	public void setIdOperador(int idOperador) 
	{
		this.idOperador = idOperador;
	}
	
	public String getMaquina() 
	{
		return Maquina;
	}

	public void setMaquina(String maquina) 
	{
		Maquina = maquina;
	}
	
	public String getSerie() 
	{
		return Serie;
	}
	
	public void setSerie(String serie) 
	{
		Serie = serie;
	}

	public String getNomeOperador() 
	{
		return nomeOperador;
	}

	public void setNomeOperador(String nomeOperador) 
	{
		this.nomeOperador = nomeOperador;
	}
}
