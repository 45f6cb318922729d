/*
 * Flat record built on PassagemBase. It adds the item volume and value, the card type as an int, a
 * protocol, key, status code, XML and environment, company and certificate identifiers, route and
 * departure details, the sale date, the customer name, a discount and a caixa id. Neither
 * constructor sets any field declared here, so each starts at its Java default of 0, 0.0 or null
 * until its setter is called. Getters and setters store values unchanged with no validation.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class ExcessoBagagens extends PassagemBase 
{
	private int idExcesso;
	/**
	 * Unlike ExcessoBagagem, which keeps serieBloco per item, this holds a single value for the
	 * whole record.
	 */
	private String serieBloco;
	private int volumeBagagem;
	private double valorBagagem;
	/**
	 * This is a raw int, while ExcessoBagagemVenda keeps a TipoCartao enum. This class does no
	 * mapping between the two.
	 */
	private int tipoCartao;
	private String protocolo;
	private String chaveBPe;
	private int cStat;
	private String xmlBPe;
	private String uFEmpresa;
	private String cNPJEmpresa;
	private String cNPJPrincipal;
	private String numeroSerieCertificado;
	private int ambienteBPe;
	/**
	 * getSincronizado and setSincronizado are overridden to use this field. Calls made through a
	 * PassagemBase reference therefore read and write this value rather than the base
	 * implementation.
	 */
	private int sincronizado;
	private String descOrigem;
	private String descDestino;
	private String ufOrigem;
	private String ufDestino;
	private String idLinha;
	private String nomeLinha;
	/**
	 * Dates and times are kept as strings, so sorting or comparing them needs parsing by the
	 * caller.
	 */
	private String dataPartida;
	private String horaPartida;
	private String dataVenda;
	private String nomeCliente;
	private String tipoCarro;
	private double desconto;
	/**
	 * This is a plain int with no reference to a Caixa object.
	 */
	private int idCaixa;
	
	public ExcessoBagagens()
	{
		super();
	}
	
	/**
	 * base goes straight to the PassagemBase constructor. None of this class's own fields are
	 * copied from it, even when base is itself an ExcessoBagagens.
	 */
	public ExcessoBagagens(PassagemBase base)
	{
		super(base);
	}
	
	
	public int getVolumeBagagem() 
	{
		return volumeBagagem;
	}
	
	public void setVolumeBagagem(int volumeBagagem) 
	{
		this.volumeBagagem = volumeBagagem;
	}

	public double getValorBagagem() 
	{
		return valorBagagem;
	}
	
	public void setValorBagagem(double valorBagagem) 
	{
		this.valorBagagem = valorBagagem;
	}
	
	public int getTipoCartao() 
	{
		return tipoCartao;
	}
	
	public void setTipoCartao(int tipoCartao) 
	{
		this.tipoCartao = tipoCartao;
	}
	
	public String getProtocolo() 
	{
		return protocolo;
	}
	
	public void setProtocolo(String protocolo) 
	{
		this.protocolo = protocolo;
	}
	
	public String getChaveBPe() 
	{
		return chaveBPe;
	}
	
	public void setChaveBPe(String chaveBPe) 
	{
		this.chaveBPe = chaveBPe;
	}
	
	/**
	 * The accessors for cStat, uFEmpresa, cNPJEmpresa and cNPJPrincipal keep a lowercase letter
	 * after get and set. Callers must use these exact spellings.
	 */
	public int getcStat() 
	{
		return cStat;
	}
	
	public void setcStat(int cStat) 
	{
		this.cStat = cStat;
	}
	
	public String getXmlBPe() 
	{
		return xmlBPe;
	}
	
	public void setXmlBPe(String xmlBPe) 
	{
		this.xmlBPe = xmlBPe;
	}
	
	public String getuFEmpresa() 
	{
		return uFEmpresa;
	}
	
	public void setuFEmpresa(String uFEmpresa) 
	{
		this.uFEmpresa = uFEmpresa;
	}
	
	public String getcNPJEmpresa() 
	{
		return cNPJEmpresa;
	}
	
	public void setcNPJEmpresa(String cNPJEmpresa) 
	{
		this.cNPJEmpresa = cNPJEmpresa;
	}
	
	public String getcNPJPrincipal() 
	{
		return cNPJPrincipal;
	}
	
	public void setcNPJPrincipal(String cNPJPrincipal) 
	{
		this.cNPJPrincipal = cNPJPrincipal;
	}
	
	public String getNumeroSerieCertificado() 
	{
		return numeroSerieCertificado;
	}
	
	public void setNumeroSerieCertificado(String numeroSerieCertificado) 
	{
		this.numeroSerieCertificado = numeroSerieCertificado;
	}
	
	public int getAmbienteBPe() 
	{
		return ambienteBPe;
	}
	
	public void setAmbienteBPe(int ambienteBPe) 
	{
		this.ambienteBPe = ambienteBPe;
	}

	@Override
	public int getSincronizado() 
	{
		return sincronizado;
	}
	
	@Override
	public void setSincronizado(int sincronizado) 
	{
		this.sincronizado = sincronizado;
	}

	public String getDescOrigem() 
	{
		return descOrigem;
	}

	public void setDescOrigem(String descOrigem) 
	{
		this.descOrigem = descOrigem;
	}

	public String getDescDestino() 
	{
		return descDestino;
	}

	public void setDescDestino(String descDestino) 
	{
		this.descDestino = descDestino;
	}

	public String getUfOrigem() 
	{
		return ufOrigem;
	}

	public void setUfOrigem(String ufOrigem) 
	{
		this.ufOrigem = ufOrigem;
	}

	public String getUfDestino() 
	{
		return ufDestino;
	}

	public void setUfDestino(String ufDestino) 
	{
		this.ufDestino = ufDestino;
	}

	public String getIdLinha() 
	{
		return idLinha;
	}

	public void setIdLinha(String idLinha) 
	{
		this.idLinha = idLinha;
	}

	public String getNomeLinha() 
	{
		return nomeLinha;
	}

	public void setNomeLinha(String nomeLinha) 
	{
		this.nomeLinha = nomeLinha;
	}

	public String getDataPartida() 
	{
		return dataPartida;
	}

	public void setDataPartida(String dataPartida) 
	{
		this.dataPartida = dataPartida;
	}

	public String getHoraPartida() 
	{
		return horaPartida;
	}

	public void setHoraPartida(String horaPartida) 
	{
		this.horaPartida = horaPartida;
	}

	public String getNomeCliente() 
	{
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) 
	{
		this.nomeCliente = nomeCliente;
	}

	public int getIdExcesso() 
	{
		return idExcesso;
	}

	public void setIdExcesso(int idExcesso) 
	{
		this.idExcesso = idExcesso;
	}

	public String getTipoCarro() 
	{
		return tipoCarro;
	}

	public void setTipoCarro(String tipoCarro) 
	{
		this.tipoCarro = tipoCarro;
	}

	public double getDesconto() 
	{
		return desconto;
	}

	public void setDesconto(double desconto) 
	{
		this.desconto = desconto;
	}

	public int getIdCaixa() 
	{
		return idCaixa;
	}

	public void setIdCaixa(int idCaixa) 
	{
		this.idCaixa = idCaixa;
	}

	public String getDataVenda() 
	{
		return dataVenda;
	}

	public void setDataVenda(String dataVenda) 
	{
		this.dataVenda = dataVenda;
	}

	public String getSerieBloco() 
	{
		return serieBloco;
	}

	public void setSerieBloco(String serieBloco) 
	{
		this.serieBloco = serieBloco;
	}
}
