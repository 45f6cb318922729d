package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Datec_350;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlCanc;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlConsulta;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlContingencia;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class NFCe extends Utils
{
    //<editor-fold defaultstate="collapsed" desc="ATRIBUTOS DA CLASSE">
    private String originLog = "NFCE";

    @Override
    protected void log(int level, String msg)
    {
        // Every message from this class is tagged with origin "NFCE".
        TelleviaLogger.getReference().log(level, originLog, msg);
    }

    Layout objlay;
    Op_XmlContingencia xmlContingencia;

    public static Op_XmlAuxiliar xmlAuxi = (Op_XmlAuxiliar)Objetos.getInstance(74);

    private String[] pszICMS,     //parâmetros de impostos 
                     pszPIS,
                     pszPISST,
                     pszCOFINS,
                     pszCOFINSST,
                     pszISS,
                     pszLeiImposto,
                     pszRastro,
                     pszCombustivel;

    private ArrayList<String[]> listaPag;//parâmetros de pagamentos

    /**
     * Cleared on every opening so settings never carry over between notes.
     */
    private HashMap<String, String> parametrosAdicionais = new HashMap<String, String>(); 

    public boolean bEnvioContingenciaOffline = false;

    PersistenciaAuxiliar objPersistenciaAuxiliar = new PersistenciaAuxiliar();

    private String [] pszInfoEstendida = new String[11]; 
    
    //Manter as bases de cálculo (vBC) informadas por imposto
    ArrayList<String> listICMSvBC  = new ArrayList();
    ArrayList<String> listPISvBC = new ArrayList();
    ArrayList<String> listCOFINSvBC = new ArrayList();
    ArrayList<String> listISSQNvBC = new ArrayList();
    
    //Manter parâmetros referentes à substituição (nNF e série)
    private String strNNFSubstituicao = null;
    private String strSerieSubstituicao = null;
    
    //</editor-fold>

    /**
     * <b>Método: </b>Método para setar parâmetros referentes aos impostos relativos ao ICMS.
     * <br/><b>Funcionamento: </b>setar os parâmetros de impostos do ICMS.
     * <br/><b>Entrada: </b>Parâmetros do ICMS.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setImpostoICMS(String[] obj)
    {
        this.pszICMS = obj;
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes aos impostos relativos ao ICMS.
     * <br/><b>Funcionamento: </b>obter os parâmetros de impostos do ICMS.
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>Parâmetros do ICMS.<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getImpostoICMS()
    {
        return this.pszICMS;
    }

    /**
     * <b>Método: </b>Método para setar parâmetros referentes aos impostos relativos ao PIS.
     * <br/><b>Funcionamento: </b>setar os parâmetros de impostos do PIS.
     * <br/><b>Entrada: </b>Parâmetros do PIS.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setImpostoPIS(String[] obj)
    {
        this.pszPIS = obj;
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes aos impostos relativos ao PIS.
     * <br/><b>Funcionamento: </b>obter os parâmetros de impostos do PIS.
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>Parâmetros do PIS.<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getImpostoPIS()
    {
        return this.pszPIS;
    }

    /**
     * <b>Método: </b>Método para setar parâmetros referentes aos impostos relativos ao PISST.
     * <br/><b>Funcionamento: </b>setar os parâmetros de impostos do PISST.
     * <br/><b>Entrada: </b>Parâmetros do PISST.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setImpostoPISST(String[] obj)
    {
        this.pszPISST = obj;
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes aos impostos relativos ao PISST.
     * <br/><b>Funcionamento: </b>obter os parâmetros de impostos do PISST.
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>Parâmetros do PISST.<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getImpostoPISST()
    {
        return this.pszPISST;
    }

    /**
     * <b>Método: </b>Método para setar parâmetros referentes aos impostos relativos à COFINS.
     * <br/><b>Funcionamento: </b>setar os parâmetros de impostos do COFINS.
     * <br/><b>Entrada: </b>Parâmetros do COFINS.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setImpostoCOFINS(String[] obj)
    {
        this.pszCOFINS = obj;
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes aos impostos relativos à COFINS.
     * <br/><b>Funcionamento: </b>obter os parâmetros de impostos do COFINS.
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>Parâmetros do COFINS.<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getImpostoCOFINS()
    {
        return this.pszCOFINS;
    }

    /**
     * <b>Método: </b>Método para setar parâmetros referentes aos impostos relativos à COFINSST.
     * <br/><b>Funcionamento: </b>setar os parâmetros de impostos do COFINSST.
     * <br/><b>Entrada: </b>Parâmetros do COFINSST.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setImpostoCOFINSST(String[] obj)
    {
        this.pszCOFINSST = obj;
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes aos impostos relativos à COFINSST.
     * <br/><b>Funcionamento: </b>obter os parâmetros de impostos do COFINSST.
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>Parâmetros do COFINSST.<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getImpostoCOFINSST()
    {
        return this.pszCOFINSST;
    }

    /**
     * <b>Método: </b>Método para setar parâmetros referentes aos impostos relativos à ISSQN.
     * <br/><b>Funcionamento: </b>setar os parâmetros de impostos do ISSQN.
     * <br/><b>Entrada: </b>Parâmetros do ISSQN.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setImpostoISS(String [] obj)
    {
        this.pszISS = obj;
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes aos impostos relativos à ISSQN.
     * <br/><b>Funcionamento: </b>obter os parâmetros de impostos do ISSQN.
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>Parâmetros do ISSQN.<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getImpostoISS()
    {
        return this.pszISS;
    }

    /**
     * <b>Método: </b>Método para setar parâmetros referentes à lei imposto de um produto.
     * <br/><b>Funcionamento: </b>setar os parâmetros da lei imposto.
     * <br/><b>Entrada: </b>Parâmetros da lei imposto.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setLeiImposto(String [] obj)
    {
        this.pszLeiImposto = obj;
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes à lei imposto de um produto.
     * <br/><b>Funcionamento: </b>obter os parâmetros da lei imposto.
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>Parâmetros da lei imposto.<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getLeiImposto()
    {
        return this.pszLeiImposto;
    }

    /**
     * <b>Método: </b>Método para setar parâmetros referentes ao combustível de um produto.
     * <br/><b>Funcionamento: </b>setar os parâmetros de combustível. 
     * <br/><b>Entrada: </b>Parâmetros de combustível.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setCombistuvel(String [] obj)
    {
        this.pszCombustivel = obj;
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes ao combustível de um produto.
     * <br/><b>Funcionamento: </b>obter os parâmetros de combustível. 
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>String[].<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getCombustivel()
    {
        return this.pszCombustivel;
    }

    /**
     * <b>Método: </b>Método para setar parâmetros referentes à rastro de um produto.
     * <br/><b>Funcionamento: </b>setar os parâmetros da rastro. 
     * <br/><b>Entrada: </b>Parâmetros de rastro.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setRastro(String [] obj)
    {
        this.pszRastro = obj;
    }

    /**
     * <b>Método: </b>Método para obter os parâmetros referentes à rastro de um produto.
     * <br/><b>Funcionamento: </b>obter os parâmetros da rastro. 
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>String[].<br/>
     * 
     * @param none.
     * @return String[].
     */
    private String[] getRastro()
    {
        return this.pszRastro;
    }
    
    /**
     * <b>Método: </b>Método para setar parâmetros referentes à informações estendidas.
     * <br/><b>Funcionamento: </b>setar as informações estendidas recebidas. 
     * <br/><b>Entrada: </b>int index, String info: índice e informação estendida.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @return void.
     */
    private void setInfoEstendida(int index, String info){
        // Empty input is ignored and the previous value at that index is kept. The index must be
        // between 0 and 10.
        if(!fnTaVazio(info)){
            pszInfoEstendida[index] = info;
        }
    }

    /**
     * <b>Método: </b>Método para obter parâmetros referentes à informações estendidas.
     * <br/><b>Funcionamento: </b>obter as informações estendidas salvas. 
     * <br/><b>Entrada: </b>int index: índice da informação estendida.<br/>
     * <br/><b>Saída: </b>String.<br/>
     * 
     * @return String.
     */
    private String getInfoEstendida(int index){
        return pszInfoEstendida[index];
    }
    
    /**
     * <b>Método: </b>Limpar vetores utilizados.
     * <br/><b>Funcionamento: </b>Setar nulo todos vetores de parâmetros.
     * <br/><b>Entrada: </b>n/a.<br/>
     * <br/><b>Saída: </b>n/a.<br/>
     * 
     * @param none.
     * @return void.
     */
    private void fnLimparPropriedadesVenda()
    {
        this.pszICMS = null;
        this.pszPIS = null;
        this.pszPISST = null;
        this.pszCOFINS = null;
        this.pszCOFINSST = null;
        this.pszISS = null;
        this.pszLeiImposto = null;
        this.pszCombustivel = null;
        this.pszRastro = null;
    }
    
    private void setvBCICMS(String vBCICMS)
    {
        listICMSvBC.add(vBCICMS);
    }
    
    private String getvBCICMS(int pos)
    {
        // Returns null when no base was stored at that item position.
        String vBCICMS = null;
        
        if(fnVerificarListvBC(listICMSvBC, pos)){
            vBCICMS = listICMSvBC.get(pos);
        }
        
        return vBCICMS;
    }
    
    private void setvBCPIS(String vBCPIS)
    {
        listPISvBC.add(vBCPIS);
    }
    
    private String getvBCPIS(int pos)
    {
        String vBCPIS = null;
        
        if(fnVerificarListvBC(listPISvBC, pos)){
            vBCPIS = listPISvBC.get(pos);
        }
        
        return vBCPIS;
    }
    
    private void setvBCCOFINS(String vBCCOFINS)
    {
        listCOFINSvBC.add(vBCCOFINS);
    }
    
    private String getvBCCOFINS(int pos)
    {
        String vBCCOFINS = null;
        
        if(fnVerificarListvBC(listCOFINSvBC, pos)){
            vBCCOFINS = listCOFINSvBC.get(pos);
        }
        
        return vBCCOFINS;
    }
    
    private void setvBCISSQN(String vBCISSQN)
    {
        listISSQNvBC.add(vBCISSQN);
    }
    
    private String getvBCISSQN(int pos)
    {
        String vBCISSQN = null;
        
        if(fnVerificarListvBC(listISSQNvBC, pos)){
            vBCISSQN = listISSQNvBC.get(pos);
        }
        
        return vBCISSQN;
    }
    
    private String getNNFSubstituicao()
    {
        return strNNFSubstituicao;
    }

    private void setNNFSubstituicao(String strNNFSubstituicao)
    {
        this.strNNFSubstituicao = strNNFSubstituicao;
    }

    private String getSerieSubstituicao()
    {
        return strSerieSubstituicao;
    }

    private void setSerieSubstituicao(String strSerieSubstituicao)
    {
        this.strSerieSubstituicao = strSerieSubstituicao;
    }
    
    /**
     * Both substitution values go back to null together.
     */
    private void fnLimparParametrosSubstituicao()
    {
        this.strNNFSubstituicao = null;
        this.strSerieSubstituicao = null;
    }
    
    private boolean fnVerificarListvBC(ArrayList list, int pos)
    {
        boolean verificar = true;
        
        // Returns false for an empty list or a position past the last entry. A negative position
        // passes the check and makes get() throw.
        if(list.isEmpty() || pos > list.size()-1){
            verificar = false;
        }
        
        return verificar;
    }
    
    /**
     * Clears all four base lists together so their positions stay aligned per item.
     */
    private void fnLimparvBC()
    {
        listICMSvBC.clear();
        listPISvBC.clear();
        listCOFINSvBC.clear();
        listISSQNvBC.clear();
    }
            
    /**
     * Checks each named field whose value is non-empty against its length range and throws -99 on
     * the first one outside it. Empty values skip the check. Returns 1 once any description is
     * non-empty, and -99 only if every description is empty. pszParametros and both arrays must be
     * at least as long as pszDescricao.
     */
    protected int fnValidarParametro(String pszDescricao[], String pszParametros[], int[] nTamanhos, int[] nPosicoes)
    {
        int nStatus = -99;

        for (int nIterador = 0; nIterador < pszDescricao.length; nIterador++)
        {
            if(!fnTaVazio(pszDescricao[nIterador]))
            {
                if(!fnTaVazio(pszParametros[nIterador]))
                {
                   // The third array argument supplies the lower length bound and the fourth the
                   // upper one, so callers passing reference_LenghtMax then reference_LenghtMin
                   // get pszCPF checked against ".{11,21}" and pszEmail against ".{0,60}". Since
                   // '.' does not match line terminators, a value holding a newline fails too.
                   String pszRegex = ".{"+nTamanhos[nIterador]+","+nPosicoes[nIterador]+"}";
                   //legivel: ".{5,41}"
                   
                   if(!pszParametros[nIterador].matches(pszRegex))
                   {
                       throw new TelleviaException(-99,"Parametro fora da especificacao: " + pszDescricao[nIterador]);
                   }
                }

                nStatus = 1;
            }
        }

        return nStatus;
    }

    /**
     * <b>Método: </b>Método de verificação do estado da nota<br/>
     * <b>Funcionamento: </b>Pesquisa o estado atual da nota em registro, retorna 1 caso seja válido para a ação informada, caso contrário retorna o erro especifico de estado<br/>
     *
     * @param nAcao_ ação a ser verificada.
     * @return int.
     */
    protected int fnVerificarEstadoNota(int nAcao_)
    {
        int nStatus_ExceptionHandler = 1;
        // The current state is read from CONFIGURACAO\EstadoCFe. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        int nEstadoAtual = fnVerificarEstadoNota();
        
        switch (nAcao_)
        {
            case 1://Verificar estado válido para abertura
                // Opening is allowed from state 0 and from states 5 and 6.
                if(nEstadoAtual == 0 ||
                   nEstadoAtual == 5 ||
                   nEstadoAtual == 6 )
                {
                    nStatus_ExceptionHandler = 1;
                }else
                {
                    nStatus_ExceptionHandler = -130;
                }
            break;

            case 2://Verificar estado válido para orçamento
                if(nEstadoAtual == 1 ||
                   nEstadoAtual == 2 )
                {
                    nStatus_ExceptionHandler = 1;
                }else
                {
                    nStatus_ExceptionHandler = -132;
                }
            break;
            
            case 3://Verificar estado válido para fechamento
                if(nEstadoAtual == 2)
                {
                    nStatus_ExceptionHandler = 1;
                }else
                {
                    nStatus_ExceptionHandler = -133;
                }
            break;
            
            case 4://Verificar estado válido para finalizar/envio
                if(nEstadoAtual == 3)
                {
                    nStatus_ExceptionHandler = 1;
                }else
                {
                    nStatus_ExceptionHandler = -134;
                }
            break;
            
            case 5://Verificar estado válido para finalizar/contingência
                if(nEstadoAtual == 4)
                {
                    nStatus_ExceptionHandler = 1;
                }else
                {
                    nStatus_ExceptionHandler = -135;
                }
            break;
            
            case 6://Verificar estado válido para cancelamento
                // Cancellation covers states 1 to 5 and returns 0 rather than a negative code when
                // refused.
                if(nEstadoAtual >= 1 && nEstadoAtual <= 5)
                {
                    nStatus_ExceptionHandler = 1;
                }else
                {
                    nStatus_ExceptionHandler = 0;
                }
            break;
            
            case 21://Verificar estado válido para configuração de impostos
                if(nEstadoAtual == 1 || nEstadoAtual == 2)
                {
                    nStatus_ExceptionHandler = 1;
                }else
                {
                    nStatus_ExceptionHandler = -100;
                }
            break;
            
            case 62://Verificar estado válido para configurações adicionais
            case 63://Verificar estado válido para configurações adicionais
            case 64://Verificar estado válido para configurações adicionais
            case 65://Verificar estado válido para configurações adicionais
                if(nEstadoAtual == 2)
                {
                    nStatus_ExceptionHandler = 1;
                }else
                {
                    nStatus_ExceptionHandler = -100;
                }
            break;
            
            default:
                nStatus_ExceptionHandler = -1;
            break;
        }

        return nStatus_ExceptionHandler;
    }

    protected int fnVerificarEstadoNota()
    {
        int nStatus_Estado = 0;

        String estadoAtualCFe   = Utils.pesquisarValor("CONFIGURACAO\\EstadoCFe", Utils.TIPO_NFCE);

        nStatus_Estado = Integer.valueOf(estadoAtualCFe);

        return nStatus_Estado;
    }

    /**
     * The array must have at least 9 elements, in the order CPF, name, street, number, district,
     * city code, city, UF, CEP.
     */
    public int fnAbrirNFCePersistencia(String[] pszAbrirNFCeDados_) throws TelleviaException
    {
        int nStatus_ExceptionHandler = 1;

        nStatus_ExceptionHandler = fnVerificarEstadoNota(1);

        if(nStatus_ExceptionHandler == 1)
        {
            // Counters, the persistence file, the in-memory persistence and the additional
            // parameters are all cleared before validation. A later throw leaves them cleared
            // while EstadoCFe keeps its old value.
            fnZerarContadorItem();

            fnZerarContadorPagamento();

            objPersistenciaAuxiliar.fnApagaArquivoPersistencia();
            objPersistenciaAuxiliar.fnZerarPersistenciaMemoria();
            parametrosAdicionais.clear();


            // Fields 2 to 7 (pszLgr to pszUF) are all-or-nothing: with pszLgr empty the rest must
            // be empty, and with it filled every one must be filled. pszCEP at index 8 is not part
            // of this rule.
            if((fnTaVazio(pszAbrirNFCeDados_[2]) && (!fnTaVazio(pszAbrirNFCeDados_[3])  ||
                                                     !fnTaVazio(pszAbrirNFCeDados_[4])  ||
                                                     !fnTaVazio(pszAbrirNFCeDados_[5])  ||
                                                     !fnTaVazio(pszAbrirNFCeDados_[6])  ||
                                                     !fnTaVazio(pszAbrirNFCeDados_[7]))) ||
               (!fnTaVazio(pszAbrirNFCeDados_[2]) && (fnTaVazio(pszAbrirNFCeDados_[3])  ||
                                                      fnTaVazio(pszAbrirNFCeDados_[4])  ||
                                                      fnTaVazio(pszAbrirNFCeDados_[5])  ||
                                                      fnTaVazio(pszAbrirNFCeDados_[6])  ||
                                                      fnTaVazio(pszAbrirNFCeDados_[7]))))
            {
                throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
            }
            else
            {
                //Auto verifica se é ambiente de teste
                String describeXML_I02[] = {"pszCPF",
                                            "pszNome",
                                            "pszLgr",
                                            "pszNro",
                                            "pszBairro",
                                            "pszcMun",
                                            "pszMunicipio",
                                            "pszUF",
                                            "pszCEP"};

                String pszTipoAmbiente = Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", Utils.TIPO_NFCE);

                // In test environments (TipoAmbiente "2" or "3") a sale with a CPF always gets its
                // name replaced by the fixed homologation text, whatever the caller sent.
                if(pszTipoAmbiente.equals("2") || pszTipoAmbiente.equals("3") )
                {
                    if(!fnTaVazio(pszAbrirNFCeDados_[0]))
                    {
                        pszAbrirNFCeDados_[1] = "NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL";
                    }
                }

                int reference_LenghtMin[] = {21, 60, 60, 60, 60, 7, 60, 2, 8};

                int reference_LenghtMax[] = {11, 2, 2, 1, 1, 7, 2, 2, 8};
                
                nStatus_ExceptionHandler = fnValidarParametro(describeXML_I02, pszAbrirNFCeDados_, reference_LenghtMax, reference_LenghtMin);

                if(nStatus_ExceptionHandler == 1)
                {
                    //formatando para inserir caracteres especiais
                    for (int fnVerificaAspasSimples_I = 0; fnVerificaAspasSimples_I < pszAbrirNFCeDados_.length-1; fnVerificaAspasSimples_I++) 
                    {
                        pszAbrirNFCeDados_[fnVerificaAspasSimples_I] = Utils.fnTratarCaracteresEspeciais(pszAbrirNFCeDados_[fnVerificaAspasSimples_I], 1);
                    }

                    //Gravando em persistencia
                    String pszParametrosPersistFormatada[] = new String[9];

                    //gravar parâmetros do cliente
                    for (int I = 0; I<9; I++)
                    {
                        pszParametrosPersistFormatada[I] = describeXML_I02[I] + D_CERQUILHA + pszAbrirNFCeDados_[I] ;
                    }

                    nStatus_ExceptionHandler = objPersistenciaAuxiliar.fnGerarPersistencia(pszParametrosPersistFormatada, GERAR_ABERTURA);

                    //Estado nota 1 - nota aberta
                    RegAlterarValor("CONFIGURACAO\\EstadoCFe", "1", TIPO_NFCE);

                }else
                {
                    nStatus_ExceptionHandler = fnValidarParametro(describeXML_I02, pszAbrirNFCeDados_, reference_LenghtMax, reference_LenghtMin);

                    throw new TelleviaException(nStatus_ExceptionHandler, "Erro ao validar parametros de abertura");
                }
            }
        }else
        {
            nStatus_ExceptionHandler = fnVerificarEstadoNota(1);

            throw new TelleviaException(nStatus_ExceptionHandler, "NFCe fora do estado necessario para abertura");
        }

        return nStatus_ExceptionHandler;
    }

    /**
     * Element 0 is nNF and element 1 is Serie. Both are required, and the remaining elements
     * follow the layout used by fnAbrirNFCePersistencia.
     */
    public int fnAbrirNumSeriePersistencia(String[] pszAbrirNFCeNumSerieDados_) throws TelleviaException
    {
        int nStatus_ExceptionHandler = 1;

        nStatus_ExceptionHandler = fnVerificarEstadoNota(1);

        if(nStatus_ExceptionHandler == 1)
        {
            fnZerarContadorItem();

            fnZerarContadorPagamento();

            String pszAbrirNFCeDados_array[] = new String[9];

            objPersistenciaAuxiliar.fnApagaArquivoPersistencia();
            objPersistenciaAuxiliar.fnZerarPersistenciaMemoria();
            parametrosAdicionais.clear();

            int auxLength = 0;

            // Elements from index 2 onward move into a 9-slot array. More than 11 input elements
            // overflow it, and fewer leave trailing slots null.
            for (int aux = 2; aux < pszAbrirNFCeNumSerieDados_.length; aux++)
            {
                pszAbrirNFCeDados_array[auxLength] = pszAbrirNFCeNumSerieDados_[aux];

                auxLength++;
            }

            if((fnTaVazio(pszAbrirNFCeNumSerieDados_[0]) || fnTaVazio(pszAbrirNFCeNumSerieDados_[1])))
            {
                throw new TelleviaException(-99,"Erro na quantidade de parametros informados");
            }
            else
            {
                // nNF and Serie are stored before the inner open call runs. If that call throws,
                // the registry keeps the new numbering.
                RegAlterarValor("IDE\\nNF", pszAbrirNFCeNumSerieDados_[0], Utils.TIPO_NFCE);

                RegAlterarValor("IDE\\Serie", pszAbrirNFCeNumSerieDados_[1], TIPO_NFCE);

                // The inner call checks the state again and clears persistence a second time. Both
                // still pass because the state has not changed yet.
                nStatus_ExceptionHandler = fnAbrirNFCePersistencia(pszAbrirNFCeDados_array);

                //Estado nota 1 - nota aberta
                RegAlterarValor("CONFIGURACAO\\EstadoCFe", "1", TIPO_NFCE);
            }
        }else
        {
            nStatus_ExceptionHandler = fnVerificarEstadoNota(1);

            throw new TelleviaException(nStatus_ExceptionHandler, "NFCe fora do estado necessario para abertura");
        }

        return nStatus_ExceptionHandler;
    }

    /**
     * Unlike opening, this does not check the note state or reset counters. It rewrites the
     * customer block and adds pszEmail, which may be empty or up to 60 characters.
     */
    public int fnIdentificarConsumidorNFCePersistencia(String pszParametros[]) throws TelleviaException
    {
        int nStatus_ExceptionHandler = 1;
        
        if((fnTaVazio(pszParametros[2]) && (!fnTaVazio(pszParametros[3])  ||
                                            !fnTaVazio(pszParametros[4])  ||
                                            !fnTaVazio(pszParametros[5])  ||
                                            !fnTaVazio(pszParametros[6])  ||
                                            !fnTaVazio(pszParametros[7]))) ||
           (!fnTaVazio(pszParametros[2]) && (fnTaVazio(pszParametros[3])  ||
                                             fnTaVazio(pszParametros[4])  ||
                                             fnTaVazio(pszParametros[5])  ||
                                             fnTaVazio(pszParametros[6])  ||
                                             fnTaVazio(pszParametros[7]))))
        {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        }
        else
        {
            //Auto verifica se é ambiente de teste
            String pszTipoAmbiente = Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", Utils.TIPO_NFCE);

            if(pszTipoAmbiente.equals("2") || pszTipoAmbiente.equals("3") )
            {
                if(!fnTaVazio(pszParametros[0]))
                {
                    pszParametros[1] = "NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL";
                }
            }
            
            String describeXML_I02[] = {"pszCPF",
                                        "pszNome",
                                        "pszLgr",
                                        "pszNro",
                                        "pszBairro",
                                        "pszcMun",
                                        "pszMunicipio",
                                        "pszUF",
                                        "pszCEP",
                                        "pszEmail"};
            
            int reference_LenghtMin[] = { 21, 60, 60, 60, 60, 7, 60, 2, 8, 60 };
            
            int reference_LenghtMax[] = { 11, 2 , 2 , 1,  1 , 7, 2,  2, 8, 0  };
            
            int nStatus = fnValidarParametro(describeXML_I02, pszParametros, reference_LenghtMax ,reference_LenghtMin);
            
            if(nStatus == 1)
            {
                // Trocando caracteres especiais para enviar
                for (int fnVerificaAspasSimples_I = 0; fnVerificaAspasSimples_I < pszParametros.length-1; fnVerificaAspasSimples_I++) 
                {
                    pszParametros[fnVerificaAspasSimples_I] = Utils.fnTratarCaracteresEspeciais(pszParametros[fnVerificaAspasSimples_I], 1);
                }

                //Gravando em persistencia
                String pszParametrosPersistFormatada[] = new String[10];

                //gravar parâmetros do cliente
                for (int I = 0; I<10; I++){

                    pszParametrosPersistFormatada[I] = describeXML_I02[I] + D_CERQUILHA + pszParametros[I] ;
                }

                nStatus_ExceptionHandler = objPersistenciaAuxiliar.fnGerarPersistencia(pszParametrosPersistFormatada, GERAR_ABERTURA);

                // fnAtualizarPersistencia runs only when generation returned 1. Otherwise
                // generation's status is returned unchanged.
                if(nStatus_ExceptionHandler == 1){
                    nStatus_ExceptionHandler = objPersistenciaAuxiliar.fnAtualizarPersistencia();
                }

            }else
            {
                nStatus_ExceptionHandler = fnValidarParametro(describeXML_I02, pszParametros, reference_LenghtMax ,reference_LenghtMin);

                throw new TelleviaException(nStatus_ExceptionHandler, "Erro ao validar parametros de abertura");
            }
        }

        return nStatus_ExceptionHandler;
    }

    /**
     * Tax settings are accepted only while the note is in state 1 or 2. Otherwise -100 is thrown.
     */
    public int fnConfImposto(String pszImposto, String pszValores)
    {
        int nStatus = 1;
        
        //Estado da nota válido para configuração de impostos
        if(fnVerificarEstadoNota(21) == 1)
        {
            // Every comma in the whole value string becomes a dot, so "1,50" reads as "1.50". This
            // applies to non-numeric fields as well.
            pszValores = pszValores.replaceAll(",", ".");

            String upperImposto = pszImposto.toUpperCase();

            // Dispatch uses contains() in a fixed order, so any name holding "ICMS" goes to the
            // ICMS path before ISSQN, PIS or COFINS are tried. "PISST" reaches the PIS handler and
            // "COFINSST" the COFINS handler.
            if (upperImposto.contains("ICMS"))
            {
                nStatus = fnConfImpostoICMS(upperImposto, pszValores);
            } 
            else if (upperImposto.contains("ISSQN"))
            {
                nStatus = fnConfImpostoISSQN(pszValores);
            } 
            else if (upperImposto.contains("PIS"))
            {
                nStatus = fnConfImpostoPIS(upperImposto, pszValores);
            } 
            else if (upperImposto.contains("COFINS"))
            {
                nStatus = fnConfImpostoCOFINS(upperImposto, pszValores);
            } else
            {
                throw new TelleviaException(-99, "Erro encontrado: " + upperImposto + " invalido para configuracao de imposto");
            }
        }else
        {
            throw new TelleviaException(D_RET_ERRO_ESTADO_INVALIDO, "Erro encontrado: NFC-e fora do estado de configuracao de impostos");
        }

        return nStatus;
    }

    /**
     * The exact CST name selects the method and how many ';'-separated fields it reads, from 2 for
     * ICMSSN102 up to 21 for ICMS90.
     */
    private int fnConfImpostoICMS(String upperImposto, String pszValores)
    {
        int nStatus = 1;
        
        // The limit of 22 keeps trailing empty fields, so "0;00;;" yields four elements. Input
        // with fewer fields than the chosen CST reads fails with ArrayIndexOutOfBoundsException.
        String impostos[] = pszValores.split(";", 22);

        if (impostos != null)
        {
            if (upperImposto.equals("ICMS00"))
            {
                nStatus = fnConfImpostoICMS00(impostos[0], impostos[1], impostos[2], impostos[3], impostos[4], impostos[5], impostos[6], impostos[7]);
                
            } else if (upperImposto.equals("ICMS20"))
            {
                nStatus = fnConfImpostoICMS20(impostos[0], impostos[1], impostos[2], impostos[3], impostos[4], impostos[5], impostos[6], impostos[7], impostos[8], impostos[9], impostos[10], impostos[11]);
                
            } else if (upperImposto.equals("ICMS40"))
            {
                nStatus = fnConfImpostoICMS40(impostos[0], impostos[1], impostos[2], impostos[3]);
                
            } else if (upperImposto.equals("ICMS60"))
            {
                nStatus = fnConfImpostoICMS60(impostos[0], impostos[1], impostos[2], impostos[3], impostos[4], impostos[5], impostos[6], impostos[7], impostos[8], impostos[9], impostos[10], impostos[11], impostos[12]);
                
            } else if (upperImposto.equals("ICMS90"))
            {
                nStatus = fnConfImpostoICMS90(impostos[0], impostos[1], impostos[2], impostos[3], impostos[4], impostos[5], impostos[6], impostos[7], impostos[8], impostos[9], impostos[10], impostos[11], impostos[12], impostos[13], impostos[14], impostos[15], impostos[16], impostos[17], impostos[18], impostos[19], impostos[20]);
                
            } else if (upperImposto.equals("ICMSSN102"))
            {
                nStatus = fnConfImpostoICMSSN102(impostos[0], impostos[1]);

            } else if (upperImposto.equals("ICMSSN500"))
            {
                nStatus = fnConfImpostoICMSSN500(impostos[0], impostos[1], impostos[2], impostos[3], impostos[4], impostos[5], impostos[6], impostos[7], impostos[8], impostos[9], impostos[10], impostos[11], impostos[12]);
                
            } else if (upperImposto.equals("ICMSSN900"))
            {
                nStatus = fnConfImpostoICMSSN900(impostos[0], impostos[1], impostos[2], impostos[3], impostos[4], impostos[5], impostos[6], impostos[7], impostos[8], impostos[9], impostos[10], impostos[11], impostos[12], impostos[13], impostos[14], impostos[15], impostos[16], impostos[17]);
                
            } else
            {
                throw new TelleviaException(-99, "Erro encontrado: " + upperImposto + " invalido para configuracao");
            }
        } else
        {
            throw new TelleviaException(-99, "Erro encontrado: Valores para configuracao de impostos invalidos/nulos");
        }

        // One empty ISSQN base is added for each ICMS item, so position n in every vBC list refers
        // to the same item. It is added only when configuration did not throw.
        setvBCISSQN("");//posição vazia no Array vBCISSQN;

        return nStatus;
    }

    /**
     * Builds the ICMS00 parameter block and stores it as the current ICMS set, replacing any
     * earlier one. Always returns 1 or throws -99.
     */
    private int fnConfImpostoICMS00(String orig, String CST, String modBC, String vBC, String pICMS, String vICMS, String pFCP, String vFCP)
    {
        /*
            0	cOrigem=orig;
            1	cTributNFCe=CST;
            2	modBC;
            3	vBC;
            4	pICMS;
            5	vICMS;
            6	pFCP;
            7	vFCP;
        */
        
        String pszVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE);
        vBC = fnNormalizarDecimais(vBC);
        pICMS = fnNormalizarDecimais(pICMS);
        vICMS = fnNormalizarDecimais(vICMS);
        pFCP = fnNormalizarDecimais(pFCP);
        vFCP = fnNormalizarDecimais(vFCP);
        // Slots 0 and 1 hold the header and the CST group. Slots 2 to 9 follow the parameter
        // order, and optional values that are left empty stay null.
        String pszImpostoICMS_[] = new String[10];
        pszImpostoICMS_[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszImpostoICMS_[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS00";

        // orig, CST, modBC and pICMS are mandatory. vBC, vICMS, pFCP and vFCP are checked only
        // when present.
        if (fnTaVazio(orig) || fnTaVazio(CST) || fnTaVazio(modBC) || fnTaVazio(pICMS))
        {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS00 invalidos/nulos");
        } else
        {
            //Verifica orig (origem do impostos)
            if(orig.matches("^[0-9]$"))
            {
                pszImpostoICMS_[2] = "orig" + D_CERQUILHA + orig;
            }else
            {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            }

            //Verifica CST (CódigoSituaçãoTributária)
            if(CST.matches("^[0-9]{2}$"))
            {
                pszImpostoICMS_[3] = "CST" + D_CERQUILHA + CST;
            }else
            {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            }

            //Verifica modBC
            if(modBC.matches("^[0-9]$"))
            {
                pszImpostoICMS_[4] = "modBC" + D_CERQUILHA + modBC;
            }else
            {
                throw new TelleviaException(-99, "Erro encontrado: modBC invalido");
            }

            // The base is appended before it is validated. A vBC rejected below still leaves an
            // entry in listICMSvBC.
            setvBCICMS(vBC);//Atualiza posição Array vBCICMS;
            
            if(!fnTaVazio(vBC))
            {
                //Verifica vBC (Valor da Base de Cálculo do ICMS)
                if(vBC.matches("^[0-9]{1,13}\\.[0-9]{2}$"))
                {
                    pszImpostoICMS_[5] = "vBC" + D_CERQUILHA + vBC;
                }else
                {
                    throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                }
            }
            
            //Verifica pICMS
            if(pICMS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$"))
            {
                    pszImpostoICMS_[6] = "pICMS" + D_CERQUILHA + pICMS;
            }else
            {
                throw new TelleviaException(-99, "Erro encontrado: pICMS invalido");
            }

            if(!fnTaVazio(vICMS)){
                //Verifica vICMS
                if(vICMS.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                        pszImpostoICMS_[7] = "vICMS" + D_CERQUILHA + vICMS;
                }else
                {
                    throw new TelleviaException(-99, "Erro encontrado: vICMS invalido");
                }
            }

            //Verifica se a versão está de acordo com a tag FCP
            if(pszVersaoNT.matches("4\\.?00")){
                if(!fnTaVazio(pFCP)){
                    if(pFCP.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                        pszImpostoICMS_[8] = "pFCP" + D_CERQUILHA + pFCP;
                    }else
                    {
                        throw new TelleviaException(-99, "Erro encontrado: pFCP invalido");                    }
                }
                //Verifica vFCP
                if(!fnTaVazio(vFCP))
                {
                    if(vFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$"))
                    {
                        pszImpostoICMS_[9] = "vFCP" + D_CERQUILHA + vFCP;
                    }else
                    {
                        throw new TelleviaException(-99, "Erro encontrado: vFCP invalido");
                    }
                }
            }
            
            setImpostoICMS(pszImpostoICMS_);

        }

        return 1;
    }


    /**
     * ICMS20: orig, cst, modBC, pRedBC and pICMS are required. vBC, vICMS, the FCP trio and the
     * desoneration pair are optional. An optional field left empty keeps its array slot null
     * rather than an empty entry.
     */
    private int fnConfImpostoICMS20(String orig, String cst, String modBC, String pRedBC, String vBC, String pICMS, String vICMS, String vBCFCP, String pFCP, String vFCP, String vICMSDeson, String motDesICMS) {

        // Only "4.00" or "400" count as NT 4.00, because matches() tests the whole string. Any
        // other value makes the FCP fields silently ignored.
        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

        // Normalization runs before the emptiness and format checks, so both checks see the
        // normalized text. orig, cst, modBC and motDesICMS are not normalized.
        pRedBC = fnNormalizarDecimais(pRedBC);
        vBC = fnNormalizarDecimais(vBC);
        pICMS = fnNormalizarDecimais(pICMS);
        vICMS = fnNormalizarDecimais(vICMS);
        vBCFCP = fnNormalizarDecimais(vBCFCP);
        pFCP = fnNormalizarDecimais(pFCP);
        vFCP = fnNormalizarDecimais(vFCP);
        vICMSDeson = fnNormalizarDecimais(vICMSDeson);

        // Size 14 covers indexes 0..13 listed below. Adding a tag means growing the array and
        // keeping the slot order, since the layout is positional.
        String pszParam[] = new String[14]; // Array de string para armazenar os valores da configuracao do imposto

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS20";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * indice 0: Campo ConfImposto
         * indice 1: Campo ImpostoICMS
         * indice 2: Tag Origem do imposto(orig). 1 digito
         * indice 3: Tag Tipo da tributacao do imposto(CST). 2 digitos
         * indice 4: Tag Modalidade de determinacao da BC do ICMS(modBC). 1 digito
         * indice 5: Tag Percentual da reducao de BC(pRedBC). 3,2 a 4
         * indice 6: Tag Valor da BC do ICMS(vBC). 13,2
         * indice 7: Tag Aliquota do imposto(pICMS). 3,2 a 4
         * indice 8: Tag Valor do ICMS(vICMS). 13,2
         * Campos da versao 4.00 da NT
         * indice 9: Tag Valor da BC do FCP(vBCFCP). 13,2
         * indice 10: Tag Percentual do FCP(pFCP). 3,2 a 4
         * indice 11: Tag Valor do FCP(vFCP). 13,2
         *
         * indice 12: Tag Valor do ICMS desonerado(vICMSDeson). 13,2
         * indice 13: Tag Motivo da desoneracao do ICMS(motDesICMS). 1 a 2 digitos
         */
        if (fnTaVazio(orig) || fnTaVazio(cst) || fnTaVazio(modBC) || fnTaVazio(pRedBC) || fnTaVazio(pICMS)) {
            // The required fields are tested after normalization. A value that normalizes to empty
            // is rejected here, not by its regex.
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS20 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!cst.matches("^[0-9]{2}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            } else {
                pszParam[3] = "CST" + D_CERQUILHA + cst;
            }

            if (!modBC.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: modBC invalido");
            } else {
                pszParam[4] = "modBC" + D_CERQUILHA + modBC;
            }

            // Percentages need 1-3 integer digits, a dot and 2-4 decimals. For example "18.00" and
            // "100.0000" pass, while "18", "18.5" and "18,00" fail.
            if (!pRedBC.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                throw new TelleviaException(-99, "Erro encontrado: pRedBC invalido");
            } else {
                pszParam[5] = "pRedBC" + D_CERQUILHA + pRedBC;
            }

            // The base is recorded before its emptiness and format checks. An empty vBC is still
            // stored this way, and a malformed one is stored before the exception below.
            setvBCICMS(vBC);
            if (!fnTaVazio(vBC)) {

                // Values need 1-13 integer digits and exactly 2 decimals. For example "1234.56"
                // passes, while "1234.5" and "1234.567" fail.
                if (!vBC.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                } else {
                    pszParam[6] = "vBC" + D_CERQUILHA + vBC;
                }
            }

            if (!pICMS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                throw new TelleviaException(-99, "Erro encontrado: pICMS invalido");
            } else {
                pszParam[7] = "pICMS" + D_CERQUILHA + pICMS;
            }

            if (!fnTaVazio(vICMS)) {
                if (!vICMS.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMS invalido");
                } else {
                    pszParam[8] = "vICMS" + D_CERQUILHA + vICMS;
                }
            }

            // Campos da versao 4.00 da NT
            if (versaoNT.matches("4\\.?00")) {
                if (!fnTaVazio(vBCFCP)) {
                    if (!vBCFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCFCP invalido");
                    } else {
                        pszParam[9] = "vBCFCP" + D_CERQUILHA + vBCFCP;
                    }
                }

                if (!fnTaVazio(pFCP)) {
                    if (!pFCP.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pFCP invalido");
                    } else {
                        pszParam[10] = "pFCP" + D_CERQUILHA + pFCP;
                    }
                }

                if (!fnTaVazio(vFCP)) {
                    if (!vFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vFCP invalido");
                    } else {
                        pszParam[11] = "vFCP" + D_CERQUILHA + vFCP;
                    }
                }
            }

            // The desoneration value and reason are written only as a pair. If only one of them is
            // filled, both are dropped without error.
            if (!fnTaVazio(vICMSDeson) && !fnTaVazio(motDesICMS)) {
                if (!vICMSDeson.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSDeson invalido");
                } else {
                    pszParam[12] = "vICMSDeson" + D_CERQUILHA + vICMSDeson;
                }

                if (!motDesICMS.matches("^[0-9]{1,2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: motDesICMS invalido");
                } else {
                    pszParam[13] = "motDesICMS" + D_CERQUILHA + motDesICMS;
                }
            }
        }

        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMS40: only orig and cst are required. The desoneration pair is optional and written only
     * when both are present.
     */
    private int fnConfImpostoICMS40(String orig, String cst, String vICMSDeson, String motDesICMS) {

        vICMSDeson = fnNormalizarDecimais(vICMSDeson);

        String pszParam[] = new String[6];

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS40";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * indice 0: Campo ConfImposto
         * indice 1: Campo ImpostoICMS
         * indice 2: Tag Origem do imposto(orig). 1 digito
         * indice 3: Tag Tipo da tributacao do imposto(CST). 2 digitos
         * indice 4: Tag Valor do ICMS desonerado(vICMSDeson). 13,2
         * indice 5: Tag Motivo da desoneracao do ICMS(motDesICMS). 1 a 2 digitos
         */

        if (fnTaVazio(orig) || fnTaVazio(cst)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS40 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!cst.matches("^[0-9]{2}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            } else {
                pszParam[3] = "CST" + D_CERQUILHA + cst;
            }

            if (!fnTaVazio(vICMSDeson) && !fnTaVazio(motDesICMS)) {
                if (!vICMSDeson.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSDeson invalido");
                } else {
                    pszParam[4] = "vICMSDeson" + D_CERQUILHA + vICMSDeson;
                }

                if (!motDesICMS.matches("^[0-9]{1,2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: motDesICMS invalido");
                } else {
                    pszParam[5] = "motDesICMS" + D_CERQUILHA + motDesICMS;
                }
            }
        }

        // This CST carries no ICMS base, so any base stored by an earlier ICMS20/ICMS90 call is
        // cleared.
        setvBCICMS("");
        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMS60: orig and cst are required. The remaining fields form three groups, and filling any
     * member of a group makes the whole group mandatory, with the exceptions below.
     */
    private int fnConfImpostoICMS60(String orig, String cst, String vBCSTRet, String pST, String vICMSSTRet, String vBCFCPSTRet, String pFCPSTRet, String vFCPSTRet, String pRedBCEfet, String vBCEfet, String pICMSEfet, String vICMSEfet, String vICMSSubstituto) {

        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

        vBCSTRet = fnNormalizarDecimais(vBCSTRet);
        pST = fnNormalizarDecimais(pST);
        vICMSSubstituto = fnNormalizarDecimais(vICMSSubstituto);
        vICMSSTRet = fnNormalizarDecimais(vICMSSTRet);
        vBCFCPSTRet = fnNormalizarDecimais(vBCFCPSTRet);
        pFCPSTRet = fnNormalizarDecimais(pFCPSTRet);
        vFCPSTRet = fnNormalizarDecimais(vFCPSTRet);
        pRedBCEfet = fnNormalizarDecimais(pRedBCEfet);
        vBCEfet = fnNormalizarDecimais(vBCEfet);
        pICMSEfet = fnNormalizarDecimais(pICMSEfet);
        vICMSEfet = fnNormalizarDecimais(vICMSEfet);

        String pszParam[] = new String[15];

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS60";

        /*
         * PARAM 
         * indice 0: Campo ConfImposto,
         * indice 1: Campo ImpostoICMS,
         * indice 2: Origem,
         * indice 3: Tributação CST
         * indice 4: valor Base Calculo retencao
         * indice 5: aliquota do ICMS-ST sofrida Anteriormente(pST)
         * indice 6: campo valor do ICMS Substituto
         * indice 7: valor do icms ST retencao
         */

        /*
         * PARAM EXTRAS
         * indice 8: campo valor base de calculo FCP retencao
         * indice 9: campo aliquota do FCP retencao
         * indice 10: campo valor do FCP retencao
         */

        /*
         * PARAM EXTRAS
         * indice 11: percentual de reducao da base de calculo efetiva(pRedBCEfet)
         * indice 12: valor da base de calculo efetiva(vBCEfet)
         * indice 13: aliquota do ICMS efetiva(pICMSEfet)
         * indice 14: valor do ICMS efetivo(vICMSEfet)
         */
        if (fnTaVazio(orig) || fnTaVazio(cst)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS60 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!cst.matches("^[0-9]{2}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            } else {
                pszParam[3] = "CST" + D_CERQUILHA + cst;
            }

            // Any one of the four retention fields being filled forces vBCSTRet and vICMSSTRet to
            // be valid, and pST as well under NT 4.00.
            if (!fnTaVazio(vBCSTRet) || !fnTaVazio(pST) || !fnTaVazio(vICMSSubstituto) || !fnTaVazio(vICMSSTRet)) {
                if (!vBCSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vBCSTRet invalido");
                } else {
                    pszParam[4] = "vBCSTRet" + D_CERQUILHA + vBCSTRet;
                }

                // Outside NT 4.00, pST is neither validated nor written, even when filled.
                if (versaoNT.matches("4\\.?00")) {
                    if (!pST.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pST invalido");
                    } else {
                        pszParam[5] = "pST" + D_CERQUILHA + pST;
                    }
                }

                // vICMSSubstituto is the only field in the group that never throws. A malformed or
                // empty value just leaves slot 6 null.
                if (vICMSSubstituto.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    pszParam[6] = "vICMSSubstituto" + D_CERQUILHA + vICMSSubstituto;
                }

                if (!vICMSSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSSTRet invalido");
                } else {
                    pszParam[7] = "vICMSSTRet" + D_CERQUILHA + vICMSSTRet;
                }
            }

            // Campos da versao 4.00 da NT
            if (versaoNT.matches("4\\.?00")) {
                // The FCP retention trio is all-or-nothing. Filling one of them requires valid
                // values for all three.
                if (!fnTaVazio(vBCFCPSTRet) || !fnTaVazio(pFCPSTRet) || !fnTaVazio(vFCPSTRet)) {
                    if (!vBCFCPSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCFCPSTRet invalido");
                    } else {
                        pszParam[8] = "vBCFCPSTRet" + D_CERQUILHA + vBCFCPSTRet;
                    }

                    if (!pFCPSTRet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pFCPSTRet invalido");
                    } else {
                        pszParam[9] = "pFCPSTRet" + D_CERQUILHA + pFCPSTRet;
                    }

                    if (!vFCPSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vFCPSTRet invalido");
                    } else {
                        pszParam[10] = "vFCPSTRet" + D_CERQUILHA + vFCPSTRet;
                    }
                }

                // The effective-base group follows the same rule. One filled field requires all
                // four to be valid.
                if (!fnTaVazio(pRedBCEfet) || !fnTaVazio(vBCEfet) || !fnTaVazio(pICMSEfet) || !fnTaVazio(vICMSEfet)) {
                    if (!pRedBCEfet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pRedBCEfet invalido");
                    } else {
                        pszParam[11] = "pRedBCEfet" + D_CERQUILHA + pRedBCEfet;
                    }

                    if (!vBCEfet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCEfet invalido");
                    } else {
                        pszParam[12] = "vBCEfet" + D_CERQUILHA + vBCEfet;
                    }

                    if (!pICMSEfet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pICMSEfet invalido");
                    } else {
                        pszParam[13] = "pICMSEfet" + D_CERQUILHA + pICMSEfet;
                    }

                    if (!vICMSEfet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vICMSEfet invalido");
                    } else {
                        pszParam[14] = "vICMSEfet" + D_CERQUILHA + vICMSEfet;
                    }
                }
            }
        }

        // No ICMS base applies here, so the stored base is cleared as in ICMS40.
        setvBCICMS("");

        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMS90: only orig and cst are required. The base block is written only when modBC and pICMS
     * are both filled. The ST parameters (modBCST through vFCPST) are accepted but not used in the
     * array.
     */
    private int fnConfImpostoICMS90(String orig, String cst, String modBC, String vBC, String pRedBC, String pICMS, String vICMS, String vBCFCP, String pFCP, String vFCP, String modBCST, String pMVAST, String pRedBCST, String vBCST, String pICMSST, String vICMSST, String vBCFCPST, String pFCPST, String vFCPST, String vICMSDeson, String motDesICMS) {

        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

        //normalizar os parâmetros fornecidos
        vBC = fnNormalizarDecimais(vBC);
        pRedBC = fnNormalizarDecimais(pRedBC);
        pICMS = fnNormalizarDecimais(pICMS);
        vICMS = fnNormalizarDecimais(vICMS);
        vBCFCP = fnNormalizarDecimais(vBCFCP);
        pFCP = fnNormalizarDecimais(pFCP);
        vFCP = fnNormalizarDecimais(vFCP);
        vICMSDeson = fnNormalizarDecimais(vICMSDeson);

        // Unlike ICMS20, vBC comes before pRedBC here (slots 5 and 6). The setImpostoICMS consumer
        // reads slots by position, so the two layouts must not be merged.
        String pszParam[] = new String[14]; // Array de string para armazenar os valores da configuracao do imposto

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS90";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * indice 0: Campo ConfImposto
         * indice 1: Campo ImpostoICMS
         * indice 2: Tag Origem do imposto(orig). 1 digito
         * indice 3: Tag Tipo da tributacao do imposto(CST). 2 digitos
         * indice 4: Tag Modalidade de determinacao da BC do ICMS(modBC). 1 digito
         * indice 5: Tag Valor da BC do ICMS(vBC). 13,2
         * indice 6: Tag Percentual da reducao de BC(pRedBC). 3,2 a 4
         * indice 7: Tag Aliquota do imposto(pICMS). 3,2 a 4
         * indice 8: Tag Valor do ICMS(vICMS). 13,2
         * Campos da versao 4.00 da NT
         * indice 9: Tag Valor da BC do FCP(vBCFCP). 13,2
         * indice 10: Tag Percentual do FCP(pFCP). 3,2 a 4
         * indice 11: Tag Valor do FCP(vFCP). 13,2
         *
         * indice 12: Tag Valor do ICMS desonerado(vICMSDeson). 13,2
         * indice 13: Tag Motivo da desoneracao do ICMS(motDesICMS). 1 a 2 digitos
         */
        if (fnTaVazio(orig) || fnTaVazio(cst)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS90 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!cst.matches("^[0-9]{2}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            } else {
                pszParam[3] = "CST" + D_CERQUILHA + cst;
            }

            // If either modBC or pICMS is empty, the whole block is skipped: vBC, pRedBC and vICMS
            // are ignored and the stored base is cleared.
            if (!fnTaVazio(modBC) && !fnTaVazio(pICMS)) {
                if (!modBC.matches("^[0-9]$")) {
                    throw new TelleviaException(-99, "Erro encontrado: modBC invalido");
                } else {
                    pszParam[4] = "modBC" + D_CERQUILHA + modBC;
                }

                // As in ICMS20, the base is recorded before its format check.
                setvBCICMS(vBC);
                if (!fnTaVazio(vBC)) {
                    if (!vBC.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                    } else {
                        pszParam[5] = "vBC" + D_CERQUILHA + vBC;
                    }
                }

                if (!fnTaVazio(pRedBC)) {
                    if (!pRedBC.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pRedBC invalido");
                    } else {
                        pszParam[6] = "pRedBC" + D_CERQUILHA + pRedBC;
                    }
                }

                if (!pICMS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: pICMS invalido");
                } else {
                    pszParam[7] = "pICMS" + D_CERQUILHA + pICMS;
                }

                if (!fnTaVazio(vICMS)) {
                    if (!vICMS.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vICMS invalido");
                    } else {
                        pszParam[8] = "vICMS" + D_CERQUILHA + vICMS;
                    }
                }
            } else {
                setvBCICMS("");
            }

            // Campos da versao 4.00 da NT
            if (versaoNT.matches("4\\.?00")) {
                // pFCP gates the FCP fields. Without it, vBCFCP and vFCP are ignored even when
                // filled. With it, both stay optional.
                if (!fnTaVazio(pFCP)) {
                    if (!fnTaVazio(vBCFCP)) {
                        if (!vBCFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                            throw new TelleviaException(-99, "Erro encontrado: vBCFCP invalido");
                        } else {
                            pszParam[9] = "vBCFCP" + D_CERQUILHA + vBCFCP;
                        }
                    }

                    if (!pFCP.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pFCP invalido");
                    } else {
                        pszParam[10] = "pFCP" + D_CERQUILHA + pFCP;
                    }

                    if (!fnTaVazio(vFCP)) {
                        if (!vFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                            throw new TelleviaException(-99, "Erro encontrado: vFCP invalido");
                        } else {
                            pszParam[11] = "vFCP" + D_CERQUILHA + vFCP;
                        }
                    }
                }
            }

            // Same pairing rule as ICMS20: the value and reason are written only when both are
            // present.
            if (!fnTaVazio(vICMSDeson) && !fnTaVazio(motDesICMS)) {
                if (!vICMSDeson.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSDeson invalido");
                } else {
                    pszParam[12] = "vICMSDeson" + D_CERQUILHA + vICMSDeson;
                }

                if (!motDesICMS.matches("^[0-9]{1,2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: motDesICMS invalido");
                } else {
                    pszParam[13] = "motDesICMS" + D_CERQUILHA + motDesICMS;
                }
            }
        }

        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMSSN102: orig plus a 3-digit CSOSN. No values or base are involved.
     */
    private int fnConfImpostoICMSSN102(String orig, String csosn) {

        String pszParam[] = new String[4];

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMSSN102";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * param 0: campo ConfImposto
         * param 1: campo ImpostoICMS
         * param 2: Origem
         * param 3: CSOSN
         */
        if (fnTaVazio(orig) || fnTaVazio(csosn)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMSSN102 invalidos/nulos");
        } else {
            // orig is validated and stored only when fnValidarParametro accepts it. Otherwise slot
            // 2 stays null and no error is thrown for it.
            if (fnValidarParametro(orig, 1, 1)) {
                if (!orig.matches("^[0-9]$")) {
                    throw new TelleviaException(-99, "Erro encontrado: orig invalido");
                } else {
                    pszParam[2] = "orig" + D_CERQUILHA + orig;
                }
            }

            // A CSOSN has 3 digits, unlike the 2-digit CST of the normal regime. For example "102"
            // passes and "02" fails.
            if (!csosn.matches("^[0-9]{3}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CSOSN invalido");
            } else {
                pszParam[3] = "CSOSN" + D_CERQUILHA + csosn;
            }
        }

        // This regime has no ICMS base, so any stored base is cleared.
        setvBCICMS("");
        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMSSN500: same slot layout and group rules as ICMS60, with CSOSN in slot 3 instead of CST.
     */
    private int fnConfImpostoICMSSN500(String orig, String csosn, String vBCSTRet, String pST, String vICMSSTRet, String vBCFCPSTRet, String pFCPSTRet, String vFCPSTRet, String pRedBCEfet, String vBCEfet, String pICMSEfet, String vICMSEfet, String vICMSSubstituto) {

        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

        //normalizar os parâmetros fornecidos
        vBCSTRet = fnNormalizarDecimais(vBCSTRet);
        pST = fnNormalizarDecimais(pST);
        vICMSSubstituto = fnNormalizarDecimais(vICMSSubstituto);
        vICMSSTRet = fnNormalizarDecimais(vICMSSTRet);
        vBCFCPSTRet = fnNormalizarDecimais(vBCFCPSTRet);
        pFCPSTRet = fnNormalizarDecimais(pFCPSTRet);
        vFCPSTRet = fnNormalizarDecimais(vFCPSTRet);
        pRedBCEfet = fnNormalizarDecimais(pRedBCEfet);
        vBCEfet = fnNormalizarDecimais(vBCEfet);
        pICMSEfet = fnNormalizarDecimais(pICMSEfet);
        vICMSEfet = fnNormalizarDecimais(vICMSEfet);

        String pszParam[] = new String[15];

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMSSN500";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * param 0: campo ConfImposto
         * param 1: campo ImpostoICMS
         * param 2: Origem
         * param 3: CSOSN
         * param 4: valor Base Calculo retencao
         * param 5: aliquota do icms-st sofrida anteriormente
         * param 6: campo valor do icms substituto
         * param 7: valor do icms st retencao
         */

        /*
         * PARAM EXTRAS
         * param 8: campo valor base de calculo FCP retencao
         * param 9: campo aliquota do FCP retencao
         * param 10: campo valor do FCP retencao
         */

        /*
         * PARAM EXTRAS
         * param 11: percentual de reducao da base de calculo efetiva(pRedBCEfet)
         * param 12: valor da base de calculo efetiva(vBCEfet)
         * param 13: aliquota do ICMS efetiva(pICMSEfet)
         * param 14: valor do ICMS efetivo(vICMSEfet)
         */
        if (fnTaVazio(orig) || fnTaVazio(csosn)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMSSN500 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!csosn.matches("^[0-9]{3}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CSOSN invalido");
            } else {
                pszParam[3] = "CSOSN" + D_CERQUILHA + csosn;
            }

            // Any filled retention field makes vBCSTRet and vICMSSTRet mandatory, and pST too
            // under NT 4.00. vICMSSubstituto is only written when it matches.
            if (!fnTaVazio(vBCSTRet) || !fnTaVazio(pST) || !fnTaVazio(vICMSSubstituto) || !fnTaVazio(vICMSSTRet)) {
                if (!vBCSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vBCSTRet invalido");
                } else {
                    pszParam[4] = "vBCSTRet" + D_CERQUILHA + vBCSTRet;
                }

                if (versaoNT.matches("4\\.?00")) {
                    if (!pST.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pST invalido");
                    } else {
                        pszParam[5] = "pST" + D_CERQUILHA + pST;
                    }
                }

                if (vICMSSubstituto.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    pszParam[6] = "vICMSSubstituto" + D_CERQUILHA + vICMSSubstituto;
                }

                if (!vICMSSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSSTRet invalido");
                } else {
                    pszParam[7] = "vICMSSTRet" + D_CERQUILHA + vICMSSTRet;
                }
            }

            // Campos da versao 4.00 da NT
            if (versaoNT.matches("4\\.?00")) {
                // Under NT 4.00 both extra groups are all-or-nothing. Outside it, they are never
                // written.
                if (!fnTaVazio(vBCFCPSTRet) || !fnTaVazio(pFCPSTRet) || !fnTaVazio(vFCPSTRet)) {
                    if (!vBCFCPSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCFCPSTRet invalido");
                    } else {
                        pszParam[8] = "vBCFCPSTRet" + D_CERQUILHA + vBCFCPSTRet;
                    }

                    if (!pFCPSTRet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pFCPSTRet invalido");
                    } else {
                        pszParam[9] = "pFCPSTRet" + D_CERQUILHA + pFCPSTRet;
                    }

                    if (!vFCPSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vFCPSTRet invalido");
                    } else {
                        pszParam[10] = "vFCPSTRet" + D_CERQUILHA + vFCPSTRet;
                    }
                }

                if (!fnTaVazio(pRedBCEfet) || !fnTaVazio(vBCEfet) || !fnTaVazio(pICMSEfet) || !fnTaVazio(vICMSEfet)) {
                    if (!pRedBCEfet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pRedBCEfet invalido");
                    } else {
                        pszParam[11] = "pRedBCEfet" + D_CERQUILHA + pRedBCEfet;
                    }

                    if (!vBCEfet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCEfet invalido");
                    } else {
                        pszParam[12] = "vBCEfet" + D_CERQUILHA + vBCEfet;
                    }

                    if (!pICMSEfet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pICMSEfet invalido");
                    } else {
                        pszParam[13] = "pICMSEfet" + D_CERQUILHA + pICMSEfet;
                    }

                    if (!vICMSEfet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vICMSEfet invalido");
                    } else {
                        pszParam[14] = "vICMSEfet" + D_CERQUILHA + vICMSEfet;
                    }
                }
            }
        }

        // The stored base is cleared because this regime carries no ICMS base.
        setvBCICMS("");
        setImpostoICMS(pszParam);

        return 1;
    }

    // The ST and FCP-ST fields (modBCST to vFCPST) are accepted but not passed on.
    private int fnConfImpostoICMSSN900(String orig, String csosn, String modBC, String vBC, String pRedBC, String pICMS,
                                       String vICMS, String modBCST, String pMVAST, String pRedBCST, String vBCST,
                                       String pICMSST, String vICMSST, String vBCFCPST, String pFCPST, String vFCPST,
                                       String pCredSN, String vCredICMSSN) {

        // The slot of each tag is fixed. Optional fields that are omitted leave their slot null,
        // and the null gaps are passed to setImpostoICMS.
        String[] pszICMS = new String[11];
        String vBCAux, pRedBCAux, pICMSAux, vICMSAux, pCredSNAux, vCredICMSSNAux;

        pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

        // The format checks below run on these normalized values, not on the raw arguments.
        vBCAux = fnNormalizarDecimais(vBC);

        pRedBCAux = fnNormalizarDecimais(pRedBC);

        pICMSAux = fnNormalizarDecimais(pICMS);

        vICMSAux = fnNormalizarDecimais(vICMS);

        pCredSNAux = fnNormalizarDecimais(pCredSN);

        vCredICMSSNAux = fnNormalizarDecimais(vCredICMSSN);

        pszICMS[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszICMS[1] = "ImpostoICMS" + D_CERQUILHA + "ICMSSN900";

        // orig and csosn are checked as given, without normalization.
        if(fnTaVazio(orig) || fnTaVazio(csosn)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMSSN900 invalidos/nulos");
        }

        //Campo orig
        if(!orig.matches("^[0-9]$")){
            throw new TelleviaException(-99, "Erro encontrado: orig invalido");
        }

        // orig must be one digit and CSOSN exactly three, so "0" and "900" pass, while "00" and
        // "90" fail.
        pszICMS[2] = "orig" + D_CERQUILHA + orig;

        //Campo CSOSN
        if(!csosn.matches("^[0-9]{3}$")){
            throw  new TelleviaException(-99, "Erro encontrado: CSOSN invalido");
        }

        pszICMS[3] = "CSOSN" + D_CERQUILHA + csosn;

        // vBC, pRedBC and vICMS are read only when both modBC and pICMS are given. Otherwise they
        // are ignored without any check, even when malformed, and the stored ICMS base is cleared.
        if(!fnTaVazio(modBC) && !fnTaVazio(pICMSAux)){

            if(!modBC.matches("^[0-9]$")){
                throw new TelleviaException(-99, "Erro encontrado: modBC invalido");
            }

            pszICMS[4] = "modBC" + D_CERQUILHA + modBC;

            // The base is stored before its format check, so a vBC that is then rejected has
            // already been recorded when the exception is thrown.
            setvBCICMS(vBCAux);

            if(!fnTaVazio(vBCAux)){

                // Takes 1 to 13 integer digits and exactly two decimals: "1500.00" passes, while
                // "1500.5" and "1500" fail.
                if(!vBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                    throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                } else {
                    pszICMS[5] = "vBC" + D_CERQUILHA + vBCAux;
                }

            }

            if(!fnTaVazio(pRedBCAux)){

                // Takes 1 to 3 integer digits and 2 to 4 decimals: "12.50" and "100.0000" pass,
                // while "12.5" fails.
                if(!pRedBCAux.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                    throw new TelleviaException(-99, "Erro encontrado: pRedBC invalido");
                } else {
                    pszICMS[6] = "pRedBC" + D_CERQUILHA + pRedBCAux;
                }

            }

            if(pICMSAux.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                pszICMS[7] = "pICMS" + D_CERQUILHA + pICMSAux;
            } else {
                throw new TelleviaException(-99, "Erro encontrado: pICMS invalido");
            }

            // If fnValidarParametro rejects vICMS, the field is left out instead of raising an
            // error. The format check then applies only to values it accepts.
            if(!fnTaVazio(vICMSAux) && fnValidarParametro(vICMSAux, 1, 16)){

                if(vICMSAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    pszICMS[8] = "vICMS" + D_CERQUILHA + vICMSAux;
                } else {
                    throw  new TelleviaException(-99, "Erro encontrado: vICMS invalido");
                }

            }

        } else {
            setvBCICMS("");
        }

        // pCredSN and vCredICMSSN are written only as a pair. If just one of them is given, both
        // are left out without an error.
        if(!fnTaVazio(pCredSNAux) && !fnTaVazio(vCredICMSSNAux)){

            if(!fnValidarParametro(pCredSNAux, 1, 9)){
                throw new TelleviaException(-99, "Erro encontrado: pCredSN invalido");
            } else {
                pszICMS[9] = "pCredSN" + D_CERQUILHA + pCredSNAux;
            }

            if(!fnValidarParametro(vCredICMSSNAux, 1, 16)){
                throw new TelleviaException(-99, "Erro encontrado: vCredICMSSN invalido");
            } else {
                pszICMS[10] = "vCredICMSSN" + D_CERQUILHA + vCredICMSSNAux;
            }

        }

        // At this point slots 0 to 3 are always filled, and the other slots depend on which
        // optional groups were present.
        setImpostoICMS(pszICMS);

        return 1;
    }

    private int fnConfImpostoPIS(String cTipoPIS, String cDadosPIS){

        // With limit 7 there are at most 7 pieces, and trailing empty pieces are kept, so
        // "01;;1.65;" gives four entries with [1] and [3] empty. Too few pieces for the chosen
        // type, such as "01;10.00" for PISALIQ, fails with ArrayIndexOutOfBoundsException rather
        // than TelleviaException.
        String[] constr = cDadosPIS.split(";",7);

        if(constr == null){
            throw new TelleviaException(-99, "Erro encontrado: Valores para configuracao de impostos invalidos/nulos");
        }

        int iRet;

        // The type names must match exactly, case included, so "pisaliq" falls through to the
        // error branch.
        if(cTipoPIS.equals("PISALIQ"))
            iRet = fnConfImpostoPISAliq(constr[0], constr[1], constr[2], constr[3]);
        else if(cTipoPIS.equals("PISQTDE"))
            iRet = fnConfImpostoPISQtde(constr[0], constr[1], constr[2], constr[3]);
        else if(cTipoPIS.equals("PISNT"))
            iRet = fnConfImpostoPISNT(constr[0]);
        else if(cTipoPIS.equals("PISOUTR"))
            iRet = fnConfImpostoPISOutr(constr[0], constr[1], constr[2], constr[3], constr[4], constr[5]);
        else
            throw new TelleviaException(-99, "Erro encontrado: " + cTipoPIS + " invalido para configuracao");

        return iRet;
    }

    private int fnConfImpostoPISAliq(String cCST, String cPISvBC, String cppPIS, String cPISvPIS) {

        // pPIS is required here, and vBC and vPIS are optional. Slots that are not filled stay
        // null.
        String[] pszPIS = new String[5];
        String cPISvBCAux = fnNormalizarDecimais(cPISvBC);
        String cPisPPIS = fnNormalizarDecimais(cppPIS);
        String cPisPvPis = fnNormalizarDecimais(cPISvPIS);

        pszPIS[0] = "pszImpostoPIS" + D_CERQUILHA + "PISAliq";

        if(fnTaVazio(cCST) || fnTaVazio(cPisPPIS)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar PISALIQ invalidos/nulos");
        }

        // Campo CST
        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszPIS[1] = "pszCST" + D_CERQUILHA + cCST;

        // Stored before the vBC format check, so a rejected vBC is still recorded.
        setvBCPIS(cPISvBCAux);

        if(!fnTaVazio(cPISvBCAux)){

            if(!cPISvBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
            } else
                pszPIS[2] = "pszvBC" + D_CERQUILHA + cPISvBCAux;

        }

        if(!cPisPPIS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
            throw new TelleviaException(-99, "Erro encontrado: pPIS invalido");
        } else {
            pszPIS[3] = "pszpPIS" + D_CERQUILHA + cPisPPIS;
        }

        if(!fnTaVazio(cPisPvPis)){

            if(cPisPvPis.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszPIS[4] = "pszvPIS" + D_CERQUILHA + cPisPvPis;
            } else {
                throw  new TelleviaException(-99, "Erro encontrado: vPIS invalido");
            }
        }


        setImpostoPIS(pszPIS);

        return 1;

    }

    /**
     * Here vAliqProd is required and qBCProd is optional. The stored PIS base is cleared below
     * because this variant carries no vBC.
     */
    private int fnConfImpostoPISQtde(String cCST, String cPISqBCProd, String cPISvAliqProd, String cPISvPIS) {

        String[] pszPIS = new String[5];
        String cqBCProdAux = fnNormalizarDecimais(cPISqBCProd);
        String vAliqProdAux = fnNormalizarDecimais(cPISvAliqProd);
        String vPisAux = fnNormalizarDecimais(cPISvPIS);

        pszPIS[0] = "pszImpostoPIS" + D_CERQUILHA + "PISQtde";

        if(fnTaVazio(cCST) || fnTaVazio(vAliqProdAux)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar PISQTDE invalidos/nulos");
        }

        // Campo cST
        if(!cCST.matches("^[0-9]{2}$")){
            throw  new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszPIS[1] = "pszCST" + D_CERQUILHA + cCST;

        if(!fnTaVazio(cqBCProdAux)){

            // Takes 1 to 12 integer digits and 0 to 4 decimals, but the dot is always required:
            // "10." and "10.5" pass, "10" fails.
            if(cqBCProdAux.matches("^[0-9]{1,12}\\.[0-9]{0,4}$")){
                pszPIS[2] = "pszqBCProd" + D_CERQUILHA + cqBCProdAux;
            } else {
                throw new TelleviaException(-99, "Erro encontrado: qBCProd invalido");
            }
        }

        // Takes up to 11 integer digits, one fewer than qBCProd, with 0 to 4 decimals and a
        // required dot.
        if(vAliqProdAux.matches("^[0-9]{1,11}\\.[0-9]{0,4}$")){
            pszPIS[3] = "pszvAliqProd" + D_CERQUILHA + vAliqProdAux;
        } else  {
            throw new TelleviaException(-99, "Erro encontrado: vAliqProd invalido");
        }

        if(!fnTaVazio(vPisAux)){

            if(vPisAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){

                pszPIS[4] = "pszvPIS" + D_CERQUILHA + vPisAux;

            } else {
                throw  new TelleviaException(-99, "Erro encontrado: vPIS invalido");
            }
        }

        // Clears any base stored by an earlier PIS configuration.
        setvBCPIS("");

        setImpostoPIS(pszPIS);

        return 1;

    }

    private int fnConfImpostoPISNT(String cCST) {

        String[] pszPIS = new String[2];

        pszPIS[0] = "pszImpostoPIS" + D_CERQUILHA + "PISNT";

        // Campo CST
        if(fnTaVazio(cCST)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar PISNT invalidos/nulos");
        }

        if(!cCST.matches("^[0-9]{2}$")){
            throw  new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszPIS[1] = "pszCST" + D_CERQUILHA + cCST;

        // Only the CST is sent, and the stored base is cleared in the same way as for PISQtde.
        setvBCPIS("");

        setImpostoPIS(pszPIS);

        return 1;

    }

    /**
     * This variant writes two independent groups: vBC and pPIS when pPIS is given, and qBCProd and
     * vAliqProd when vAliqProd is given. Both groups, one of them, or neither may be written.
     */
    private int fnConfImpostoPISOutr(String cCST, String cPISvBC, String cppPIS, String cPISqBCProd, String cPISvAliqProd, String cPISvPIS) {

        String[] pszPIS = new String[7];
        String cPisvBCAux = fnNormalizarDecimais(cPISvBC);
        String cPisPPISAux = fnNormalizarDecimais(cppPIS);
        String cPisqBCAux = fnNormalizarDecimais(cPISqBCProd);
        String cPisAliqProdAux = fnNormalizarDecimais(cPISvAliqProd);
        String cPisVPis = fnNormalizarDecimais(cPISvPIS);

        pszPIS[0] = "pszImpostoPIS" + D_CERQUILHA + "PISOutr";

        // Campo CST
        if(fnTaVazio(cCST)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar PISOUTR invalidos/nulos");
        }

        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszPIS[1] = "pszCST" + D_CERQUILHA + cCST;

        // The stored PIS base is updated only inside this branch. When pPIS is empty, the base
        // from a previous call stays as it was, unlike PISNT and PISQtde, which clear it.
        if(!fnTaVazio(cPisPPISAux)){

            setvBCPIS(cPisvBCAux);

            if(!fnTaVazio(cPisvBCAux)){

                if(!cPisvBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                    throw  new TelleviaException(-99, "Erro encontrado: vBC invalido");
                } else {
                    pszPIS[2] = "pszvBC" + D_CERQUILHA + cPisvBCAux;
                }
            }

            if(!cPisPPISAux.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                throw  new TelleviaException(-99, "Erro encontrado: pPIS invalido");
            } else {
                pszPIS[3] = "pszpPIS" + D_CERQUILHA + cPisPPISAux;
            }

        }

        // qBCProd is read only when vAliqProd is present. Otherwise it is ignored without any
        // check.
        if(!fnTaVazio(cPisAliqProdAux)){

            if(!fnTaVazio(cPisqBCAux)){

                if(!cPisqBCAux.matches("^[0-9]{1,12}\\.[0-9]{0,4}$")){
                    throw new TelleviaException(-99, "Erro encontrado: qBCProd invalido");
                } else {
                    pszPIS[4] = "pszqBCProd" + D_CERQUILHA + cPisqBCAux;
                }
            }

            if(!cPisAliqProdAux.matches("^[0-9]{1,11}\\.[0-9]{0,4}$")){
                throw  new TelleviaException(-99, "Erro encontrado: vAliqProd invalido");
            } else {
                pszPIS[5] = "pszvAliqProd" + D_CERQUILHA + cPisAliqProdAux;
            }
        }

        // vPIS is checked and written whichever of the two groups were given.
        if(!fnTaVazio(cPisVPis)){

            if(cPisVPis.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszPIS[6] = "pszvPIS" + D_CERQUILHA + cPisVPis;
            } else {
                throw new TelleviaException(-99, "Erro encontrado: vPIS invalido");
            }
        }



        setImpostoPIS(pszPIS);

        return 1;
    }

    /**
     * Mirrors fnConfImpostoPIS for COFINS. The data has the same split limit, the same piece
     * counts per type and the same exact, case-sensitive type names.
     */
    private int fnConfImpostoCOFINS(String cTipoCOFINS, String cDadosCOFINS){

        String[] constr = cDadosCOFINS.split(";",7);

        if(constr == null){
            throw new TelleviaException(-99, "Erro encontrado: Valores para configuracao de impostos invalidos/nulos");
        }

        int iRet;

        if(cTipoCOFINS.equals("COFINSALIQ"))
            iRet = fnConfImpostoCOFINSAliq(constr[0], constr[1], constr[2], constr[3]);
        else if(cTipoCOFINS.equals("COFINSQTDE"))
            iRet = fnConfImpostoCOFINSQtde(constr[0], constr[1], constr[2], constr[3]);
        else if(cTipoCOFINS.equals("COFINSNT"))
            iRet = fnConfImpostoCOFINSNT(constr[0]);
        else if(cTipoCOFINS.equals("COFINSOUTR"))
            iRet = fnConfImpostoCOFINSOutr(constr[0], constr[1], constr[2], constr[3], constr[4], constr[5]);
        else
            throw new TelleviaException(-99, "Erro encontrado: " + cTipoCOFINS + " invalido para configuracao");

        return  iRet;
    }

    /**
     * Same rules as PISAliq: the CST and pCOFINS are required, and the COFINS base is stored
     * before vBC is checked.
     */
    private int fnConfImpostoCOFINSAliq(String cCST, String cCOFINSvBC, String cpCOFINS, String cCOFINSvCOFINS) {

        String[] pszCOFINS = new String[5];
        String cCOFINSvBCAux = fnNormalizarDecimais(cCOFINSvBC);
        String cCOFINSpCOFINS = fnNormalizarDecimais(cpCOFINS);
        String cCOFINSvCOFINSAux = fnNormalizarDecimais(cCOFINSvCOFINS);

        pszCOFINS[0] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSAliq";

        if(fnTaVazio(cCST) || fnTaVazio(cCOFINSpCOFINS)){
            throw  new TelleviaException(-99, "Erro encontrado: Parametros para configurar COFINSALIQ invalidos/nulos");
        }

        // Campo CST
        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszCOFINS[1] = "pszCST" + D_CERQUILHA + cCST;

        setvBCCOFINS(cCOFINSvBCAux);

        if(!fnTaVazio(cCOFINSvBCAux)) {

            if(!cCOFINSvBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
            } else {
                pszCOFINS[2] = "pszvBC" + D_CERQUILHA + cCOFINSvBCAux;
            }
        }

        if(!cCOFINSpCOFINS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
            throw new TelleviaException(-99, "Erro encontrado: pPIS invalido");
        } else {
            pszCOFINS[3] = "pszpCOFINS" + D_CERQUILHA + cCOFINSpCOFINS;
        }

        if(!fnTaVazio(cCOFINSvCOFINSAux)) {

            if(cCOFINSvCOFINSAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszCOFINS[4] = "pszvCOFINS" + D_CERQUILHA + cCOFINSvCOFINSAux;
            } else {
                throw new TelleviaException(-99, "Erro encontrado: vCOFINS invalido");
            }
        }

        setImpostoCOFINS(pszCOFINS);

        return 1;

    }

    /**
     * Same rules as PISQtde: vAliqProd is required, and the stored COFINS base is cleared after
     * the fields are set.
     */
    private int fnConfImpostoCOFINSQtde(String cCST, String cCOFINSqBCProd, String cCOFINSvAliqProd, String cCOFINSvCOFINS) {

        String[] pszCOFINS = new String[5];
        String cCOFINSqBCProdAux = fnNormalizarDecimais(cCOFINSqBCProd);
        String cCOFINSvAliqProdAux = fnNormalizarDecimais(cCOFINSvAliqProd);
        String cCOFINSvCOFINSAux = fnNormalizarDecimais(cCOFINSvCOFINS);

        pszCOFINS[0] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSQtde";

        if(fnTaVazio(cCST) || fnTaVazio(cCOFINSvAliqProdAux)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar COFINSQTDE invalidos/nulos");
        }

        // Campo CST
        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszCOFINS[1] = "pszCST" + D_CERQUILHA + cCST;

        if(!fnTaVazio(cCOFINSqBCProdAux)){

            if(cCOFINSqBCProdAux.matches("^[0-9]{1,12}\\.[0-9]{0,4}$")){
                pszCOFINS[2] = "pszqBCProd" + D_CERQUILHA + cCOFINSqBCProdAux;
            } else {
                throw  new TelleviaException(-99, "Erro encontrado: qBCProd invalido");
            }
        }

        if(!cCOFINSvAliqProdAux.matches("^[0-9]{1,11}\\.[0-9]{0,4}$")){
            throw new TelleviaException(-99, "Erro encontrado: vAliqProd invalido");
        } else {
            pszCOFINS[3] = "pszvAliqProd" + D_CERQUILHA + cCOFINSvAliqProdAux;
        }

        if(!fnTaVazio(cCOFINSvCOFINSAux)) {

            if(cCOFINSvCOFINSAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszCOFINS[4] = "pszvCOFINS" + D_CERQUILHA + cCOFINSvCOFINSAux;
            } else  {
                throw  new TelleviaException(-99, "Erro encontrado: vCOFINS invalido");
            }
        }

        setvBCCOFINS("");

        setImpostoCOFINS(pszCOFINS);

        return 1;

    }

    /**
     * Only the CST is sent, and the stored COFINS base is cleared.
     */
    private int fnConfImpostoCOFINSNT(String cCST) {

        String[] pszCOFINS = new String[2];

        pszCOFINS[0] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSNT";

        // Campo CST
        if(fnTaVazio(cCST)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar COFINSNT invalidos/nulos");
        }

        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszCOFINS[1] = "pszCST" + D_CERQUILHA + cCST;

        setvBCCOFINS("");

        setImpostoCOFINS(pszCOFINS);

        return 1;

    }

    /**
     * Same two independent groups as PISOutr. The stored COFINS base changes only when pCOFINS is
     * given.
     */
    private int fnConfImpostoCOFINSOutr(String cCST, String cCOFINSvBC, String cCOFINSpCOFINS, String cCOFINSqBCProd, String cCOFINSvALiqProd, String cCOFINSvCOFINS) {

        String[] pszCOFINS = new String[7];
        String cCOFINSvBCAux = fnNormalizarDecimais(cCOFINSvBC);
        String cCOFINSpCOFINSAux = fnNormalizarDecimais(cCOFINSpCOFINS);
        String cCOFINSqBCProdAux = fnNormalizarDecimais(cCOFINSqBCProd);
        String cCOFINSVALiqProdAux = fnNormalizarDecimais(cCOFINSvALiqProd);
        String cCOFINSvCOFINSAux = fnNormalizarDecimais(cCOFINSvCOFINS);

        pszCOFINS[0] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSOutr";

        // Campo CST
        if(fnTaVazio(cCST)){
            throw  new TelleviaException(-99, "Erro encontrado: Parametros para configurar COFINSOUTR invalidos/nulos");
        }

        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszCOFINS[1] = "pszCST" + D_CERQUILHA + cCST;

        // With pCOFINS empty, the COFINS base from an earlier call is left in place.
        if(!fnTaVazio(cCOFINSpCOFINSAux)){

            setvBCCOFINS(cCOFINSvBCAux);

            if(!fnTaVazio(cCOFINSvBCAux)) {

                if(!cCOFINSvBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                    throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                } else {
                    pszCOFINS[2] = "pszvBC" + D_CERQUILHA + cCOFINSvBCAux;
                }
            }

            if(!cCOFINSpCOFINSAux.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                throw new TelleviaException(-99, "Erro encontrado: pCOFINS invalido");
            } else {
                pszCOFINS[3] = "pszpCOFINS" + D_CERQUILHA + cCOFINSpCOFINSAux;
            }

        }

        // qBCProd is read only when vAliqProd is present.
        if(!fnTaVazio(cCOFINSVALiqProdAux)){

            if(!fnTaVazio(cCOFINSqBCProdAux)){

                if(!cCOFINSqBCProdAux.matches("^[0-9]{1,12}\\.[0-9]{0,4}$")){
                    throw new TelleviaException(-99, "Erro encontrado: qBCProd invalido");
                } else {
                    pszCOFINS[4] = "pszqBCProd" + D_CERQUILHA + cCOFINSqBCProdAux;
                }
            }

            if(!cCOFINSVALiqProdAux.matches("^[0-9]{1,11}\\.[0-9]{0,4}$")){
                throw new TelleviaException(-99, "Erro encontrado: vAliqProd invalido");
            } else {
                pszCOFINS[5] = "pszvAliqProd" + D_CERQUILHA + cCOFINSVALiqProdAux;
            }
        }

        if(!fnTaVazio(cCOFINSvCOFINSAux)) {

            if(cCOFINSvCOFINSAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszCOFINS[6] = "pszvCOFINS" + D_CERQUILHA + cCOFINSvCOFINSAux;
            } else  {
                throw  new TelleviaException(-99, "Erro encontrado: vCOFINS invalido");
            }
        }


        setImpostoCOFINS(pszCOFINS);

        return 1;

    }

    private int fnConfImpostoISSQN(String cDadosISSQN){
        // With limit 17, a 17th piece, with any semicolons still inside it, is split off and never
        // read. Fewer than 16 pieces fails with ArrayIndexOutOfBoundsException before the overload
        // is reached.
        String[] constr = cDadosISSQN.split(";",17);

        int iRet = fnConfImpostoISSQN(constr[0], constr[1], constr[2], constr[3], constr[4], constr[5], constr[6], constr[7],
                constr[8], constr[9], constr[10], constr[11], constr[12], constr[13], constr[14], constr[15]);

        // This runs only if the overload returns without throwing. It clears the ICMS base, so an
        // ISSQN item keeps no base from an earlier ICMS setting.
        setvBCICMS("");

        return iRet;

    }
	
	/**
	 * Checks every ISSQN field and builds the "name" + D_CERQUILHA + "value" entries. Slots for
	 * absent optional fields stay null in the 18-slot array. Any invalid field throws
	 * TelleviaException(-99); otherwise it always returns 1.
	 */
	private int fnConfImpostoISSQN(String pszvBCISSQN, String pszvAliq, String pszvISSQN, String pszcMunFG,
			String pszcListServ, String pszvDeducao, String pszvOutro, String pszvDescIncond, String pszvDescCond,
			String pszvISSRet, String pszindISS, String pszcServico, String pszcMun, String pszcPais,
			String pszNProcesso, String pszIndIncentivo)
	{
		//Normaliza valores decimais
		pszvBCISSQN = fnNormalizarDecimais(pszvBCISSQN);
		// The format checks below run on the normalized strings. cServico, cMun, cPais and the
		// indicators are checked exactly as passed.
		pszvAliq = fnNormalizarDecimais(pszvAliq);
		pszvISSQN = fnNormalizarDecimais(pszvISSQN);
		pszvDeducao = fnNormalizarDecimais(pszvDeducao);
		pszvOutro = fnNormalizarDecimais(pszvOutro);
		pszvDescIncond = fnNormalizarDecimais(pszvDescIncond);
		pszvDescCond = fnNormalizarDecimais(pszvDescCond);
		pszvISSRet = fnNormalizarDecimais(pszvISSRet);
		
		String ISSQN[];
		ISSQN = new String[18];
		ISSQN[0] = "ConfImposto" + D_CERQUILHA + "1";
		
		ISSQN[1] = "pszImpostoISS" + D_CERQUILHA + "ISSQN";		
		
		/** Parametros obrigatorios */
		if(fnTaVazio(pszvAliq) || fnTaVazio(pszcMunFG) || fnTaVazio(pszcListServ) || fnTaVazio(pszindISS) || fnTaVazio(pszIndIncentivo))
			throw new TelleviaException(-99,"Erro encontrado: Parametros para configurar ISSQN invalidos/nulos");
		// This runs before the vBC format check, so the value is stored even when the call later
		// throws.
		setvBCISSQN( pszvBCISSQN );
		
		/** Base de Cálculo do ISSQN */
		if(!fnTaVazio(pszvBCISSQN))
		{
			// Needs 1 to 13 integer digits and exactly two decimals, e.g. "1234.50". The other
			// money fields use the same rule.
			if( pszvBCISSQN.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[2] = "pszvBC" + D_CERQUILHA + pszvBCISSQN;		
			else
				throw new TelleviaException(-99,"Erro encontrado: vBC invalido");
		}
		
		/** Alíquota do ISSQN */
		if( pszvAliq.matches("^[0-9]{1,3}\\.[0-9]{2,4}$") )
			ISSQN[3] = "pszvAliq" + D_CERQUILHA + pszvAliq;
		else
			throw new TelleviaException(-99,"Erro encontrado: vAliq invalido");
		
		/** Valor do ISSQN */
		if(!fnTaVazio(pszvISSQN))
		{
			if( pszvISSQN.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[4] = "pszvISSQN" + D_CERQUILHA + pszvISSQN;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vISSQN invalido");
		}
		
		/** Municipio de ocorrência do fato gerador do ISSQN */
		if( pszcMunFG.matches("^[0-9]{7}$") )
			ISSQN[5] = "pszcMunFG" + D_CERQUILHA + pszcMunFG;	
		else
			throw new TelleviaException(-99,"Erro encontrado: cMunFG invalido");
		
		/** Item da lista de serviços */
		if( pszcListServ.matches("^.{5}$") )
			ISSQN[6] = "pszcListServ" + D_CERQUILHA + pszcListServ;	
		else
			throw new TelleviaException(-99,"Erro encontrado: cListServ invalido");
		
		/** Valor dedução da base calculo */
		if(!fnTaVazio(pszvDeducao))
		{
			if( pszvDeducao.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[7] = "pszvDeducao" + D_CERQUILHA + pszvDeducao;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vDeducao invalido");
		}
		
		/** Valor outras retençoes */
		if(!fnTaVazio(pszvOutro))
		{
			if( pszvOutro.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[8] = "pszvOutro" + D_CERQUILHA + pszvOutro;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vOutro invalido");
		}
		
		/** Valor desconto incondicionado */
		if(!fnTaVazio(pszvDescIncond))
		{
			if( pszvDescIncond.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[9] = "pszvDescIncond" + D_CERQUILHA + pszvDescIncond;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vDescIncond invalido");
		}
		
		/** Valor desconto condicionado */
		if(!fnTaVazio(pszvDescCond))
		{
			if( pszvDescCond.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[10] = "pszvDescCond" + D_CERQUILHA + pszvDescCond;
			else
				throw new TelleviaException(-99,"Erro encontrado: vDescCond invalido");
		}
		
		/** Valor de ISS retido*/
		if(!fnTaVazio(pszvISSRet))
		{
			if( pszvISSRet.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[11] = "pszvISSRet" + D_CERQUILHA + pszvISSRet;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vISSRet invalido");
		}
		
		/** Indicador de exigibilidade do ISS*/
		if( pszindISS.matches("^[0-9]{1,2}$") )
			ISSQN[12] = "pszindISS" + D_CERQUILHA + pszindISS;
		else
			throw new TelleviaException(-99,"Erro encontrado: indISS invalido");
		
		/** Código do servico */
		if(!fnTaVazio(pszcServico))
		{
			// "." does not match line terminators, so any 1 to 20 characters on a single line
			// pass.
			if( pszcServico.matches("^.{1,20}$") )
				ISSQN[13] = "pszcServico" + D_CERQUILHA + pszcServico;
			else
				throw new TelleviaException(-99,"Erro encontrado: cServico invalido");
		}
		/** Municipio de incidencia do imposto */
		if(!fnTaVazio(pszcMun))
		{
			if( pszcMun.matches("^[0-9]{7}$") )
				ISSQN[14] = "pszcMun" + D_CERQUILHA + pszcMun;	
			else
				throw new TelleviaException(-99,"Erro encontrado: cMun invalido");
		}
		
		/** Pais onde o servico foi prestado */
		if(!fnTaVazio(pszcPais))
		{
			if( pszcPais.matches("^[0-9]{4}$") )
				ISSQN[15] = "pszcPais" + D_CERQUILHA + pszcPais;	
			else
				throw new TelleviaException(-99,"Erro encontrado: cPais invalido");
		}
		
		/** Número do processo de suspensão da exigibilidade */
		if(!fnTaVazio(pszNProcesso))
		{
			if( pszNProcesso.matches("^.{1,30}$") )
				ISSQN[16] = "psznProcesso" + D_CERQUILHA + pszNProcesso;
			else
				throw new TelleviaException(-99,"Erro encontrado: nProcesso invalido");
		}
		
		/** Indicador de incentivo fiscal */
		if( pszIndIncentivo.matches("^[0-9]$") )
			ISSQN[17] = "pszindIncentivo" + D_CERQUILHA + pszIndIncentivo;
		else
			throw new TelleviaException(-99,"Erro encontrado: indIncentivo invalido");
		
		// Reached only when every check passed, so a partial array is never stored.
		setImpostoISS(ISSQN);
		
		return 1;
	}
	
	
	/**
	 * Picks the calculation by an exact, case-sensitive match on the ImpostoICMS tag of arrICMS.
	 * An unknown tag throws TelleviaException(-99).
	 */
	private String[] fnCalcularImpostoICMS(String[] arrImposto, String[] arrICMS)
	{
		String retorno[] = null;
		String archiveTag = "";
		
		/** arrICMS contem as configuraçoes do ICMS */
		/** arrImposto contem as configuraçoes do item */
		
		archiveTag = this.procurarTagPersistencia("ImpostoICMS", arrICMS);
		
		if(archiveTag.equals("ICMS00"))
			retorno = fnCalcularImpostoICMS00(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMS20"))
			retorno = fnCalcularImpostoICMS20(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMS40"))
			retorno = fnCalcularImpostoICMS40(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMS60"))
			retorno = fnCalcularImpostoICMS60(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMS90"))
			retorno = fnCalcularImpostoICMS90(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMSSN102"))
			retorno = fnCalcularImpostoICMSSN102(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMSSN500"))
			retorno = fnCalcularImpostoICMSSN500(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMSSN900"))
			retorno = fnCalcularImpostoICMSSN900(arrImposto, arrICMS);
		else
			throw new TelleviaException(-99,"Erro encontrado: ICMS informado nao encontrado");
		
		return retorno;
	}
	
	/**
	 * Returns nine "name" + D_CERQUILHA + "value" entries, with slots 7 and 8 left null without
	 * FCP.
	 */
	private String[] fnCalcularImpostoICMS00(String[] item, String[] icms)
	{
		String retorno[] = new String[9];
		double vBC = 0, vICMS = 0, pICMS = 0, vFCP = 0, pFCP = 0;
		String pszAux = "";
		
		// Recupera e converte em double a base de cálculo. Caso seja nula, irá fazer o cálculo.
		pszAux = this.procurarTagPersistencia("vBC", icms);
		if(!fnTaVazio(pszAux))
			vBC =  Double.valueOf(pszAux);
		else
		{
			// Without a configured vBC, price, quantity, discount and surcharge must all parse as
			// numbers, or Double.valueOf throws. Example: 10.00 * 3 + 1.00 - 2.00 = 29.00.
			double vUnitario = Double.valueOf(this.procurarTagPersistencia("pszPrecoUnitario", item));
			double quantidade = Double.valueOf(this.procurarTagPersistencia("pszQuantidade", item));
			double desconto = Double.valueOf(this.procurarTagPersistencia("pszvDesc", item));
			double acrescimo = Double.valueOf(this.procurarTagPersistencia("pszvOutr", item));
			vBC = vUnitario * quantidade + acrescimo - desconto;
			vBC = arredondarTruncar(vBC, 2);
		}
		
		// Recupera e converte em double a aliquota de icms.
		pICMS = Double.valueOf(this.procurarTagPersistencia("pICMS", icms));
		
		// Recupera e converte em double o valor do icms. Caso seja nula, irá fazer o cálculo.
		pszAux = this.procurarTagPersistencia("vICMS", icms);		
		if(!fnTaVazio(pszAux))
			vICMS =  Double.valueOf(pszAux);
		else
		{
			// Example: 29.00 * 18 / 100 = 5.22.
			vICMS = vBC * (pICMS / 100);
			vICMS = arredondarTruncar(vICMS, 2);
		}
		
		pszAux = this.procurarTagPersistencia("pFCP", icms);
		if(!fnTaVazio(pszAux))
		{
			pFCP = Double.valueOf(pszAux);
			pszAux = this.procurarTagPersistencia("vFCP", icms);
			if(!fnTaVazio(pszAux))
				vFCP = Double.valueOf(pszAux);
			else
			{
				// ICMS00 has no separate FCP base, so FCP is charged on vBC.
				vFCP = vBC * (pFCP / 100);
				vFCP = arredondarTruncar(vFCP, 2);
			}
		}
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS00";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		retorno[3] = "ICMSModBC" + D_CERQUILHA + this.procurarTagPersistencia("modBC", icms);
		retorno[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
		retorno[5] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
		retorno[6] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMS);
		// FCP is written only when pFCP is non-zero, so an explicit "0" emits nothing. Values are
		// printed with two decimals even if configured with more.
		if (pFCP != 0)
		{
			retorno[7] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
			retorno[8] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
		}
		
		return retorno;
	}
	
	/**
	 * ICMS20 works from one base. pICMS is the configured rate divided by (1 - pRedBC/100),
	 * computed before vBC is reduced by pRedBC percent. With rate 12, pRedBC 40 and base 100.00,
	 * pICMS becomes 20.00 and vBC becomes 60.00. pRedBC must hold a number, since Double.valueOf
	 * throws NumberFormatException otherwise.
	 */
	private String[] fnCalcularImpostoICMS20(String[] item, String[] icms)
	{
		String retorno[] = new String[13];
		double vBC = 0, vICMS = 0, pICMS = 0, pRedBC = 0, vBCFCP = 0, pFCP = 0, vFCP = 0;
		String aux = "";
		
		// Recupera e converte em double a base de cálculo. Caso seja nula, irá fazer o cálculo.
		aux = this.procurarTagPersistencia("vBC", icms);
		if(!fnTaVazio(aux))
			vBC =  Double.valueOf(aux);
		else
		{
			double vUnitario = Double.valueOf(this.procurarTagPersistencia("pszPrecoUnitario", item));
			double quantidade = Double.valueOf(this.procurarTagPersistencia("pszQuantidade", item));
			double desconto = Double.valueOf(this.procurarTagPersistencia("pszvDesc", item));
			double acrescimo = Double.valueOf(this.procurarTagPersistencia("pszvOutr", item));
			vBC = vUnitario * quantidade + acrescimo - desconto;
			vBC = arredondarTruncar(vBC, 2);
		}
		
		// Recupera e converte em double o percentual de redução da base de cálculo.
		pRedBC = Double.valueOf(this.procurarTagPersistencia("pRedBC", icms));
				
		// Recupera a aliquota e o percentual de redução e faz a conta para adquirir o ICMS.
		pICMS = arredondarTruncar((Double.valueOf(this.procurarTagPersistencia("pICMS", icms)) / (1 - (pRedBC / 100))), 2);		
				
		// Calcula a base de cálculo após reduzida a mesma.
		vBC = vBC - arredondarTruncar(vBC * (pRedBC / 100), 2);
		
		// Recupera e converte em double o valor do icms. Caso seja nula, irá fazer o cálculo.
		aux = this.procurarTagPersistencia("vICMS", icms);
		if(!fnTaVazio(aux))
			vICMS =  Double.valueOf(aux);
		else
		{
			// This uses the reduced vBC and the adjusted pICMS. Continuing the example: 60.00 *
			// 20.00 / 100 = 12.00.
			vICMS = vBC * (pICMS / 100);
			vICMS = arredondarTruncar(vICMS, 2);
		}
		
		aux = this.procurarTagPersistencia("pFCP", icms);
		if(!fnTaVazio(aux))
		{
			pFCP = Double.valueOf(aux);
			aux = this.procurarTagPersistencia("vBCFCP", icms);
			if(!fnTaVazio(aux))
				vBCFCP = Double.valueOf(aux);
			else
				vBCFCP = vBC;
			aux = this.procurarTagPersistencia("vFCP", icms);
			if(!fnTaVazio(aux))
				vFCP = Double.valueOf(aux);
			else
			{
				vFCP = vBCFCP * (pFCP / 100);
				vFCP = arredondarTruncar(vFCP, 2);
			}
		}
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS20";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		retorno[3] = "ICMSModBC" + D_CERQUILHA + this.procurarTagPersistencia("modBC", icms);
		retorno[4] = "ICMSpRedBC" + D_CERQUILHA + fnFormatarValor("%.2f", pRedBC);
		retorno[5] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
		retorno[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
		retorno[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMS);
		if (pFCP != 0)
		{
			retorno[8] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vBCFCP);
			retorno[9] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
			retorno[10] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
		}
		
		// Recupera o valor do icms desonerado. Caso seja nulo, não faz nada.		
		aux = this.procurarTagPersistencia("vICMSDeson", icms);
		// The motive is copied without a check whenever vICMSDeson is present.
		if(!fnTaVazio(aux))
		{
			retorno[11] = "ICMSvICMSDeson" + D_CERQUILHA + aux;
			retorno[12] = "ICMSmotDesICMS" + D_CERQUILHA + this.procurarTagPersistencia("motDesICMS", icms);
		}
		
		return retorno;
	}
	
	/**
	 * Copies the configured tags as text, with no formatting. Slots 3 and 4 stay null without
	 * vICMSDeson.
	 */
	private String[] fnCalcularImpostoICMS40(String[] item, String[] icms)
	{
		String retorno[] = new String[5];
		String vICMSDeson = "";
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS40";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		vICMSDeson = this.procurarTagPersistencia("vICMSDeson", icms);		
		if(!fnTaVazio(vICMSDeson))
		{
			retorno[3] = "ICMSvICMSDeson" + D_CERQUILHA + vICMSDeson;
			retorno[4] = "ICMSmotDesICMS" + D_CERQUILHA + this.procurarTagPersistencia("motDesICMS", icms);
		}
		
		return retorno;
	}
	
	/**
	 * Three optional groups, each emitted only when its first tag is present. The rest of a group
	 * is copied as is, even if empty.
	 */
	private String[] fnCalcularImpostoICMS60(String[] item, String[] icms)
	{
		String retorno[] = new String[14];
		String vBCSTRet = "";
		String vBCFCPSTRet = "";
		String pRedBCEfet = "";
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS60";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		
		vBCSTRet = this.procurarTagPersistencia("vBCSTRet", icms);		
		if(!fnTaVazio(vBCSTRet))
		{
			retorno[3] = "ICMSvBCSTRet" + D_CERQUILHA + vBCSTRet;
			retorno[4] = "ICMSpST" + D_CERQUILHA + this.procurarTagPersistencia("pST", icms);
			retorno[5] = "ICMSvICMSSubstituto" + D_CERQUILHA + this.procurarTagPersistencia("vICMSSubstituto", icms);
			retorno[6] = "ICMSvICMSSTRet" + D_CERQUILHA + this.procurarTagPersistencia("vICMSSTRet", icms);
		}
		
		vBCFCPSTRet = this.procurarTagPersistencia("vBCFCPSTRet", icms);		
		if(!fnTaVazio(vBCFCPSTRet))
		{
			retorno[7] = "ICMSvBCFCPSTRet" + D_CERQUILHA + vBCFCPSTRet;
			retorno[8] = "ICMSpFCPSTRet" + D_CERQUILHA + this.procurarTagPersistencia("pFCPSTRet", icms);
			retorno[9] = "ICMSvFCPSTRet" + D_CERQUILHA + this.procurarTagPersistencia("vFCPSTRet", icms);
		}
		
		pRedBCEfet = this.procurarTagPersistencia("pRedBCEfet", icms);		
		if(!fnTaVazio(pRedBCEfet))
		{
			retorno[10] = "ICMSpRedBCEfet" + D_CERQUILHA + pRedBCEfet;
			retorno[11] = "ICMSvBCEfet" + D_CERQUILHA + this.procurarTagPersistencia("vBCEfet", icms);
			retorno[12] = "ICMSpICMSEfet" + D_CERQUILHA + this.procurarTagPersistencia("pICMSEfet", icms);
			retorno[13] = "ICMSvICMSEfet" + D_CERQUILHA + this.procurarTagPersistencia("vICMSEfet", icms);
		}
		
		return retorno;
	}
	
	/**
	 * In ICMS90 every part is optional: reduction, rate and FCP apply only when configured.
	 */
	private String[] fnCalcularImpostoICMS90(String[] item, String[] icms)
	{
		String retorno[] = new String[13];
		double vBC = 0, vICMS = 0, pICMS = 0, pRedBC = 0, vBCFCP = 0, pFCP = 0, vFCP = 0;
		String aux = "";
		
		// Recupera e converte em double a base de cálculo. Caso seja nula, irá fazer o cálculo.
		aux = this.procurarTagPersistencia("vBC", icms);
		if(!fnTaVazio(aux))
			vBC =  Double.valueOf(aux);
		else
		{
			double vUnitario = Double.valueOf(this.procurarTagPersistencia("pszPrecoUnitario", item));
			double quantidade = Double.valueOf(this.procurarTagPersistencia("pszQuantidade", item));
			double desconto = Double.valueOf(this.procurarTagPersistencia("pszvDesc", item));
			double acrescimo = Double.valueOf(this.procurarTagPersistencia("pszvOutr", item));
			vBC = vUnitario * quantidade + acrescimo - desconto;
			vBC = arredondarTruncar(vBC, 2);			
		}		
				
		// Recupera o percentual de redução da base de cálculo.
		aux = this.procurarTagPersistencia("pRedBC", icms);
		if(!fnTaVazio(aux))
		{
			pRedBC = Double.valueOf(aux);
			// A reduction of 10 on 200.00 leaves 180.00, and both vICMS and the default FCP base
			// use it.
			vBC = vBC - arredondarTruncar(vBC * (pRedBC / 100), 2);
		}
		
		// Recupera a aliquota de icms.		
		aux = this.procurarTagPersistencia("pICMS", icms);
		if(!fnTaVazio(aux))
		{
			// Without pICMS, vICMS stays 0 and any configured vICMS is ignored.
			pICMS = Double.valueOf(aux);
			aux = this.procurarTagPersistencia("vICMS", icms);
			if(!fnTaVazio(aux))
				vICMS = Double.valueOf(aux);
			else
			{
				vICMS = vBC * (pICMS / 100);			
				vICMS = arredondarTruncar(vICMS, 2);
			}
		}
				
		aux = this.procurarTagPersistencia("pFCP", icms);
		if(!fnTaVazio(aux))
		{
			pFCP = Double.valueOf(aux);
			aux = this.procurarTagPersistencia("vBCFCP", icms);
			if(!fnTaVazio(aux))
				vBCFCP = Double.valueOf(aux);
			else
				vBCFCP = vBC;
			aux = this.procurarTagPersistencia("vFCP", icms);
			if(!fnTaVazio(aux))
				vFCP = Double.valueOf(aux);
			else
			{
				vFCP = vBCFCP * (pFCP / 100);
				vFCP = arredondarTruncar(vFCP, 2);
			}
		}
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS90";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		
		aux = this.procurarTagPersistencia("modBC", icms);
		// The base, reduction, rate and ICMS value are emitted only when modBC is configured, even
		// if they were calculated. FCP and desoneration do not depend on it.
		if(!fnTaVazio(aux))
		{
			retorno[3] = "ICMSModBC" + D_CERQUILHA + aux;
			retorno[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
			// Slot 5 stays null when there is no reduction.
			if (pRedBC != 0)
				retorno[5] = "ICMSpRedBC" + D_CERQUILHA + fnFormatarValor("%.2f", pRedBC);
			retorno[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
			retorno[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMS);
		}
		if (pFCP != 0)
		{
			retorno[8] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vBCFCP);
			retorno[9] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
			retorno[10] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
		}
		
		aux = this.procurarTagPersistencia("vICMSDeson", icms);
		if(!fnTaVazio(aux))
		{
			retorno[11] = "ICMSvICMSDeson" + D_CERQUILHA + aux;
			retorno[12] = "ICMSmotDesICMS" + D_CERQUILHA + this.procurarTagPersistencia("motDesICMS", icms);
		}
		
		return retorno;
	}
	
	/**
	 * Copies only orig and CSOSN; no values are calculated.
	 */
	private String[] fnCalcularImpostoICMSSN102(String[] item, String[] icms)
	{
		String retorno[] = new String[3];
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMSSN102";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCSOSN" + D_CERQUILHA + this.procurarTagPersistencia("CSOSN", icms);
		
		return retorno;
	}

    /**
     * Builds the ICMSSN500 group as a fixed 14-slot array. Slots 0 to 2 are always filled. Each of
     * the three optional groups is filled only when its leading tag is present, and the other tags
     * in that group are then copied as they are, even if empty. Absent groups leave null slots.
     */
    private String[] fnCalcularImpostoICMSSN500(String[] pszItens, String[] pszImposto) {
       String[] pszRet = new String[14];

       pszRet[0] = "pszImpostoICMS" +D_CERQUILHA+ "ICMSSN500";
       pszRet[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("orig", pszImposto);
       pszRet[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("CSOSN", pszImposto);

       String psvBCSTRet     = procurarTagPersistencia("vBCSTRet", pszImposto);

       if (!(fnTaVazio(psvBCSTRet))) {
    	   pszRet[3] = "ICMSvBCSTRet" + D_CERQUILHA + psvBCSTRet;
           pszRet[4] = "ICMSpST" + D_CERQUILHA + procurarTagPersistencia("pST", pszImposto);
           pszRet[5] = "ICMSvICMSSubstituto" + D_CERQUILHA + procurarTagPersistencia("vICMSSubstituto", pszImposto);
           pszRet[6] = "ICMSvICMSSTRet" + D_CERQUILHA + procurarTagPersistencia("vICMSSTRet", pszImposto);
       }

       String pvBCFCPSTRet   = procurarTagPersistencia("vBCFCPSTRet", pszImposto);

       if (!(fnTaVazio(pvBCFCPSTRet))) {
           pszRet[7] = "ICMSvBCFCPSTRet" + D_CERQUILHA + pvBCFCPSTRet;
           pszRet[8] = "ICMSpFCPSTRet" + D_CERQUILHA + procurarTagPersistencia("pFCPSTRet", pszImposto);
           pszRet[9] = "ICMSvFCPSTRet" + D_CERQUILHA + procurarTagPersistencia("vFCPSTRet", pszImposto);
       }

       String ppRedBCEfet    = procurarTagPersistencia("pRedBCEfet", pszImposto);

       if (!(fnTaVazio(ppRedBCEfet))) {
           pszRet[10] = "ICMSpRedBCEfet" + D_CERQUILHA + ppRedBCEfet;
           pszRet[11] = "ICMSvBCEfet" + D_CERQUILHA + procurarTagPersistencia("vBCEfet", pszImposto);
           pszRet[12] = "ICMSpICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pICMSEfet", pszImposto);
           pszRet[13] = "ICMSvICMSEfet" + D_CERQUILHA + procurarTagPersistencia("vICMSEfet", pszImposto);
       }

       return pszRet;
   }

     private String[] fnCalcularImpostoICMSSN900(String[] pszItens, String[] pszImposto) {
       double dPreco        = 0.0;
       double dQtd          = 0.0;
       double dDesc         = 0.0;
       double dOutros       = 0.0;

       double dBC           = 0.0;
       double dAliq         = 0.0;
       double dRedBC        = 0.0;
       double dICMS         = 0.0;

       String[] pszRet      = new String[10];

       String pvBC              = procurarTagPersistencia("vBC", pszImposto);

       if (!fnTaVazio(pvBC)) {

         // When vBC is absent, all four item fields must parse as numbers. The base is price*qty +
         // other - discount. Example: 10.00*3 + 1.50 - 2.00 = 29.50.
         dBC    = Double.valueOf(pvBC);
       } else {
         dPreco     = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", pszItens));
         dQtd       = Double.valueOf(procurarTagPersistencia("pszQuantidade", pszItens));
         dDesc      = Double.valueOf(procurarTagPersistencia("pszvDesc",pszItens));
         dOutros    = Double.valueOf(procurarTagPersistencia("pszvOutr", pszItens));
         dBC        = dPreco * dQtd;
         dBC       += dOutros;
         dBC       -= dDesc;

         dBC        = arredondarTruncar(dBC, 2);
       }

       String pRedBC            = procurarTagPersistencia("pRedBC", pszImposto);

       if (!(fnTaVazio(pRedBC))) {
    	   dRedBC = Double.valueOf(pRedBC);
           // The reduction is applied even when vBC was supplied explicitly. Example: base 29.50
           // with pRedBC 10 removes 2.95, leaving 26.55.
           dBC    = dBC - arredondarTruncar(dBC * (dRedBC / 100), 2);
       }

       String pICMS             = procurarTagPersistencia("pICMS", pszImposto);

       if (!(fnTaVazio(pICMS))) {
    	   dAliq    = Double.valueOf(pICMS);

          String pvICMS            = procurarTagPersistencia("vICMS", pszImposto);

          if (!(fnTaVazio(pvICMS))) {
        	  dICMS = Double.valueOf(pvICMS);
          } else {
              // Computed from the already reduced base. Example: 18% of 26.55 gives 4.779 before
              // the two-decimal step. An explicit vICMS takes precedence and is not recomputed.
              dICMS = (dAliq / 100) * dBC;
              dICMS = arredondarTruncar(dICMS, 2);
          }
       }

       pszRet[0] = "pszImpostoICMS" +D_CERQUILHA+ "ICMSSN900";
       pszRet[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("orig", pszImposto);
       pszRet[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("CSOSN", pszImposto);

       String pszModBC = procurarTagPersistencia("modBC", pszImposto);

       // The computed base, rate and ICMS are written only when modBC is present. Without modBC,
       // slots 3 to 7 stay null even though the values were calculated above. When pICMS is
       // absent, dAliq and dICMS stay 0 and are written as zero.
       if(!fnTaVazio(pszModBC)){
    	   pszRet[3] = "ICMSModBC"+D_CERQUILHA+pszModBC;
           pszRet[4] = "ICMSvBC"+D_CERQUILHA+fnFormatarValor("%.2f", dBC);

           // pRedBC is emitted only when non-zero, so a reduction of exactly 0 leaves slot 5 null.
           if  (dRedBC != 0.0){
               pszRet[5] = "ICMSpRedBC"+D_CERQUILHA+fnFormatarValor("%.2f", dRedBC);
           }
           pszRet[6] = "ICMSpICMS"+D_CERQUILHA+fnFormatarValor("%.2f", dAliq);
           pszRet[7] = "ICMSvICMS"+D_CERQUILHA+fnFormatarValor("%.2f", dICMS);

       }

       String pCredSN           = procurarTagPersistencia("pCredSN", pszImposto);

       if (!(fnTaVazio(pCredSN))) {
           pszRet[8] = "ICMSpCredSN" + D_CERQUILHA + pCredSN;
           pszRet[9] = "ICMSvCredICMSSN" + D_CERQUILHA + procurarTagPersistencia("vCredICMSSN", pszImposto);
       }

       return pszRet;
   }


     private String[] fnCalcularImpostoISSQN(String[] pszItens, String[] pszImposto){
        double dPreco    = 0.0;
        double dQtd      = 0.0;
        double dDesc     = 0.0;
        double dBC       = 0.0;
        double dAliq     = 0.0;
        double dISSQN    = 0.0;
        double dOutros   = 0.0;

        String pvBC      = procurarTagPersistencia("pszvBC", pszImposto);

        String[] pszRet = new String[17];

        if (!(fnTaVazio(pvBC))) {
          dBC = Double.valueOf(pvBC);
        } else {
          dPreco        = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario",pszItens));
          dQtd          = Double.valueOf(procurarTagPersistencia("pszQuantidade",pszItens));
          dDesc         = Double.valueOf(procurarTagPersistencia("pszvDesc",pszItens));
          dOutros       = Double.valueOf(procurarTagPersistencia("pszvOutr",pszItens));
          dBC           = dPreco * dQtd;
          dBC          += dOutros;
          dBC          -= dDesc;
          // Same base formula as ICMSSN900, but with no reduction step. Example: base 100.00 at
          // rate 5 gives ISSQN 5.00.
          dBC           = arredondarTruncar(dBC, 2);
        }

        String pvAliq      = procurarTagPersistencia("pszvAliq", pszImposto);

        if (!fnTaVazio(pvAliq)) {
          dAliq   = Double.valueOf(pvAliq);
          dISSQN  = arredondarTruncar(dBC * (dAliq / 100), 2);
        }

        pszRet[0] = "pszImpostoISS" +D_CERQUILHA+ "ISSQN";
        pszRet[1] = "ISSQNvBC" + D_CERQUILHA + fnFormatarValor("%.2f", dBC);
        // The rate keeps four decimals, while the values keep two.
        pszRet[2] = "ISSQNvAliq" + D_CERQUILHA + fnFormatarValor("%.4f", dAliq);
        pszRet[3] = "ISSQNvISSQN" + D_CERQUILHA + fnFormatarValor("%.2f", dISSQN);
        pszRet[4] = "ISSQNcMunFG" + D_CERQUILHA +procurarTagPersistencia("pszcMunFG", pszImposto);
        pszRet[5] = "ISSQNcListServ" + D_CERQUILHA + procurarTagPersistencia("pszcListServ", pszImposto);

        String pszvDeducao = procurarTagPersistencia("pszvDeducao",pszImposto);

        if(!fnTaVazio(pszvDeducao)){
        	pszRet[6] = "ISSQNvDeducao" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvDeducao));
        }

        String pszvOutro = procurarTagPersistencia("pszvOutro",pszImposto);

        if(!fnTaVazio(pszvOutro)){
        	pszRet[7] = "ISSQNvOutro" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvOutro));
        }

        String pszvDescIncond = procurarTagPersistencia("pszvDescIncond",pszImposto);

        if(!fnTaVazio(pszvDescIncond)){
        	pszRet[8] = "ISSQNvDescIncond" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvDescIncond));
        }
        String pszvDescCond = procurarTagPersistencia("pszvDescCond",pszImposto);

        if(!fnTaVazio(pszvDescCond)){
        	pszRet[9] = "ISSQNvDescCond" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvDescCond));
        }
        String pszvISSRet = procurarTagPersistencia("pszvISSRet",pszImposto);

        if(!fnTaVazio(pszvISSRet)){
        	pszRet[10] = "ISSQNvISSRet" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvISSRet));
        }

         // indISS and indIncentivo are always written, even when their tags are empty. The other
         // optional fields leave null slots.
         pszRet[11] = "ISSQNindISS" + D_CERQUILHA + procurarTagPersistencia("pszindISS", pszImposto);

         String pszcServico = procurarTagPersistencia("pszcServico",pszImposto);

         if (!fnTaVazio(pszcServico)) {
         	pszRet[12] = "ISSQNcServico" + D_CERQUILHA + pszcServico;
         }

         String pszcMun = procurarTagPersistencia("pszcMun",pszImposto);

         if (!fnTaVazio(pszcMun)) {
         	pszRet[13] = "ISSQNcMun" + D_CERQUILHA + pszcMun;
         }

         String pszcPais = procurarTagPersistencia("pszcPais",pszImposto);

         if (!fnTaVazio(pszcPais)) {
         	pszRet[14] = "ISSQNcPais" + D_CERQUILHA + pszcPais;
         }

         String psznProcesso = procurarTagPersistencia("psznProcesso",pszImposto);

         if (!fnTaVazio(psznProcesso)) {
         	pszRet[15] = "ISSQNnProcesso" + D_CERQUILHA + psznProcesso;
         }

         pszRet[16] = "ISSQNindIncentivo" + D_CERQUILHA + procurarTagPersistencia("pszindIncentivo", pszImposto);

        return pszRet;
    }

     public int fnConfRastro(String pszParametro) {
         String pszVersaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

         // Accepts "4.00" or "400" only. For any other version this returns 1 without setting a
         // rastro group, so callers cannot tell a skip from a successful configuration.
         if (!(pszVersaoNT.matches("4\\.?00"))) {
             return 1;
         }

         if (fnVerificarEstadoNota(21) != 1) {
             throw new TelleviaException(D_RET_ERRO_ESTADO_INVALIDO, "Erro encontrado: NFC-e fora do estado de configuracao de Rastro");
         }

         if (fnTaVazio(pszParametro)) {
             throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar Rastro invalidos/nulos");
         }

         // Every comma in the whole parameter becomes a dot, not only the one in qLote. This lets
         // "2,5" parse as 2.5, but it also rewrites commas inside nLote or cAgreg.
         pszParametro = pszParametro.replaceAll(",", ".");

         String []pszParametroRast = pszParametro.split(";", 6);

         // The string must hold at least five ';'-separated fields, or indexing fails. The split
         // limit of 6 leaves any sixth field, and everything after it, ignored.
         return fnConfRastro(pszParametroRast[0], pszParametroRast[1], pszParametroRast[2], pszParametroRast[3], pszParametroRast[4]);
     }

     /**
      * Método que configura o grupo rastro
      *
      * @param pszValorNLote nLote numero do lote
      * @param pszValorQLote qLote quantidade do lote
      * @param pszValorDFab dFab data de fabricacao
      * @param pszValorDVal dValidade validade do produto
      * @param pszValorCAgreg codigo agregacao
      *
      * @return 1 quando o grupo rastro for configurado
      *
      * @throws TelleviaException quando algum parametro for invalido
      */
     private int fnConfRastro(String pszValorNLote, String pszValorQLote, String pszValorDFab, String pszValorDVal, String pszValorCAgreg) {
         String[] pszRastro = new String[6];

         pszRastro[0] = "ConfRastro" + D_CERQUILHA + "1";

         if (!fnValidarParametro(pszValorNLote, 1, 20)) {
             throw new TelleviaException(-99, "Erro encontrado: nLote invalido");
         }

         pszRastro[1] = "nLote" + D_CERQUILHA + pszValorNLote;

         if (!fnValidarParametro(pszValorQLote, 1, 12)) {
             throw new TelleviaException(-99, "Erro encontrado: qLote invalido");
         }

         String pszTrataValor = null;

         // Only the text after the first dot is measured. qLote may have at most three decimal
         // places and is always emitted with three.
         if (pszValorQLote.contains(".")) {
             pszTrataValor = pszValorQLote.split("\\.")[1];
         }

         if(pszTrataValor == null || pszTrataValor.length() <=3) {
             pszRastro[2] = "qLote" + D_CERQUILHA + fnFormatarValor("%.3f", Double.valueOf(pszValorQLote));
         } else {
             throw new TelleviaException(-99, "Erro encontrado: qLote invalido");
         }

         // Only the length of exactly 10 and the presence of a '-' are checked; the date itself is
         // not validated.
         if (!fnValidarParametro(pszValorDFab, 10, 10)) {
             throw new TelleviaException(-99, "Erro encontrado: dFab invalido");
         }

         if(!pszValorDFab.contains("-")) {
             throw new TelleviaException(-99, "Erro encontrado: dFab invalido");
         }

         pszRastro[3] = "dFab" + D_CERQUILHA + pszValorDFab;

         if (!fnValidarParametro(pszValorDVal, 10, 10)) {
             throw new TelleviaException(-99, "Erro encontrado: dVal invalido");
         }

         if (!pszValorDVal.contains("-")) {
             throw new TelleviaException(-99, "Erro encontrado: dVal invalido");
         }

         pszRastro[4] = "dVal" + D_CERQUILHA + pszValorDVal;

         // cAgreg is optional. When it is empty, slot 5 stays null.
         if(!fnTaVazio(pszValorCAgreg)) {
             if (!fnValidarParametro(pszValorCAgreg, 1, 20)) {
                 throw new TelleviaException(-99, "Erro encontrado: cAgreg invalido");
             }

             pszRastro[5] = "cAgreg" + D_CERQUILHA + pszValorCAgreg;
         }

         // The rastro group is stored only after every field passes, so a failed call leaves the
         // previous rastro untouched.
         setRastro(pszRastro);

         return 1;
     }


     public int fnConfigIcms00(String[] pszVlrICMS) {
     	String[] pszTitulo  = {"pszOrig", "pszCST", "pszModBC", "pszpICMS", "pszpFCP"};
     	int[] iTVlr         = {1, 2, 1, 8, 8};
     	int[] iT            = {1, 2, 1, 1, 0};

     	// The state is queried again to build the exception, so the code thrown is the result of
     	// the second call.
     	if (fnVerificarEstadoNota(21) != 1){
     		throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
     	}

     	// pszpFCP, the fifth value, is the only optional field.
     	if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1]) || fnTaVazio(pszVlrICMS[2]) ||
     	    fnTaVazio(pszVlrICMS[3])){
     		throw new TelleviaException(-99, "Erro encontrado: Quantidade de parametros informados e invalido para ICMS00");
     	}

     	// Normalises the caller's array in place, so the caller sees the converted separators
     	// afterwards. Entries beyond the five titles are converted but not emitted.
     	for (int i = 0; i < pszVlrICMS.length; i++) {
     		pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
     	}

     	if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
     		throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS00");
     	}

     	String[] pszICMS = new String[6];
     	// Slot 0 is the group marker, and slot i pairs title i-1 with value i-1. The input must
     	// therefore have at least as many entries as pszTitulo.
     	for (int i = 0; i < 6; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS00";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }

     public int fnConfigIcms10(String[] pszVlrICMS) {
     	String[] pszTitulo    = {"pszOrig", "pszCST", "pszModBC", "pszpICMS", "pszModBCST",
                 "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpFCP", "pszpFCPST"};
     	int[] iTVlr         = {1, 2, 1, 8, 1, 8, 8, 16, 8, 8, 8};
     	int[] iT            = {1, 2, 1, 1, 1, 1, 1, 1, 1, 0, 0};

     	if (fnVerificarEstadoNota(21) != 1){
     		throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
     	}

     	// pMVAST, pRedBCST, pFCP and pFCPST may be empty; all other values are required. Eleven
     	// values are needed to fill the twelve slots.
     	if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1]) || fnTaVazio(pszVlrICMS[2]) ||
     		fnTaVazio(pszVlrICMS[3]) || fnTaVazio(pszVlrICMS[4]) || fnTaVazio(pszVlrICMS[7]) ||
     			fnTaVazio(pszVlrICMS[8])) {
     		throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS10");
     	}

     	for (int i = 0; i < pszVlrICMS.length; i++) {
     		pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
     	}

     	if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
     		throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS10");
     	}

     	String[] pszICMS = new String[12];
     	for (int i = 0; i < 12; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS10";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }

     public int fnConfigIcms20(String[] pszVlrICMS) {
     	String[] pszTitulo    = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS",
                                       "pszvICMSDeson", "pszmotDesICMS", "pszpFCP"};
     	int[] iTVlr         = {1, 2, 1, 8, 8, 16, 2, 8};
     	int[] iT            = {1, 2, 1, 1, 1, 1, 1, 0};

     	if (fnVerificarEstadoNota(21) != 1){
     		throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
     	}

     	// Runs before the required-field check and before decimal normalisation, so a vICMSDeson
     	// without motDesICMS is rejected with this message even when required fields are also
     	// missing.
     	if (!fnTaVazio(pszVlrICMS[5]) && fnTaVazio(pszVlrICMS[6])) {
     		throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");
     	}

     	if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1]) || fnTaVazio(pszVlrICMS[2]) ||
     		fnTaVazio(pszVlrICMS[3]) || fnTaVazio(pszVlrICMS[4])) {
     		throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS20");
     	}

     	for (int i = 0; i < pszVlrICMS.length; i++) {
     		pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
     	}

     	if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
     		throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS20");
     	}

     	String[] pszICMS = new String[9];
     	for (int i = 0; i < 9; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS20";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }

     public int fnConfigIcms30(String[] pszVlrICMS) {
     	String[] pszTitulo    = {"pszOrig", "pszCST", "pszModBCST",
                                       "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST",
                             "pszvICMSDeson", "pszmotDesICMS", "pszpFCPST"};
     	int[] iTVlr         = {1, 2, 1, 8, 8, 16, 8, 16, 2, 8};
     	int[] iT            = {1, 2, 1, 1, 1, 1, 1, 1, 1, 0};

     	if (fnVerificarEstadoNota(21) != 1){
     		throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
     	}

     	if (!fnTaVazio(pszVlrICMS[7]) && fnTaVazio(pszVlrICMS[8])) {
     		throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");
     	}

     	// This group has no modBC, pRedBC or pICMS. Only orig, CST, modBCST and pICMSST are
     	// required.
     	if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1]) || fnTaVazio(pszVlrICMS[2]) ||
     		fnTaVazio(pszVlrICMS[6])) {
     		throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS30");
     	}

     	for (int i = 0; i < pszVlrICMS.length; i++) {
     		pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
     	}

     	if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
     		throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS30");
     	}

     	String[] pszICMS = new String[11];
     	for (int i = 0; i < 11; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS30";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }

     public int fnConfigIcms40(String[] pszVlrICMS) {
        String[] pszTitulo      = {"pszOrig", "pszCST", "pszvICMSDeson", "pszmotDesICMS"};
        // vICMSDeson is limited to 13 here, where ICMS20 and ICMS30 allow 16.
        int[] iTVlr             = {1, 2, 13, 2};
        int[] iT                = {1, 2, 1, 1};

        if (fnVerificarEstadoNota(21) != 1){
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
        }

        // vICMSDeson and motDesICMS are both optional, but they must be given together. Four
        // values are needed.
        if (!fnTaVazio(pszVlrICMS[2]) && fnTaVazio(pszVlrICMS[3])){
           throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");
        }

        if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1])){
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS40");
        }

        for (int i = 0; i < pszVlrICMS.length; i++) {
            pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
        }

        if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
            throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS40");
        }

     	String[] pszICMS = new String[5];
     	for (int i = 0; i < 5; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS40";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }
    /**
     * Configures the ICMS51 group through setImpostoICMS. byParam must hold at least 9 entries in
     * pszParametros order, or the build loop throws ArrayIndexOutOfBoundsException. Extra entries
     * are converted but never sent. It returns 1 on success, and every failure throws
     * TelleviaException.
     */
    public int fnConfigIcms51(String[] byParam) {
        // The note must be in state 21. The state check runs a second time so its result code goes
        // into the exception.
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        if ((fnTaVazio(byParam[0]) || fnTaVazio(byParam[1])))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS51");

        // This rewrites byParam in place, so the caller's array holds the converted values
        // afterwards. It runs after the emptiness checks, so those checks see the raw input.
        for (int cont=0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        // pszParametros, qtMinParam and passOrNot are parallel arrays. Position i of each
        // describes byParam[i], and all three must keep the same length and order as the tags sent
        // below.
        final String[] pszParametros = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS", "pszvICMSOp", "pszpDif", "pszvICMSDif", "pszpFCP"};
        final int[] qtMinParam = {1, 2, 1, 8, 8, 16, 8, 16, 8};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1, 1, 1, 0};
        // fnValidarParametro is also called again on failure, so the exception carries its code
        // instead of -99.
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMS51");

        // pszSendParam has one slot more than pszParametros. Slot 0 names the group, and slot i
        // carries pszParametros[i-1] and byParam[i-1]. For ICMS51, 9 names give 10 entries, and
        // entry 1 is "pszOrig" + D_CERQUILHA + byParam[0]. If the name list changes, this size
        // must change with it, or the loop throws or drops the last field.
        String[] pszSendParam = new String[10];
        String cICMS = "ICMS51";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        // The group name goes first in the list, followed by one name/value entry per tag in
        // pszParametros order.
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcms60(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // Only orig and CST are required for ICMS60. The retained and effective values may all be
        // empty.
        if ((fnTaVazio(byParam[0]) || fnTaVazio(byParam[1])))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS60");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        // ICMS60 and ICMSSN500 send the same tags with the same lengths, except index 1: CST here,
        // CSOSN there.
        final String[] pszParametros = {"pszOrig", "pszCST", "pszvBCSTRet", "pszvICMSSTRet", "pszpFCPSTRet", "pszpST", "pszvICMSSubstituto", "pszpRedBCEfet", "pszvBCEfet", "pszpICMSEfet", "pszvICMSEfet"};
        final int[] qtMinParam = {1, 2, 13, 13, 8, 8, 13, 8, 16, 8, 16};
        final int[] passOrNot = {1, 2, 1, 1, 0, 0, 1, 0, 0, 0, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMS60");

        String[] pszSendParam = new String[12];
        String cICMS = "ICMS60";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcms70(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		/* Caso tag vICMSDeson seja preenchida, tag motDesICMS é obrigatoria. */
        if (!fnTaVazio(byParam[10]) && fnTaVazio(byParam[11]))
            throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");

        // Besides orig and CST, ICMS70 requires modBC, pRedBC, pICMS and modBCST (indexes 2 to 5)
        // and pICMSST (index 9). The check above already reads byParam[11], so fewer than 12
        // entries throw before any validation.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[3]) || fnTaVazio(byParam[4]) || fnTaVazio(byParam[5]) || fnTaVazio(byParam[9]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS70");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        // ICMS90 uses this same list with the same lengths. Keep the two in step, since both send
        // 15 entries.
        final String[] pszParametros = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszvICMSDeson", "pszmotDesICMS", "pszpFCP", "pszpFCPST"};
        final int[] qtMinParam = {1, 2, 1, 8, 8, 1, 8, 8, 16, 8, 16, 2, 8, 8};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMS70");

        String[] pszSendParam = new String[15];
        String cICMS = "ICMS70";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    /**
     * In ICMS90 only orig and CST are always required. The other fields become required only
     * through the paired rules below.
     */
    public int fnConfigIcms90(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");


		/* Caso tag modBC informado, tag pICMS tambem deve ser informado. */
        if (!fnTaVazio(byParam[2]) && fnTaVazio(byParam[4]))
            throw new TelleviaException(-99, "Se a tag modBC for preenchida, a tag pICMS tambem deve ser preenchida");

        // If modBCST (index 5) is filled, vBCST (index 8) and pICMSST (index 9) must be filled
        // too.
        if (!fnTaVazio(byParam[5]) && (fnTaVazio(byParam[8]) || fnTaVazio(byParam[9])))
            throw new TelleviaException(-99, "Se a tag modBCST for preenchida, as tags vBCST e pICMSST tambem devem ser preenchidas");

		/* Caso tag vICMSDeson seja preenchida, tag motDesICMS é obrigatoria. */
        if (!fnTaVazio(byParam[10]) && fnTaVazio(byParam[11]))
            throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");

        // The orig/CST check runs after the paired rules. A call that has modBC but lacks orig and
        // pICMS therefore reports the modBC rule first.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]))
            throw new TelleviaException(-99, "Tag orig e CST sempre devem ser preenchidas.");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszvICMSDeson", "pszmotDesICMS", "pszpFCP", "pszpFCPST"};
        final int[] qtMinParam = {1, 2, 1, 8, 8, 1, 8, 8, 16, 8, 16, 2, 8, 8};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMS90");

        String[] pszSendParam = new String[15];
        String cICMS = "ICMS90";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsPart(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // ICMSPart requires orig, CST, modBC, pICMS, modBCST, vBCST, pICMSST, pBCOp and UFST. Only
        // pRedBC, pMVAST and pRedBCST (indexes 3, 6 and 7) may be empty.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[4]) || fnTaVazio(byParam[5]) || fnTaVazio(byParam[8]) || fnTaVazio(byParam[9]) || fnTaVazio(byParam[10]) || fnTaVazio(byParam[11]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSPart");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpBCOp", "pszUFST"};
        final int[] qtMinParam = {1, 2, 1, 8, 8, 1, 8, 8, 16, 8, 8, 2};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSPart");

        String[] pszSendParam = new String[13];
        String cICMS = "ICMSPart";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsST(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1) {
            fnVerificarEstadoNota(21);
            throw new TelleviaException("NFCe fora do estado necessario para configurar imposto");
        }

        // ICMSST requires all six fields: orig, CST and the four retained/destination values.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[3]) || fnTaVazio(byParam[4]) || fnTaVazio(byParam[5]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSST");


        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCST", "pszvBCSTRet", "pszvICMSSTRet", "pszvBCSTDest", "pszvICMSSTDest"};
        final int[] qtMinParam = {1, 2, 16, 16, 16, 16};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSST");

        String[] pszSendParam = new String[7];
        String cICMS = "ICMSST";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN101(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // ICMSSN101 requires all four of its fields.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[3]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN101");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCSOSN", "pszpCredSN", "pszvCredICMSSN"};
        final int[] qtMinParam = {1, 3, 8, 16};
        final int[] passOrNot = {1, 3, 1, 1};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSSN101");

        String[] pszSendParam = new String[5];
        String cICMS = "ICMSSN101";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN102(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN102");

        // Unlike the other groups, these values are not passed through fnTratarSeparadorDecimais,
        // so orig and CSOSN are sent exactly as given.
        final String[] pszParametros = {"pszOrig", "pszCSOSN"};
        final int[] qtMinParam = {1, 3};
        final int[] passOrNot = {1, 3};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1) {
            fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam);
            throw new TelleviaException("Erro ao validar parametros de ICMSSN102");
        }

        String[] pszSendParam = new String[3];
        String cICMS = "ICMSSN102";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN201(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // ICMSSN201 requires orig, CSOSN, modBCST, pICMSST (index 5) and pCredSN (index 6).
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[5]) || fnTaVazio(byParam[6]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN201");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCSOSN", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszpICMSST", "pszpCredSN", "pszvCredICMSSN", "pszpFCPST"};
        final int[] qtMinParam = {1, 3, 1, 8, 8, 8, 8, 16, 8};
        final int[] passOrNot = {1, 3, 1, 1, 1, 1, 1, 1, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSSN201");

        String[] pszSendParam = new String[10];
        String cICMS = "ICMSSN201";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN202(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // In ICMSSN202, index 5 is vBCST and index 6 is pICMSST, so the same indexes as ICMSSN201
        // check different tags.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[5]) || fnTaVazio(byParam[6]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN202");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCSOSN", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpFCPST"};
        final int[] qtMinParam = {1, 3, 1, 8, 8, 16, 8, 8};
        final int[] passOrNot = {1, 3, 1, 1, 1, 1, 1, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSSN202");

        String[] pszSendParam = new String[9];
        String cICMS = "ICMSSN202";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);

        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN500(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // Only orig and CSOSN are required for ICMSSN500.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN500");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCSOSN", "pszvBCSTRet", "pszvICMSSTRet", "pszpFCPSTRet", "pszpST", "pszvICMSSubstituto", "pszpRedBCEfet", "pszvBCEfet", "pszpICMSEfet", "pszvICMSEfet"};
        final int[] qtMinParam = {1, 3, 13, 13, 8, 8, 13, 8, 16, 8, 16};
        final int[] passOrNot = {1, 3, 1, 1, 0, 0, 1, 0, 0, 0, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSSN500");

        String[] pszSendParam = new String[12];
        String cICMS = "ICMSSN500";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }

	/**
	 * pszValores is positional and must hold at least 13 entries (orig, CSOSN, modBC, ... pFCPST),
	 * because the loop below reads index 12. A shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int fnConfigIcmsSN900(String[] pszValores) {

		// Nothing is set unless the state check for 21 returns 1. Otherwise the exception carries
		// the code that the check returned.
		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalidoModBC = "Se a tag modBC for preenchida, a tag pICMS tambem deve ser preenchida";
		String pszMsgInvalidoModBCST = "Se a tag modBCST for preenchida, as tags vBCST e pICMSST tambem devem ser preenchidas";
		String pszMsgInvalidoCredSN = "Quando pCredSN for preenchido, vCredICMSSN tambem deve ser preenchido";
		String pszMsgInvalidoOrigCST = "Tag orig e CST sempre devem ser preenchidas";

		// These dependency checks run on the raw values, before separators are normalized. The
		// orig/CST check comes last, so input that breaks several rules reports the first one that
		// fails here.
		if (!fnTaVazio(pszValores[2]) && (fnTaVazio(pszValores[4])))
			throw new TelleviaException(-99, pszMsgInvalidoModBC);
		// A filled modBCST (index 5) requires both vBCST (8) and pICMSST (9).
		if (!fnTaVazio(pszValores[5]) && ((fnTaVazio(pszValores[8])) || fnTaVazio(pszValores[9])))
			throw new TelleviaException(-99, pszMsgInvalidoModBCST);
		// A filled pCredSN (10) requires vCredICMSSN (11).
		if (!fnTaVazio(pszValores[10]) && (fnTaVazio(pszValores[11])))
			throw new TelleviaException(-99, pszMsgInvalidoCredSN);
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalidoOrigCST);

		// This overwrites the caller's array elements, so the caller sees the normalized strings
		// after the call, even if validation then throws.
		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszOrig", "pszCSOSN", "pszModBC", "pszpRedBC", "pszpICMS", "pszModBCST", "pszpMVAST",
				"pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpCredSN", "pszvCredICMSSN", "pszpFCPST" };

		// Variaveis, maxLength, modoChecagem and pszValores are parallel arrays, and index i
		// describes the same field in all four. Reordering one without the others pairs values
		// with the wrong limits and names.
		int[] maxLength = { 1, 3, 1, 8, 8, 1, 8, 8, 8, 16, 8, 16, 8 };
		int[] modoChecagem = { 1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 };

		// Validation runs after normalization, so the length limits apply to the normalized text.
		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de ICMSSN900");
		
		

		// The size is one header entry plus the 13 entries of Variaveis. If a field is added to
		// Variaveis, this size and the loop bound must grow with it.
		String[] pszCampos = new String[14];

		for (int i = 0; i < 14; i++) {
			// Entry 0 holds the group header, and entry i pairs Variaveis[i-1] with
			// pszValores[i-1]. For example, i = 1 gives "pszOrig" + D_CERQUILHA + pszValores[0],
			// and i = 13 gives "pszpFCPST" + D_CERQUILHA + pszValores[12].
			if (i == 0)
				pszCampos[i] = "pszImpostoICMS" + D_CERQUILHA + "ICMSSN900";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoICMS(pszCampos);

		return 1;

	}

	public int fnConfigPisAliq(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISAliq";
		// Both CST and the rate must be filled, even though the message speaks of the parameter
		// count.
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszCST", "pszpPIS" };

		int[] maxLength = { 2, 6 };
		int[] modoChecagem = { 2, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1) {
			fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength);
			throw new TelleviaException("Erro ao validar parametros de PISAliq");
		}


		// The size is one header entry plus the two fields, CST and pPIS.
		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISAliq";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPisQtde(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISQtde";
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);

		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszCST", "pszvAliqProd" };

		int[] maxLength = { 2, 14 };
		int[] modoChecagem = { 2, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de PISQtde");


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISQtde";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPisNT(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISNT";
		// Only the CST at index 0 is required and used. Any extra entries are ignored.
		if (fnTaVazio(pszValores[0]))
			throw new TelleviaException(-99, pszMsgInvalido);


		String[] Variaveis = { "pszCST" };

		int[] maxLength = { 2 };
		int[] modoChecagem = { 2 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de PISNT");


		String[] pszCampos = new String[2];

		for (int i = 0; i < 2; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISNT";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPisOutr(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISOutr";
		// CST is required, and pPIS (1) and vAliqProd (2) may not both be filled. Leaving both
		// empty passes this check. The array needs at least 3 entries.
		if (fnTaVazio(pszValores[0]) || (!fnTaVazio(pszValores[1]) && !fnTaVazio(pszValores[2])))
			throw new TelleviaException(-99, pszMsgInvalido);



		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszCST", "pszpPIS", "pszvAliqProd" };

		int[] maxLength = { 2, 6, 14 };
		int[] modoChecagem = { 2, 0, 0 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de PISOutr");


		String[] pszCampos = new String[4];

		for (int i = 0; i < 4; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISOutr";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPissn(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISSN";
		if (fnTaVazio(pszValores[0]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszCST" };

		int[] maxLength = { 2 };
		int[] modoChecagem = { 2 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de PISSN");


		String[] pszCampos = new String[2];

		for (int i = 0; i < 2; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISSN";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPisst(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISST";
		// At least one of pPIS (0) and vAliqProd (1) must be filled, and both may be. The message
		// mentions the parameter count, but the check only tests for empty values.
		if (fnTaVazio(pszValores[0]) && fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszpPIS", "pszvAliqProd"  };

		int[] maxLength = { 8, 16  };
		int[] modoChecagem = { 1, 1  };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1) {
			fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength);
			throw new TelleviaException("Erro ao validar parametros de PISST");
		}


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			// The header is pszImpostoPISST, not pszImpostoPIS, and the pairs go to
			// setImpostoPISST instead of setImpostoPIS.
			if (i == 0)
				pszCampos[i] = "pszImpostoPISST" + D_CERQUILHA + "PISST";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + ((pszValores[i - 1]==null)?"":pszValores[i - 1]);
		}

		setImpostoPISST(pszCampos);

		return 1;

	}

	public int fnConfigCofinsAliq(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSAliq";
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszCST", "pszpCOFINS" };

		int[] maxLength = { 2, 6 };
		int[] modoChecagem = { 2, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSAliq");


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSAliq";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinsQtde(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSQtde";
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszCST", "pszvAliqProd" };

		int[] maxLength = { 2, 14 };
		int[] modoChecagem = { 2, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSQtde");


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSQtde";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinsNT(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSNT";
		if (fnTaVazio(pszValores[0]))
			throw new TelleviaException(-99, pszMsgInvalido);


		String[] Variaveis = { "pszCST" };

		int[] maxLength = { 2 };
		int[] modoChecagem = { 2 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSNT");


		String[] pszCampos = new String[2];

		for (int i = 0; i < 2; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSNT";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinsOutr(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSOutr";
		// CST is required, and pCOFINS (1) and vAliqProd (2) may not both be filled. Leaving both
		// empty passes this check.
		if (fnTaVazio(pszValores[0]) || (!fnTaVazio(pszValores[1]) && !fnTaVazio(pszValores[2])))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszCST", "pszpCOFINS", "pszvAliqProd" };

		int[] maxLength = { 2, 6, 14 };
		int[] modoChecagem = { 2, 0, 0 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSOutr");


		String[] pszCampos = new String[4];

		for (int i = 0; i < 4; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSOutr";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinssn(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados a invalido para COFINSSN";
		if (fnTaVazio(pszValores[0]))
			throw new TelleviaException(-99, pszMsgInvalido);


		String[] Variaveis = { "pszCST" };

		int[] maxLength = { 2 };
		int[] modoChecagem = { 2 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSSN");


		String[] pszCampos = new String[2];

		for (int i = 0; i < 2; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSSN";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinsst(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSST";
		// At least one of pCOFINS (0) and vAliqProd (1) must be filled, and both may be.
		if (fnTaVazio(pszValores[0]) && fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszpCOFINS", "pszvAliqProd" };

		int[] maxLength = { 8, 16  };
		int[] modoChecagem = { 1, 1  };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSST");


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINSST" + D_CERQUILHA + "COFINSST";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + ((pszValores[i - 1]==null)?"":pszValores[i - 1]);
		}

		setImpostoCOFINSST(pszCampos);

		return 1;

	}

	public int fnConfigIssqn(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido.";
		// cMunFG (3), cListServ (4), indISS (10) and indIncentivo (15) are required. The array
		// must hold 16 entries, because validation and pair building read up to index 15.
		if (fnTaVazio(pszValores[3]) || fnTaVazio(pszValores[4]) || fnTaVazio(pszValores[10]) || fnTaVazio(pszValores[15]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszvBC", "pszvAliq", "pszvISSQN", "pszcMunFG", "pszcListServ", "pszvDeducao", "pszvOutro", "pszvDescIncond", "pszvDescCond", "pszvISSRet", "pszindISS", "pszcServico", "pszcMun", "pszcPais", "psznProcesso", "pszindIncentivo" };

		int[] maxLength = { 15, 9, 15, 7, 5, 15, 15, 15, 15, 15, 2, 20, 7, 4, 30, 1 };
		int[] modoChecagem = { 1, 1, 1, 7, 5, 1, 1, 1, 1, 1, 1, 1, 7, 4, 1, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de ISSQN");


		// The size is one header entry plus the 16 ISSQN fields.
		String[] pszCampos = new String[17];

		for (int i = 0; i < 17; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoISS" + D_CERQUILHA + "ISSQN";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoISS(pszCampos);

		return 1;

	}

    public int fnConfLeiImposto(String[] param) throws TelleviaException {

        int index;

        // The note must be in state 21. Any other state's code is rethrown as the error code.
        if (fnVerificarEstadoNota(21) != 1) {
            throw new TelleviaException(
                    fnVerificarEstadoNota(21),
                    "NFCe fora do estado necessario para configurar Lei do Imposto");
        }

        // Range checks run on the raw text, before decimal separators are treated. Double.valueOf
        // throws NumberFormatException on non-numeric text and NullPointerException on null, not
        // TelleviaException. param[2] must be exactly 0 or 1, and param[4..6] must lie in 0..99.
        if (((Double.valueOf(param[2]) != 0) && (Double.valueOf(param[2]) != 1))
                || (Double.valueOf(param[4]) > 99 || Double.valueOf(param[4]) < 0)
                || (Double.valueOf(param[5]) > 99 || Double.valueOf(param[5]) < 0)
                || (Double.valueOf(param[6]) > 99 || Double.valueOf(param[6]) < 0)) {
            throw new TelleviaException(-99,
                    "Valor invalido para Configuracao de Lei do Imposto");
        } else if (!fnTaVazio(param[1])
                && (Double.valueOf(param[1]) > 99 || Double
                        .valueOf(param[1]) < 0)) {
            throw new TelleviaException(-99,
                    "Valor invalido para Configuracao de Lei do Imposto");
        }

        for (index = 0; index < param.length; index++) {
            param[index] = fnTratarSeparadorDecimais(param[index]);
        }

        String nomeParametro[] = { "pszNCM", "pszEx", "pszTipo", "pszNacionalFed",
                "pszImportadoFed", "pszEstadual", "pszMun" };
        int maxCaracteres[] = { 8, 99, 1, 5, 5, 5, 5 };
        int minCaracteres[] = { 0, 0, 1, 4, 4, 4, 4 };

        if (fnValidarParametro(nomeParametro, param, minCaracteres, maxCaracteres) != 1) {
            throw new TelleviaException(fnValidarParametro(nomeParametro, param, minCaracteres,
                    maxCaracteres), "Erro ao validar parametros de configuracao da Lei do Imposto");
        }

        // A primeira posicao identifica o grupo; as demais sao pares nome/valor
        String retorno[] = new String[nomeParametro.length + 1];

        // Slot 0 names the group, and slot i pairs nomeParametro[i-1] with param[i-1], so the two
        // arrays must stay parallel. param needs at least 7 entries. Any extra entries get their
        // separators treated but are dropped.
        for (index = 0; index < retorno.length; index++) {
            if (index == 0) {
                retorno[index] = "pszImpostoLei" + D_CERQUILHA
                        + "LeiImposto";
            } else {
                retorno[index] = nomeParametro[index - 1]
                        + D_CERQUILHA + param[index - 1];
            }

        }
        setLeiImposto(retorno);
        return 1;
    }

    public int fnConfCombustivel(String[] param) throws TelleviaException {

        int index;

        // Product code (param[0]) and consumer state (param[4]) are mandatory, and they fail with
        // -123 before any other check.
        if (fnVerificarEstadoNota(21) != 1) {
            throw new TelleviaException(
                    fnVerificarEstadoNota(21),
                    "NFCe fora do estado necessario para configurar Combustivel");
        } else if (fnTaVazio(param[0]) || fnTaVazio(param[4])) {
            throw new TelleviaException(D_RET_ERRO_TAG_OBRIGATORIA, "Parametro obrigatorio nao preenchido");
        }else if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00") && 
                fnTaVazio(fnRetornarMetaparametro(param[13], "descANP"))){
            throw new TelleviaException(-122, "Parametro obrigatorio nao preenchido");
        }

        for (index = 0; index < param.length; index++) {
            param[index] = fnTratarSeparadorDecimais(param[index]);
        }

        String nomeParametro[] = { "pszcProdANP", "pszpMixGN", "pszCODIF", "pszqTemp",
                "pszUFCons", "pszqBCProd", "pszvAliqProd", "pszvCIDE",
                "psznBico", "psznBomba", "psznTanque", "pszvEncInicial",
                "pszvEncFinal", "pszUsoFuturo" };
        int maxCaracteres[] = { 9, 6, 21, 17, 2, 17, 16, 16, 3, 3, 3, 15, 15, 500 };
        int minCaracteres[] = { 9, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 0 };

        if (fnValidarParametro(nomeParametro, param, minCaracteres, maxCaracteres) != 1) {
            throw new TelleviaException(fnValidarParametro(nomeParametro,
                    param, minCaracteres, maxCaracteres),
                    "Erro ao validar parametros de configuracao de Combustivel");
        }

        // Slot 0 names the fuel group, and slot i pairs nomeParametro[i-1] with param[i-1]. param
        // must have at least 14 entries.
        String retorno[] = new String[nomeParametro.length + 1];

        for (index = 0; index < retorno.length; index++) {
            if (index == 0) {
                retorno[index] = "pszImpostoCombustivel" + D_CERQUILHA
                        + "ConfCombustivel";
            } else {
                retorno[index] = nomeParametro[index - 1]
                        + D_CERQUILHA + param[index - 1];
            }
        }
        setCombistuvel(retorno);
        return 1;
    }

    /**
     * Picks the group builder from the pszImpostoICMS value using exact, case-sensitive matching.
     * Any other value returns null, so callers must handle a missing group.
     */
    private String[] fnTratarImpostoICMS(String[] imposto, String[] valores) {
        String parametro = procurarTagPersistencia("pszImpostoICMS", imposto);

        if (parametro.equals("ICMS00"))
            return fnTratarICMS00(imposto, valores);
        else if (parametro.equals("ICMS10"))
            return fnTratarICMS10(imposto, valores);
        else if (parametro.equals("ICMS20"))
            return fnTratarICMS20(imposto, valores);
        else if (parametro.equals("ICMS30"))
            return fnTratarICMS30(imposto, valores);
        else if (parametro.equals("ICMS40"))
            return fnTratarICMS40(imposto, valores);
        else if (parametro.equals("ICMS51"))
            return fnTratarICMS51(imposto, valores);
        else if (parametro.equals("ICMS60"))
            return fnTratarICMS60(imposto, valores);
        else if (parametro.equals("ICMS70"))
            return fnTratarICMS70(imposto, valores);
        else if (parametro.equals("ICMS90"))
            return fnTratarICMS90(imposto, valores);
        else if (parametro.equals("ICMSPart"))
            return fnTratarICMSPart(imposto, valores);
        else if (parametro.equals("ICMSST"))
            return fnTratarICMSST(imposto, valores);
        else if (parametro.equals("ICMSSN101"))
            return fnTratarICMSSN101(imposto, valores);
        else if (parametro.equals("ICMSSN102"))
            return fnTratarICMSSN102(imposto, valores);
        else if (parametro.equals("ICMSSN201"))
            return fnTratarICMSSN201(imposto, valores);
        else if (parametro.equals("ICMSSN202"))
            return fnTratarICMSSN202(imposto, valores);
        else if (parametro.equals("ICMSSN500"))
            return fnTratarICMSSN500(imposto, valores);
        else if (parametro.equals("ICMSSN900"))
            return fnTratarICMSSN900(imposto, valores);

        return null;
    }

    /**
     * Group ICMS00 returns 9 slots. Slot 0 copies imposto[0]; slots 7 and 8 are set only under NT
     * 4.00.
     */
    private String[] fnTratarICMS00(String[] imposto, String[] valores) {
        String retorno[] = new String[9];
        String origem;
        String situacao;
        String modalidadeBc;
        double vBc;
        Double pBc;
        double vIcms;
        String valorDesconto = "";
        String valorOutro = "";
        double qtd;
        double valorUnitario;

        valorUnitario = Double
                .valueOf(procurarTagPersistencia("pszPrecoUnitario",
                        valores));
        qtd = Double.valueOf(procurarTagPersistencia("pszQuantidade",
                valores));
        valorDesconto = procurarTagPersistencia("pszvDesc", valores);
        valorOutro = procurarTagPersistencia("pszvOutr", valores);

        // Base is price times quantity plus other charges minus discount, e.g. 10.00 * 3 + 1.50 -
        // 0.50 = 31.00. pszvDesc and pszvOutr must be numeric text; an empty value makes
        // Double.valueOf throw.
        vBc = (valorUnitario * qtd) + Double.valueOf(valorOutro)
                - Double.valueOf(valorDesconto);

        vBc = arredondarTruncar(vBc, 2);

        origem = procurarTagPersistencia("pszOrig", imposto);
        situacao = procurarTagPersistencia("pszCST", imposto);
        modalidadeBc = procurarTagPersistencia("pszModBC",
                imposto);

        pBc = Double.valueOf(procurarTagPersistencia("pszpICMS",
                imposto));

        // The rate is turned into a fraction and cut to two decimal places before multiplying. So
        // 18 gives 0.18, and with vBc 31.00 this yields 5.58. A rate like 17.5 loses its third
        // place of the fraction.
        vIcms = arredondarTruncar(arredondarTruncar((pBc / 100), 2) * vBc, 2);

        retorno[0] = imposto[0];
        retorno[1] = "ICMSorig" + D_CERQUILHA
                + origem;
        retorno[2] = "ICMSCST" + D_CERQUILHA
                + situacao;
        retorno[3] = "ICMSModBC" + D_CERQUILHA
                + modalidadeBc;
        retorno[4] = "ICMSvBC" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBc);
        retorno[5] = "ICMSpICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", pBc);
        retorno[6] = "ICMSvICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", vIcms);

        String pFCP = "";
        Double dpFCP = 0.00;
        Double dvBCFCP = 0.00;
        Double dVICMSFCP = 0.00;

        // Campos de FCP so existem a partir da NT 4.00
        if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00"))
        {
            pFCP = procurarTagPersistencia("pszpFCP", imposto);
            if (!fnTaVazio(pFCP)) {

                dpFCP = Double.valueOf(pFCP);
                dvBCFCP = vBc;
                dVICMSFCP = arredondarTruncar((dvBCFCP * (dpFCP/100.0)), 2);
                
                retorno[7] = "ICMSpFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCP);
                retorno[8] = "ICMSvFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dVICMSFCP);

            } else {

                // With no FCP rate, the names are still written with empty values so the slots are
                // never null under NT 4.00.
                retorno[7] = "ICMSpFCP" + D_CERQUILHA ;
                retorno[8] = "ICMSvFCP" + D_CERQUILHA ;
            }
        }
        return retorno;
    }

    /**
     * Group ICMS10 returns 19 slots. Slots 13 to 18 are the FCP fields, set only under NT 4.00.
     */
    private String[] fnTratarICMS10(String[] imposto, String[] valores) {
        String retorno[] = new String[19];

        String origem;
        String situacao;
        String modalidadeBc;
        double vBc;
        Double pBc;
        double vIcms;
        String valorDesconto;
        String valorOutro;
        double qtd;
        double valorUnitario;
        String modalidadeBcSt;
        String pMvast;
        double pMvastD;
        String pRedBcSt;
        double vBcSt;
        Double pBcSt;
        double vBcStD;
        double vIcmsSt;

        valorUnitario = Double
                .valueOf(procurarTagPersistencia("pszPrecoUnitario",
                        valores));
        qtd = Double.valueOf(procurarTagPersistencia("pszQuantidade",
                valores));
        valorDesconto = procurarTagPersistencia("pszvDesc", valores);
        valorOutro = procurarTagPersistencia("pszvOutr", valores);

        vBc = (valorUnitario * qtd) + Double.valueOf(valorOutro)
                - Double.valueOf(valorDesconto);

        vBc = arredondarTruncar(vBc, 2);

        origem = procurarTagPersistencia("pszOrig", imposto);
        situacao = procurarTagPersistencia("pszCST", imposto);
        modalidadeBc = procurarTagPersistencia("pszModBC",
                imposto);

        pBc = Double.valueOf(procurarTagPersistencia("pszpICMS",
                imposto));

        vIcms = arredondarTruncar(pBc / 100 * vBc, 2);

        modalidadeBcSt = procurarTagPersistencia("pszModBCST",
                imposto);

        pMvast = procurarTagPersistencia("pszpMVAST", imposto);

        // An empty MVA counts as 0 for the math, but slot 8 carries the raw, possibly empty, text.
        pMvastD = !fnTaVazio(pMvast) ? Double.valueOf(pMvast) : 0.0;

        pRedBcSt = procurarTagPersistencia("pszpRedBCST",
                imposto);

        // ST base is the ICMS base raised by the MVA percentage, e.g. vBc 100.00 with MVA 40 gives
        // 140.00.
        vBcSt = arredondarTruncar((pMvastD / 100) * vBc + vBc, 2);

        pBcSt = Double.valueOf(procurarTagPersistencia("pszpICMSST",
                imposto));

        vBcStD = pBcSt/100 * vBcSt;
        vIcmsSt = arredondarTruncar(vBcStD - vIcms, 2);

        retorno[0] = imposto[0];
        retorno[1] = "ICMSorig" + D_CERQUILHA
                + origem;
        retorno[2] = "ICMSCST" + D_CERQUILHA
                + situacao;
        retorno[3] = "ICMSModBC" + D_CERQUILHA
                + modalidadeBc;
        retorno[4] = "ICMSvBC" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBc);
        retorno[5] = "ICMSpICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", pBc);
        retorno[6] = "ICMSvICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", vIcms);
        retorno[7] = "ICMSModBCST" + D_CERQUILHA
                + modalidadeBcSt;
        retorno[8] = "ICMSpMVAST" + D_CERQUILHA
                + pMvast;
        retorno[9] = "ICMSpRedBCST" + D_CERQUILHA
                + pRedBcSt;
        retorno[10] = "ICMSvBCST" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBcSt);
        retorno[11] = "ICMSpICMSST" + D_CERQUILHA
                + fnFormatarValor("%.2f", pBcSt);
        retorno[12] = "ICMSvICMSST" + D_CERQUILHA
                + fnFormatarValor("%.2f", vIcmsSt);


        String pFCP = "";
        String pFCPST = "";
        Double dpFCP = 0.00;
        Double dpFCPST = 0.00;
        Double dvBCFCP = 0.00;
        Double dVICMSFCP = 0.00;
        Double dVBCFCPST = 0.00;
        Double dValorFCPST = 0.00;

        // Campos de FCP so existem a partir da NT 4.00
        if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00"))
        {
            pFCP = procurarTagPersistencia("pszpFCP", imposto);
            if (!fnTaVazio(pFCP)) {

                dpFCP = Double.valueOf(pFCP);
                dvBCFCP = vBc;
                dVICMSFCP = arredondarTruncar((dvBCFCP * (dpFCP/100.0)), 2);

                retorno[13] = "ICMSvBCFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", vBc);
                retorno[14] = "ICMSpFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCP);
                retorno[15] = "ICMSvFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dVICMSFCP);

            } else {

                retorno[13] = "ICMSvBCFCP" + D_CERQUILHA ;
                retorno[14] = "ICMSpFCP" + D_CERQUILHA ;
                retorno[15] = "ICMSvFCP" + D_CERQUILHA ;
            }

            // FCP ST is computed from vBcSt, not from vBc, and is filled independently of the
            // plain FCP fields.
            pFCPST = procurarTagPersistencia("pszpFCPST", imposto);
            if (!fnTaVazio(pFCPST)) {

                dpFCPST = Double.valueOf(pFCPST);
                dVBCFCPST = vBcSt;
                dValorFCPST = arredondarTruncar((dpFCPST/100.0) * dVBCFCPST, 2);

                retorno[16] = "ICMSvBCFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", vBcSt);
                retorno[17] = "ICMSpFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCPST);
                retorno[18] = "ICMSvFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dValorFCPST);

            } else {

                retorno[16] = "ICMSvBCFCPST" + D_CERQUILHA ;
                retorno[17] = "ICMSpFCPST" + D_CERQUILHA ;
                retorno[18] = "ICMSvFCPST" + D_CERQUILHA ;
            }
        }
        return retorno;
    }

    /**
     * Group ICMS20 returns 13 slots. The base is reduced by pszpRedBC before ICMS and FCP are
     * computed.
     */
    private String[] fnTratarICMS20(String[] Imposto, String[] Valores) {
        String[] Retorno = new String[13];

        String Orig;
        String CST;
        String ModBC;
        double vBC;
        Double pBC;
        double vICMS;
        String vICMSDeson;
        String motDesICMS;
        String ValorDesconto;
        String ValorOutro;
        double Qtd;
        double ValorUnitario;
        Double pRedBC;

        ValorUnitario = Double.valueOf(procurarTagPersistencia(
                "pszPrecoUnitario", Valores));
        Qtd = Double.valueOf(procurarTagPersistencia("pszQuantidade",
                Valores));
        ValorDesconto = procurarTagPersistencia("pszvDesc", Valores);
        ValorOutro = procurarTagPersistencia("pszvOutr", Valores);

        vBC = (ValorUnitario * Qtd) + Double.valueOf(ValorOutro)
                - Double.valueOf(ValorDesconto);
        vBC = arredondarTruncar(vBC, 2);

        Orig = procurarTagPersistencia("pszOrig", Imposto);
        CST = procurarTagPersistencia("pszCST", Imposto);
        ModBC = procurarTagPersistencia("pszModBC", Imposto);

        // pszpRedBC is required and numeric here; 20 becomes the fraction 0.20.
        pRedBC = Double.valueOf(procurarTagPersistencia("pszpRedBC", Imposto)) / 100;

        // Base de calculo reduzida pelo percentual de reducao
        vBC = vBC - arredondarTruncar(vBC * pRedBC, 2);

        pBC = Double.valueOf(procurarTagPersistencia("pszpICMS", Imposto));

        pBC = arredondarTruncar(pBC / (1 - pRedBC), 2);

        vICMS = arredondarTruncar(pBC / 100 * vBC, 2);

        vICMSDeson = procurarTagPersistencia("pszvICMSDeson", Imposto);
        motDesICMS = procurarTagPersistencia("pszmotDesICMS", Imposto);

        Retorno[0] = Imposto[0];
        Retorno[1] = "ICMSorig" + D_CERQUILHA
                + Orig;
        Retorno[2] = "ICMSCST" + D_CERQUILHA
                + CST;
        Retorno[3] = "ICMSModBC" + D_CERQUILHA
                + ModBC;
        // The reduction percentage is written as entered, not reformatted to two decimals.
        Retorno[4] = "ICMSpRedBC" + D_CERQUILHA
                + procurarTagPersistencia("pszpRedBC", Imposto);
        Retorno[5] = "ICMSvBC" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBC);
        Retorno[6] = "ICMSpICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", pBC);
        Retorno[7] = "ICMSvICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", vICMS);

        if (fnTaVazio(vICMSDeson) || fnTaVazio(vICMSDeson)) {
            Retorno[8] = "ICMSvICMSDeson" + D_CERQUILHA ;
            Retorno[9] = "ICMSmotDesICMS" + D_CERQUILHA ;
        } else {
            Retorno[8] = "ICMSvICMSDeson" + D_CERQUILHA + vICMSDeson;
            Retorno[9] = "ICMSmotDesICMS" + D_CERQUILHA
                    + procurarTagPersistencia("pszmotDesICMS", Imposto);
        }

        String pFCP = "";
        Double dpFCP = 0.00;
        Double dvBCFCP = 0.00;
        Double dVICMSFCP = 0.00;

        // Campos de FCP so existem a partir da NT 4.00
        if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00"))
        {
            pFCP = procurarTagPersistencia("pszpFCP", Imposto);
            if (!fnTaVazio(pFCP)) {

                dpFCP = Double.valueOf(pFCP);
                dvBCFCP = vBC;
                dVICMSFCP = arredondarTruncar((dvBCFCP * (dpFCP/100.0)), 2);

                // FCP uses the reduced base computed above.
                Retorno[10] = "ICMSvBCFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", vBC);
                Retorno[11] = "ICMSpFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCP);
                Retorno[12] = "ICMSvFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dVICMSFCP);

            } else {

                Retorno[10] = "ICMSvBCFCP" + D_CERQUILHA ;
                Retorno[11] = "ICMSpFCP" + D_CERQUILHA ;
                Retorno[12] = "ICMSvFCP" + D_CERQUILHA ;
            }
        }
        return Retorno;
    }

    /**
     * Group ICMS30 returns 14 slots. The ST base is the plain item base, with no MVA or reduction
     * applied to the math.
     */
    private String[] fnTratarICMS30(String[] Imposto, String[] Valores) {
        String[] Retorno = new String[14];

        String Orig;
        String CST;
        String ModBCST;
        String pMVAST;
        String pRedBCST;
        Double pICMSST;
        double vICMSST;
        String vICMSDeson;
        String ValorDesconto;
        String ValorOutro;
        double Qtd;
        double ValorUnitario;
        double vBC;

        ValorUnitario = Double.valueOf(procurarTagPersistencia(
                "pszPrecoUnitario", Valores));
        Qtd = Double.valueOf(procurarTagPersistencia("pszQuantidade",
                Valores));
        ValorDesconto = procurarTagPersistencia("pszvDesc", Valores);
        ValorOutro = procurarTagPersistencia("pszvOutr", Valores);

        vBC = (ValorUnitario * Qtd) + Double.valueOf(ValorOutro)
                - Double.valueOf(ValorDesconto);
        vBC = arredondarTruncar(vBC, 2);

        Orig = procurarTagPersistencia("pszOrig", Imposto);
        CST = procurarTagPersistencia("pszCST", Imposto);
        ModBCST = procurarTagPersistencia("pszModBCST", Imposto);
        pMVAST = procurarTagPersistencia("pszpMVAST", Imposto);
        pRedBCST = procurarTagPersistencia("pszpRedBCST", Imposto);

        pICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", Imposto));

        // With vBC 50.00 and ST rate 12, the ST value is 0.12 * 50.00 = 6.00.
        vICMSST = arredondarTruncar((pICMSST / 100) * vBC, 2);

        vICMSDeson = procurarTagPersistencia("pszvICMSDeson", Imposto);

        Retorno[0] = Imposto[0];
        Retorno[1] = "ICMSorig" + D_CERQUILHA
                + Orig;
        Retorno[2] = "ICMSCST" + D_CERQUILHA
                + CST;
        Retorno[3] = "ICMSModBCST" + D_CERQUILHA
                + ModBCST;
        Retorno[4] = "ICMSpMVAST" + D_CERQUILHA
                + pMVAST;
        Retorno[5] = "ICMSpRedBCST" + D_CERQUILHA
                + pRedBCST;
        Retorno[6] = "ICMSvBCST" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBC);
        Retorno[7] = "ICMSpICMSST" + D_CERQUILHA
                + fnFormatarValor("%.2f", pICMSST);
        Retorno[8] = "ICMSvICMSST" + D_CERQUILHA
                + fnFormatarValor("%.2f", vICMSST);

        // Relief value is passed through as entered. The reason is only written when a value
        // exists, so both slots are empty together.
        if (!fnTaVazio(vICMSDeson)) {
            Retorno[9] = "ICMSvICMSDeson" + D_CERQUILHA
                    + vICMSDeson;
            Retorno[10] = "ICMSmotDesICMS" + D_CERQUILHA
                    + procurarTagPersistencia("pszmotDesICMS", Imposto);
        } else {
            Retorno[9] = "ICMSvICMSDeson" + D_CERQUILHA ;
            Retorno[10] = "ICMSmotDesICMS" + D_CERQUILHA ;
        }

        String pFCPST = "";
        Double dpFCPST = 0.00;
        Double dvBCFCPST = 0.00;
        Double dVICMSFCPST = 0.00;

        // Campos de FCP so existem a partir da NT 4.00
        if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00"))
        {
            pFCPST = procurarTagPersistencia("pszpFCPST", Imposto);
            if (!fnTaVazio(pFCPST)) {

                dpFCPST = Double.valueOf(pFCPST);
                // FCP ST here uses the same base as ICMS ST, since no MVA is applied in this
                // group.
                dvBCFCPST = vBC;
                dVICMSFCPST = arredondarTruncar((dvBCFCPST * (dpFCPST/100.0)), 2);

                Retorno[11] = "ICMSvBCFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", vBC);
                Retorno[12] = "ICMSpFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCPST);
                Retorno[13] = "ICMSvFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dVICMSFCPST);

            } else {

                Retorno[11] = "ICMSvBCFCPST" + D_CERQUILHA ;
                Retorno[12] = "ICMSpFCPST" + D_CERQUILHA ;
                Retorno[13] = "ICMSvFCPST" + D_CERQUILHA ;
            }
        }
        return Retorno;
    }

    /**
     * Group ICMS40 carries no base or value fields, only origin, CST and relief data, and it
     * ignores Valores.
     */
    private String[] fnTratarICMS40(String[] Imposto, String[] Valores) {
        String[] Retorno = new String[5];

        String Orig;
        String CST;
        String vICMSDeson;
        Double dvICMSDeson;
        String motDesICMS;

        Orig = procurarTagPersistencia("pszOrig", Imposto);
        CST = procurarTagPersistencia("pszCST", Imposto);
        vICMSDeson = procurarTagPersistencia("pszvICMSDeson", Imposto);

        // Unlike ICMS20 and ICMS30, the relief value is reformatted to two decimals. An empty
        // value leaves the field name with no value.
        if (!fnTaVazio(vICMSDeson)) {
            dvICMSDeson = Double.valueOf(vICMSDeson);
            Retorno[3] = "ICMSvICMSDeson" + D_CERQUILHA
                    + fnFormatarValor("%.2f", dvICMSDeson);
        } else {
            Retorno[3] = "ICMSvICMSDeson" + D_CERQUILHA ;
        }
        motDesICMS = procurarTagPersistencia("pszmotDesICMS", Imposto);

        Retorno[0] = Imposto[0];
        Retorno[1] = "ICMSorig" + D_CERQUILHA
                + Orig;
        Retorno[2] = "ICMSCST" + D_CERQUILHA
                + CST;
        // The reason is written even when the relief value is empty.
        Retorno[4] = "ICMSmotDesICMS" + D_CERQUILHA
                + motDesICMS;
        return Retorno;
    }

	/**
	 * Builds the ICMS tag array for CST 51. Each slot holds "name" + D_CERQUILHA + value. The
	 * index, not the order of assignment, fixes each slot's position, so slot 10 (vICMS) comes
	 * after the deferral fields in slots 7 to 9. Price, quantity, vDesc and vOutr are parsed with
	 * Double.valueOf, so each must hold a number.
	 */
	private String[] fnTratarICMS51(String[] pImpostos, String[] pTagProd) {
		String[] xICMS = new String[14];
		double INPrecoUnitario = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", pTagProd));
		double INQtd = Double.valueOf(procurarTagPersistencia("pszQuantidade", pTagProd));
		double INvDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", pTagProd));
		double INvOutr = Double.valueOf(procurarTagPersistencia("pszvOutr", pTagProd));
		// The base is truncated or rounded to 2 places before any rate is applied. For example,
		// 10.00 * 3 + 2.00 - 1.00 gives 31.00, and at pICMS 18 that yields vICMS 5.58.
		double vBC = arredondarTruncar(INPrecoUnitario * INQtd + INvOutr - INvDesc, 2);
		double pICMS = 0;
		double vICMS = 0;
		double pFCP = 0;
		double vFCP = 0;
		String INpICMS = procurarTagPersistencia("pszpICMS", pImpostos);
		// With no pICMS, the three tags are still emitted with an empty value rather than left
		// out.
		if (!fnTaVazio(INpICMS)) {
			pICMS = Double.valueOf(INpICMS);
			vICMS = arredondarTruncar(vBC * (pICMS / 100), 2);
			xICMS[5] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
			xICMS[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
			xICMS[10] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMS);
		} else {
			xICMS[5] = "ICMSvBC" + D_CERQUILHA;
			xICMS[6] = "ICMSpICMS" + D_CERQUILHA;
			xICMS[10] = "ICMSvICMS" + D_CERQUILHA;
		}
		xICMS[0] = pImpostos[0];
		xICMS[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", pImpostos);
		xICMS[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", pImpostos);
		xICMS[3] = "ICMSModBC" + D_CERQUILHA + procurarTagPersistencia("pszModBC", pImpostos);
		xICMS[4] = "ICMSpRedBC" + D_CERQUILHA + procurarTagPersistencia("pszpRedBC", pImpostos);
		xICMS[7] = "ICMSvICMSOp" + D_CERQUILHA + procurarTagPersistencia("pszvICMSOp", pImpostos);
		xICMS[8] = "ICMSpDif" + D_CERQUILHA + procurarTagPersistencia("pszpDif", pImpostos);
		xICMS[9] = "ICMSvICMSDif" + D_CERQUILHA + procurarTagPersistencia("pszvICMSDif", pImpostos);
		String vNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		// Pattern.matches must match the whole string, so only "400" or "4.00" turns the FCP group
		// on. For any other version, slots 11 to 13 stay null.
		boolean GroupFCP = Pattern.matches("4\\.?00", vNT);
		if (GroupFCP) {
			String INpFCP = procurarTagPersistencia("pszpFCP", pImpostos);
			if (!fnTaVazio(INpFCP)) {
				pFCP = Double.valueOf(INpFCP);
				vFCP = arredondarTruncar(vBC * (pFCP / 100), 2);
				xICMS[11] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
				xICMS[12] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
				xICMS[13] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
			} else {
				xICMS[11] = "ICMSvBCFCP" + D_CERQUILHA;
				xICMS[12] = "ICMSpFCP" + D_CERQUILHA;
				xICMS[13] = "ICMSvFCP" + D_CERQUILHA;
			}
		}
		return xICMS;

	}

	/**
	 * Builds the ICMS tag array for CST 60, made only from retained-ST values already in
	 * pImpostos. pTagProd is not read here.
	 */
	private String[] fnTratarICMS60(String[] pImpostos, String[] pTagProd) {
		String[] xICMS = new String[14];
		xICMS[0] = pImpostos[0];
		xICMS[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", pImpostos);
		xICMS[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", pImpostos);
		double vBCSTRet = 0;
		String INvBCSTRet = procurarTagPersistencia("pszvBCSTRet", pImpostos);
		String INvICMSSubstituto = procurarTagPersistencia("pszvICMSSubstituto", pImpostos);
		// vBCSTRet is parsed only when both vBCSTRet and vICMSSubstituto are present. Otherwise it
		// stays 0, and vFCPSTRet below then comes out as 0.00.
		if (!fnTaVazio(INvBCSTRet) && !fnTaVazio(INvICMSSubstituto)) {
			vBCSTRet = Double.valueOf(INvBCSTRet);
			xICMS[3] = "ICMSvBCSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTRet);
			// vICMSSubstituto is passed through as typed, without the 2-decimal formatting.
			xICMS[4] = "ICMSvICMSSubstituto" + D_CERQUILHA + INvICMSSubstituto;
		} else {
			xICMS[3] = "ICMSvBCSTRet" + D_CERQUILHA;
			xICMS[4] = "ICMSvICMSSubstituto" + D_CERQUILHA;
		}

		String INvICMSSTRet = procurarTagPersistencia("pszvICMSSTRet", pImpostos);
		if (!fnTaVazio(INvICMSSTRet)) {
			Double vICMSSTRet = Double.valueOf(INvICMSSTRet);
			xICMS[5] = "ICMSvICMSSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSSTRet);
		} else {
			xICMS[5] = "ICMSvICMSSTRet" + D_CERQUILHA;
		}
		String vNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		boolean GroupFCP = Pattern.matches("4\\.?00", vNT);
		// Without a 4.00 layout, slots 6 to 13 stay null, including pST and the effective-value
		// fields.
		if (GroupFCP) {
			String INpFCPSTRet = procurarTagPersistencia("pszpFCPSTRet", pImpostos);
			if (!fnTaVazio(INpFCPSTRet)) {
				Double pFCPSTRet = Double.valueOf(INpFCPSTRet);
				double vFCPSTRet = arredondarTruncar(vBCSTRet * (pFCPSTRet / 100), 2);
				xICMS[6] = "ICMSvBCFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTRet);
				xICMS[7] = "ICMSpFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", pFCPSTRet);
				xICMS[8] = "ICMSvFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", vFCPSTRet);
			} else {
				xICMS[6] = "ICMSvBCFCPSTRet" + D_CERQUILHA;
				xICMS[7] = "ICMSpFCPSTRet" + D_CERQUILHA;
				xICMS[8] = "ICMSvFCPSTRet" + D_CERQUILHA;
			}
			xICMS[9] = "ICMSpST" + D_CERQUILHA + procurarTagPersistencia("pszpST", pImpostos);
			String INpRedBCEfet = procurarTagPersistencia("pszpRedBCEfet", pImpostos);
			// Whether the four effective-value tags carry values depends only on pRedBCEfet. The
			// other three are copied as found, even when empty.
			if (!fnTaVazio(INpRedBCEfet)) {
				xICMS[10] = "ICMSpRedBCEfet" + D_CERQUILHA + INpRedBCEfet;
				xICMS[11] = "ICMSvBCEfet" + D_CERQUILHA + procurarTagPersistencia("pszvBCEfet", pImpostos);
				xICMS[12] = "ICMSpICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pszpICMSEfet", pImpostos);
				xICMS[13] = "ICMSvICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pszvICMSEfet", pImpostos);
			} else {
				xICMS[10] = "ICMSpRedBCEfet" + D_CERQUILHA;
				xICMS[11] = "ICMSvBCEfet" + D_CERQUILHA;
				xICMS[12] = "ICMSpICMSEfet" + D_CERQUILHA;
				xICMS[13] = "ICMSvICMSEfet" + D_CERQUILHA;
			}
		}
		return xICMS;
	}

	/**
	 * Builds the ICMS tag array for CST 70, own ICMS plus ST. pICMS and pICMSST are parsed
	 * unconditionally, so both must be present. Only pMVAST may be empty, in which case it counts
	 * as 0.
	 */
	private String[] fnTratarICMS70(String[] pImpostos, String[] pTagProd) {
		String[] xICMS = new String[22];
		double INPrecoUnitario = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", pTagProd)).doubleValue();
		double INQtd = Double.valueOf(procurarTagPersistencia("pszQuantidade", pTagProd)).doubleValue();
		double INvDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", pTagProd)).doubleValue();
		double INvOutr = Double.valueOf(procurarTagPersistencia("pszvOutr", pTagProd)).doubleValue();
		// Valor da operação
		double vOper = INPrecoUnitario * INQtd + INvOutr - INvDesc;
		double vOperArred = arredondarTruncar(vOper, 2);
		// ICMS da operação
		Double pICMS = Double.valueOf(procurarTagPersistencia("pszpICMS", pImpostos)).doubleValue();
		// The rate is applied to the already rounded base, so vICMS matches the printed vBC. For
		// example, 100.00 at 12% gives 12.00.
		double vICMS = (pICMS / 100) * vOperArred;
		double vICMSArred = arredondarTruncar(vICMS, 2);
		String INpMVAST = procurarTagPersistencia("pszpMVAST", pImpostos);
		double pMVAST = 0;
		if (!fnTaVazio(INpMVAST)) {
			pMVAST = Double.valueOf(INpMVAST).doubleValue();
		}
		// The ST base is the operation value marked up by pMVAST. For example, 100.00 at 40% gives
		// 140.00.
		double vBCST = vOperArred + (pMVAST / 100) * vOperArred;
		double vBCSTArred = arredondarTruncar(vBCST, 2);
		Double pICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", pImpostos)).doubleValue();
		// ST due is the ST rate on the ST base minus own ICMS. For example, 18% of 140.00 is
		// 25.20, minus 12.00, giving 13.20.
		double vICMSST = (pICMSST / 100) * vBCSTArred - vICMSArred;
		double vICMSSTArred = arredondarTruncar(vICMSST, 2);
		xICMS[0] = pImpostos[0];
		xICMS[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", pImpostos);
		xICMS[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", pImpostos);
		xICMS[3] = "ICMSModBC" + D_CERQUILHA + procurarTagPersistencia("pszModBC", pImpostos);
		xICMS[4] = "ICMSpRedBC" + D_CERQUILHA + procurarTagPersistencia("pszpRedBC", pImpostos);
		xICMS[5] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vOperArred);
		xICMS[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
		xICMS[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSArred);
		xICMS[8] = "ICMSModBCST" + D_CERQUILHA + procurarTagPersistencia("pszModBCST", pImpostos);
		// The raw pMVAST text is emitted, not the 0 used in the calculation.
		xICMS[9] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", pImpostos);
		xICMS[10] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", pImpostos);
		xICMS[11] = "ICMSvBCST" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTArred);
		xICMS[12] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", pICMSST);
		xICMS[13] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSSTArred);
		String INvICMSDeson = procurarTagPersistencia("pszvICMSDeson", pImpostos);
		String INSMotDesICMS = procurarTagPersistencia("pszmotDesICMS", pImpostos);
		// Deson and its reason go out together or both empty. One without the other yields two
		// empty tags.
		if (!fnTaVazio(INvICMSDeson) && !fnTaVazio(INSMotDesICMS)) {
			xICMS[14] = "ICMSvICMSDeson" + D_CERQUILHA + INvICMSDeson;
			xICMS[15] = "ICMSmotDesICMS" + D_CERQUILHA + INSMotDesICMS;
		} else {
			xICMS[14] = "ICMSvICMSDeson" + D_CERQUILHA;
			xICMS[15] = "ICMSmotDesICMS" + D_CERQUILHA;
		}

		String vNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		boolean GroupFCP = Pattern.matches("4\\.?00", vNT);
		if (GroupFCP) {
			String INpFCP = procurarTagPersistencia("pszpFCP", pImpostos);
			double vFCP = 0;
			if (!fnTaVazio(INpFCP)) {
				Double pFCP = Double.valueOf(INpFCP).doubleValue();
				vFCP = arredondarTruncar(vOperArred * (pFCP / 100), 2);
				xICMS[16] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vOperArred);
				xICMS[17] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
				xICMS[18] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
			} else {
				xICMS[16] = "ICMSvBCFCP" + D_CERQUILHA;
				xICMS[17] = "ICMSpFCP" + D_CERQUILHA;
				xICMS[18] = "ICMSvFCP" + D_CERQUILHA;
			}
			String INpFCPST = procurarTagPersistencia("pszpFCPST", pImpostos);
			if (!fnTaVazio(INpFCPST)) {
				Double pFCPST = Double.valueOf(INpFCPST).doubleValue();
				// Here own FCP is subtracted from FCP-ST, so vFCP must be computed first. It is 0
				// when pFCP is empty.
				double vFCPST = arredondarTruncar(vBCSTArred * (pFCPST / 100) - vFCP, 2);
				xICMS[19] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTArred);
				xICMS[20] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", pFCPST);
				xICMS[21] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", vFCPST);
			} else {
				xICMS[19] = "ICMSvBCFCPST" + D_CERQUILHA;
				xICMS[20] = "ICMSpFCPST" + D_CERQUILHA;
				xICMS[21] = "ICMSvFCPST" + D_CERQUILHA;
			}
		}
		return xICMS;

	}

	/**
	 * Builds the ICMS tag array for CST 90. The own-ICMS group (slots 3 to 7) and the ST group
	 * (slots 8 to 13) are optional and are driven by whether ModBC and ModBCST are present.
	 */
	private String[] fnTratarICMS90(String[] pImpostos, String[] pTagProd) {
		String[] xICMS = new String[22];
		double INPrecoUnitario = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", pTagProd)).doubleValue();
		double INQtd = Double.valueOf(procurarTagPersistencia("pszQuantidade", pTagProd)).doubleValue();
		double INvDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", pTagProd)).doubleValue();
		double INvOutr = Double.valueOf(procurarTagPersistencia("pszvOutr", pTagProd)).doubleValue();
		// Valor da operação
		double vOper = INPrecoUnitario * INQtd + INvOutr - INvDesc;
		double vOperArred = arredondarTruncar(vOper, 2);
		double vBCArred;
		double vICMS = 0;
		double vICMSArred;
		String INmodBC = procurarTagPersistencia("pszModBC", pImpostos);
		if (!fnTaVazio(INmodBC)) {
			String INpRedBC = procurarTagPersistencia("pszpRedBC", pImpostos);
			// With pRedBC the base is reduced. For example, 100.00 at 20% gives 80.00. Without
			// pRedBC the operation value is used as is.
			double vBC = vOperArred;
			if (!fnTaVazio(INpRedBC)) {
				Double pRedBC = Double.valueOf(INpRedBC).doubleValue();
				vBC = (vBC - (pRedBC / 100) * vBC);
				vBCArred = arredondarTruncar(vBC, 2);
			} else {
				vBCArred = vBC;
			}

			Double pICMS = Double.valueOf(procurarTagPersistencia("pszpICMS", pImpostos)).doubleValue();
			vICMS = (pICMS / 100) * vBCArred;
			vICMSArred = arredondarTruncar(vICMS, 2);
			xICMS[3] = "ICMSModBC" + D_CERQUILHA + INmodBC;
			xICMS[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBCArred);
			xICMS[5] = "ICMSpRedBC" + D_CERQUILHA + INpRedBC;
			xICMS[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
			xICMS[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSArred);
		} else {
			xICMS[3] = "ICMSModBC" + D_CERQUILHA;
			xICMS[4] = "ICMSvBC" + D_CERQUILHA;
			xICMS[5] = "ICMSpRedBC" + D_CERQUILHA;
			xICMS[6] = "ICMSpICMS" + D_CERQUILHA;
			xICMS[7] = "ICMSvICMS" + D_CERQUILHA;
			// These zeros feed the ST deduction and the FCP base below, so with no ModBC the ST
			// total is not reduced and vFCP is 0.00.
			vICMSArred = 0;
			vBCArred = 0;
		}
		String INmodBCST = procurarTagPersistencia("pszModBCST", pImpostos);

		double vICMSSTArred = 0;
		double vBCSTArred = 0;
		if (!fnTaVazio(INmodBCST)) {
			String INpMVAST = procurarTagPersistencia("pszpMVAST", pImpostos);
			String INpRedBCST = procurarTagPersistencia("pszpRedBCST", pImpostos);
			double vBCST;
			// pMVAST takes precedence. pRedBCST is applied only when pMVAST is empty, and the two
			// are never combined.
			if (!fnTaVazio(INpMVAST)) {
				Double pMVAST = Double.valueOf(INpMVAST).doubleValue();
				// The ST base starts from the operation value, not from the reduced own base
				// vBCArred.
				vBCST = vOperArred + (pMVAST / 100) * vOperArred;
				vBCSTArred = arredondarTruncar(vBCST, 2);
			} else {
				if (!fnTaVazio(INpRedBCST)) {
					Double pRedBCST = Double.valueOf(INpRedBCST).doubleValue();
					vBCST = (vOperArred - (pRedBCST / 100) * vOperArred);
					vBCSTArred = arredondarTruncar(vBCST, 2);
				} else {
					vBCSTArred = vOperArred;
				}
			}

			Double pICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", pImpostos)).doubleValue();
			double vICMSST;
			// vICMSArred is subtracted here, so the own-ICMS block has to run before this one.
			vICMSST = ((pICMSST / 100) * vBCSTArred) - vICMSArred;
			vICMSSTArred = arredondarTruncar(vICMSST, 2);
			xICMS[8] = "ICMSModBCST" + D_CERQUILHA + INmodBCST;
			xICMS[9] = "ICMSpMVAST" + D_CERQUILHA + INpMVAST;
			xICMS[10] = "ICMSpRedBCST" + D_CERQUILHA + INpRedBCST;
			xICMS[11] = "ICMSvBCST" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTArred);
			xICMS[12] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", pICMSST);
			xICMS[13] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSSTArred);
		} else {
			xICMS[8] = "ICMSModBCST" + D_CERQUILHA;
			xICMS[9] = "ICMSpMVAST" + D_CERQUILHA;
			xICMS[10] = "ICMSpRedBCST" + D_CERQUILHA;
			xICMS[11] = "ICMSvBCST" + D_CERQUILHA;
			xICMS[12] = "ICMSpICMSST" + D_CERQUILHA;
			xICMS[13] = "ICMSvICMSST" + D_CERQUILHA;
		}
		xICMS[0] = pImpostos[0];
		xICMS[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", pImpostos);
		xICMS[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", pImpostos);
		String INvICMSDeson = procurarTagPersistencia("pszvICMSDeson", pImpostos);
		String INSMotDesICMS = procurarTagPersistencia("pszmotDesICMS", pImpostos);
		if (!fnTaVazio(INvICMSDeson) && !fnTaVazio(INSMotDesICMS)) {
			xICMS[14] = "ICMSvICMSDeson" + D_CERQUILHA + INvICMSDeson;
			xICMS[15] = "ICMSmotDesICMS" + D_CERQUILHA + INSMotDesICMS;
		} else {
			xICMS[14] = "ICMSvICMSDeson" + D_CERQUILHA;
			xICMS[15] = "ICMSmotDesICMS" + D_CERQUILHA;

		}

		String vNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		boolean GroupFCP = Pattern.matches("4\\.?00", vNT);
		if (GroupFCP) {
			String INpFCP = procurarTagPersistencia("pszpFCP", pImpostos);
			double vFCP = 0;
			if (!fnTaVazio(INpFCP)) {
				Double pFCP = Double.valueOf(INpFCP).doubleValue();
				// FCP uses the own base after pRedBC, not the operation value.
				vFCP = arredondarTruncar(vBCArred * (pFCP / 100), 2);
				xICMS[16] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vBCArred);
				xICMS[17] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
				xICMS[18] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
			} else {
				xICMS[16] = "ICMSvBCFCP" + D_CERQUILHA;
				xICMS[17] = "ICMSpFCP" + D_CERQUILHA;
				xICMS[18] = "ICMSvFCP" + D_CERQUILHA;
			}
			String INpFCPST = procurarTagPersistencia("pszpFCPST", pImpostos);
			if (!fnTaVazio(INpFCPST)) {
				Double pFCPST = Double.valueOf(INpFCPST).doubleValue();
				// vFCP is not subtracted here, and vBCSTArred is 0 when ModBCST is empty.
				double vFCPST = arredondarTruncar(vBCSTArred * (pFCPST / 100), 2);
				xICMS[19] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTArred);
				xICMS[20] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", pFCPST);
				xICMS[21] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", vFCPST);
			} else {
				xICMS[19] = "ICMSvBCFCPST" + D_CERQUILHA;
				xICMS[20] = "ICMSpFCPST" + D_CERQUILHA;
				xICMS[21] = "ICMSvFCPST" + D_CERQUILHA;
			}
		}
		return xICMS;
	}

    /**
     * Builds the 16-entry tag list, each entry being the tag name, D_CERQUILHA and the value. The
     * entry before the first numbered slot copies asICMS[0] unchanged, so asICMS must not be
     * empty.
     */
    private String[] fnTratarICMSPart(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[16];
        // Double.valueOf throws on an empty or non-numeric tag, so every product and rate tag read
        // in this method must hold a number. There is no blank fallback here.
        double dVlProd = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", asProd));
        double dQuant = Double.valueOf(procurarTagPersistencia("pszQuantidade", asProd));
        double dPDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", asProd));
        double dOutros = Double.valueOf(procurarTagPersistencia("pszvOutr", asProd));

        // The base is unit price times quantity, plus other charges, minus the discount, reduced
        // to two places. Example: 10.00 x 3 + 2.00 - 1.00 = 31.00. The SN201, SN202 and SN900
        // handlers repeat this formula and must stay in step with it.
        double dVal = dVlProd * dQuant;
        dVal += dOutros;
        dVal -= dPDesc;
        dVal = arredondarTruncar(dVal, 2);

        double dpICMS = Double.valueOf(procurarTagPersistencia("pszpICMS", asICMS));
        double dpICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", asICMS));

        // Each rate is divided by 100 and reduced to two places before it multiplies the base. So
        // a rate of 12.5 becomes 0.125 and is cut to two places first. With a rate of 18 and a
        // base of 100.00 the result is 18.00.
        double dVICMS = arredondarTruncar((arredondarTruncar(dpICMS / 100, 2) *dVal), 2);
        double dVICMST = arredondarTruncar((arredondarTruncar(dpICMSST / 100, 2) *dVal), 2);

        //ICMS
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", asICMS);
        asRetorno[3] = "ICMSModBC" + D_CERQUILHA + procurarTagPersistencia("pszModBC", asICMS);
        asRetorno[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", dVal);
        asRetorno[5] = "ICMSpRedBC" + D_CERQUILHA + procurarTagPersistencia("pszpRedBC", asICMS);
        asRetorno[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", dpICMS);
        asRetorno[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMS);
        asRetorno[8] = "ICMSModBCST" + D_CERQUILHA + procurarTagPersistencia("pszModBCST", asICMS);
        asRetorno[9] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", asICMS);
        asRetorno[10] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", asICMS);
        asRetorno[11] = "ICMSvBCST" + D_CERQUILHA + procurarTagPersistencia("pszvBCST", asICMS);
        asRetorno[12] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dpICMSST);
        asRetorno[13] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMST);
        asRetorno[14] = "ICMSpBCOp" + D_CERQUILHA + procurarTagPersistencia("pszpBCOp", asICMS);
        asRetorno[15] = "ICMSUFST" + D_CERQUILHA + procurarTagPersistencia("pszUFST", asICMS);

        return asRetorno;
    }

    /**
     * Values pass through as stored without parsing, so blank tags produce entries with only the
     * name and the separator, and no error.
     */
    private String[] fnTratarICMSST(String[] asICMS, String[] asProd) {
        return new String[] { asICMS[0],
				"ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS),
				"ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", asICMS),
				"ICMSvBCSTRet" + D_CERQUILHA + procurarTagPersistencia("pszvBCSTRet", asICMS),
				"ICMSvICMSSTRet" + D_CERQUILHA + procurarTagPersistencia("pszvICMSSTRet", asICMS),
                "ICMSvBCSTDest" + D_CERQUILHA + procurarTagPersistencia("pszvBCSTDest", asICMS),
				"ICMSvICMSSTDest" + D_CERQUILHA + procurarTagPersistencia("pszvICMSSTDest", asICMS)};
    }

    private String[] fnTratarICMSSN101(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[5];

        // Only pCredSN is parsed and reformatted to two places. vCredICMSSN goes out as stored and
        // is not checked against it.
        Double dPCredSN = Double.valueOf(procurarTagPersistencia("pszpCredSN", asICMS));

        //ICMSSN101
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);
        asRetorno[3] = "ICMSpCredSN" + D_CERQUILHA + fnFormatarValor("%.2f", dPCredSN);
        asRetorno[4] = "ICMSvCredICMSSN" + D_CERQUILHA + procurarTagPersistencia("pszvCredICMSSN", asICMS);

        return asRetorno;
    }

    private String[] fnTratarICMSSN102(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[3];

        //ICMSSN102
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);

        return asRetorno;
    }

    private String[] fnTratarICMSSN201(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[14];

        double dVlProd = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", asProd));
        double dQuant = Double.valueOf(procurarTagPersistencia("pszQuantidade", asProd));
        double dPDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", asProd));
        double dOutros = Double.valueOf(procurarTagPersistencia("pszvOutr", asProd));
        double dValor = dVlProd * dQuant;

        dValor += dOutros;
        dValor -= dPDesc;
        dValor = arredondarTruncar(dValor, 2);

        String sMVAST = procurarTagPersistencia("pszpMVAST", asICMS);
        double dMVAST = !fnTaVazio(sMVAST) ? Double.valueOf(sMVAST) : 0.0;

        // The ST base is the item value raised by the MVA percentage. A blank MVA counts as 0,
        // which makes the base equal to the item value. Example: 100.00 with MVA 40 gives 140.00,
        // and pICMSST 18 then gives vICMSST 25.20.
        double dVBCST = dValor + dMVAST / 100.00 * dValor;
        dVBCST = arredondarTruncar(dVBCST, 2);
        double dPICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", asICMS));
        double dVICMSST = arredondarTruncar((dPICMSST / 100) * dVBCST, 2);

        //ICMSSN201
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);
        asRetorno[3] = "ICMSModBCST" + D_CERQUILHA + procurarTagPersistencia("pszModBCST", asICMS);
        asRetorno[4] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", asICMS);
        asRetorno[5] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", asICMS);
        // This tag carries the stored vBCST. The computed base above feeds only vICMSST and the
        // FCP entries.
        asRetorno[6] = "ICMSvBCST" + D_CERQUILHA + procurarTagPersistencia("pszvBCST", asICMS);
        asRetorno[7] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dPICMSST);
        asRetorno[8] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMSST);

        // The pattern matches "4.00" or "400". For any other version, entries 9 to 13 stay null,
        // so consumers of the array must accept null slots.
        if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00")) {
            String sPFCPST = procurarTagPersistencia("pszpFCPST", asICMS);

            if(!fnTaVazio(sPFCPST)) {
                Double dPFCPST = Double.valueOf(sPFCPST);
                double dVFCPST = arredondarTruncar((dVBCST * (dPFCPST / 100)), 2);

                /* FCP */
                asRetorno[9] = "ICMSpCredSN" + D_CERQUILHA + procurarTagPersistencia("pszpCredSN", asICMS);
                // The credit entries in slots 9 and 10 are filled only inside this FCP block. With
                // pFCPST blank they go out empty, and with another version they are null.
                asRetorno[10] = "ICMSvCredICMSSN" + D_CERQUILHA + procurarTagPersistencia("pszvCredICMSSN", asICMS);
                asRetorno[11] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVBCST);
                asRetorno[12] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dPFCPST);
                asRetorno[13] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVFCPST);
            } else {
                /* FCP Branco */
                asRetorno[9] = "ICMSpCredSN" + D_CERQUILHA;
                asRetorno[10] = "ICMSvCredICMSSN" + D_CERQUILHA;
                asRetorno[11] = "ICMSvBCFCPST" + D_CERQUILHA;
                asRetorno[12] = "ICMSpFCPST" + D_CERQUILHA;
                asRetorno[13] = "ICMSvFCPST" + D_CERQUILHA;
            }
        }

        return asRetorno;
    }

    private String[] fnTratarICMSSN202(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[12];

        // pszCargaTributaria is read from the product list and must be numeric, unlike MVA, which
        // defaults to 0.
        double dCARGATRIB = Double.valueOf(procurarTagPersistencia("pszCargaTributaria", asProd));

        double dVlProd = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", asProd));
        double dQuant = Double.valueOf(procurarTagPersistencia("pszQuantidade", asProd));
        double dPDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", asProd));
        double dOutros = Double.valueOf(procurarTagPersistencia("pszvOutr", asProd));

        double dValor = dVlProd * dQuant;

        dValor += dOutros;
        dValor -= dPDesc;
        dValor = arredondarTruncar(dValor, 2);

        // The percentage from pszCargaTributaria, applied to the item value, is subtracted from
        // the ST amount. Example: a base of 140.00 at 18% gives 25.20, a carga of 7 on 100.00
        // gives 7.00, and vICMSST becomes 18.20.
        double dVALORICMSVEICULOSN202 = (dCARGATRIB / 100) * dValor;
        dVALORICMSVEICULOSN202 = arredondarTruncar(dVALORICMSVEICULOSN202, 2);

        String sMVAST = procurarTagPersistencia("pszpMVAST", asICMS);
        double dMVAST = !fnTaVazio(sMVAST) ? Double.valueOf(sMVAST) : 0.0;

        double dVBCST = dValor + dMVAST / 100.00 * dValor;
        dVBCST = arredondarTruncar(dVBCST, 2);

        double dPICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", asICMS));
        double dVICMSST = arredondarTruncar((dPICMSST / 100) * dVBCST - dVALORICMSVEICULOSN202, 2);

        //ICMSSN202
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);
        asRetorno[3] = "ICMSModBCST" + D_CERQUILHA + procurarTagPersistencia("pszModBCST", asICMS);
        asRetorno[4] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", asICMS);
        asRetorno[5] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", asICMS);
        asRetorno[6] = "ICMSvBCST" + D_CERQUILHA + procurarTagPersistencia("pszvBCST", asICMS);
        asRetorno[7] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dPICMSST);
        asRetorno[8] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMSST);

        // Entries 9 to 11 are filled only for version 4.00 and stay null otherwise.
        if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00")) {
            String sPFCPST = procurarTagPersistencia("pszpFCPST", asICMS);

            if(!fnTaVazio(sPFCPST)) {
                Double dPFCPST = Double.valueOf(sPFCPST);
                double dVFCPST = arredondarTruncar((dVBCST * (dPFCPST / 100)), 2);

                /* FCP */
                asRetorno[9] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVBCST);
                asRetorno[10] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dPFCPST);
                asRetorno[11] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVFCPST);
            } else {
                /* FCP Branco */
                asRetorno[9] = "ICMSvBCFCPST" + D_CERQUILHA;
                asRetorno[10] = "ICMSpFCPST" + D_CERQUILHA;
                asRetorno[11] = "ICMSvFCPST" + D_CERQUILHA;
            }
        }

        return asRetorno;
    }

    private String[] fnTratarICMSSN500(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[14];
        // This stays 0 when vBCSTRet is blank. A pFCPSTRet given without it therefore yields an
        // FCP base and value of 0.00.
        double dVBCSTRET = 0.0;

        //ICMSSN500
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);

        String sVBCSTRet = procurarTagPersistencia("pszvBCSTRet", asICMS);
        if(!fnTaVazio(sVBCSTRet)) {
            dVBCSTRET = Double.valueOf(sVBCSTRet);
            // The stored string goes out as typed. It is parsed only to feed the FCP calculation
            // below.
            asRetorno[3] = "ICMSvBCSTRet" + D_CERQUILHA + sVBCSTRet;
            asRetorno[4] = "ICMSpST" + D_CERQUILHA + procurarTagPersistencia("pszpST", asICMS);
            asRetorno[5] = "ICMSvICMSSTRet" + D_CERQUILHA + procurarTagPersistencia("pszvICMSSTRet", asICMS);
            asRetorno[6] = "ICMSvICMSSubstituto" + D_CERQUILHA + procurarTagPersistencia("pszvICMSSubstituto", asICMS);
        } else {
            /* BRANCOS */
            asRetorno[3] = "ICMSvBCSTRet" + D_CERQUILHA;
            asRetorno[4] = "ICMSpST" + D_CERQUILHA;
            asRetorno[5] = "ICMSvICMSSTRet" + D_CERQUILHA;
            asRetorno[6] = "ICMSvICMSSubstituto" + D_CERQUILHA;

        }

        // Entries 7 to 13 are filled only for version 4.00 and are null otherwise.
        if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00")) {
            String sPFCPSTRET = procurarTagPersistencia("pszpFCPSTRet", asICMS);

            if(!fnTaVazio(sPFCPSTRET)) {
                Double dPFCPSTRET = Double.valueOf(sPFCPSTRET);
                double dVFCPSTRET = arredondarTruncar((dPFCPSTRET / 100) * dVBCSTRET, 2);

                /* FCP */
                asRetorno[7] = "ICMSvBCFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", dVBCSTRET);
                asRetorno[8] = "ICMSpFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", dPFCPSTRET);
                asRetorno[9] = "ICMSvFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", dVFCPSTRET);
            } else {
                /* FCP Branco */
                asRetorno[7] = "ICMSvBCFCPSTRet" + D_CERQUILHA;
                asRetorno[8] = "ICMSpFCPSTRet" + D_CERQUILHA;
                asRetorno[9] = "ICMSvFCPSTRet" + D_CERQUILHA;
            }

            String sPREDBCEFET = procurarTagPersistencia("pszpRedBCEfet", asICMS);
            // Only pRedBCEfet decides this branch. When it is present, the other three
            // effective-tax tags go out as stored even if they are blank.
            if(!fnTaVazio(sPREDBCEFET))
            {
                asRetorno[10] = "ICMSpRedBCEfet" + D_CERQUILHA + sPREDBCEFET;
                asRetorno[11] = "ICMSvBCEfet" + D_CERQUILHA + procurarTagPersistencia("pszvBCEfet", asICMS);
                asRetorno[12] = "ICMSpICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pszpICMSEfet", asICMS);
                asRetorno[13] = "ICMSvICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pszvICMSEfet", asICMS);
            } else {
               /* BRANCOS*/
                asRetorno[10] = "ICMSpRedBCEfet" + D_CERQUILHA;
                asRetorno[11] = "ICMSvBCEfet" + D_CERQUILHA;
                asRetorno[12] = "ICMSpICMSEfet" + D_CERQUILHA;
                asRetorno[13] = "ICMSvICMSEfet" + D_CERQUILHA;
            }
        }

        return asRetorno;
    }

    private String[] fnTratarICMSSN900(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[19];

        double dVlProd = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", asProd));
        double dQuant = Double.valueOf(procurarTagPersistencia("pszQuantidade", asProd));
        double dPDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", asProd));
        double dOutros = Double.valueOf(procurarTagPersistencia("pszvOutr", asProd));
        double dValor = dVlProd * dQuant;

        dValor += dOutros;
        dValor -= dPDesc;
        dValor = arredondarTruncar(dValor, 2);


        // Without a modBC, all five own-ICMS entries go out blank and pICMS is never read. Slots
        // are written by index, so filling them in the order 3, 5, 4 does not change the output.
        String sModBC = procurarTagPersistencia("pszModBC", asICMS);
        if (!fnTaVazio(sModBC)) {
            Double dPICMS = Double.valueOf(procurarTagPersistencia("pszpICMS", asICMS));
            double dVICMS = arredondarTruncar((dPICMS / 100.00) * dValor, 2);

            asRetorno[3] = "ICMSModBC" + D_CERQUILHA + sModBC;
            asRetorno[5] = "ICMSpRedBC" + D_CERQUILHA + procurarTagPersistencia("pszpRedBC", asICMS);
            asRetorno[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", dValor);
            asRetorno[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", dPICMS);
            asRetorno[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMS);
         } else {
            asRetorno[3] = "ICMSModBC" + D_CERQUILHA;
            asRetorno[5] = "ICMSpRedBC" + D_CERQUILHA;
            asRetorno[4] = "ICMSvBC" + D_CERQUILHA;
            asRetorno[6] = "ICMSpICMS" + D_CERQUILHA;
            asRetorno[7] = "ICMSvICMS" + D_CERQUILHA;
        }

        String sModBCST = procurarTagPersistencia("pszModBCST", asICMS);
        if(!fnTaVazio(sModBCST)) {
            Double dPICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", asICMS));
            // Unlike SN201 and SN202, the ST base here is the item value itself with no MVA
            // increase, although pMVAST is still emitted.
            double dVICMSST = arredondarTruncar((dPICMSST / 100.00) * dValor, 2);

            asRetorno[8] = "ICMSModBCST" + D_CERQUILHA + sModBCST;
            asRetorno[9] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", asICMS);
            asRetorno[10] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", asICMS);
            asRetorno[11] = "ICMSvBCST" + D_CERQUILHA + fnFormatarValor("%.2f", dValor);
            asRetorno[12] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dPICMSST);
            asRetorno[13] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMSST);
        } else {
            asRetorno[8] = "ICMSModBCST" + D_CERQUILHA;
            asRetorno[9] = "ICMSpMVAST" + D_CERQUILHA;
            asRetorno[10] = "ICMSpRedBCST" + D_CERQUILHA;
            asRetorno[11] = "ICMSvBCST" + D_CERQUILHA;
            asRetorno[12] = "ICMSpICMSST" + D_CERQUILHA;
            asRetorno[13] = "ICMSvICMSST" + D_CERQUILHA;
        }

        //ICMSSN900
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);

        String sPCredSN = procurarTagPersistencia("pszpCredSN", asICMS);
        String sVCredICMSSN = procurarTagPersistencia("pszvCredICMSSN", asICMS);
        // Both credit tags must be present. If either one is blank, both go out blank.
        if(!fnTaVazio(sPCredSN) && !fnTaVazio(sVCredICMSSN)) {
            asRetorno[14] = "ICMSpCredSN" + D_CERQUILHA + sPCredSN;
            asRetorno[15] = "ICMSvCredICMSSN" + D_CERQUILHA + sVCredICMSSN;
        } else {
            /* BRANCO */
            asRetorno[14] = "ICMSpCredSN" + D_CERQUILHA;
            asRetorno[15] = "ICMSvCredICMSSN" + D_CERQUILHA;
        }

        // Entries 16 to 18 are filled only for version 4.00 and are null otherwise.
        if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00")) {
            String sPFCPST = procurarTagPersistencia("pszpFCPST", asICMS);

            if(!fnTaVazio(sPFCPST)) {
                Double dPFCPST = Double.valueOf(sPFCPST);
                // The FCP base here is the item value, not an MVA-raised base.
                double dVFCPST = arredondarTruncar((dPFCPST / 100) * dValor, 2);

                /* FCP */
                asRetorno[16] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dValor);
                asRetorno[17] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dPFCPST);
                asRetorno[18] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVFCPST);
            } else {
                /* FCP Branco */
                asRetorno[16] = "ICMSvBCFCPST" + D_CERQUILHA;
                asRetorno[17] = "ICMSpFCPST" + D_CERQUILHA;
                asRetorno[18] = "ICMSvFCPST" + D_CERQUILHA;
            }
        }

        return asRetorno;
    }

    private String[] fnTratarImpostoPIS(String[] asImpostoPIS, String[] asProd) {
        // The handler is chosen by an exact, case-sensitive equals. Any other name returns null,
        // and callers must handle that.
        String sImp = procurarTagPersistencia("pszImpostoPIS", asImpostoPIS);

        return sImp.equals("PISAliq") ? fnTratarPISAliq(asImpostoPIS, asProd)
                : sImp.equals("PISQtde") ? fnTratarPISQtde(asImpostoPIS, asProd)
                : sImp.equals("PISNT") ? fnTratarPISNT(asImpostoPIS, asProd)
                : sImp.equals("PISOutr") ? fnTratarPISOutr(asImpostoPIS, asProd)
                : sImp.equals("PISSN") ? fnTratarPISSN(asImpostoPIS, asProd) : null;
    }

	private String[] fnTratarPISAliq(String dados[], String comprovante[]) {
		// Every comprovante value is parsed before pszvBC is checked, so price, quantity, discount
		// and other charges must all be numeric even when a base is supplied. Double.valueOf
		// throws on an empty or non-numeric string.
		String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
		Double valPrecoUnitario = Double.valueOf(psValPrecoUnitario);

		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		Double valQuantidade = Double.valueOf(psValQuantidade);

		String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
		Double valDesc = Double.valueOf(psValDesc);

		String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
		Double valOutr = Double.valueOf(psValOutr);

		Double valBaseCalculo = 0.0;
		Double valAliquota = 0.0;
		Double valPIS = 0.0;

		String psValBaseCalculo = procurarTagPersistencia("pszvBC", dados);

		// A base given in dados is used as it comes. Otherwise it is price times quantity, plus
		// other charges, minus discount, to two decimals. For example, 10.50 * 3 + 2.00 - 1.50 =
		// 32.00.
		if (!fnTaVazio(psValBaseCalculo)) {
			valBaseCalculo = Double.valueOf(psValBaseCalculo);
		} else {
			Double calculo = (valPrecoUnitario * valQuantidade);
			calculo = calculo + valOutr - valDesc;
			valBaseCalculo = arredondarTruncar(calculo, 2);
		}

		String pePIS = procurarTagPersistencia("pszpPIS", dados);

		valAliquota = Double.valueOf(pePIS);

		// A rate of 1 or more is read as a percentage and divided by 100; a rate below 1 is taken
		// as a fraction already. For example, 1.65 and 0.0165 both give 1.65 on a base of 100.00.
		// A rate of exactly 1 counts as 1%.
		if (valAliquota >= 1) {
			valPIS = (valAliquota / 100);
			valPIS = arredondarTruncar(valPIS* valBaseCalculo, 2);

		} else {
			valPIS = valAliquota * valBaseCalculo;
			valPIS = arredondarTruncar(valPIS, 2);

		}
		String szCST = "PISCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);
		String szVBaseCalculo = "PISvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
		// This writes the rate as it was entered, not the fraction used in the sum, so 0.0165 goes
		// out as "0.02".
		String pePIS1 = "PISpPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valAliquota);
		String pePIS2 = "PISvPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valPIS);

		// Every result starts with dados[0], so dados must hold at least one entry.
		String[] dadosFormatados = {dados[0], szCST, szVBaseCalculo, pePIS1, pePIS2};

		return dadosFormatados;
	}

	/**
	 * This is the quantity model: the tax is the per-unit amount times the quantity. For example,
	 * 0.1234 * 3 = 0.3702, kept to two decimals.
	 */
	private String[] fnTratarPISQtde(String dados[], String comprovante[]) {
		String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);
		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);

		Double valAliqPorUnidade = Double.valueOf(psValAliqProd);
		Double valQuantidade = Double.valueOf(psValQuantidade);

		Double valAliqProd = (valAliqPorUnidade * valQuantidade);
		valAliqProd = arredondarTruncar(valAliqProd, 2);

		String data[] = new String[5];

		data[0] = dados[0];

		data[1] = "PISCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);
		// The quantity and per-unit amount go out as the raw strings, unlike the ST variants,
		// which reformat them with four decimals.
		data[2] = "PISqBCProd" + D_CERQUILHA + psValQuantidade;

		data[3] = "PISvAliqProd" + D_CERQUILHA + psValAliqProd;

		data[4] = "PISvPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valAliqProd);

		return data;
	}

	/**
	 * Only the CST is sent, and comprovante is not read.
	 */
	private String[] fnTratarPISNT(String dados[], String comprovante[]) {
		String psCST = procurarTagPersistencia("pszCST", dados);

		return new String[]{dados[0], "PISCST" + D_CERQUILHA + psCST};

	}

	/**
	 * The result always has seven entries. The fields of the model not in use are written as a tag
	 * with an empty value, so positions stay fixed.
	 */
	private String[] fnTratarPISOutr(String dados[], String comprovante[]) {
		String data[] = new String[7];
		data[0] = dados[0];
		data[1] = "PISCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);

		// os campos podem ser tratados tanto pelo modelo de porcentagem da
		// aliquota quanto pelo modelo de quantidade do produto da aliquota
		// (quando um das aliquotas for informada o outro nao sera necessario)
		String psValPis = procurarTagPersistencia("pszpPIS", dados);

		double valBaseCalculo = 0.0;
		double valCOFINS = 0.0;

		// A non-empty pszpPIS selects the percentage model. Otherwise pszvAliqProd must parse, or
		// Double.valueOf throws.
		if (!fnTaVazio(psValPis)) {
			String psValBaseCalculo = procurarTagPersistencia("pszvBC", dados);
			if (!fnTaVazio(psValBaseCalculo)) {
				valBaseCalculo = Double.valueOf(psValBaseCalculo);
			} else {
				String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
				double vUnitario = Double.valueOf(psValPrecoUnitario);
				String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
				double vQuantidade = Double.valueOf(psValQuantidade);
				String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
				double vDesc = Double.valueOf(psValDesc);
				String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
				double vOutr = Double.valueOf(psValOutr);

				valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
				valBaseCalculo = valBaseCalculo - vDesc;
				valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);
			}
			Double valPorcentagem = Double.valueOf(psValPis);
			if (valPorcentagem >= 1) {
				valCOFINS = (valPorcentagem / 100);
				valCOFINS = arredondarTruncar(valBaseCalculo * valCOFINS, 2);
			} else {
				valCOFINS = valBaseCalculo * valPorcentagem;
				valCOFINS = arredondarTruncar(valCOFINS, 2);
			}

			data[2] = "PISvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
			data[3] = "PISpPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valPorcentagem);
			data[4] = "PISqBCProd" + D_CERQUILHA;
			data[5] = "PISvAliqProd" + D_CERQUILHA;

		} else {
			String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
			String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);

			Double vQuantidade = Double.valueOf(psValQuantidade);
			Double vAliqProd = Double.valueOf(psValAliqProd);

			valCOFINS = vQuantidade * vAliqProd;
			valCOFINS = arredondarTruncar(valCOFINS, 2);

			data[2] = "PISvBC" + D_CERQUILHA;
			data[3] = "PISpPIS" + D_CERQUILHA;
			data[4] = "PISqBCProd" + D_CERQUILHA + psValQuantidade;
			data[5] = "PISvAliqProd" + D_CERQUILHA + psValAliqProd;
		}

		data[6] = "PISvPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		return data;
	}

	/**
	 * The quantity is parsed before the branch, so both models need a numeric pszQuantidade.
	 */
	private String[] fnTratarPISST(String dados[], String comprovante[]) {
		String data[] = new String[6];

		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		Double vQuantidade = Double.valueOf(psValQuantidade);


		data[0] = dados[0];

		Double valCOFINS = 0.0;


		// os campos podem ser tratados tanto pelo modelo de porcentagem da
		// aliquota quanto pelo modelo de quantidade do produto da aliquota
		// (quando um das aliquotas for informada o outro nao sera necessario)
		String psValCOFINS = procurarTagPersistencia("pszpPIS", dados);
		// Unlike the Aliq and Outr variants, this one never reads pszvBC. The base is always
		// computed from the comprovante values.
		if (!fnTaVazio(psValCOFINS)) {
			String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
			double vUnitario = Double.valueOf(psValPrecoUnitario);
			String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
			double vDesc = Double.valueOf(psValDesc);
			String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
			double vOutr = Double.valueOf(psValOutr);
			double valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
			valBaseCalculo = valBaseCalculo - vDesc;

			Double valPorcentagem = Double.valueOf(psValCOFINS);
			// The base is kept to two decimals before the rate is applied, so the tax is computed
			// from the same value that is written to vBC.
			valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);
			if (valPorcentagem >= 1) {
				valCOFINS = (valPorcentagem / 100);
				valCOFINS = arredondarTruncar(valBaseCalculo * valCOFINS, 2);
			} else {
				valCOFINS = arredondarTruncar(valBaseCalculo * valPorcentagem, 2);
			}

			data[1] = "PISSTvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
			data[2] = "PISSTpPIS" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(psValCOFINS));
			data[3] = "PISSTqBCProd" + D_CERQUILHA;
			data[4] = "PISSTvAliqProd" + D_CERQUILHA;

		} else {
			String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);

			Double vAliqProd = Double.valueOf(psValAliqProd);

			valCOFINS = (vQuantidade * vAliqProd);
			valCOFINS = arredondarTruncar(valCOFINS, 2);

			data[1] = "PISSTvBC" + D_CERQUILHA;
			data[2] = "PISSTpPIS" + D_CERQUILHA;
			// In this model the quantity and per-unit amount are rewritten with four decimals
			// rather than passed through.
			data[3] = "PISSTqBCProd" + D_CERQUILHA + fnFormatarValor("%.4f", vQuantidade);
			data[4] = "PISSTvAliqProd" + D_CERQUILHA + fnFormatarValor("%.4f", vAliqProd);
		}

		data[5] = "PISSTvPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		return data;
	}

	/**
	 * Only the CST is sent, and comprovante is not read.
	 */
	private String[] fnTratarPISSN(String dados[], String comprovante[]) {
		String psCST = procurarTagPersistencia("pszCST", dados);

		return new String[]{dados[0], "PISCST" + D_CERQUILHA + psCST};

	}


	/**
	 * This picks the handler from the pszImpostoCOFINS value. Any value not listed, including an
	 * empty one, returns null, so callers must check for it.
	 */
	private String[] fnTratarImpostoCOFINS(String dados[], String comprovante[]) {
		String aux = procurarTagPersistencia("pszImpostoCOFINS", dados);

		return (aux.equals("COFINSAliq") ? fnTratarCOFINSAliq(dados, comprovante)
				: aux.equals("COFINSQtde") ? fnTratarCOFINSQtde(dados,
				comprovante) : aux.equals("COFINSNT") ? fnTratarCOFINSNT(
				dados, comprovante) : aux.equals("COFINSOutr") ? fnTratarCOFINSOutr(
				dados, comprovante) : aux.equals("COFINSSN") ? fnTratarCOFINSSN(dados,
				comprovante) : null);
	}

	/**
	 * This mirrors fnTratarPISAliq with the COFINS tags and rate. The same preconditions and rate
	 * rule apply.
	 */
	private String[] fnTratarCOFINSAliq(String dados[], String comprovante[]) {
		String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
		Double valPrecoUnitario = Double.valueOf(psValPrecoUnitario);

		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		Double valQuantidade = Double.valueOf(psValQuantidade);

		String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
		Double valDesc = Double.valueOf(psValDesc);


		String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
		Double valOutr = Double.valueOf(psValOutr);


		Double valBaseCalculo = 0.0;
		Double valAliquota = 0.0;
		Double valCOFINS = 0.0;

		String psValBaseCalculo = procurarTagPersistencia("pszvBC", dados);

		if (!fnTaVazio(psValBaseCalculo)) {
			valBaseCalculo = Double.valueOf(psValBaseCalculo);
		} else {
			Double calculo = (valPrecoUnitario * valQuantidade);
			calculo = calculo + valOutr - valDesc;
			valBaseCalculo = arredondarTruncar(calculo, 2);
		}

		String peCofins = procurarTagPersistencia("pszpCOFINS", dados);

		valAliquota = Double.valueOf(peCofins);

		// A rate of 1 or more is a percentage and a smaller one is already a fraction, as in the
		// PIS variant.
		if (valAliquota >= 1) {
			valCOFINS = (valAliquota / 100);
			valCOFINS = arredondarTruncar(valCOFINS* valBaseCalculo, 2);

		} else {
			valCOFINS = valAliquota * valBaseCalculo;
			valCOFINS = arredondarTruncar(valCOFINS, 2);

		}

		String szCST = "COFINSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);
		String szVBaseCalculo = "COFINSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
		String peCOFINS1 = "COFINSpCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valAliquota);
		String peCOFINS2 = "COFINSvCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		String[] dadosFormatados = {dados[0], szCST, szVBaseCalculo, peCOFINS1, peCOFINS2};

		return dadosFormatados;
	}

	/**
	 * The tax is the per-unit amount times the quantity, kept to two decimals. The inputs go out
	 * as received.
	 */
	private String[] fnTratarCOFINSQtde(String dados[], String comprovante[]) {

		String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);
		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);

		Double valAliqPorUnidade = Double.valueOf(psValAliqProd);
		Double valQuantidade = Double.valueOf(psValQuantidade);

		Double valAliqProd = (valAliqPorUnidade * valQuantidade);
		valAliqProd = arredondarTruncar(valAliqProd, 2);

		String data[] = new String[5];

		data[0] = dados[0];
		data[1] = "COFINSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);
		data[2] = "COFINSqBCProd" + D_CERQUILHA + psValQuantidade;
		data[3] = "COFINSvAliqProd" + D_CERQUILHA + psValAliqProd;

		data[4] = "COFINSvCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valAliqProd);;

		return data;
	}

	private String[] fnTratarCOFINSNT(String dados[], String comprovante[]) {
		String psCST = procurarTagPersistencia("pszCST", dados);

		return new String[]{dados[0], "COFINSCST" + D_CERQUILHA + psCST};

	}

	/**
	 * Seven fixed positions are used. The unused model's tags are written with empty values.
	 */
	private String[] fnTratarCOFINSOutr(String dados[], String comprovante[]) {
		String data[] = new String[7];
		data[0] = dados[0];
		data[1] = "COFINSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);

		// os campos podem ser tratados tanto pelo modelo de porcentagem da
		// aliquota quanto pelo modelo de quantidade do produto da aliquota
		// (quando um das aliquotas for informada o outro nao sera necessario)
		String psValCOFINS = procurarTagPersistencia("pszpCOFINS", dados);

		double valBaseCalculo = 0.0;
		double valCOFINS = 0.0;

		// An empty pszpCOFINS falls back to the quantity model, which then needs a numeric
		// pszvAliqProd.
		if (!fnTaVazio(psValCOFINS)) {
			String psValBaseCalculo = procurarTagPersistencia("pszvBC", dados);
			if (!fnTaVazio(psValBaseCalculo)) {
				valBaseCalculo = Double.valueOf(psValBaseCalculo);
			} else {
				String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
				double vUnitario = Double.valueOf(psValPrecoUnitario);
				String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
				double vQuantidade = Double.valueOf(psValQuantidade);
				String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
				double vDesc = Double.valueOf(psValDesc);
				String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
				double vOutr = Double.valueOf(psValOutr);

				valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
				valBaseCalculo = valBaseCalculo - vDesc;
				valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);
			}
			Double valPorcentagem = Double.valueOf(psValCOFINS);
			if (valPorcentagem >= 1) {
				valCOFINS = (valPorcentagem / 100);
				valCOFINS = arredondarTruncar(valBaseCalculo * valCOFINS, 2);
			} else {
				valCOFINS = valBaseCalculo * valPorcentagem;
				valCOFINS = arredondarTruncar(valCOFINS, 2);
			}

			data[2] = "COFINSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
			data[3] = "COFINSpCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valPorcentagem);
			data[4] = "COFINSqBCProd" + D_CERQUILHA;
			data[5] = "COFINSvAliqProd" + D_CERQUILHA;

		} else {
			String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
			String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);

			Double vQuantidade = Double.valueOf(psValQuantidade);
			Double vAliqProd = Double.valueOf(psValAliqProd);

			valCOFINS = vQuantidade * vAliqProd;
			valCOFINS = arredondarTruncar(valCOFINS, 2);

			data[2] = "COFINSvBC" + D_CERQUILHA;
			data[3] = "COFINSpCOFINS" + D_CERQUILHA;
			data[4] = "COFINSqBCProd" + D_CERQUILHA + psValQuantidade;
			data[5] = "COFINSvAliqProd" + D_CERQUILHA + psValAliqProd;
		}

		data[6] = "COFINSvCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		return data;
	}

	/**
	 * The quantity is parsed up front for both models. The base is always computed here and never
	 * read from pszvBC.
	 */
	private String[] fnTratarCOFINSST(String dados[], String comprovante[]) {
		String data[] = new String[6];

		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		Double vQuantidade = Double.valueOf(psValQuantidade);

		data[0] = dados[0];

		Double valCOFINS = 0.0;


		// os campos podem ser tratados tanto pelo modelo de porcentagem da
		// aliquota quanto pelo modelo de quantidade do produto da aliquota
		// (quando um das aliquotas for informada o outro nao sera necessario)
		String psValCOFINS = procurarTagPersistencia("pszpCOFINS", dados);
		if (!fnTaVazio(psValCOFINS)) {
			String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
			double vUnitario = Double.valueOf(psValPrecoUnitario);
			String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
			double vDesc = Double.valueOf(psValDesc);
			String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
			double vOutr = Double.valueOf(psValOutr);
			double valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
			valBaseCalculo = valBaseCalculo - vDesc;

			Double valPorcentagem = Double.valueOf(psValCOFINS);
			valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);
			if (valPorcentagem >= 1) {
				valCOFINS = (valPorcentagem / 100);
				valCOFINS = arredondarTruncar(valBaseCalculo * valCOFINS, 2);
			} else {
				valCOFINS = arredondarTruncar(valBaseCalculo * valPorcentagem, 2);
			}

			data[1] = "COFINSSTvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
			// The rate is parsed again from the original string, which gives the same value as
			// valPorcentagem.
			data[2] = "COFINSSTpCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(psValCOFINS));
			data[3] = "COFINSSTqBCProd" + D_CERQUILHA;
			data[4] = "COFINSSTvAliqProd" + D_CERQUILHA;

		} else {
			String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);

			Double vAliqProd = Double.valueOf(psValAliqProd);

			valCOFINS = (vQuantidade * vAliqProd);
			valCOFINS = arredondarTruncar(valCOFINS, 2);

			data[1] = "COFINSSTvBC" + D_CERQUILHA;
			data[2] = "COFINSSTpCOFINS" + D_CERQUILHA;
			data[3] = "COFINSSTqBCProd" + D_CERQUILHA + fnFormatarValor("%.4f", vQuantidade);
			data[4] = "COFINSSTvAliqProd" + D_CERQUILHA + fnFormatarValor("%.4f", vAliqProd);
		}

		data[5] = "COFINSSTvCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		return data;
	}

	private String[] fnTratarCOFINSSN(String dados[], String comprovante[]) {
		String psCST = procurarTagPersistencia("pszCST", dados);

		return new String[]{dados[0], "COFINSCST" + D_CERQUILHA + psCST};

	}

	/**
	 * Only "ISSQN" is handled. Any other value returns null.
	 */
	private String[] fnTratarImpostoISS(String dados[], String comprovante[]) {
		String aux = procurarTagPersistencia("pszImpostoISS", dados);

		return (aux.equals("ISSQN") ? fnTratarISSQN(dados, comprovante)
				: null);
	}

	private String[] fnTratarISSQN(String dados[], String comprovante[]) {
		// Exactly 17 entries are written below: six fixed, five optional and six trailing. Adding
		// a field means changing this size.
		String data[] = new String[17];
		double valAliquota = 0.0;

		String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
		double vUnitario = Double.valueOf(psValPrecoUnitario);
		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		double vQuantidade = Double.valueOf(psValQuantidade);
		String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
		double vDesc = Double.valueOf(psValDesc);
		String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
		double vOutr = Double.valueOf(psValOutr);

		// The ISSQN base is always computed from the comprovante and is never taken from dados.
		// For example, 20.00 * 2 + 0 - 5.00 = 35.00.
		double valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
		valBaseCalculo = valBaseCalculo - vDesc;
		valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);

		String psValAliq = procurarTagPersistencia("pszvAliq", dados);
		valAliquota = Double.valueOf(psValAliq);

		// The entered percentage is kept here because valAliquota is overwritten next, and vAliq
		// reports the percentage with four decimals.
		double valAliquotaPorcentagem = valAliquota;
		// The rate here is always treated as a percentage, with no check for values below 1,
		// unlike PIS and COFINS.
		valAliquota = arredondarTruncar(valAliquota / 100, 2);
		valAliquota = valAliquota * valBaseCalculo;
		int posicaoData = 0;
		valAliquota = arredondarTruncar(valAliquota, 2);

		data[posicaoData++] = dados[0];
		data[posicaoData++] = "ISSQNvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);

		data[posicaoData++] = "ISSQNvAliq" + D_CERQUILHA + fnFormatarValor("%.4f", valAliquotaPorcentagem);
		data[posicaoData++] = "ISSQNvISSQN" + D_CERQUILHA + fnFormatarValor("%.2f", valAliquota);
		data[posicaoData++] = "ISSQNcMunFG" + D_CERQUILHA + procurarTagPersistencia("pszcMunFG", dados);
		data[posicaoData++] = "ISSQNcListServ" + D_CERQUILHA + procurarTagPersistencia("pszcListServ", dados);

		//campos opcionais

		if (!fnTaVazio(procurarTagPersistencia("pszvDeducao", dados))) {
			Double valDeducao = Double.valueOf(procurarTagPersistencia("pszvDeducao", dados));
			data[posicaoData++] = "ISSQNvDeducao" + D_CERQUILHA + fnFormatarValor("%.2f", valDeducao);
		} else {
			data[posicaoData++] = "ISSQNvDeducao" + D_CERQUILHA;
		}


		if (!fnTaVazio(procurarTagPersistencia("pszvOutro", dados))) {
			Double valOutro = Double.valueOf(procurarTagPersistencia("pszvOutro", dados));
			data[posicaoData++] = "ISSQNvOutro" + D_CERQUILHA + fnFormatarValor("%.2f", valOutro);
		} else {
			data[posicaoData++] = "ISSQNvOutro" + D_CERQUILHA;
		}

		if (!fnTaVazio(procurarTagPersistencia("pszvDescIncond", dados))) {
			Double valDescIncond = Double.valueOf(procurarTagPersistencia("pszvDescIncond", dados));
			data[posicaoData++] = "ISSQNvDescIncond" + D_CERQUILHA + fnFormatarValor("%.2f", valDescIncond);
		} else {
			data[posicaoData++] = "ISSQNvDescIncond" + D_CERQUILHA;
		}

		if (!fnTaVazio(procurarTagPersistencia("pszvDescCond", dados))) {
			Double valDescCond = Double.valueOf(procurarTagPersistencia("pszvDescCond", dados));
			data[posicaoData++] = "ISSQNvDescCond" + D_CERQUILHA + fnFormatarValor("%.2f", valDescCond);
		} else {
			data[posicaoData++] = "ISSQNvDescCond" + D_CERQUILHA;
		}

		if (!fnTaVazio(procurarTagPersistencia("pszvISSRet", dados))) {
			Double valISSRet = Double.valueOf(procurarTagPersistencia("pszvISSRet", dados));
			data[posicaoData++] = "ISSQNvISSRet" + D_CERQUILHA + fnFormatarValor("%.2f", valISSRet);
		} else {
			data[posicaoData++] = "ISSQNvISSRet" + D_CERQUILHA;
		}

		// These are copied as received, without parsing or formatting.
		data[posicaoData++] = "ISSQNindISS" + D_CERQUILHA + procurarTagPersistencia("pszindISS", dados);
		data[posicaoData++] = "ISSQNcServico" + D_CERQUILHA + procurarTagPersistencia("pszcServico", dados);
		data[posicaoData++] = "ISSQNcMun" + D_CERQUILHA + procurarTagPersistencia("pszcMun", dados);
		data[posicaoData++] = "ISSQNcPais" + D_CERQUILHA + procurarTagPersistencia("pszcPais", dados);
		data[posicaoData++] = "ISSQNnProcesso" + D_CERQUILHA + procurarTagPersistencia("psznProcesso", dados);;
		data[posicaoData++] = "ISSQNindIncentivo" + D_CERQUILHA + procurarTagPersistencia("pszindIncentivo", dados);

		return data;
	}
	
	//--------------------------------------------------------------------------------------------	
	// FUNÇÕES ESPECIFICAS PARA COMBUSTIVEL
	/**
	 * Tratamento Especifico
	 * Trata as informações referentes as Taxas de Combustivel do item.
	 * Info: para a NT 4.00 as informações de descANP, pGLP, pGNn, pGNi e vPart são lidas da tag uso futuro,
	 *       ou, na sua ausência, da configuração PROD\COMB.
	 * @param seImpostoCombustivel tag do imposto de combustivel do produto
	 * @param seItemPedido tag do item de pedido
	 * @return array com as tags de combustivel tratadas
	 */
	private String[] fnTratarImpostoCombustivel(String[] seImpostoCombustivel, String[] seItemPedido) {
		// The 19 slots are filled exactly: slot 0 copies the input header, 1 to 13 hold the fixed
		// COMB fields, and 14 to 18 hold the five NT fields. Every branch below writes all five,
		// so adding a field means growing this array.
		String[] ImpostoCombustivel = new String[19];
        int FimArray;
		double vqBCProd, vqTemp, vpMixGN;

		FimArray = 0;//Pega a primeira posição do Array de IMPOSTO DE COMBUSTIVEL do Produto
		String sCodProdANP  = procurarTagPersistencia("pszcProdANP", seImpostoCombustivel);
		String sCODIF       = procurarTagPersistencia("pszCODIF", seImpostoCombustivel);
		String sqTemp       = procurarTagPersistencia("pszqTemp", seImpostoCombustivel);
		String sUFCons      = procurarTagPersistencia("pszUFCons", seImpostoCombustivel);
		String svAliqProd   = procurarTagPersistencia("pszvAliqProd", seImpostoCombustivel);
		String svCIDE       = procurarTagPersistencia("pszvCIDE", seImpostoCombustivel);
		String spMixGN      = procurarTagPersistencia("pszpMixGN", seImpostoCombustivel);
		String sqBCProd     = procurarTagPersistencia("pszQuantidade", seItemPedido);//Quantidade referente ao item de pedido

		String seszUsoFuturo = procurarTagPersistencia("pszUsoFuturo", seImpostoCombustivel);
		String szNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		String[] szEmitinfNFeComb = { "descANP", "pGLP", "pGNn", "pGNi", "vPart"};		

		vqBCProd = 0.00;
		vqTemp   = 0.00;
		vpMixGN  = 0.00;
		
		// An empty quantity makes Double.valueOf throw NumberFormatException, so the item must
		// carry pszQuantidade.
		vqBCProd  = Double.valueOf(sqBCProd).doubleValue();
		
		ImpostoCombustivel[FimArray] = seImpostoCombustivel[0];
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] = "COMBcProdANP" + D_CERQUILHA + sCodProdANP;
		
		FimArray+=1;
        // Optional numeric fields keep their key with an empty value, so every COMB key is present
        // in the output.
        if( fnTaVazio(spMixGN) == false ){
		   vpMixGN   = Double.valueOf(spMixGN).doubleValue();
		   ImpostoCombustivel[FimArray] =  "COMBpMixGN" + D_CERQUILHA + fnFormatarValor("%.4f", vpMixGN);
        }
		else
		   ImpostoCombustivel[FimArray] =  "COMBpMixGN" + D_CERQUILHA;
		
		   
		FimArray+=1;
		ImpostoCombustivel[FimArray] = "COMBCODIF" + D_CERQUILHA + sCODIF;
	    
		FimArray+=1;
        if( fnTaVazio(sqTemp) == false ){
		    vqTemp    = Double.valueOf(sqTemp).doubleValue();
            ImpostoCombustivel[FimArray] =  "COMBqTemp" + D_CERQUILHA + fnFormatarValor("%.4f", vqTemp);
        }  
		else
		    ImpostoCombustivel[FimArray] =  "COMBqTemp" + D_CERQUILHA;
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBUFCons" + D_CERQUILHA + sUFCons;
		
		FimArray+=1;
		// Quantity uses two decimals, while the rate and mix fields use four.
		ImpostoCombustivel[FimArray] =  "COMBqBCProd" + D_CERQUILHA + fnFormatarValor("%.2f", vqBCProd);
		
		FimArray+=1;
        if( fnTaVazio(svAliqProd) == false ){
           // vpMixGN only serves as scratch here. The pMixGN slot was already written, so reusing
           // the variable does not change it.
           vpMixGN   = Double.valueOf(svAliqProd).doubleValue();
		   ImpostoCombustivel[FimArray] =  "COMBvAliqProd" + D_CERQUILHA + fnFormatarValor("%.4f", vpMixGN);
        }
		else
		   ImpostoCombustivel[FimArray] =  "COMBvAliqProd" + D_CERQUILHA;
		   
		
		FimArray+=1;
        if( fnTaVazio(svCIDE) == false ){
		   vpMixGN   = Double.valueOf(svCIDE).doubleValue();
		   ImpostoCombustivel[FimArray] =  "COMBvCIDE" + D_CERQUILHA + fnFormatarValor("%.4f", vpMixGN);
        }
		else
		   ImpostoCombustivel[FimArray] =  "COMBvCIDE" + D_CERQUILHA;
		   
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBnBico" + D_CERQUILHA + procurarTagPersistencia("psznBico", seImpostoCombustivel);
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBnBomba" + D_CERQUILHA + procurarTagPersistencia("psznBomba", seImpostoCombustivel);
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBnTanque" + D_CERQUILHA + procurarTagPersistencia("psznTanque", seImpostoCombustivel);
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBvEncInicial" + D_CERQUILHA + procurarTagPersistencia("pszvEncInicial", seImpostoCombustivel);
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBvEncFinal" + D_CERQUILHA + procurarTagPersistencia("pszvEncFinal", seImpostoCombustivel);
		
		// String.matches needs the whole value to match, so only "4.00" and "400" count as NT
		// 4.00.
		if( szNT.matches("4\\.?00") ) { //Verifica se a NT é a 4.00
	       // Item-level data in pszUsoFuturo takes precedence over the PROD\COMB configuration.
	       if( !fnTaVazio(seszUsoFuturo) ){
	    	    //======================================================================================================
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBdescANP" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[0]);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGLP" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[1]);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGNn" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[2]);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGNi" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[3]);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBvPart" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[4]);
		    	
		    	//=====================================================================================================
			}
	       else {
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBdescANP" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\descANP", TIPO_NFCE);

		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGLP" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\pGLP", TIPO_NFCE);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGNn" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\pGNn", TIPO_NFCE);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGNi" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\pGNi", TIPO_NFCE);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBvPart" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\vPart", TIPO_NFCE);
	       }
		   
		}
		else { //Tratamento para as demais versões de NT
			// Other NT versions still emit the five keys, with empty values, so the array layout
			// is the same for all versions.
			FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBdescANP" + D_CERQUILHA;
	    	
	    	FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBpGLP" + D_CERQUILHA;
	    	
	    	FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBpGNn" + D_CERQUILHA;
	    	
	    	FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBpGNi" + D_CERQUILHA;
	    	
	    	FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBvPart" + D_CERQUILHA;
	    	
	    	
		}

		return ImpostoCombustivel;
	}
//Fim da Função fnTratarImpostoCombustivel


    /**
     * Função Auxiliar para Tratamento da Lei de Imposto -> Recebendo somente o NCM do produto
     * @param sNCM NCM do produto
     * @return szTagLeiImposto
     */
	private String[] fnTratarTagLeiImposto(String sNCM){
		HashMap<String, String> retAliquotas = null;
		String[] szTagLeiImposto = new String[7];
		String sValor = "";
		String sALIQNAC, sALIQIMP, sALIQEST, sALIQMUN;
		
		
		String[][] linesAliquota = fnTratarTabelaNCM();
        String[] szNCMColunas =  pesquisarValor("NFCE\\LEIDOIMPOSTO\\ColunasArquivo",TIPO_NFCE).split(";");
 	    retAliquotas = retInfoNcm(sNCM, linesAliquota, szNCMColunas);		 
	    
	   
	    // Empty rates become "", so each key below is always emitted.
	    sValor = retAliquotas.get("ALIQNAC");  //-- vALIQNAC 
	    if( fnTaVazio(sValor) == false )
	    	sALIQNAC =  sValor;
	    else
	    	sALIQNAC =  "";
	    	   
        sValor = retAliquotas.get("ALIQIMP");  //-- sALIQIMP
        if( fnTaVazio(sValor) == false )
        	sALIQIMP =  sValor;
        else
        	sALIQIMP =  "";
        
        sValor = retAliquotas.get("ALIQEST");  //-- sALIQEST
        if( fnTaVazio(sValor) == false )
        	sALIQEST =  sValor;
        else
        	sALIQEST =  "";
        
        sValor = retAliquotas.get("ALIQMUN");  //-- sALIQMUN
        if( fnTaVazio(sValor) == false )
          sALIQMUN =  sValor;
        else
          sALIQMUN =  "";	    
          
	    
	    // These keys are the ones fnTratarImpostoLei reads back: pszNacionalFed, pszImportadoFed,
	    // pszEstadual and pszMun.
	    szTagLeiImposto[0] = "pszNCM" + D_CERQUILHA + sNCM;
	    // pszEx is always empty and pszTipo is always "0".
	    szTagLeiImposto[1] = "pszEx" + D_CERQUILHA;
	    szTagLeiImposto[2] = "pszTipo" + D_CERQUILHA + "0";
	    szTagLeiImposto[3] = "pszNacionalFed" + D_CERQUILHA + sALIQNAC;
	    szTagLeiImposto[4] = "pszImportadoFed" + D_CERQUILHA + sALIQIMP;
	    szTagLeiImposto[5] = "pszEstadual" + D_CERQUILHA + sALIQEST;
	    szTagLeiImposto[6] = "pszMun" + D_CERQUILHA + sALIQMUN;
	    
		
		return szTagLeiImposto;
	}
//Fim da função fnTratarTagLeiImposto


	/**
	 * Função Auxiliar para Tratamento da Lei de Imposto -> Recebendo a Tag Impostos Item.
	 * Obs.: Deve ser tratada somente após o processamento do ICMS
	 * @param seTagImpostoslei tag com as aliquotas da lei do imposto
	 * @param seItemPedido tag do item de pedido
	 * @return array com as tags da lei do imposto; vazio sem ICMS ou sem aliquota federal
	 */
	private String[] fnTratarImpostoLei(String[] seTagImpostoslei, String[] seItemPedido) {
		String[] szImpostoEmLei = new String[6]; 
		
		
		// Without ICMS there is no origin to choose the federal rate, so the six slots come back
		// null. This is why the method must run after ICMS is processed.
		if( getImpostoICMS() == null ){
			return szImpostoEmLei;
		}
		
		String[] szImpostoICMS = getImpostoICMS();

		String sOrigem = procurarTagPersistencia("pszOrig", szImpostoICMS );
		String sALIQNAC = procurarTagPersistencia("pszNacionalFed", seTagImpostoslei );
		String sALIQIMP = procurarTagPersistencia("pszImportadoFed", seTagImpostoslei );
		String sALIQEST = procurarTagPersistencia("pszEstadual", seTagImpostoslei );
		String sALIQMUN = procurarTagPersistencia("pszMun", seTagImpostoslei );
		
		// One federal rate is enough to continue, but the one chosen by origin below must parse,
		// or Double.valueOf throws.
		if( fnTaVazio(sALIQNAC) && fnTaVazio(sALIQIMP) )
			return szImpostoEmLei;
		
		
		String sPrUnitario = procurarTagPersistencia("pszPrecoUnitario", seItemPedido);
		String sQuantidade = procurarTagPersistencia("pszQuantidade", seItemPedido);
		String svDesc      = procurarTagPersistencia("pszvDesc", seItemPedido);
		String svOutros    = procurarTagPersistencia("pszvOutr", seItemPedido);
		
		// vBC
		
		double dPrunitario = Double.valueOf(sPrUnitario).doubleValue();
		double dQuantidade = Double.valueOf(sQuantidade).doubleValue();
		double dvDesc = Double.valueOf(svDesc).doubleValue();
		double dvOutros = Double.valueOf(svOutros).doubleValue();		
		
		// Base is unit price times quantity, plus other charges, minus discount. Example: 10.00 *
		// 3 + 1.00 - 2.00 = 29.00.
		double vBC = dPrunitario * dQuantidade + dvOutros - dvDesc;
		vBC = arredondarTruncar(vBC, 2);
		
		// vAliq
		// A aliquota federal depende da origem do ICMS (nacional ou importado)
		double vImportado = 0.00;
		double vNacional = 0.00;
		double vAliq = 0.00;
		// Origins 0, 3, 4 and 5 take the national federal rate. Every other origin takes the
		// import rate.
		if ( sOrigem.trim().equals("0") || sOrigem.trim().equals("3") || sOrigem.trim().equals("4") || sOrigem.trim().equals("5")) {
			vNacional = Double.valueOf(sALIQNAC).doubleValue();
			vAliq = vNacional;
		} 
		else {
			vImportado = Double.valueOf(sALIQIMP).doubleValue();
			vAliq = vImportado;
		}
		
		// Rates are percentages. Example: 29.00 * (13.45 / 100) = 3.9005, kept to two places as
		// 3.90.
		double vFederal = vBC * (vAliq / 100.0);
		vFederal = arredondarTruncar(vFederal, 2);
		
		// vEstadual
		// Incidência de Imposto Estadual
		
		double vEstadual = vBC * (Double.valueOf(sALIQEST).doubleValue() / 100.0);
		vEstadual = arredondarTruncar(vEstadual, 2);
		
		// vMunicipal
		// Incidência de Imposto Municipal
		
		double vTotTrib = 0.00;
		double vMunicipal = 0.00;
		vTotTrib = vFederal + vEstadual;
		
		String sCMun  = pesquisarValor("EMIT\\IM", TIPO_NFCE);
		
		// The municipal share is computed and added to the total only when EMIT\IM is filled.
		if(fnTaVazio(sCMun) == false){
		   vMunicipal = vBC * (Double.valueOf(sALIQMUN).doubleValue() / 100.0);
		   vMunicipal = arredondarTruncar(vMunicipal, 2);
		   vTotTrib = vTotTrib + vMunicipal;
		}
		
		// infAdImposto
		
		String sUFEmitente  = pesquisarValor("EMIT\\ENDEREMIT\\UF", TIPO_NFCE);		
		String sinfAdImposto =  "Trib aprox R$: " + fnFormatarValor("%.2f", vFederal) + " Federal, "
		                        + fnFormatarValor("%.2f", vEstadual) + " Estadual";
		
		// The IBPT source with the emitter UF ends the text in both branches. The municipal value
		// appears only when IM is set.
		if(fnTaVazio(sCMun) == false) {
		    sinfAdImposto += " e " + fnFormatarValor("%.2f", vMunicipal) + " Municipal";
		    sinfAdImposto += " Fonte: IBPT/" + sUFEmitente;
		 }
		else {
			sinfAdImposto += " Fonte: IBPT/" + sUFEmitente;
		}	   
		
		szImpostoEmLei[0] = seTagImpostoslei[0];
		szImpostoEmLei[1] = "LeiImpostovTotTrib" + D_CERQUILHA + fnFormatarValor("%.2f", vTotTrib);
		
		// Only settings 2, 3 and 4 put the text into infAdProd. The total in slot 1 is written
		// regardless.
		String HabilitarLeiImposto = pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar", TIPO_NFCE);
		
		if(HabilitarLeiImposto.equals("2") || HabilitarLeiImposto.equals("3") || HabilitarLeiImposto.equals("4"))
		   szImpostoEmLei[2] = "LeiImpostoinfAdProd" + D_CERQUILHA + sinfAdImposto;
		else
		   szImpostoEmLei[2] = "LeiImpostoinfAdProd" + D_CERQUILHA;	
		
		if (sOrigem.equals("1") || sOrigem.equals("2"))
		   szImpostoEmLei[3] = "LeiImpostoFederal" + D_CERQUILHA + sALIQIMP;
		else
		   szImpostoEmLei[3] = "LeiImpostoFederal" + D_CERQUILHA + sALIQNAC;
		
		// Slots 4 and 5 stay null when the state or municipal rate is empty.
		if( fnTaVazio(sALIQEST) == false )
		   szImpostoEmLei[4] = "LeiImpostoEstadual" + D_CERQUILHA + sALIQEST;
		
		if( fnTaVazio(sALIQMUN) == false )
		   szImpostoEmLei[5] = "LeiImpostoMunicipal" + D_CERQUILHA + sALIQMUN;
		
		return szImpostoEmLei;
	}
//Fim da função fnTratarImpostoLei
	//-------------------------------------------------- FIM - FUNÇÕES ESPECIFICAS PARA COMBUSTIVEL---------------------------------------------------
	

	
	/**
	 * Inicia o carregamento dos impostos do item a partir da aliquota informada
	 * (S = ISS, T = ICMS, I/F = ICMS zerado, demais = ICMS com o valor informado).
	 * @param IcmsAliquota aliquota do item
	 * @return 1
	 */
	private int fnCarregarImpostos(String IcmsAliquota) {
		
		// Lote ou Carga de Impostos
		String sValorImpostos = fnTratarSeparadorDecimais(IcmsAliquota);
		
		// "S" is tested before "T", so a value that contains both is loaded as ISS.
		if (sValorImpostos.contains("S")) { 
			// The letter and every dot are removed, and the digits are read as hundredths. So
			// "S05.00" becomes 500 / 100 = 5.00, but "S5.5" becomes 55 / 100 = 0.55. The rate must
			// carry exactly two decimal digits.
			double dValor = Double.parseDouble(sValorImpostos.replace("S", "").replace(".", "")) / 100.00;
			sValorImpostos = fnFormatarValor("%.2f", dValor);
			
			// Each tax is loaded only while its getter returns null, so the first rate seen wins
			// and later calls do not replace it.
			if (getImpostoISS() == null) {
				fnCarregarISS(sValorImpostos);
			}
			
		} else if (sValorImpostos.contains("T")) {
			double dValor = Double.parseDouble(sValorImpostos.replace("T", "").replace(".", "")) / 100.00;
			sValorImpostos = fnFormatarValor("%.2f", dValor);
			if (getImpostoICMS() == null) {
				fnCarregarICMS(sValorImpostos);
			}
			
		} else if (sValorImpostos.contains("I") || sValorImpostos.contains("F")) {
			
			if (getImpostoICMS() == null) {
				fnCarregarICMS("0.00");
			}
			
		} else {
			
			if (getImpostoICMS() == null) {
				fnCarregarICMS(sValorImpostos);
			}
		}
		if (getImpostoPIS() == null) {
			fnCarregarPIS();
		}
		if (getImpostoPISST() == null) {
			fnCarregarPISST();
		}
		if (getImpostoCOFINS() == null) {
			fnCarregarCOFINS();
		}
		if (getImpostoCOFINSST() == null) {
			fnCarregarCOFISST();
		}
		if (getCombustivel() == null) {
			fnCarregarCombustivel();
		}
		
		// Always returns 1.
		return 1;
	}

    // Looks for the first ICMS group that has an origin set and passes its fields to the matching
    // configuration; fields only present in NT 4.00 stay null otherwise. Returns 1 if no group is set.
    private int fnCarregarICMS(final String vBC) {
        // This is read once and reused by every branch below to decide whether the NT 4.00 fields
        // are looked up at all.
        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
        String orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\orig", TIPO_NFCE);

        // Groups are tried in a fixed order: 00, 10, 20, 30, 40, 51, 60, 70, 90, Part, ST, then
        // SN101 to SN900. The first group whose orig is not empty wins, and every later group is
        // skipped even if it is also filled in. Moving a block changes which group is sent when
        // several are set.
        if (!fnTaVazio(orig)) {


            // Code fields such as CST and modBC are passed as read. Only amount and percentage
            // fields go through fnNormalizarDecimais.
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\CST", TIPO_NFCE);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\modBC", TIPO_NFCE);
            String pFCP = null;
            // matches() must cover the whole string, so only "4.00" or "400" enable the NT 4.00
            // fields. "4,00", "4.0" or a value with spaces around it leaves them null.
            if (versaoNT.matches("4\\.?00"))
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\pFCP", TIPO_NFCE));


            // The stored vBCICMS is cleared before the configuration call. Groups 10, 30, 51, 70,
            // Part, ST, SN101, SN201 and SN202 leave it untouched.
            setvBCICMS("");
            // The array is positional, so fnConfigIcms00 sees fields by index. pFCP stays at index
            // 4 as null rather than being dropped when the version is not 4.00, which keeps the
            // length at 5 in both cases.
            return fnConfigIcms00(new String[]{orig, cst, modBC, vBC, pFCP});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\CST", TIPO_NFCE);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\modBC", TIPO_NFCE);
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\modBCST", TIPO_NFCE);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pMVAST", TIPO_NFCE));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pRedBCST", TIPO_NFCE));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\vBCST", TIPO_NFCE));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pICMSST", TIPO_NFCE));
            String pFCP = null;
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00")){
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCP", TIPO_NFCE));
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCPST", TIPO_NFCE));
            }


            // Eleven slots. pFCP sits at index 9 and pFCPST at index 10, and both stay null
            // outside NT 4.00. vBC is at index 3, as in ICMS00.
            return fnConfigIcms10(new String[]{orig, cst, modBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pFCP, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\CST", TIPO_NFCE);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\modBC", TIPO_NFCE);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\pRedBC", TIPO_NFCE));
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\vICMSDeson", TIPO_NFCE));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\motDesICMS", TIPO_NFCE);
            String pFCP = null;
            if(versaoNT.matches("4\\.?00"))
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\pFCP", TIPO_NFCE));

            setvBCICMS("");
            // Here vBC is at index 4, after pRedBC, not at index 3 as in ICMS00 and ICMS10. Each
            // group has its own layout.
            return fnConfigIcms20(new String[]{orig, cst, modBC, pRedBC, vBC, vICMSDeson, motDesICMS, pFCP});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\orig", TIPO_NFCE);
        // This group reads neither modBC nor vBC. Its array starts the ST fields right after CST.
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\CST", TIPO_NFCE);
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\modBCST", TIPO_NFCE);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pMVAST", TIPO_NFCE));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pRedBCST", TIPO_NFCE));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\vBCST", TIPO_NFCE));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pICMSST", TIPO_NFCE));
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\vICMSDeson", TIPO_NFCE));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\motDesICMS", TIPO_NFCE);
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00"))
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pFCPST", TIPO_NFCE));



            return fnConfigIcms30(new String[]{orig, cst, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, vICMSDeson, motDesICMS, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS40\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS40\\CST", TIPO_NFCE);
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS40\\vICMSDeson", TIPO_NFCE));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS40\\motDesICMS", TIPO_NFCE);

            setvBCICMS("");
            return fnConfigIcms40(new String[]{orig, cst, vICMSDeson, motDesICMS});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\CST", TIPO_NFCE);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\modBC", TIPO_NFCE);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pRedBC", TIPO_NFCE));
            String vICMSOp = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\vICMSOp", TIPO_NFCE));
            String pDif = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pDif", TIPO_NFCE));
            String vICMSDif = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\vICMSDif", TIPO_NFCE));
            String pFCP = null;
            if(versaoNT.matches("4\\.?00"))
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pFCP", TIPO_NFCE));

            // Unlike ICMS00, ICMS20 and ICMS90, this group does not clear vBCICMS before its
            // configuration call.
            return fnConfigIcms51(new String[]{orig, cst, modBC, pRedBC, vBC, vICMSOp, pDif, vICMSDif, pFCP});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\CST", TIPO_NFCE);
            String vBCSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vBCSTRet", TIPO_NFCE));
            String vICMSSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSSTRet", TIPO_NFCE));
            String pFCPSTRet = null;
            String pST = null;
            String vICMSSubstituto = null;
            String pRedBCEfet = null;
            String vBCEfet = null;
            String pICMSEfet = null;
            String vICMSEfet = null;
            // Seven fields are read only under NT 4.00. Otherwise indexes 4 to 10 are all null,
            // and the array stays 11 long.
            if(versaoNT.matches("4\\.?00")){
                pFCPSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pFCPSTRet", TIPO_NFCE));
                pST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pST", TIPO_NFCE));
                vICMSSubstituto = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSSubstituto", TIPO_NFCE));
                pRedBCEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pRedBCEfet", TIPO_NFCE));
                vBCEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vBCEfet", TIPO_NFCE));
                pICMSEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pICMSEfet", TIPO_NFCE));
                vICMSEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSEfet", TIPO_NFCE));
            }

            setvBCICMS("");
            return fnConfigIcms60(new String[]{orig, cst, vBCSTRet, vICMSSTRet, pFCPSTRet, pST, vICMSSubstituto, pRedBCEfet, vBCEfet, pICMSEfet, vICMSEfet});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\CST", TIPO_NFCE);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\modBC", TIPO_NFCE);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pRedBC", TIPO_NFCE));
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\modBCST", TIPO_NFCE);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pMVAST", TIPO_NFCE));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pRedBCST", TIPO_NFCE));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\vBCST", TIPO_NFCE));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pICMSST", TIPO_NFCE));
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\vICMSDeson", TIPO_NFCE));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\motDesICMS", TIPO_NFCE);
            String pFCP = null;
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00")){
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCP", TIPO_NFCE));
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCPST", TIPO_NFCE));
            }

            // ICMS70 sends the same 14-slot layout as ICMS90, but only ICMS90 clears vBCICMS
            // first.
            return fnConfigIcms70(new String[]{orig, cst, modBC, pRedBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, vICMSDeson, motDesICMS, pFCP, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\CST", TIPO_NFCE);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\modBC", TIPO_NFCE);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pRedBC", TIPO_NFCE));
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\modBCST", TIPO_NFCE);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pMVAST", TIPO_NFCE));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pRedBCST", TIPO_NFCE));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\vBCST", TIPO_NFCE));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pICMSST", TIPO_NFCE));
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\vICMSDeson", TIPO_NFCE));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\motDesICMS", TIPO_NFCE);
            String pFCP = null;
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00")){
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCP", TIPO_NFCE));
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCPST", TIPO_NFCE));
            }

            setvBCICMS("");
            // pFCP is at index 12 and pFCPST at index 13, both null outside NT 4.00.
            return fnConfigIcms90(new String[]{orig, cst, modBC,  pRedBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, vICMSDeson, motDesICMS, pFCP, pFCPST});
        }

        // ICMSPart and ICMSST read no version-dependent fields, so their arrays are the same for
        // every versaoNT.
        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\orig", TIPO_NFCE);
        if(!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\CST", TIPO_NFCE);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\modBC", TIPO_NFCE);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pRedBC", TIPO_NFCE));
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\modBCST", TIPO_NFCE);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pMVAST", TIPO_NFCE));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pRedBCST", TIPO_NFCE));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\vBCST", TIPO_NFCE));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pICMSST", TIPO_NFCE));
            String pBCOp = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pBCOp", TIPO_NFCE));
            String UFST = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\UFST", TIPO_NFCE);

            return fnConfigIcmsPart(new String[]{orig, cst, modBC, pRedBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pBCOp, UFST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\orig", TIPO_NFCE);
        if(!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\CST", TIPO_NFCE);
            String vBCSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\vBCSTRet", TIPO_NFCE));
            String vICMSSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\vICMSSTRet", TIPO_NFCE));
            String vBCSTDest = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\vBCSTDest", TIPO_NFCE));
            String vICMSSTDest = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\vICMSSTDest", TIPO_NFCE));


            return fnConfigIcmsST(new String[]{orig, cst, vBCSTRet, vICMSSTRet, vBCSTDest, vICMSSTDest});
        }

        // The SN groups read CSOSN instead of CST, still at index 1 of the array.
        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN101\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN101\\CSOSN", TIPO_NFCE);
            String pCredSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN101\\pCredSN", TIPO_NFCE));
            String vCredICMSSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN101\\vCredICMSSN", TIPO_NFCE));


            return fnConfigIcmsSN101(new String[]{orig, csosn, pCredSN, vCredICMSSN});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN102\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN102\\CSOSN", TIPO_NFCE);

            // ICMSSN102 sends only orig and CSOSN, a two-element array.
            setvBCICMS("");
            return fnConfigIcmsSN102(new String[]{orig, csosn});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\CSOSN", TIPO_NFCE);
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\modBCST", TIPO_NFCE);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pMVAST", TIPO_NFCE));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pRedBCST", TIPO_NFCE));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\vBCST", TIPO_NFCE));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pICMSST", TIPO_NFCE));
            String pCredSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pCredSN", TIPO_NFCE));
            String vCredICMSSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\vCredICMSSN", TIPO_NFCE));
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00"))
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pFCPST", TIPO_NFCE));

            // pFCPST is the last of ten slots, at index 9, and is null outside NT 4.00.
            return fnConfigIcmsSN201(new String[]{orig, csosn, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pCredSN, vCredICMSSN, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\CSOSN", TIPO_NFCE);
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\modBCST", TIPO_NFCE);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pMVAST", TIPO_NFCE));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pRedBCST", TIPO_NFCE));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\vBCST", TIPO_NFCE));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pICMSST", TIPO_NFCE));
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00"))
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pFCPST", TIPO_NFCE));


            return fnConfigIcmsSN202(new String[]{orig, csosn, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\CSOSN", TIPO_NFCE);
            String vBCSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vBCSTRet", TIPO_NFCE));
            String vICMSSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSTRet", TIPO_NFCE));
            String pFCPSTRet = null;
            String pST = null;
            String vICMSSubstituto = null;
            String pRedBCEfet = null;
            String vBCEfet = null;
            String pICMSEfet = null;
            String vICMSEfet = null;
            // This mirrors ICMS60: the same seven fields are read only under NT 4.00 and fill
            // indexes 4 to 10 of an 11-slot array.
            if(versaoNT.matches("4\\.?00")){
                pFCPSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pFCPSTRet", TIPO_NFCE));
                pST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pST", TIPO_NFCE));
                vICMSSubstituto = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSubstituto", TIPO_NFCE));
                pRedBCEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pRedBCEfet", TIPO_NFCE));
                vBCEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vBCEfet", TIPO_NFCE));
                pICMSEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pICMSEfet", TIPO_NFCE));
                vICMSEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSEfet", TIPO_NFCE));
            }

            setvBCICMS("");
            return fnConfigIcmsSN500(new String[]{orig, csosn, vBCSTRet, vICMSSTRet, pFCPSTRet, pST, vICMSSubstituto, pRedBCEfet, vBCEfet, pICMSEfet, vICMSEfet});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\orig", TIPO_NFCE);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\CSOSN", TIPO_NFCE);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\modBC", TIPO_NFCE);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pRedBC", TIPO_NFCE));
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\modBCST", TIPO_NFCE);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pMVAST", TIPO_NFCE));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pRedBCST", TIPO_NFCE));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\vBCST", TIPO_NFCE));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pICMSST", TIPO_NFCE));
            String pCredSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pCredSN", TIPO_NFCE));
            String vCredICMSSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\vCredICMSSN", TIPO_NFCE));
            String pFCPST = null;

            // pFCPST is the last element, at index 12 of 13, and is null outside NT 4.00.
            if(versaoNT.matches("4\\.?00"))
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pFCPST", TIPO_NFCE));


            setvBCICMS("");
            return fnConfigIcmsSN900(new String[]{orig, csosn, modBC, pRedBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pCredSN, vCredICMSSN, pFCPST});
        }


        // This is reached only when every group's orig is empty. No configuration call runs and
        // vBCICMS keeps its earlier value.
        return 1;
    }

    /* -------------------------------------------------- */
    /* Funções para carregar as configurações dos impostos */

    /*
     * Objetivo: Carregar as informações gravadas do ISSQN e configurar o imposto da venda Parâmetros: vAliq - alíquota do ISSQN
     * Retorno: Retorno da configuração do ISSQN
     */
    private int fnCarregarISS(String vAliq) {
        // Monetary fields pass through fnNormalizarDecimais, while code fields such as cMunFG and
        // cListServ are kept as stored.
        String vBCISSQN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vBC", TIPO_NFCE));
        String vISSQN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vISSQN", TIPO_NFCE));
        String cMunFG = pesquisarValor("IMPOSTO\\ISSQN\\cMunFG", TIPO_NFCE);
        String cListServ = pesquisarValor("IMPOSTO\\ISSQN\\cListServ", TIPO_NFCE);
        String vDeducao = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vDeducao", TIPO_NFCE));
        String vOutro = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vOutro", TIPO_NFCE));
        String vDescIncond = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vDescIncond", TIPO_NFCE));
        String vDescCond = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vDescCond", TIPO_NFCE));
        String vISSRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vISSRet", TIPO_NFCE));
        String indISS = pesquisarValor("IMPOSTO\\ISSQN\\indISS", TIPO_NFCE);
        String cServico = pesquisarValor("IMPOSTO\\ISSQN\\cServico", TIPO_NFCE);
        String cMun = pesquisarValor("IMPOSTO\\ISSQN\\cMun", TIPO_NFCE);
        String cPais = pesquisarValor("IMPOSTO\\ISSQN\\cPais", TIPO_NFCE);
        String nProcesso = pesquisarValor("IMPOSTO\\ISSQN\\nProcesso", TIPO_NFCE);
        String indIncentivo = pesquisarValor("IMPOSTO\\ISSQN\\indIncentivo", TIPO_NFCE);
    
        // The order of this array is positional and must match what fnConfigIssqn expects. vAliq
        // comes from the caller, and every other value is read from persistence.
        String[] aParmVendISS = {vBCISSQN, vAliq, vISSQN, cMunFG, cListServ, vDeducao, vOutro, vDescIncond, vDescCond, vISSRet, indISS,
            cServico, cMun, cPais, nProcesso, indIncentivo};
        // The ISSQN base is cleared before configuring, so no earlier sale's base carries over.
        setvBCISSQN("");
        return fnConfigIssqn(aParmVendISS);
    }

    /* Configures tax on sale **  PIS  * */
    /*
     * Objetivo: Carregar as informações do PIS de acordo com o grupo (CST) configurado e configurar o imposto da venda
     * Retorno: Retorno da configuração, ou 1 se nenhum grupo estiver configurado
     */
    private int fnCarregarPIS() {

        String CST, vBC, Aliq, vAliqPROD;

        // The groups are tried in the order ALIQ, QTDE, NT, OUTR. Only the first one with a
        // non-empty CST is configured, and the rest are ignored.
        CST = pesquisarValor("IMPOSTO\\PIS\\PISALIQ\\CST", TIPO_NFCE);
        if (!fnTaVazio(CST)) {
            vBC = "";

            Aliq = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\PIS\\PISALIQ\\pPIS", TIPO_NFCE));
            String aParmPis[] = {CST, Aliq};

            setvBCPIS(vBC);
            return fnConfigPisAliq(aParmPis);
        }

        CST = pesquisarValor("IMPOSTO\\PIS\\PISQTDE\\CST", TIPO_NFCE);
        if (!fnTaVazio(CST)) {
            vBC = "";
            vAliqPROD = pesquisarValor("IMPOSTO\\PIS\\PISQTDE\\vAliqProd", TIPO_NFCE);
            String aParmPis[] = {CST, vAliqPROD};

            setvBCPIS(vBC);
            return fnConfigPisQtde(aParmPis);
        }

        CST = pesquisarValor("IMPOSTO\\PIS\\PISNT\\CST", TIPO_NFCE);
        if (!fnTaVazio(CST)) {
            vBC = "";
            String aParmPis[] = {CST};

            setvBCPIS(vBC);
            return fnConfigPisNT(aParmPis);
        }

        CST = pesquisarValor("IMPOSTO\\PIS\\PISOUTR\\CST", TIPO_NFCE);
        if (!fnTaVazio(CST)) {
            vBC = "";
            Aliq = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\PIS\\PISOUTR\\pPIS", TIPO_NFCE));
            vAliqPROD = pesquisarValor("IMPOSTO\\PIS\\PISOUTR\\vAliqProd", TIPO_NFCE);
            String aParmPis[] = {CST, Aliq, vAliqPROD};

            setvBCPIS(vBC);
            return fnConfigPisOutr(aParmPis);
        }
        // A result of 1 is returned when no PIS group is configured.
        return 1;

    }

    /* Configures tax on sale **  PISST  * */
    /*
     * Objetivo: Carregar pPIS ou vAliqProd do PISST e configurar o imposto da venda Retorno: Retorno da configuração, ou 1 se nada estiver configurado
     */
    private int fnCarregarPISST() {

        String pPISST, vAliqProd;
        // Only one of the two slots is filled and the other stays null. pPIS wins over vAliqProd,
        // and only pPIS is passed through fnNormalizarDecimais.
        String cfpPISST[] = new String[2];

        pPISST = pesquisarValor("IMPOSTO\\PIS\\PISST\\pPIS", TIPO_NFCE);
        if (!fnTaVazio(pPISST)) {
            cfpPISST[0] = fnNormalizarDecimais(pPISST);
            return fnConfigPisst(cfpPISST);
        }

        vAliqProd = pesquisarValor("IMPOSTO\\PIS\\PISST\\vAliqProd", TIPO_NFCE);
        if (!fnTaVazio(vAliqProd)) {
            cfpPISST[1] = vAliqProd;
            return fnConfigPisst(cfpPISST);
        }
        return 1;
    }

    /* Configures tax on sale **  COFINS  * */
    /*
     * Objetivo: Carregar as informações do COFINS de acordo com o grupo (CST) configurado e configurar o imposto da venda
     * Retorno: Retorno da configuração, ou 0 se nenhum grupo estiver configurado
     */
    private int fnCarregarCOFINS() {

        String CST, vBC, Aliq, vAliqPROD;

        CST = pesquisarValor("IMPOSTO\\COFINS\\COFINSALIQ\\CST", TIPO_NFCE);
        if (!fnTaVazio(CST)) {
            vBC = "";
            Aliq = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\COFINS\\COFINSALIQ\\pCOFINS", TIPO_NFCE));
            String aParmCofins[] = {CST, Aliq};

            setvBCCOFINS(vBC);
            return fnConfigCofinsAliq(aParmCofins);
        }

        CST = pesquisarValor("IMPOSTO\\COFINS\\COFINSQTDE\\CST", TIPO_NFCE);
        if (!fnTaVazio(CST)) {
            vBC = "";
            vAliqPROD = pesquisarValor("IMPOSTO\\COFINS\\COFINSQTDE\\vAliqProd", TIPO_NFCE);
            String aParmCofins[] = {CST, vAliqPROD};

            setvBCCOFINS(vBC);
            return fnConfigCofinsQtde(aParmCofins);
        }

        CST = pesquisarValor("IMPOSTO\\COFINS\\COFINSNT\\CST", TIPO_NFCE);
        if (!fnTaVazio(CST)) {
            vBC = "";
            String aParmCofins[] = {CST};

            setvBCCOFINS(vBC);
            return fnConfigCofinsNT(aParmCofins);
        }

        CST = pesquisarValor("IMPOSTO\\COFINS\\COFINSOUTR\\CST", TIPO_NFCE);
        if (!fnTaVazio(CST)) {
            vBC = "";
            Aliq = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\COFINS\\COFINSOUTR\\pCOFINS", TIPO_NFCE));
            vAliqPROD = pesquisarValor("IMPOSTO\\COFINS\\COFINSOUTR\\vAliqProd", TIPO_NFCE);
            String aParmCofins[] = {CST, Aliq, vAliqPROD};

            setvBCCOFINS(vBC);
            return fnConfigCofinsOutr(aParmCofins);
        }
        // With no COFINS group configured the result is 0, while the PIS loaders return 1 in the
        // same case.
        return 0;

    }

    /* Configures tax on sale **  COFINSST  * */
    /*
     * Objetivo: Carregar pCOFINS ou vAliqProd do COFINSST e configurar o imposto da venda Retorno: Retorno da configuração, ou 1 se nada estiver configurado
     */
    private int fnCarregarCOFISST() {

        String pCOFINSST, vAliqProdCOFINS;
        String cfpCOFINSST[] = new String[2];

        pCOFINSST = pesquisarValor("IMPOSTO\\COFINS\\COFINSST\\pCOFINS", TIPO_NFCE);
        if (!fnTaVazio(pCOFINSST)) {
            cfpCOFINSST[0] = fnNormalizarDecimais(pCOFINSST);
            return fnConfigCofinsst(cfpCOFINSST);
        }

        vAliqProdCOFINS = pesquisarValor("IMPOSTO\\COFINS\\COFINSST\\vAliqProd", TIPO_NFCE);
        if (!fnTaVazio(vAliqProdCOFINS)) {
            cfpCOFINSST[1] = vAliqProdCOFINS;
            return fnConfigCofinsst(cfpCOFINSST);
        }
        return 1;

    }

    /**
     * Objetivo: Carregar as informações gravadas do combustível e configurá-las na venda
     * 
     * @return retorno da configuração do combustível, ou 1 se cProdANP não estiver configurado
     */
    private int fnCarregarCombustivel() {
        String infoAdic = "";

        // Slots 1 and 8 to 12 are always sent empty. Slot 13 carries the optional fields as
        // "key=value;" pairs, for example "descANP=X;pGLP=Y;" when only those two are set.
        String[] dadosCombustivel = new String[14];

        String cProdANP = pesquisarValor("PROD\\COMB\\cProdANP", TIPO_NFCE);
        if (!fnTaVazio(cProdANP)) {
            dadosCombustivel[0] = cProdANP;
            dadosCombustivel[1] = "";
            dadosCombustivel[2] = pesquisarValor("PROD\\COMB\\CODIF", TIPO_NFCE);
            dadosCombustivel[3] = pesquisarValor("PROD\\COMB\\qTemp", TIPO_NFCE);
            dadosCombustivel[4] = pesquisarValor("PROD\\COMB\\UFCons", TIPO_NFCE);
            dadosCombustivel[5] = pesquisarValor("PROD\\CIDE\\qBCProd", TIPO_NFCE);
            dadosCombustivel[6] = pesquisarValor("PROD\\CIDE\\vAliqProd", TIPO_NFCE);
            dadosCombustivel[7] = pesquisarValor("PROD\\CIDE\\vCIDE", TIPO_NFCE);
            dadosCombustivel[8] = "";
            dadosCombustivel[9] = "";
            dadosCombustivel[10] = "";
            dadosCombustivel[11] = "";
            dadosCombustivel[12] = "";

            String descANP = pesquisarValor("PROD\\COMB\\descANP", TIPO_NFCE);
            if (!fnTaVazio(descANP)) {
                infoAdic += "descANP=" + descANP + ";";
            }
            String pGLP = pesquisarValor("PROD\\COMB\\pGLP", TIPO_NFCE);
            if (!fnTaVazio(pGLP)) {
                infoAdic += "pGLP=" + pGLP + ";";
            }
            String pGNn = pesquisarValor("PROD\\COMB\\pGNn", TIPO_NFCE);
            if (!fnTaVazio(pGNn)) {
                infoAdic += "pGNn=" + pGNn + ";";
            }
            String pGNi = pesquisarValor("PROD\\COMB\\pGNi", TIPO_NFCE);
            if (!fnTaVazio(pGNi)) {
                infoAdic += "pGNi=" + pGNi + ";";
            }
            String vPart = pesquisarValor("PROD\\COMB\\vPart", TIPO_NFCE);
            if (!fnTaVazio(vPart)) {
                infoAdic += "vPart=" + vPart + ";";
            }

            dadosCombustivel[13] = infoAdic;
            return fnConfCombustivel(dadosCombustivel);
        }
        return 1;

    }

    /*
     * Objetivo: Criar item (venda) na nota de acordo com os parâmetros passados e gravá-lo na persistência Parâmetros: pszCargaTributaria - pszQuantidade -
     * pszPrecoUnitario - pszTipoDescAcresc - pszValorDescAcresc - pszCodigoItem - pszNCM - pszCFOP - pszUnidadeMedida - pszDescricaoItem - metaParametros
     * (opcionais: cEAN, cEANTrib, xPed, nItemPed, CEST, vFrete, indEscala, CNPJFab, cBenef, uTrib, qTrib, vUnTrib)
     */
    public int fnVenderCompletoNFCePersistencia(String pszCargaTributaria, String pszQuantidade, String pszPrecoUnitario,
            String pszTipoDescAcresc, String pszValorDescAcresc, String pszCodigoItem, String pszNCM, String pszCFOP,
            String pszUnidadeMedida, String pszDescricaoItem, String metaParametros) {

        // --INICIO TRATAMENTO DO PARAMETRO
        String pszCargaTributariaTruncada = pszCargaTributaria;
        int iRetorno = 0;
        int iRetornoImpostos = 0;

        // The sale requires note state 2. The exception carries the code from a second call to the
        // check.
        if (fnVerificarEstadoNota(2) != 1) {
            iRetorno = fnVerificarEstadoNota(2);
            throw new TelleviaException(iRetorno, "NFCe fora do estado necessario para vender");
        }

        // Taxes are loaded from the raw code, before the S/T stripping below. Only a result of 1
        // lets the sale go on.
        iRetornoImpostos = fnCarregarImpostos(pszCargaTributaria);

        if (iRetornoImpostos != 1) {
            throw new TelleviaException(iRetornoImpostos, "Erro encontrado: " + "Erro ao verificar impostos configurados");
        }

        // Codes with S or T are reduced to digits and divided by 100, so the stored rate always
        // has two decimals. For example "T1800" becomes 1800 / 100 = 18.00, and "S18.00" also
        // becomes 18.00 because the dot is stripped first. Any other letter left in the code makes
        // parseDouble throw.
        if ((pszCargaTributaria.contains("S")) || (pszCargaTributaria.contains("T"))) {
            pszCargaTributaria = pszCargaTributaria.replace("S", "");
            pszCargaTributaria = pszCargaTributaria.replace("T", "");
            double dcargaTrib = Double.parseDouble(pszCargaTributaria.replace(".", "")) / 100.0;
            pszCargaTributariaTruncada = fnFormatarValor("%.2f", dcargaTrib);
        }

        if (pszCargaTributariaTruncada.contains("I") || pszCargaTributariaTruncada.contains("F")) {
            pszCargaTributariaTruncada = "0.00";
        }

        // A metaparameter always overrides the persisted PROD value. xPed, nItemPed, vFrete,
        // uTrib, qTrib and vUnTrib have no persisted fallback.
        String cEAN = fnRetornarMetaparametro(metaParametros, "cEAN");
        if (fnTaVazio(cEAN)) {
            cEAN = pesquisarValor("PROD\\cEAN", TIPO_NFCE);
        }
        String cEANTrib = fnRetornarMetaparametro(metaParametros, "cEANTrib");
        if (fnTaVazio(cEANTrib)) {
            cEANTrib = pesquisarValor("PROD\\cEANTrib", TIPO_NFCE);
        }
        String xPed = fnRetornarMetaparametro(metaParametros, "xPed");
        String nItemPed = fnRetornarMetaparametro(metaParametros, "nItemPed");
        String cest = fnRetornarMetaparametro(metaParametros, "CEST");
        if (fnTaVazio(cest)) {
            cest = pesquisarValor("PROD\\CEST", TIPO_NFCE);
        }
        String cFOP = pszCFOP;
        if (fnTaVazio(cFOP)) {
            cFOP = pesquisarValor("PROD\\CFOP", TIPO_NFCE);
        }
        // An empty NCM argument falls back to the persisted PROD\NCM.
        String pszNCMTratado = "";
        if (fnTaVazio(pszNCM)) {
            pszNCMTratado = pesquisarValor("PROD\\NCM", TIPO_NFCE);
        } else {
            pszNCMTratado = pszNCM;
        }
        String vFrete = fnRetornarMetaparametro(metaParametros, "vFrete");
        String indEscala = fnRetornarMetaparametro(metaParametros, "indEscala");
        if (fnTaVazio(indEscala)) {
            indEscala = pesquisarValor("PROD\\indEscala", TIPO_NFCE);
        }
        String CNPJFab = fnRetornarMetaparametro(metaParametros, "CNPJFab");
        if (fnTaVazio(CNPJFab)) {
            CNPJFab = pesquisarValor("PROD\\CNPJFab", TIPO_NFCE);
        }
        String cBenef = fnRetornarMetaparametro(metaParametros, "cBenef");
        if (fnTaVazio(cBenef)) {
            cBenef = pesquisarValor("PROD\\cBenef", TIPO_NFCE);
        }
        String uTrib = fnRetornarMetaparametro(metaParametros, "uTrib");
        String qTrib = fnRetornarMetaparametro(metaParametros, "qTrib");
        String vUnTrib = fnRetornarMetaparametro(metaParametros, "vUnTrib");

        // ----CRIACAO DO VETOR DE INFORMACOES A SEREM CARREGADAS
        String chaves[] = {"pszCargaTributaria", "pszQuantidade", "pszPrecoUnitario", "pszTipoDescAcresc", "pszValorDescAcresc",
                "pszCodigoItem", "pszNCM", "pszCFOP", "pszUnidadeMedida", "pszDescricaoItem", "pszCEST", ""};
        // This array runs parallel to chaves, and both must stay at 12 entries. Slot 11 is a
        // placeholder that later receives the item total.
        String valores[] = {pszCargaTributariaTruncada, pszQuantidade, pszPrecoUnitario, pszTipoDescAcresc, pszValorDescAcresc,
                pszCodigoItem, pszNCMTratado, cFOP, pszUnidadeMedida, pszDescricaoItem, cest, ""};

        for (int i = 0; i < 12; i++) {
            valores[i] = fnTratarSeparadorDecimais(valores[i]);
        }

        // Sizes and types run parallel to chaves. The placeholder slot gets size 0 and type 0.
        int[] tamanhos = {5, 15, 15, 2, 15, 60, 8, 4, 6, 120, 500, 0};
        int[] tipos = {1, 1, 1, 2, 1, 1, 2, 4, 1, 1, 1, 0};

        // Verifica se todos os parâmetros obrigatórios foram informados
        if (fnTaVazio(valores[0])) {
            // Only slots 0 to 9 are required. CEST in slot 10 and the placeholder in slot 11 may
            // be empty.
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[1])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[2])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[3])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[4])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[5])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[6])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[7])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[8])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[9])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        }

        // Double.valueOf throws NumberFormatException on non-numeric text, and this happens before
        // fnValidarParametro checks the types. Slot 3 holds the type code and is not parsed.
        double dvalorCargaTrb = Double.valueOf(valores[0]);
        if (dvalorCargaTrb < 0.0) {
            throw new TelleviaException(-99, "Parametro com valor negativo");
        }

        double dQ = Double.valueOf(valores[1]);
        if (dQ < 0.0) {
            throw new TelleviaException(-99, "Parametro com valor negativo");
        }

        double dPU = Double.valueOf(valores[2]);
        if (dPU < 0.0) {
            throw new TelleviaException(-99, "Parametro com valor negativo");
        }

        double dvdva = Double.valueOf(valores[4]);
        if (dvdva < 0.0) {
            throw new TelleviaException(-99, "Parametro com valor negativo");
        }
        // The description is treated before validation, so the 120-character limit applies to the
        // treated text.
        valores[9] = fnTratarCaracteresEspeciais(valores[9], 1);

        if (fnValidarParametro(chaves, valores, tipos, tamanhos) != 1) {
            iRetorno = fnValidarParametro(chaves, valores, tipos, tamanhos);
            throw new TelleviaException(iRetorno, "Erro ao validar parametros da venda");
        }
        // Cálculo dos valores
        double dQuantidade = Double.valueOf(valores[1]);
        double dPrecoUnitario = Double.valueOf(valores[2]);
        // The item total is price times quantity, reduced to 2 decimal places before any discount
        // or surcharge is applied.
        double dValorTotalItem = arredondarTruncar(dPrecoUnitario * dQuantidade, 2);
        double dValorDesconto = 0.00;
        double dValorAcrescimo = 0.00;
        double douDesc = 0.00;
        // The type code combines a mode ($ for an absolute amount, % for a share of the item
        // total) with a direction (D for discount, A for surcharge). For example "D%" with 10 on a
        // 50.00 item gives a 5.00 discount. A code without D or A leaves both amounts at 0.00.
        if (valores[3].contains("$")) {
            douDesc = Double.valueOf(valores[4]);
        } else {
            if (valores[3].contains("%")) {
                douDesc = dValorTotalItem * (Double.valueOf(valores[4]) / 100.0);
            }
        }
        if (valores[3].contains("D")) {
            dValorDesconto = arredondarTruncar(douDesc, 2);
        } else {
            if (valores[3].contains("A")) {
                dValorAcrescimo = arredondarTruncar(douDesc, 2);
            }
        }
        // From here on, slots 3 and 4 hold the discount and surcharge amounts under the keys
        // pszvDesc and pszvOutr, and slot 11 holds the item total as pszvProd. The final value
        // below reads these slots by index, so their positions must not change.
        valores[3] = fnFormatarValor("%.2f", dValorDesconto);
        chaves[3] = "pszvDesc";
        valores[4] = fnFormatarValor("%.2f", dValorAcrescimo);
        chaves[4] = "pszvOutr";
        valores[11] = fnFormatarValor("%.2f", dValorTotalItem);
        chaves[11] = "pszvProd";

        // Each entry is stored as key, then D_CERQUILHA, then value.
        ArrayList<String> aux = new ArrayList<String>();
        for (int i = 0; i < 12; i++) {
            aux.add(chaves[i] + D_CERQUILHA + valores[i]);
        }

        // This snapshot holds only the 12 base entries. Every tax handler below receives it, not
        // the growing list, so entries added later are never seen by the handlers.
        String parametrosVenda[] = aux.toArray(new String[aux.size()]);

        String[] leiImposto = getLeiImposto();
        String[] combustivel = getCombustivel();
        String[] vendICMS = getImpostoICMS();
        String[] vendISS = getImpostoISS();
        String[] vendPIS = getImpostoPIS();
        String[] vendPISST = getImpostoPISST();
        String[] vendCOFINS = getImpostoCOFINS();
        String[] vendCOFINSST = getImpostoCOFINSST();
        String[] aDadosRastro = getRastro();
        // Values 1 to 4 enable the NCM-based tax law entries, but only when no explicit tax law
        // data is loaded.
        String habilitarLeiImposto = pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar", TIPO_NFCE);

        // --INICIO --- CARREGAMENTO PERSISTENCIA IMPOSTOS
        // CHECA SE HÁ ALGUM IMPOSTO CONFIGURADO
        if (leiImposto != null) {
            // Adiciona os valores da lei do imposto configurados
            String[] saux = fnTratarImpostoLei(leiImposto, parametrosVenda);
            // Empty entries returned by the handlers are skipped here and in the loops below.
            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        } else if (habilitarLeiImposto.equals("1") || habilitarLeiImposto.equals("2")
                || habilitarLeiImposto.equals("3") || habilitarLeiImposto.equals("4")) {
            // Adiciona os valores da lei do imposto com base no NCM do item
            String[] saux = fnTratarImpostoLei(fnTratarTagLeiImposto(pszNCMTratado), parametrosVenda);
            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        if (combustivel != null) {

            String[] scomb = fnTratarImpostoCombustivel(combustivel, parametrosVenda);

            for (int f = 0; f < scomb.length; f++) {
                if (!fnTaVazio(scomb[f])) {
                    aux.add(scomb[f]);
                }
            }
        }

        if (aDadosRastro != null) {
            for (int f = 0; f < aDadosRastro.length; f++) {
                if (!fnTaVazio(aDadosRastro[f])) {
                    aux.add(aDadosRastro[f]);
                }
            }
        }
        // Adiciona os impostos configurados ao item (ICMS ou, na falta dele, ISSQN)
        if (vendICMS != null) {
            String[] saux = null;

            String iConfImposto = procurarTagPersistencia("ConfImposto", vendICMS);
            if (iConfImposto.equals("1")) {
                saux = fnCalcularImpostoICMS(parametrosVenda, vendICMS);
            } else {
                saux = fnTratarImpostoICMS(vendICMS, parametrosVenda);
            }

            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        } else {
            if (vendISS != null) {
                String[] saux = null;

                String iConfImposto = procurarTagPersistencia("ConfImposto", vendISS);
                if (iConfImposto.equals("1")) {
                    saux = fnCalcularImpostoISSQN(parametrosVenda, vendISS);
                } else {
                    saux = fnTratarImpostoISS(vendISS, parametrosVenda);
                }

                for (int f = 0; f < saux.length; f++) {
                    if (!fnTaVazio(saux[f])) {
                        aux.add(saux[f]);
                    }
                }
            } else {
                throw new TelleviaException(-99, "Erro encontrado: " + "ICMS/ISSQN nao configurado para venda");
            }
        }

        if (vendPIS != null) {
            String[] saux = fnTratarImpostoPIS(vendPIS, parametrosVenda);
            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        if (vendPISST != null) {
            String[] saux = fnTratarPISST(vendPISST, parametrosVenda);

            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        if (vendCOFINS != null) {
            String[] saux = fnTratarImpostoCOFINS(vendCOFINS, parametrosVenda);

            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        if (vendCOFINSST != null) {
            String[] saux = fnTratarCOFINSST(vendCOFINSST, parametrosVenda);

            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        for (int i = 0; i < 11; i++) {
            valores[i] = fnTratarCaracteresEspeciais(valores[i], 1);
        }

        // Optional fields are appended after the tax entries, and only when they are non-empty.
        if (!fnTaVazio(cEAN)) {
            aux.add("pszcEAN" + D_CERQUILHA + cEAN);
        }
        if (!fnTaVazio(cEANTrib)) {
            aux.add("pszcEANTrib" + D_CERQUILHA + cEANTrib);
        }
        if (!fnTaVazio(xPed)) {
            aux.add("pszxPed" + D_CERQUILHA + xPed);
        }
        if (!fnTaVazio(nItemPed)) {
            aux.add("psznItemPed" + D_CERQUILHA + nItemPed);
        }
        if (!fnTaVazio(vFrete)) {
            aux.add("pszvFrete" + D_CERQUILHA + vFrete);
        }
        if (!fnTaVazio(indEscala)) {
            aux.add("pszindEscala" + D_CERQUILHA + indEscala);
        }
        if (!fnTaVazio(CNPJFab)) {
            aux.add("pszCNPJFab" + D_CERQUILHA + CNPJFab);
        }
        if (!fnTaVazio(cBenef)) {
            aux.add("pszcBenef" + D_CERQUILHA + cBenef);
        }
        if (!fnTaVazio(uTrib)) {
            aux.add("pszuTrib" + D_CERQUILHA + uTrib);
        }
        if (!fnTaVazio(qTrib)) {
            aux.add("pszqTrib" + D_CERQUILHA + qTrib);
        }
        if (!fnTaVazio(vUnTrib)) {
            aux.add("pszvUnTrib" + D_CERQUILHA + vUnTrib);
        }

        // --FINAL --- CARREGAMENTO PERSISTENCIA IMPOSTOS
        String[] parmVenda2 = null;

        parmVenda2 = aux.toArray(new String[aux.size()]);
        // The result of the persistence call is what this method returns. The state and extended
        // info below are set whatever that result is.
        iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(parmVenda2, GERAR_VENDA_ITEM);

        // Limpeza das propriedades da venda.
        fnLimparPropriedadesVenda();

        // The final value is item total plus surcharge minus discount, for example 50.00 + 0.00 -
        // 5.00 = 45.00. It is read from the local values, so clearing the sale properties just
        // above does not affect it.
        double valorFinal = Double.valueOf(valores[11]) + Double.valueOf(valores[4]) - Double.valueOf(valores[3]);
        // Extended info holds the item counter in slot 1, the caller's original type code in slot
        // 2, and the final value with two decimals in slot 3.
        setInfoEstendida(1, getContadorItens2String());
        setInfoEstendida(2, pszTipoDescAcresc);
        setInfoEstendida(3, fnFormatarValor("%.2f", valorFinal));

        RegAlterarValor("CONFIGURACAO\\EstadoCFe", "2", TIPO_NFCE);

        return iRetorno;
    }

    /**
     * Efetua a venda através da leitura de um XML.
     *
     * @param XMLVenda XML de venda.
     * @return Retornos da Tellevia-FrameWork.
     */
    public int fnLerXmlVenda(String XMLVenda){
		
		// Selling needs note state 2, checked before the try so the TelleviaException reaches the
		// caller. On failure the state is queried a second time to build the exception code.
		if(fnVerificarEstadoNota(2) != 1){
			throw new TelleviaException(fnVerificarEstadoNota(2), "NFCe fora do estado necessario para vender");
		}

        // -1 is returned when there are no tax groups.
        int iRetorno = -1;
    	SAXBuilder builder = new SAXBuilder();
        /* Entidades externas nao sao expandidas. */
        builder.setExpandEntities(false);
    	Document document;
        Document documentImp;

        try{
            /* Split dos respectivos elementos. */
            String[] splitXMLVenda = XMLVenda.split("<imposto>");

            /* Leitura XML da venda. */
            document = builder.build(new StringReader(splitXMLVenda[0]));

            /*  Leitura XML do imposto. */
            documentImp = builder.build(new StringReader("<imposto>" + splitXMLVenda[1]));
            Element eleXMLVenda  = document.getRootElement();
            Element eleXMLImpost  = documentImp.getRootElement();
            // This namespace is taken from the sale root. It is used only for the product tags
            // read after the tax loop.
            Namespace ns = eleXMLVenda.getNamespace();

            // Defaults of "D$" with "0" send a zero discount when neither vDesc nor vOutro is
            // present.
            String szAcrescimoOuDesconto = "D$";
            String szValorAcrescimoOuDesconto = "0";

            // Without a namespace argument, JDOM matches only children in no namespace. vDesc
            // takes precedence: when both vDesc and vOutro exist, vOutro is ignored.
            if(eleXMLVenda.getChild("vDesc") != null){
                szValorAcrescimoOuDesconto = eleXMLVenda.getChildText("vDesc");
            }else if(eleXMLVenda.getChild("vOutro") != null){
                szAcrescimoOuDesconto = "A$";
                szValorAcrescimoOuDesconto = eleXMLVenda.getChildText("vOutro");
            }

            /*  Percorrendo TAGS de imposto. */
            String aliquota = "0";
            // iRetorno keeps only the code of the last recognised tax group; a group that fails
            // throws. The sale below runs only when that last code is 1. Groups with an
            // unrecognised name leave iRetorno as it was.
            for(int iContImposto = 0; iContImposto < eleXMLImpost.getChildren().size(); iContImposto++){
                // Each child of the tax root is a group whose first child names the concrete
                // situation, as ICMS holding ICMS00. A group with no children throws here and ends
                // the whole method through the catch.
                Element eleImposto = eleXMLImpost.getChildren().get(iContImposto).getChildren().get(0);
                String imposto = String.valueOf(eleImposto.getName());

                if(imposto.equals("ICMS00")){
                    aliquota = eleImposto.getChildText("pICMS");
                    // A missing pFCP is passed as an empty string rather than null. The other FCP
                    // and pST defaults below follow the same rule.
                    String fcp = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcp = eleImposto.getChildText("pFCP");
                    }

                    iRetorno = this.fnConfigIcms00(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST") ,
                            eleImposto.getChildText("modBC") ,
                            aliquota,
                            fcp});

                }else if(imposto.equals("ICMS10")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcp = eleImposto.getChildText("pFCP");
                    }
                    String fcpST = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcpST = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcms10(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST") ,
                            eleImposto.getChildText("modBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST") ,
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            fcp,
                            fcpST});

                }else if(imposto.equals("ICMS20")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcp = eleImposto.getChildText("pFCP");
                    }

                    iRetorno = this.fnConfigIcms20(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC") ,
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS"),
                            fcp});

                }else if(imposto.equals("ICMS30")){
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcms30(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST") ,
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS"),
                            fcp});

                }else if(imposto.equals("ICMS40")){
                    iRetorno = this.fnConfigIcms40(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS")});

                }else if(imposto.equals("ICMS51")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcp = eleImposto.getChildText("pFCP");
                    }

                    iRetorno = this.fnConfigIcms51(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("vICMSOp"),
                            eleImposto.getChildText("pDif"),
                            eleImposto.getChildText("vICMSDif"),
                            fcp});

                }else if(imposto.equals("ICMS60")){
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPSTRet") != null){
                        fcp = eleImposto.getChildText("pFCPSTRet");
                    }

                    iRetorno = this.fnConfigIcms60(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vBCSTRet"),
                            eleImposto.getChildText("vICMSSTRet"),
                            fcp});

                }else if(imposto.equals("ICMS70")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcpST = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcpST = eleImposto.getChildText("pFCP");
                    }
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcms70(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS"),
                            fcpST,
                            fcp});

                }else if(imposto.equals("ICMS90")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcpST = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcpST = eleImposto.getChildText("pFCP");
                    }
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcms90(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS"),
                            fcpST,
                            fcp});

                }else if(imposto.equals("ICMSPart")){
                    aliquota = eleImposto.getChildText("pICMS");

                    iRetorno = this.fnConfigIcmsPart(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("pBCOp"),
                            eleImposto.getChildText("UFST")});

                }else if(imposto.equals("ICMSST")){
                    iRetorno = this.fnConfigIcmsST(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vBCSTRet"),
                            eleImposto.getChildText("vICMSSTRet"),
                            eleImposto.getChildText("vBCSTDest"),
                            eleImposto.getChildText("vICMSSTDest") });

                }else if(imposto.equals("ICMSSN101")){
                    iRetorno = this.fnConfigIcmsSN101(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("pCredSN"),
                            eleImposto.getChildText("vCredICMSSN")});

                }else if(imposto.equals("ICMSSN102")){
                    iRetorno = this.fnConfigIcmsSN102(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN")});

                }else if(imposto.equals("ICMSSN201")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcmsSN201(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("modBCST") ,
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("pCredSN"),
                            eleImposto.getChildText("vCredICMSSN"),
                            fcp});

                }else if(imposto.equals("ICMSSN202")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcmsSN202(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            fcp});

                }else if(imposto.equals("ICMSSN500")){
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPSTRet") != null){
                        fcp = eleImposto.getChildText("pFCPSTRet");
                    }

                    String pST = "";
                    if(eleImposto.getChildText("pST") != null){
                        pST = eleImposto.getChildText("pST");
                    }

                    iRetorno = this.fnConfigIcmsSN500(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("vBCSTRet"),
                            eleImposto.getChildText("vICMSSTRet"),
                            fcp,
                            pST});

                }else if(imposto.equals("ICMSSN900")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcmsSN900(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("pCredSN"),
                            eleImposto.getChildText("vCredICMSSN"),
                            fcp});

                }else if(imposto.equals("PISAliq")){
                    iRetorno = this.fnConfigPisAliq(new String[]{eleImposto.getChildText("CST"),
                            eleImposto.getChildText("pPIS"),
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("PISNT")){
                    this.fnConfigPisNT(new String[]{eleImposto.getChildText("CST")});

                }else if(imposto.equals("PISOutr")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigPisOutr(new String[]{eleImposto.getChildText("CST"),
                            eleImposto.getChildText("pPIS"),
                            aliquota,
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("PISQtde")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigPisQtde(new String[]{eleImposto.getChildText("CST"),
                            aliquota ,
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("PISST")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigPisst(new String[]{eleImposto.getChildText("pPIS"),
                            aliquota,
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("COFINSAliq")){
                    aliquota = eleImposto.getChildText("pCOFINS");
                    iRetorno = this.fnConfigCofinsAliq(new String[]{eleImposto.getChildText("CST"),
                            aliquota,
                            eleImposto.getChildText("vCOFINS")});

                }else if(imposto.equals("COFINSNT")){
                    iRetorno = this.fnConfigCofinsNT(new String[]{eleImposto.getChildText("CST")});

                }else if(imposto.equals("COFINSOutr")){
                    aliquota = eleImposto.getChildText("pCOFINS");
                    iRetorno = this.fnConfigCofinsOutr(new String[]{eleImposto.getChildText("CST"),
                            aliquota,
                            eleImposto.getChildText("vAliqProd"),
                            eleImposto.getChildText("vCOFINS")});

                }else if(imposto.equals("COFINSQtde")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigCofinsQtde(new String[]{eleImposto.getChildText("CST"),
                            aliquota,
                            eleImposto.getChildText("vCOFINS")});

                }else if(imposto.equals("COFINSST")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigCofinsst(new String[]{eleImposto.getChildText("pCOFINS"),
                            aliquota,
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("ISSQN")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigIssqn(new String[]{eleImposto.getChildText("vBC"),
                            aliquota,
                            eleImposto.getChildText("vISSQN") ,
                            eleImposto.getChildText("cMunFG") ,
                            eleImposto.getChildText("cListServ"),
                            eleImposto.getChildText("vDeducao"),
                            eleImposto.getChildText("vOutro"),
                            eleImposto.getChildText("vDescIncond"),
                            eleImposto.getChildText("vDescCond"),
                            eleImposto.getChildText("vISSRet"),
                            eleImposto.getChildText("indISS"),
                            eleImposto.getChildText("cServico"),
                            eleImposto.getChildText("cMun"),
                            eleImposto.getChildText("cPais"),
                            eleImposto.getChildText("nProcesso"),
                            eleImposto.getChildText("indIncentivo")});
                }
            }

            /* Aplicando CEST, EAN e EANTrib. */
            String cest = eleXMLVenda.getChildText("CEST", ns);
            // CEST must be exactly 7 characters when present; its absence is allowed.
            if (cest != null) {
                // The -120 thrown here, and by the EAN checks below, reaches the caller as it is.
                if (cest.length() != 7) {
                    throw new TelleviaException(D_RET_ERRO_TAG_INVALIDA, "TAG invalida encontrada");
                }
                // Optional product tags are joined into one string, each written as "name=value;".
                // With CEST and cEAN present it reads "CEST=1234567;cEAN=7891234567895;". Without
                // CEST it starts empty, so it may begin with "cEAN=".
                cest = "CEST=" + cest + ";";
            }else {
                cest = "";
            }

			/* Valida EAN. */
            String ean = eleXMLVenda.getChildText("cEAN", ns);
            if(ean != null){
                // The EAN may have up to 14 characters; an empty tag passes and is appended as
                // "cEAN=;".
                if (ean.length() > 14) {
                    throw new TelleviaException(D_RET_ERRO_TAG_INVALIDA, "TAG invalida encontrada");
                }
                cest += "cEAN=" + ean + ";";
            }

			/* Valida EANTrib. */
            String eanTrib = eleXMLVenda.getChildText("cEANTrib", ns);
            if(eanTrib != null){
                if (eanTrib.length() > 14) {
                    throw new TelleviaException(D_RET_ERRO_TAG_INVALIDA, "TAG invalida encontrada");
                }
                cest += "cEANTrib=" + eanTrib + ";";
            }

            /* Efetuando a venda. */
            if(iRetorno == 1){
                iRetorno = this.fnVenderCompletoNFCePersistencia(aliquota,
                        eleXMLVenda.getChildText("qCom", ns),
                        eleXMLVenda.getChildText("vUnCom", ns),
                        szAcrescimoOuDesconto,
                        szValorAcrescimoOuDesconto,
						eleXMLVenda.getChildText("cProd", ns),
                        eleXMLVenda.getChildText("NCM", ns),
                        eleXMLVenda.getChildText("CFOP"),
                        eleXMLVenda.getChildText("uCom", ns),
                        eleXMLVenda.getChildText("xProd", ns),
                        cest);
            }
        }catch(TelleviaException ex){
            throw ex;
        }catch(Exception ex){
            /* XML malformado ou sem grupo: erro do metodo. */
            throw new TelleviaException(D_RET_ERRO_METODO, ex.getMessage());
        }
        
        // This is the last code obtained, either from a tax configuration, from the sale, or the
        // initial -1.
        return iRetorno;
	}

    /**
     * Cancela itens de uma nota fiscal.
     *
     * @return Retornos da Tellevia-FrameWork.
     */
    public int fnCancelarItemNFCePersistencia(String cItem){
        // Cancelling items needs note state 62, and the state is queried again when building the
        // exception.
        if(fnVerificarEstadoNota(62) != 1){
            throw new TelleviaException(fnVerificarEstadoNota(62), "NFCe fora do estado necessario para cancelar itens");
        }

		// The persistence file is rewritten only after the line removal returns 1. Otherwise the
		// removal code is returned and nothing is updated.
		int iRetorno = objPersistenciaAuxiliar.fnRemoverLinhaPersistencia("02", cItem);

		if(iRetorno == 1){
			iRetorno = objPersistenciaAuxiliar.fnAtualizarPersistencia();
		}

		return iRetorno;
    }

    /**
     * Reduces the quantity of one stored item, then recalculates its value and taxes.
     */
    public int fnCancelarItemParcialNFCePersistencia(String pszNumItem, String pszQtd)
    {
        int ret;

        // Any state other than 1 is thrown as the exception code.
        if(this.fnVerificarEstadoNota(63) != 1)
        {
            int estado = this.fnVerificarEstadoNota(63);
            throw new TelleviaException(estado, "NFCe fora do estado necessario para cancelar itens parcialmente");
        }

        // An empty item number defaults to the current item counter.
        if(fnTaVazio(pszNumItem))
        {
            pszNumItem = getContadorItens2String();
        }

        // A non-numeric item number throws NumberFormatException.
        if(Integer.parseInt(pszNumItem) > getContadorItens())
        {
            throw new TelleviaException(D_RET_ERRO_INDICE_NULL,"pszNumItem e maior que o total de itens");
        }

        // The decimal separator is normalised before parsing.
        double dQtd = Double.valueOf(fnTratarSeparadorDecimais(pszQtd));
        // The values "0", "00" and "000" also mean the current counter. This mapping runs after
        // the range check above.
        if(fnTaVazio(pszNumItem) || pszNumItem.equals("0") || pszNumItem.equals("00") || pszNumItem.equals("000"))
        {
            pszNumItem = getContadorItens2String();
        }

        double dQComPersistencia = Double.valueOf(objPersistenciaAuxiliar.fnRetornarValorPersistencia("02",pszNumItem,"qCom"));

        // A partial cancel must leave a positive quantity. Asking for the whole quantity or more
        // throws -31, so this method never removes an item completely.
        if(dQtd >= dQComPersistencia)
        {
            throw new TelleviaException(D_RET_ERRO_QTD_ITEM,"Quantidade informada maior ou igual a existente na persistencia");
        }

        dQComPersistencia = dQComPersistencia - dQtd;
        String szQCom = fnFormatarValor("%.4f",dQComPersistencia);

        String pszVUnCom = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vUnCom");
        double dVUnCom = !fnTaVazio(pszVUnCom)?Double.valueOf(pszVUnCom):0;

        // The new vProd is the remaining quantity times the unit price, cut to 2 decimals. For
        // example, qCom 3 with 1 cancelled at vUnCom 2.50 gives qCom 2.0000 and vProd 5.00.
        double dTotalReceitaOrig = dQComPersistencia * dVUnCom;
        dTotalReceitaOrig = arredondarTruncar(dTotalReceitaOrig, 2);
        String szTotalReceitaOrig = fnFormatarValor("%.2f", dTotalReceitaOrig);

        ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vProd", szTotalReceitaOrig);

        // qCom, qTrib and the taxes change only after vProd is written successfully. The
        // persistence is saved only when the tax update also returns 1.
        if(ret == 1) {
            objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "qCom", szQCom);
            objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "qTrib", szQCom);
            String pszVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vDesc");
            double dVDesc = !fnTaVazio(pszVDesc) ? Double.valueOf(pszVDesc) : 0;
            String pszVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vOutro");
            double dVOutro = !fnTaVazio(pszVOutro) ? Double.valueOf(pszVOutro) : 0;
            // The tax base is the item's net value, vProd plus vOutro minus vDesc.
            ret = fnAtualizarImpostos(pszNumItem, dTotalReceitaOrig + dVOutro - dVDesc);
            if(ret == 1)
                ret = objPersistenciaAuxiliar.fnAtualizarPersistencia();

        }
        return ret;
    }

    public int fnCancelarDescAcresItemPersistencia(String pszNumItem,String pszTipo)
    {
        int ret = -1;

        if(this.fnVerificarEstadoNota(64) != 1)
        {
            int estado = this.fnVerificarEstadoNota(64);
            throw new TelleviaException(estado, "NFCe fora do estado necessario para cancelar desconto/acrescimo dos itens");
        }

        if(fnTaVazio(pszNumItem))
        {
            pszNumItem = getContadorItens2String();
        }

        String pszVProd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vProd");
        double dVProdPersistencia = !fnTaVazio(pszVProd)?Double.valueOf(pszVProd):0;

        // Any other type leaves ret at -1, so the method returns without changing anything.
        if(pszTipo.equals("DESCONTO"))
        {
            String pszVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vDesc");

            if(!fnTaVazio(pszVDesc) && Double.valueOf(pszVDesc) == 0)
                throw new TelleviaException(D_RET_ERRO_DESCACRES_CANC,"Nao existe desconto a ser cancelado");

            ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vDesc", "0.00");

        }
        else if(pszTipo.equals("ACRESCIMO"))
        {
            String pszVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vOutro");

            if(!fnTaVazio(pszVOutro) && Double.valueOf(pszVOutro) == 0)
                throw new TelleviaException(D_RET_ERRO_DESCACRES_CANC,"Nao existe acrescimo a ser cancelado");

            ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vOutro", "0.00");
        }


        if(ret == 1){
            ret = fnAtualizarImpostos(pszNumItem, dVProdPersistencia+0-0);
            if(ret == 1)
                ret = objPersistenciaAuxiliar.fnAtualizarPersistencia();
        }
        return ret;
    }

    /**
     * Applies a discount or surcharge to one stored item, then updates its taxes.
     */
    public int fnLancarDescAcresItemNFCePersistencia(String pszNumItem, String pszTipo, String pszAcrescDesc)
    {
        int ret = -1;

        if(this.fnVerificarEstadoNota(65) != 1)
        {
            int estado = this.fnVerificarEstadoNota(65);
            throw new TelleviaException(estado, "NFCe fora do estado necessario para lancar desconto/acrescimo nos itens");
        }

        String pszNovoAcrescDesc = fnTratarSeparadorDecimais(pszAcrescDesc);

        String pszVProd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vProd");
        double dVProdPersistencia = !fnTaVazio(pszVProd)?Double.valueOf(pszVProd):0;

        String pszVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vDesc");
        double dVDescPersistencia = !fnTaVazio(pszVDesc)?Double.valueOf(pszVDesc):0;

        String pszVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vOutro");
        double dVOutroPersistencia = !fnTaVazio(pszVOutro)?Double.valueOf(pszVOutro):0;

        double dNovoAcrescDesc = 0;

        // "$" indica valor absoluto, "%" indica percentual sobre o valor do item
        if(pszTipo.contains("$"))
        {
            dNovoAcrescDesc = Double.valueOf(pszNovoAcrescDesc);
        }
        else
        {
            if(pszTipo.contains("%"))
                dNovoAcrescDesc = Double.valueOf(pszNovoAcrescDesc) / 100 * dVProdPersistencia;
        }

        // Discounts and surcharges alike must stay strictly below vProd.
        if(dNovoAcrescDesc >= dVProdPersistencia)
            throw new TelleviaException(D_RET_ERRO_DESC_ACRESC,"Desconto/Acrescimo nao pode ser maior que o valor do item");

        // A type containing "D" wins over "A". If it has neither, nothing is written and -1 is
        // returned.
        if(pszTipo.contains("D"))
        {
            // Only one discount per item is allowed, so an existing one must be cancelled first.
            if(dVDescPersistencia > 0)
                throw new TelleviaException(D_RET_ERRO_DESCACRES_APLIC,"Item ja possui desconto");

            dVDescPersistencia = arredondarTruncar(dNovoAcrescDesc, 2);
            pszVDesc = fnFormatarValor("%.2f", dVDescPersistencia);
            ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vDesc", pszVDesc);
        }
        else
        {
            if(pszTipo.contains("A"))
            {
                if(dVOutroPersistencia > 0)
                    throw new TelleviaException(D_RET_ERRO_DESCACRES_APLIC,"Item ja possui acrescimo");

                dVOutroPersistencia = arredondarTruncar(dNovoAcrescDesc, 2);
                pszVOutro = fnFormatarValor("%.2f", dVOutroPersistencia);
                ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vOutro", pszVOutro);
            }
        }

        if(ret == 1){
            ret = fnAtualizarImpostos(pszNumItem, dVProdPersistencia+dVOutroPersistencia-dVDescPersistencia);
            if(ret == 1)
                ret = objPersistenciaAuxiliar.fnAtualizarPersistencia();
        }
        return ret;
    }

	/**
	 * pszParam[0] is the type, pszParam[1] the value. A type containing "%" means a percentage;
	 * without it the value is an amount. "A" adds to vOutro and "D" adds to vDesc. Runs only when
	 * fnVerificarEstadoNota(3) returns 1, and on success leaves EstadoCFe at "3".
	 */
	public int fnTotalizarNFCePersistencia(String[] pszParam) throws TelleviaException {
		if (fnVerificarEstadoNota(3) == 1) {
			// A note with no items cannot be totalled, so it fails with -133 before any parameter
			// is looked at.
			if(getTotalItens() < 1)
				throw new TelleviaException(D_RET_ERRO_TOTALIZACAO, "Nao ha itens a serem totalizados");

			double dValorTotalItens = 0.00, dValorAux, dValorVoIS = 0.00, dValorAuxVoIS = 0.00;

			// Every entry must be non-empty. An empty one fails with -99 before anything is
			// converted.
			for(String psz: pszParam){
				if(fnTaVazio(psz)) {
					throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
				}
			}

			// Rewrites the caller's array in place, so Double.valueOf below and the SAT path both
			// see the normalized separator.
			for (int i = 0; i < pszParam.length; ++i) {
				pszParam[i] = fnTratarSeparadorDecimais(pszParam[i]);
			}

			// Negatives are rejected here, so iValor below can only be 0 or 1.
			if(Double.valueOf(pszParam[1]) < 0) {
				throw new TelleviaException(-99, "Parametro com valor negativo");
			}

			String[] szParametros = {"pszTipoDescAcresc", "pszValorDescAcresc"};
			int[] iTipoParametros = {2, 1};
			int[] iTamanhoParametros = {2, 15};

			// On failure the validator's own return code becomes the exception code.
			if(fnValidarParametro(szParametros, pszParam, iTipoParametros, iTamanhoParametros) != 1) {
				int retValidarParametros = fnValidarParametro(szParametros, pszParam, iTipoParametros, iTamanhoParametros);
				throw new TelleviaException(retValidarParametros, "Erro ao validar parametros da totalizacao");
			}

			// With SAT enabled the rest of the method is skipped, but only after the checks above
			// have run.
			String pszInfoEstendida = pesquisarValor("CONFIGURACAO\\HabilitarSAT", TIPO_NFCE);
			if (pszInfoEstendida.equals("1")){
				return fnTotalizarSATPersistencia(pszParam);
			}

            // First pass, net total of all items as vProd + vOutro - vDesc, with a missing field
            // counted as 0. For example, items of 10.00 and 30.00 give 40.00.
            int iContItens = getContadorItens();
            for (int i = 1; i <= iContItens; i++) {
				String pszValorVProd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
				dValorAux = !fnTaVazio(pszValorVProd)? Double.valueOf(pszValorVProd) : 0.00;
				String pszValorVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
				dValorVoIS = !fnTaVazio(pszValorVDesc)? Double.valueOf(pszValorVDesc) : 0.00;
				String pszValorVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
				dValorAuxVoIS = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
				dValorTotalItens = dValorTotalItens + dValorAux + dValorAuxVoIS - dValorVoIS;
            }

            double dValor = Double.valueOf(pszParam[1]);
            // A zero value skips the apportioning and the tax update, and takes the branch that
            // removes the lei* fields.
            int iValor = (dValor > 0) ? 1 : ((dValor == 0) ? 0 : -1);
			if (iValor > 0) {
				// Turns an amount into a percentage of the net total, e.g. 4.00 on 40.00 gives 10.
				// A zero net total makes this infinite, which the next check rejects.
				if (!(pszParam[0].trim()).contains("%")) {
					dValor = dValor * 100 / dValorTotalItens;
				}

				// Only values above 100% are rejected. Exactly 100% goes on to the apportioning.
				if (dValor > 100) {
					throw new TelleviaException(D_RET_ERRO_DESC_ACRESC, "Desconto/Acrescimo nao pode ser igual ou maior que o valor total");
				}

                double dPercentual = dValor / 100;
                double dPrecUnit;
                double dPorcItem;
                // Amount left to spread across the items, kept to 2 decimals, e.g. 40.00 × 0.10 =
                // 4.00.
                double dDivisaoDesconto = arredondarTruncar((dValorTotalItens * dPercentual), 2);

                double dMaiorValor = 0.00;
				String pszValorVPropd;
				int iMaiorItem = 0;
                // Second pass: each item gets its net value times the percentage, capped by what
                // remains. Items of 10.00 and 30.00 at 10% get 1.00 and 3.00.
                for (int i = 1; i <= iContItens; i++) {
					pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
					dPrecUnit = !fnTaVazio(pszValorVPropd)? Double.valueOf(pszValorVPropd) : 0.00;
					String pszValorVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
					dValorVoIS = !fnTaVazio(pszValorVDesc)? Double.valueOf(pszValorVDesc) : 0.00;
					String pszValorVOutro  = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
					dValorAuxVoIS = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
					dPorcItem = (dPrecUnit + dValorAuxVoIS - dValorVoIS) * dPercentual;

					dPorcItem = arredondarTruncar(dPorcItem, 2);
                    // Once less than a cent remains, the later items are left untouched.
                    if (dDivisaoDesconto < 0.01) {
                        break;
                    }

                    if (dPorcItem > dDivisaoDesconto) {
                        dPorcItem = dDivisaoDesconto;
                        dPorcItem = arredondarTruncar(dPorcItem, 2);
                    }

					// "A" is tested before "D", so a type containing both letters is treated as
					// "A". A type with neither letter changes no item.
					if (pszParam[0].trim().contains("A")) {
						dDivisaoDesconto -= dPorcItem;
						dValorAux = dValorAuxVoIS + dPorcItem;
						pszValorVPropd = fnFormatarValor("%.2f",dValorAux);
						objPersistenciaAuxiliar.fnAlterarValorPersistencia("02","" + i, "vOutro", pszValorVPropd);
					} else if (pszParam[0].trim().contains("D")) {
						dDivisaoDesconto -= dPorcItem;
						dValorVoIS = dValorVoIS + dPorcItem;
						pszValorVPropd = fnFormatarValor("%.2f",dValorVoIS);
						objPersistenciaAuxiliar.fnAlterarValorPersistencia("02","" + i, "vDesc", pszValorVPropd);
					}

					// The comparison is strict, so among equal shares the first item wins. If no
					// share is positive, iMaiorItem stays 0.
					if (dPorcItem > dMaiorValor) {
						dMaiorValor = dPorcItem;
						iMaiorItem = i;
					} 
				}

				// o resto do rateio vai para o item com a maior parcela
				if (dDivisaoDesconto > 0) {
					pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + iMaiorItem, "vProd");
					if(!fnTaVazio(pszValorVPropd))
					    Double.valueOf(pszValorVPropd);
					pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + iMaiorItem, "vDesc");
					if(!fnTaVazio(pszValorVPropd)) {
                        dValorVoIS = Double.valueOf(pszValorVPropd);
					}
					pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + iMaiorItem, "vOutro");
					if(!fnTaVazio(pszValorVPropd))
					    dValorAuxVoIS = Double.valueOf(pszValorVPropd);

					// The leftover is added to the vDesc (discount) or vOutro (surcharge) already
					// stored on that item.
					if (pszParam[0].trim().contains("D")) {
						pszValorVPropd = fnFormatarValor("%.2f", dValorVoIS + dDivisaoDesconto);
                        objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", "" + iMaiorItem, "vDesc", pszValorVPropd);
					} else if (pszParam[0].trim().contains("A")) {
						pszValorVPropd = fnFormatarValor("%.2f", dValorAuxVoIS + dDivisaoDesconto);
                        objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", "" + iMaiorItem, "vOutro", pszValorVPropd);
					}
				}
			}

            // Runs for every call, including a zero value. Any vDesc or vOutro equal to zero is
            // removed so it does not stay on the item.
            for (int i = 1; i <= iContItens; i++) {
				String pszValorVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
				double dValorDesconto = !fnTaVazio(pszValorVDesc)? Double.valueOf(pszValorVDesc) : 0.00;
				String pszValorVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i , "vOutro");
				double dValorOutros = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
				if (dValorDesconto == 0.00) {
                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02", "" + i, "vDesc");
				}
				if (dValorOutros == 0.00) {
                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02", "" + i, "vOutro");
				}
			}

			// Each item's taxes are recomputed on its new net value. The first failure aborts with
			// -133 and the item number, after the earlier items were already updated.
			if (iValor > 0) {
                for (int i = 1; i <= iContItens; i++) {
				    String pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
                    double dValorVProd = !fnTaVazio(pszValorVPropd)? Double.valueOf(pszValorVPropd) : 0.00;
                    String pszValorDescaux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
                    double dValorDescaux = !fnTaVazio(pszValorDescaux)? Double.valueOf(pszValorDescaux) : 0.00;
                    String pszValorOutaux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
                    double dValorOutaux = !fnTaVazio(pszValorOutaux)? Double.valueOf(pszValorOutaux) : 0.00;
                    double dValorVoIItem = (dValorVProd + dValorOutaux) - dValorDescaux;

                    int iRetornoImpostos = fnAtualizarImpostos((i + ""), dValorVoIItem);
					if (iRetornoImpostos != 1) {
						throw new TelleviaException(D_RET_ERRO_TOTALIZACAO, "Erro ao atualizar impostos do item "+i);
					}
				}
            } else {
                for (int i = 1; i <= iContItens; i++) {
                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02","" + i, "leiImpostoFederal");

                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02","" + i, "leiImpostoEstadual");

                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02","" + i, "leiImpostoMunicipal");
                }
            }
			// Item changes are committed before the totals pass reads whole item lines back.
			objPersistenciaAuxiliar.fnAtualizarPersistencia();

			// Slots 28 to 31 are filled only for the 4.00 layout; otherwise they stay null.
			String[] pszParamAux = new String[32];
            // The pattern below accepts both "4.00" and "400".
            String _pszValorAtual = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
			String pszDataCompetencia = "";
			double
                    dTotalProdutos = 0.00,
                    dTotalDescontos = 0.00,
                    dTotalOutrasDespesas = 0.00,
                    dTotalRetencoes = 0.00,
                    dTotalBaseCalculo = 0.00,
                    dTotalImpostos = 0.00,
                    dTotalBaseISS = 0.00,
                    dTotalISS = 0.00,
                    dTotalPISISS = 0.00,
                    dTotalCOFINSISS = 0.00,
                    dTotalPIS = 0.00,
                    dTotalDeducao = 0.00,
                    dTotalCOFINS = 0.00,
                    dTotalDescIncond = 0.00,
                    dTotalTributos = 0.00,
                    dTotalDescCond = 0.00,
                    dTotalServicos = 0.00,
                    dTotalISSRet = 0.00,
                    dTotalNF = 0.00,
                    dTotalBaseST = 0.00,
                    dTotalFrete = 0.00,
                    dTotalImpostosRetidos = 0.00,
                    dTotalSeguro = 0.00,
                    dTotalIpi = 0.00,
                    dTotalImportacao = 0.00,
                    dTotalOutrasRetencoes = 0.00,
                    dTotalRegEspTrib = 0.00,
                    pszDescIncondAux = 0.00,
                    pszVVaross = 0.00,
                    dw_ICMSFCP = 0.00,
                    dw_ICMSFCPST = 0.00,
                    dw_ICMSFCPSTRet = 0.00,
                    dw_ICMSIPIDevolvido = 0.00;
			// An item line is classified as ICMS first and ISSQN second. A line containing both
			// counts as ICMS, and a line with neither adds nothing.
			for (int i = 1; i <= iContItens; i++) {
                String pszLinhaAthual = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", "" + i);
                String pszPegarValorAux;

				if (pszLinhaAthual.contains("ICMS")) {
					String pszLinhaAtual = fnRetornarValorTagXML(pszLinhaAthual, "ICMS");
					// These ICMS groups add nothing to the base. Every other group takes vBC from
					// the line's ICMS tag, or the item's net value when the tag is empty.
					if (!(pszLinhaAtual.contains("ICMS30") ||
							pszLinhaAtual.contains("ICMS40") ||
							pszLinhaAtual.contains("ICMS60") ||
							pszLinhaAtual.contains("ICMSSN102") ||
							pszLinhaAtual.contains("ICMSSN500"))) {
						pszPegarValorAux = fnRetornarValorTagXML(pszLinhaAtual, "vBC");
						if(!fnTaVazio(pszPegarValorAux)){
							dTotalBaseCalculo += Double.valueOf(pszPegarValorAux);
						}
						else {
						    String pszValorProd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
							double dValorVProd = !fnTaVazio(pszValorProd)? Double.valueOf(pszValorProd) : 0.00;
							String pszValorDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
							double dValorDesc = !fnTaVazio(pszValorDesc)? Double.valueOf(pszValorDesc) : 0.00;
							String pszValorOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
							double dValorOutro = !fnTaVazio(pszValorOutro)? Double.valueOf(pszValorOutro) : 0.00;
							dTotalBaseCalculo += (dValorVProd + dValorOutro - dValorDesc);
						}
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vICMS");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalImpostos += Double.valueOf(pszPegarValorAux);
					}
					// vICMSDeson is later subtracted from vNF.
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vICMSDeson");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalRetencoes += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vBCST");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalBaseST += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vICMSST");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalImpostosRetidos += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalProdutos += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vFrete");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalFrete += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalDescontos += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vPIS");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalPIS += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vCOFINS");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalCOFINS += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalOutrasDespesas += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vTotTrib");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalTributos += Double.valueOf(pszPegarValorAux);
					}
                    // The FCP and returned-IPI totals are collected only for the 4.00 layout,
                    // matching slots 28 to 31.
                    if(_pszValorAtual.matches("4\\.?00")) {
                        pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vFCP");
                        if(!fnTaVazio(pszPegarValorAux)){
                            dw_ICMSFCP += Double.valueOf(pszPegarValorAux);
                        }
                        pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vFCPST");
                        if(!fnTaVazio(pszPegarValorAux)){
                            dw_ICMSFCPST += Double.valueOf(pszPegarValorAux);
                        }
                        pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vFCPSTRet");
                        if(!fnTaVazio(pszPegarValorAux)){
                            dw_ICMSFCPSTRet += Double.valueOf(pszPegarValorAux);
                        }
                        pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vIPIDevol");
                        if(!fnTaVazio(pszPegarValorAux)){
                            dw_ICMSIPIDevolvido += Double.valueOf(pszPegarValorAux);
                        }
                    }
				} else if (pszLinhaAthual.contains("ISSQN")) {
					// For an ISSQN item, vProd counts as a service, not as a product.
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalServicos += Double.valueOf(pszPegarValorAux);
					}
					String pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
					double dValorVProd = !fnTaVazio(pszValorVPropd)? Double.valueOf(pszValorVPropd) : 0.00;
					String pszValorVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
					dValorVoIS = !fnTaVazio(pszValorVDesc)? Double.valueOf(pszValorVDesc) : 0.00;
					String pszValorVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
					dValorAuxVoIS = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
					// getvBCISSQN is indexed from 0 while items are numbered from 1. An empty
					// value falls back to the item's net value.
					pszPegarValorAux = getvBCISSQN(i-1);
					dTotalBaseISS += !fnTaVazio(pszPegarValorAux)? Double.valueOf(pszPegarValorAux): (dValorVProd + dValorAuxVoIS - dValorVoIS);

					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vISSQN");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalISS += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vPIS");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalPISISS += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vCOFINS");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalCOFINSISS += Double.valueOf(pszPegarValorAux);
					}
                    // The competence date is today's date in the default time zone, rewritten for
                    // each ISSQN item. It stays empty when there are none.
                    SimpleDateFormat dfDestino = new SimpleDateFormat("yyyy-MM-dd");
                    Date data = new Date(System.currentTimeMillis());
                    pszDataCompetencia = dfDestino.format(data);
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDeducao");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalDeducao += Double.valueOf(pszPegarValorAux);
					}
					pszValorVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
					dValorAuxVoIS = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDescIncond");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalDescIncond += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDescCond");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalDescCond += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vISSRet");
                    if(!fnTaVazio(pszPegarValorAux))
                        dTotalISSRet += Double.valueOf(pszPegarValorAux);
					// ISSQN discounts and other charges are kept apart from the ICMS ones, then
					// folded into vNF and into the vDesc and vOutro totals.
					pszDescIncondAux += dValorVoIS;
					pszVVaross += dValorAuxVoIS;
				}
			}

			// For example, products 40.00 with discount 4.00 plus a service of 20.00 with discount
			// 2.00 give a vNF of 54.00.
			dTotalNF = (dTotalProdutos - dTotalDescontos - dTotalRetencoes) +
                        dTotalImpostosRetidos + dw_ICMSFCPST +  dTotalFrete + dTotalSeguro +
                        dTotalOutrasDespesas + dTotalIpi + dTotalImportacao + dTotalServicos -
			            pszDescIncondAux + pszVVaross;

			pszParamAux[0] = "ICMSTotvBC" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalBaseCalculo);
			pszParamAux[1] = "ICMSTotvICMS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalImpostos);
			pszParamAux[2] = "ICMSTotvICMSDeson" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalRetencoes);
			pszParamAux[3] = "ICMSTotvBCST" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalBaseST);
			pszParamAux[4] = "ICMSTotvST" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalImpostosRetidos);
			pszParamAux[5] = "ICMSTotvProd" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalProdutos);
			pszParamAux[6] = "ICMSTotvFrete" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalFrete);
			pszParamAux[7] = "ICMSTotvSeg" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalSeguro);
			// Includes the ISSQN items' discounts, matching what vNF subtracts.
			pszParamAux[8] = "ICMSTotvDesc" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalDescontos + pszDescIncondAux);
			pszParamAux[9] = "ICMSTotvII" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalImportacao); 
			pszParamAux[10] = "ICMSTotvIPI" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalIpi);
			pszParamAux[11] = "ICMSTotvPIS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalPIS);
			pszParamAux[12] = "ICMSTotvCOFINS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalCOFINS);
			// Includes the ISSQN items' other charges, matching what vNF adds.
			pszParamAux[13] = "ICMSTotvOutro" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalOutrasDespesas + pszVVaross);
			pszParamAux[14] = "ICMSTotvNF" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalNF);
			pszParamAux[15] = "ICMSTotvTotTrib" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalTributos);

			pszParamAux[16] = "ISSQNTotvServ" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalServicos);
			pszParamAux[17] = "ISSQNTotvBC" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalBaseISS);
			pszParamAux[18] = "ISSQNTotvISS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalISS);
			pszParamAux[19] = "ISSQNTotvPIS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalPISISS);
			pszParamAux[20] = "ISSQNTotvCOFINS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalCOFINSISS);
			pszParamAux[21] = "ISSQNTotdCompet" +D_CERQUILHA+ pszDataCompetencia;
			pszParamAux[22] = "ISSQNTotvDeducao" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalDeducao);
			pszParamAux[23] = "ISSQNTotvOutro" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalOutrasRetencoes);
			pszParamAux[24] = "ISSQNTotvDescIncond" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalDescIncond);
			pszParamAux[25] = "ISSQNTotvDescCond" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalDescCond);
			pszParamAux[26] = "ISSQNTotvISSRet" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalISSRet);
			pszParamAux[27] = "ISSQNTotcRegTrib" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalRegEspTrib);
            
            if(_pszValorAtual.matches("4\\.?00")) {
                pszParamAux[28] = "ICMSTotvFCP" +D_CERQUILHA+ fnFormatarValor("%.2f", dw_ICMSFCP);
                pszParamAux[29] = "ICMSTotvFCPST" +D_CERQUILHA+ fnFormatarValor("%.2f", dw_ICMSFCPST);
                pszParamAux[30] = "ICMSTotvFCPSTRet" +D_CERQUILHA+ fnFormatarValor("%.2f", dw_ICMSFCPSTRet);
                pszParamAux[31] = "ICMSTotvIPIDevol" +D_CERQUILHA+ fnFormatarValor("%.2f", dw_ICMSIPIDevolvido);
            }

            // This return code becomes the method's result.
            int retObjPersistenciaAuxiliar = objPersistenciaAuxiliar.fnGerarPersistencia(pszParamAux, GERAR_TOTALIZACAO);

			// Extended info 8 is "vBC;vICMS;vPIS;vCOFINS". Info 1 is vNF and info 9 is vTotTrib.
			setInfoEstendida(8, fnFormatarValor("%.2f", dTotalBaseCalculo) + ";" + fnFormatarValor("%.2f", dTotalImpostos) + ";" + fnFormatarValor("%.2f", dTotalPIS) + ";" + fnFormatarValor("%.2f", dTotalCOFINS));
			setInfoEstendida(1, fnFormatarValor("%.2f", dTotalNF));
			setInfoEstendida(9, fnFormatarValor("%.2f", dTotalTributos));
			// Must follow the totals pass, which reads getvBCISSQN.
			fnLimparvBC();

			// The state advances only after the totals are generated. Any exception above leaves
			// it unchanged.
			RegAlterarValor("CONFIGURACAO\\EstadoCFe","3",Utils.TIPO_NFCE);
			return retObjPersistenciaAuxiliar;
		} else {
			// Asked again only to obtain the code used in the exception.
			int iRetornoEstadoNota = fnVerificarEstadoNota(3);
			throw new TelleviaException(iRetornoEstadoNota, "NFCe fora do estado necessario para totalizar");
		}
	}

    /**
     * args[0] holds the flags: "%" means args[1] is already a rate, and "D" means discount,
     * otherwise surcharge. Items are read from block "02", numbered from 1 up to
     * getContadorItens().
     */
    public int fnTotalizarSATPersistencia(String[] args) throws TelleviaException {
        double acresDesc = 0;
        double vDesc = 0.0;
        double vAcres = 0.0;
        double vTotTrib = 0.0;
        double vTotPago = 0.0;
        int retorno = -1;

        // Separators are normalised first because Double.valueOf below parses args[1].
        for(int index = 0; index < args.length; index++){
            args[index] = fnTratarSeparadorDecimais(args[index]);
        }

        int contadorItens = getContadorItens();

        //Soma total dos itens:
        double vTotdbDec = 0.0, vDesc_i = 0, vAcres_i = 0;

        for(int indice = 1; indice <= contadorItens; indice++){
            String valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vProd");

            double vProd = 0.0;

            if(!fnTaVazio(valor))
                vProd = Double.valueOf(valor);

            valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vDesc");

            vDesc_i = 0.0;

            if(!fnTaVazio(valor))
                vDesc_i = Double.valueOf(valor);

            valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vOutro");

            vAcres_i = 0.0;

            if(!fnTaVazio(valor))
                vAcres_i = Double.valueOf(valor);

            // Each item is rounded to 2 decimals before it is added. For example, vProd 10.00 with
            // vOutro 1.00 and vDesc 0.50 adds 10.50.
            vTotdbDec += arredondarTruncar(vProd+vAcres_i-vDesc_i, 2);
        }

        //Remover vDesc e vOutro zerados dos itens:
        for(int indice = 1; indice <= contadorItens; indice++) {
            String valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vDesc");

            vDesc_i = 0.0;

            if(!fnTaVazio(valor))
                vDesc_i = Double.valueOf(valor);
            // Zero values are removed from the item. From here on, an absent vDesc or vOutro means
            // zero.
            if(vDesc_i == 0.0)
                objPersistenciaAuxiliar.fnRemoverValorPersistencia("02", indice+"", "vDesc");

            valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vOutro");
            vAcres_i = 0.0;
            if(!fnTaVazio(valor))
                vAcres_i = Double.valueOf(valor);
            if(vAcres_i == 0.0)
                objPersistenciaAuxiliar.fnRemoverValorPersistencia("02", indice+"", "vOutro");
        }

        // A zero or negative amount skips the rateio. Taxes are then not recalculated, vDesc and
        // vAcres stay 0 and vTotPago is the plain sum of the items.
        if(Double.valueOf(args[1]) > 0) {
            // Without "%" the amount is turned into a percentage of the total, so 5.00 on a 50.00
            // total gives 10. If the item total is 0.0, a positive amount divided by zero is
            // Infinity, which fails the check below and raises -35.
            if(!args[0].contains("%"))
                acresDesc = Double.valueOf(args[1])*100/vTotdbDec;
            else
                acresDesc = Double.valueOf(args[1]);

            // Exactly 100 is accepted; only a rate above 100 raises -35.
            if(acresDesc <= 100) {
                if(args[0].contains("D")) {
                    // For example, a 50.00 total with 10 gives vDesc 5.00 and vTotPago 45.00.
                    vDesc = vTotdbDec*(acresDesc/100);
                    vDesc = arredondarTruncar(vDesc, 2);
                    vTotPago = vTotdbDec-vDesc;
                }
                else {
                    // Any mode without "D" is handled as a surcharge.
                    vAcres = vTotdbDec*(acresDesc/100);
                    vAcres = arredondarTruncar(vAcres, 2);
                    vTotPago = vTotdbDec+vAcres;
                }
            }
            else
                throw new TelleviaException(D_RET_ERRO_DESC_ACRESC, "Desconto/Acrescimo nao pode ser igual ou maior que o valor total");

            // Each item's share is rounded on its own, so the item shares can add up to a few
            // cents more or less than vDesc or vAcres.
            for(int indice = 1; indice <= contadorItens; indice++) {
                //CÁLCULO RATEIO DO ITEM:
                String valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vProd");

                double vProd = 0.0;

                if(!fnTaVazio(valor))
                    vProd = Double.valueOf(valor);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vDesc");

                vDesc_i = 0.0;

                if(!fnTaVazio(valor))
                    vDesc_i = Double.valueOf(valor);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vOutro");

                vAcres_i = 0.0;

                if(!fnTaVazio(valor))
                    vAcres_i = Double.valueOf(valor);

                double vTotItem = arredondarTruncar(vProd-vDesc_i+vAcres_i, 2);

                double vDescItem = 0.0;
                double vAcresItem = 0.0;

                if(args[0].contains("D"))
                    vDescItem = arredondarTruncar(vTotItem*(acresDesc/100), 2);
                else
                    vAcresItem = arredondarTruncar(acresDesc/100*vTotItem, 2);

                // vTotdbDec passa a guardar o valor do item com o rateio aplicado
                vTotdbDec = vTotItem-vDescItem+vAcresItem;

                // Taxes are rebuilt from the item value after the rateio. Any result other than 1
                // stops the whole totalization with -133.
                if(fnAtualizarImpostos(indice+"", vTotdbDec) != 1)
                    throw new TelleviaException(D_RET_ERRO_TOTALIZACAO, "Erro ao atualizar impostos do item "+indice);

                // Read after fnAtualizarImpostos so that the rebuilt vTotTrib is the one summed.
                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vTotTrib");
                if(!fnTaVazio(valor))
                    vTotTrib += arredondarTruncar(Double.valueOf(valor), 2);

            }

        }
        else {
            for(int indice = 1; indice <= contadorItens; indice++) {
                //CÁLCULO DO VALOR DO ITEM

                String valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vProd");

                double vProd = 0.0;

                if(!fnTaVazio(valor))
                    vProd = Double.valueOf(valor);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vDesc");

                vDesc_i = 0.0;

                if(!fnTaVazio(valor))
                    vDesc_i = Double.valueOf(valor);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vOutro");

                vAcres_i = 0.0;

                if(!fnTaVazio(valor))
                    vAcres_i = Double.valueOf(valor);

                double vTotItem = arredondarTruncar(vProd-vDesc_i+vAcres_i, 2);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vTotTrib");
                if(!fnTaVazio(valor))
                    vTotTrib += arredondarTruncar(Double.valueOf(valor), 2);

                vTotPago += vTotItem;
            }
        }

        // Item changes are persisted before the totals block is generated.
        objPersistenciaAuxiliar.fnAtualizarPersistencia();

        String[] args_NFCe = {"ICMSTotvBC"+D_CERQUILHA+"0.00", "ICMSTotvICMS"+D_CERQUILHA+"0.00", "ICMSTotvICMSDeson"+D_CERQUILHA+"0.00", "ICMSTotvBCST"+D_CERQUILHA+"0.00",
                "ICMSTotvST"+D_CERQUILHA+"0.00",  "ICMSTotvProd"+D_CERQUILHA+"0.00", "ICMSTotvFrete"+D_CERQUILHA+"0.00", "ICMSTotvSeg"+D_CERQUILHA+"0.00",
                "ICMSTotvDesc"+D_CERQUILHA+fnFormatarValor("%.2f", vDesc),  "ICMSTotvII"+D_CERQUILHA+"0.00",  "ICMSTotvIPI"+D_CERQUILHA+"0.00", "ICMSTotvPIS"+D_CERQUILHA+"0.00",
                "ICMSTotvCOFINS"+D_CERQUILHA+"0.00",  "ICMSTotvOutro"+D_CERQUILHA+fnFormatarValor("%.2f", vAcres),  "ICMSTotvNF"+D_CERQUILHA+fnFormatarValor("%.2f", vTotPago),
                "ICMSTotvTotTrib"+D_CERQUILHA+fnFormatarValor("%.2f", vTotTrib), "ISSQNTotvServ"+D_CERQUILHA+"0.00", "ISSQNTotvBC"+D_CERQUILHA+"0.00",
                "ISSQNTotvISS"+D_CERQUILHA+"0.00", "ISSQNTotvPIS"+D_CERQUILHA+"0.00", "ISSQNTotvCOFINS"+D_CERQUILHA+"0.00",
                "ISSQNTotdCompet"+D_CERQUILHA+"0.00", "ISSQNTotvDeducao"+D_CERQUILHA+"0.00", "ISSQNTotvOutro"+D_CERQUILHA+"0.00",
                "ISSQNTotvDescIncond"+D_CERQUILHA+"0.00", "ISSQNTotvDescCond"+D_CERQUILHA+"0.00", "ISSQNTotvISSRet"+D_CERQUILHA+"0.00",
                "ISSQNTotcRegTrib"+D_CERQUILHA+"0.00"
        };

        retorno = objPersistenciaAuxiliar.fnGerarPersistencia(args_NFCe, GERAR_TOTALIZACAO);

        // Atualizar campo getInfoExtendida da config:
        setInfoEstendida(8, fnFormatarValor("%.2f", vTotPago)+";0.00;0.00;0.00;");
        setInfoEstendida(1, fnFormatarValor("%.2f", vTotPago));
        setInfoEstendida(9, fnFormatarValor("%.2f", vTotTrib));

        // Only reached when nothing above threw, so a failed totalization leaves EstadoCFe as it
        // was.
        RegAlterarValor("CONFIGURACAO\\EstadoCFe", "3", Utils.TIPO_NFCE);

        return retorno;
    }

    /**
     * Rebuilds the ICMS or ISSQN, lei do imposto, PIS, COFINS, PISST and COFINSST parts of one
     * item from its post-rateio value. Returns the result of the last write made, 1 for CSTs that
     * need no change, or -1 if nothing was written.
     */
    private int fnAtualizarImpostos(String indice, double vTotPago_item) {
        String estr   = "",
                linha = "";
        int    retorno = -1;

        // Retornar bloco 02:
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");

        if(linha.contains("ICMS")) {
            String estr_imp = fnRetornarValorTagXML(linha, "ICMS");
            String estrAux;
            double vBC = 0.0;

            // Only these CSTs take a configured base. getvBCICMS is zero-based, hence the -1, and
            // an empty value falls back to the item value.
            if(estr_imp.contains("ICMS00") || estr_imp.contains("ICMS20") || estr_imp.contains("ICMS90") ||  estr_imp.contains("ICMSSN900")) {
                if(!fnTaVazio(estrAux = getvBCICMS(Integer.valueOf(indice)-1)))
                    vBC = Double.valueOf(estrAux);
                else
                    vBC = vTotPago_item;
            }

            // The first matching substring wins, so the order of these checks decides which update
            // runs.
            if(estr_imp.contains("ICMS00"))
                estr = fnAtualizarICMS00(vBC, estr_imp);
            else if(estr_imp.contains("ICMS10"))
                estr = fnAtualizarICMS10(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMS20"))
                estr = fnAtualizarICMS20(vBC, estr_imp);
            else if(estr_imp.contains("ICMS30"))
                estr = fnAtualizarICMS30(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMS40"))
                retorno = 1;
            else if(estr_imp.contains("ICMS51")) {
                estr = fnAtualizarICMS51(vTotPago_item, estr_imp);

                // An empty result from the update counts as success.
                if(fnTaVazio(estr))
                    retorno = 1;
            }
            else if(estr_imp.contains("ICMS60"))
                retorno = 1;
            else if(estr_imp.contains("ICMS70"))
                estr = fnAtualizarICMS70(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMS90")) {
                estr = fnAtualizarICMS90(vBC, estr_imp);

                if(fnTaVazio(estr))
                    retorno = 1;
            }
            else if(estr_imp.contains("ICMSPart"))
                estr = fnAtualizarICMSPart(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMSSN102"))
                return 1;
            else if(estr_imp.contains("ICMSSN201"))
                estr = fnAtualizarICMSSN201(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMSSN202"))
                estr = fnAtualizarICMSSN202(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMSSN500"))
                return 1;
            else if(estr_imp.contains("ICMSSN900")) {
                estr = fnAtualizarICMSSN900(vBC, estr_imp);
                if(fnTaVazio(estr))
                    retorno = 1;
            }

            // Clearing estr matters: the PIS, COFINS and PISST writes below sit outside their if
            // blocks, so a leftover ICMS string would otherwise be written into the PIS tag.
            if(!fnTaVazio(estr)) {
                retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "ICMS", estr);
                estr = "";
            }

        }
        else if(linha.contains("ISSQN")) {
            String estr_imp = fnRetornarValorTagXML(linha, "ISSQN"),
                    estrAux;
            double vBC;
            if(!fnTaVazio(estrAux = getvBCISSQN(Integer.valueOf(indice)-1)))
                vBC = Double.valueOf(estrAux);
            else
                vBC = vTotPago_item;
            estr = fnAtualizarISSQN(vBC, estr_imp);

            if(!fnTaVazio(estr)) {
                retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "ISSQN", estr);
                estr = "";
            }

        }
        else
            throw new TelleviaException(D_RET_ERRO_TOTALIZACAO, "Deve haver ICMS ou ISS na venda do item "+indice);

        // Re-read because the write above changed the stored line. The same applies before each
        // later section.
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");

        // The tax estimate is rebuilt only when the item carries vTotTrib or infAdProd.
        if(linha.contains("vTotTrib") || linha.contains("infAdProd")) {
            estr = fnAtualizarLeiImposto(vTotPago_item, linha);
            if(!fnTaVazio(estr)) {
                retorno = objPersistenciaAuxiliar.fnAlterarLinhaPersistencia("02", indice+"", estr);
                estr = "";
            }
        }
        else {
            String infCPLAux = PersistenciaAuxiliar.fnRetornarValorTagXML(linha, "leiImpostoFederal");
            linha = linha.replaceAll("<leiImpostoFederal>"+infCPLAux+"</leiImpostoFederal>", "");
            infCPLAux = PersistenciaAuxiliar.fnRetornarValorTagXML(linha, "leiImpostoEstadual");
            linha = linha.replaceAll("<leiImpostoEstadual>"+infCPLAux+"</leiImpostoEstadual>", "");
            infCPLAux = PersistenciaAuxiliar.fnRetornarValorTagXML(linha, "leiImpostoMunicipal");
            linha = linha.replaceAll("<leiImpostoMunicipal>"+infCPLAux+"</leiImpostoMunicipal>", "");
        }

        //Atualizar PIS
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");
        if( linha.contains("PIS")) {
            String estr_imp = fnRetornarValorTagXML(linha, "PIS"),
                    estrAux;
            double vBC = 0.0;

            if(!fnTaVazio(estrAux = getvBCPIS(Integer.valueOf(indice)-1)))
                vBC = Double.valueOf(estrAux);
            else
                vBC = vTotPago_item;

            if(estr_imp.contains("PISAliq"))
                estr = fnAtualizarPISAliq(vBC, estr_imp);
            else if(estr_imp.contains("PISOutr"))
                estr = fnAtualizarPISOutr(vBC, estr_imp);
        }

        if(!fnTaVazio(estr)) {
            retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "PIS", estr);
            estr = "";
        }

        //Atualizar COFINS:
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");
        if( linha.contains("COFINS")) {
            String estr_imp = fnRetornarValorTagXML(linha, "COFINS"),
                    estrAux;
            double vBC = 0.0;

            if(!fnTaVazio(estrAux = getvBCCOFINS(Integer.valueOf(indice)-1)))
                vBC = Double.valueOf(estrAux);
            else
                vBC = vTotPago_item;

            if(estr_imp.contains("COFINSAliq"))
                estr = fnAtualizarCOFINSAliq(vBC, estr_imp);
            else if(estr_imp.contains("COFINSOutr"))
                estr = fnAtualizarCOFINSOutr(vBC, estr_imp);
        }

        if(!fnTaVazio(estr)) {
            retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "COFINS", estr);
            estr = "";
        }

        //Atualizar PISST:
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");
        if( linha.contains("PISST")) {
            String estr_imp = fnRetornarValorTagXML(linha, "PISST");
            estr = fnAtualizarPISST(vTotPago_item,  estr_imp);
        }

        if(!fnTaVazio(estr)) {
            retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "PISST", estr);
            estr = "";
        }

        //Atualizar COFINSST:
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");
        if( linha.contains("COFINSST")) {
            String estr_imp = fnRetornarValorTagXML(linha, "COFINSST");
            estr = fnAtualizarCOFINSST(vTotPago_item,  estr_imp);
        }

        // The COFINSST write, when made, decides the return value.
        if(!fnTaVazio(estr))
            retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "COFINSST", estr);

        return retorno;
    }

    /**
     * Works out approximate federal, state and municipal amounts, either from the NCM table or
     * from the item's own leiImposto* rates, and writes vTotTrib and infAdProd. An empty return
     * means there is nothing to store.
     */
    private String fnAtualizarLeiImposto(double vTotPago_item, String estr) {
        String[][] resNCM = fnTratarTabelaNCM();
        String[] header = pesquisarValor("NFCE\\LEIDOIMPOSTO\\ColunasArquivo", TIPO_NFCE).split(";");
        HashMap<String, String> informacoesNcm = retInfoNcm(PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "NCM"), resNCM, header);
        String infAdProd = "",
                vTotTrib = "",
                infAdicional = "",
                im = "",
                retorno = "";
        double percenImp = 0,
                percenEst = 0,
                percenMun = 0,
                tBaseImp = 0;
        if(!informacoesNcm.isEmpty()) { //NCM existente na tabela
            String cOrigem = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "orig");

            // Origins 0, 3, 4 and 5 use the national rate; every other origin uses the import
            // rate.
            if(cOrigem.trim().equals("0") || cOrigem.trim().equals("3") || cOrigem.trim().equals("4") || cOrigem.trim().equals("5"))
                percenImp = Double.valueOf(informacoesNcm.get("ALIQNAC"));
            else
                percenImp = Double.valueOf(informacoesNcm.get("ALIQIMP"));
            // From here on percenImp holds a money amount, not a rate. For example, a rate of
            // 13.45 on an item of 100.00 gives 13.45.
            percenImp = arredondarTruncar(percenImp/100*vTotPago_item, 2);

            percenEst = arredondarTruncar(Double.valueOf(informacoesNcm.get("ALIQEST"))/100*vTotPago_item, 2);

            double vTotFEMun = percenImp+percenEst;
            im = pesquisarValor("EMIT\\IM", TIPO_NFCE);
            // The municipal share is counted only when the emitter has an IM.
            if(!fnTaVazio(im)) {
                percenMun = arredondarTruncar(vTotPago_item*(Double.valueOf(informacoesNcm.get("ALIQMUN"))/100), 2);
                vTotFEMun += percenMun;
            }
            tBaseImp = vTotFEMun;
        }
        else { // NCM inexistente na tabela
            String vTotTribAux = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "leiImpostoFederal");
            if(!fnTaVazio(vTotTribAux))
                percenImp = arredondarTruncar(Double.valueOf(vTotTribAux)/100*vTotPago_item, 2);
            // The leiImposto* tags are stripped so they are not stored with the line.
            estr = estr.replaceAll("<leiImpostoFederal>"+vTotTribAux+"</leiImpostoFederal>", "");
            vTotTribAux = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "leiImpostoEstadual");
            if(!fnTaVazio(vTotTribAux))
                percenEst = arredondarTruncar(Double.valueOf(vTotTribAux)/100*vTotPago_item, 2);
            double vTotFEMun = percenImp+percenEst;
            estr = estr.replaceAll("<leiImpostoEstadual>"+vTotTribAux+"</leiImpostoEstadual>", "");
            vTotTribAux = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "leiImpostoMunicipal");
            if(!fnTaVazio(vTotTribAux))
                percenMun = arredondarTruncar(Double.valueOf(vTotTribAux)/100*vTotPago_item, 2);
            estr = estr.replaceAll("<leiImpostoMunicipal>"+vTotTribAux+"</leiImpostoMunicipal>", "");
            // im is never set in this branch, so the municipal amount counts in vTotTrib but is
            // not printed in infAdProd.
            vTotFEMun += percenMun;
            tBaseImp = vTotFEMun;
        }

        // vTotTrib is replaced only when the line already has a non-empty value for it.
        if(!fnTaVazio(vTotTrib = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "vTotTrib")))
            retorno = PersistenciaAuxiliar.fnAlterarValorTagXML(estr, "vTotTrib", fnFormatarValor("%.2f", tBaseImp));

        if(!fnTaVazio(retorno))
            estr = retorno;

        if(!fnTaVazio(infAdProd = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "infAdProd"))) {
            if((percenImp > 0 || percenEst > 0 || percenMun > 0)) {
                String habilitar = pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar", TIPO_NFCE);

                // Habilitar "0" or "1" suppresses the text. For example: "Trib aprox R$: 13.45
                // Federal, 18.00 Estadual e 2.00 Municipal Fonte: IBPT/" followed by the UF.
                if(habilitar.equals("0") || habilitar.equals("1"))
                    infAdProd = "";
                else {
                    infAdProd = "Trib aprox R$: "+fnFormatarValor("%.2f", percenImp)+" Federal, "+fnFormatarValor("%.2f", percenEst)+" Estadual";

                    String UF = pesquisarValor("EMIT\\ENDEREMIT\\UF", TIPO_NFCE);

                    if(!fnTaVazio(im))
                        infAdProd += " e "+fnFormatarValor("%.2f", percenMun)+" Municipal";
                    infAdProd += " Fonte: IBPT/"+UF;
                }

            }
            else
                infAdProd = "";

            String nt = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

            // Accepts both "4.00" and "400".
            if(nt.matches("4\\.?00")){
                // Informações de FCP
                String tagXML = "vBCFCP";
                String atributo = null;
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional = tagXML+": "+atributo;
                }

                tagXML = "pFCP";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                tagXML = "vFCP";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                tagXML = "vBCFCPST";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                tagXML = "pFCPST";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                tagXML = "vFCPST";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                // trim drops the leading space left when vBCFCP is absent.
                infAdicional = infAdicional.trim();
            }

            // When both texts exist they are joined with "; ".
            if(!fnTaVazio(infAdProd)) {
                if(!fnTaVazio(infAdicional))
                    infAdProd += "; "+infAdicional;
            }
            else if(!fnTaVazio(infAdicional))
                infAdProd += infAdicional;

            // infAdProd is written even when empty, which clears any earlier text.
            return PersistenciaAuxiliar.fnAlterarValorTagXML(estr, "infAdProd", infAdProd);
        }

        // Without infAdProd this is the line with vTotTrib updated, or "" when there was no
        // vTotTrib either.
        return retorno;
    }

	/**
	 * Sets vBC to orig and vICMS to pICMS percent of orig, cut to 2 decimals by arredondarTruncar.
	 * For example, orig 100.00 and pICMS 18 give vICMS 18.00.
	 */
	private String fnAtualizarICMS00(double orig, String xml) {
		String strICMS;
		String strOrig = fnFormatarValor("%.2f", orig);
		// pICMS must be present and numeric, since Double.valueOf throws on a missing or
		// non-numeric value. pFCP, by contrast, is checked before it is parsed.
		double dICMS = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
		dICMS = arredondarTruncar(dICMS / 100 * orig, 2);
		strICMS = fnFormatarValor("%.2f", dICMS);
		// The tag helpers return a new string, so every call must reassign xml or the change is
		// lost.
		xml = fnAlterarValorTagXML(xml, "vBC", strOrig);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);

		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		// String.matches needs the whole value to match, so only "400" and "4.00" enable the FCP
		// update. Any other setting leaves the FCP tags untouched.
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(orig * (Double.valueOf(sPFCP) / 100.00), 2);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vFCP", sVFCP);
			}
		}
		/*Fim editar percentual FCP*/
		
		return xml;

	}

	private String fnAtualizarICMS10(double orig, String xml) {
		String strICMS;
		double dvBCST;
		String strvBCST;
		String sPMVAST;
		String strvICMSST;
		String strOrig = fnFormatarValor("%.2f", orig);

		double dICMS = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
		dICMS = arredondarTruncar(dICMS / 100 * orig, 2);
		strICMS = fnFormatarValor("%.2f", dICMS);

		sPMVAST = fnRetornarValorTagXML(xml, "pMVAST");

		// With no pMVAST, vBCST is orig itself, as when the item was sold.
		if (!fnTaVazio(sPMVAST)) {
			dvBCST = (Double.valueOf(sPMVAST) / 100 * orig) + orig;
		} else {
			dvBCST = orig;
		}

		strvBCST = fnFormatarValor("%.2f", dvBCST);

		// pICMSST is mandatory here and is parsed without an emptiness check.
		double dICMSST = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST")) / 100 * dvBCST;
		dICMSST = arredondarTruncar(dICMSST - dICMS, 2);
		strvICMSST = fnFormatarValor("%.2f", dICMSST);

		xml = fnAlterarValorTagXML(xml, "vBC", strOrig);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);
		xml = fnAlterarValorTagXML(xml, "vBCST", strvBCST);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMSST);

		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(orig * (Double.valueOf(sPFCP) / 100.00), 2);
				String sVBCFCP = fnFormatarValor("%.2f", orig);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCP", sVBCFCP);
				xml = fnAlterarValorTagXML(xml, "vFCP", sVFCP);
			}
			// FCPST uses vBCST as its base, not orig.
			String sPFCPST = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCPST)) {
				double dpFCPST = arredondarTruncar(dvBCST * (Double.valueOf(sPFCPST) / 100.00), 2);
				String sVBCFCPST = fnFormatarValor("%.2f", dvBCST);
				String sVFCPST = fnFormatarValor("%.2f", dpFCPST);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", sVBCFCPST);
				xml = fnAlterarValorTagXML(xml, "vFCPST", sVFCPST);
			}
		}
		/*Fim editar percentual FCP*/
		
		return xml;
	}

	/**
	 * The base is reduced by pRedBC percent of orig before pICMS applies. For example, orig 100.00
	 * and pRedBC 20 give vBC 80.00, and pICMS 18 then gives vICMS 14.40.
	 */
	private String fnAtualizarICMS20(double orig, String xml) {
		String strICMS;

		double dVBC = orig;
		double daux = Double.valueOf(fnRetornarValorTagXML(xml, "pRedBC")) / 100 * orig;
		daux = arredondarTruncar(daux, 2);
		dVBC = dVBC - daux;

		double dpICMS = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
		daux = dpICMS / 100 * dVBC;
		daux = arredondarTruncar(daux, 2);

		String strvBC = fnFormatarValor("%.2f", dVBC);
		strICMS = fnFormatarValor("%.2f", daux);
		String sPICMS_ = fnFormatarValor("%.2f", dpICMS);

		xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);
		// pICMS is written back reformatted to 2 decimals.
		xml = fnAlterarValorTagXML(xml, "pICMS", sPICMS_);

		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				// FCP uses the reduced base dVBC, not orig.
				double dpFCP = arredondarTruncar(dVBC * (Double.valueOf(sPFCP) / 100.00), 2);
				String sVBCFCP = fnFormatarValor("%.2f", dVBC);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCP", sVBCFCP);
				xml = fnAlterarValorTagXML(xml, "vFCP", sVFCP);
			}
		}
		/*Fim editar percentual FCP*/
		return xml;
	}

	/**
	 * Only the ST fields change here, with vBCST equal to orig and no MVA applied. vBC and vICMS
	 * are left as they are.
	 */
	private String fnAtualizarICMS30(double orig, String xml) {
		String strICMS;

		double dpICMSST = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST"));
		double daux = dpICMSST / 100 * orig;
		daux = arredondarTruncar(daux, 2);

		String strOrig = fnFormatarValor("%.2f", orig);
		strICMS = fnFormatarValor("%.2f", daux);

		xml = fnAlterarValorTagXML(xml, "vICMSST", strICMS);
		xml = fnAlterarValorTagXML(xml, "vBCST", strOrig);
		
		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			// Despite the variable name, this reads pFCPST and writes the FCPST tags.
			String sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(orig * (Double.valueOf(sPFCP) / 100.00), 2);
				String sVBCFCP = fnFormatarValor("%.2f", orig);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", sVBCFCP);
				xml = fnAlterarValorTagXML(xml, "vFCPST", sVFCP);
			}
		}
		/*Fim edição percentual FCP*/
		return xml;
	}

	/**
	 * Returns an empty string when pICMS is empty. Otherwise it returns the group with vBC and
	 * vICMS updated.
	 */
	private String fnAtualizarICMS51(double orig, String xml) {
		String strvICMS = "";
		String xmlICMS;

		double dpICMS = 0;
		double dICMS = 0;

		String sPICMS = fnRetornarValorTagXML(xml, "pICMS");

		if (!fnTaVazio(sPICMS)) {
			dpICMS = Double.valueOf(sPICMS);
			dICMS = dpICMS / 100 * orig;

			dICMS = arredondarTruncar(dICMS, 2);

			strvICMS = fnFormatarValor("%.2f", dICMS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xmlICMS = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xmlICMS = fnAlterarValorTagXML(xmlICMS, "vICMS", strvICMS);
		} else {
			// sem pICMS o grupo não é atualizado e o retorno fica vazio
			xmlICMS = "";
		}
		
		/*Editar Percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			// pFCP is read from the input xml but written into xmlICMS.
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(Double.valueOf(sPFCP) / 100 * orig, 2);
				String sVBCFCP = fnFormatarValor("%.2f", orig);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xmlICMS = fnAlterarValorTagXML(xmlICMS, "vBCFCP", sVBCFCP);
				xmlICMS = fnAlterarValorTagXML(xmlICMS, "vFCP", sVFCP);
			}
		}
		/*Fim editar percentual FCP*/

		return xmlICMS;
	}

	/**
	 * vBCST is orig plus pMVAST percent of orig, and an empty pMVAST counts as 0. For example,
	 * orig 100.00, pMVAST 40, pICMSST 18 and pICMS 12 give vBCST 140.00 and vICMSST 25.20 - 12.00
	 * = 13.20.
	 */
	private String fnAtualizarICMS70(double orig, String xml) {
		String strICMS;
		String strvICMSST;

		double daux = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS")) / 100 * orig;
		daux = arredondarTruncar(daux, 2);
		strICMS = fnFormatarValor("%.2f", daux);

		double vBCST = orig;
		String Sauxpaliv = fnRetornarValorTagXML(xml, "pMVAST");
		if (fnTaVazio(Sauxpaliv)) {
			Sauxpaliv = "0";
		}
		vBCST = vBCST + ((Double.valueOf(Sauxpaliv) / 100) * orig);
		vBCST = arredondarTruncar(vBCST, 2);

		double pICMSST = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST"));
		double dvICMSST = (pICMSST / 100) * vBCST;
		// The own ICMS value is subtracted before rounding.
		dvICMSST = dvICMSST - daux;
		dvICMSST = arredondarTruncar(dvICMSST, 2);

		String strvBC = fnFormatarValor("%.2f", orig);
		String strvBCST = fnFormatarValor("%.2f", vBCST);
		strvICMSST = fnFormatarValor("%.2f", dvICMSST);

		xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);
		xml = fnAlterarValorTagXML(xml, "vBCST", strvBCST);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMSST);

		/*Editar Percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			// dpFCP stays 0 when pFCP is empty, so vFCPST below then subtracts nothing.
			double dpFCP = 0;
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {

				dpFCP = arredondarTruncar(Double.valueOf(sPFCP) / 100 * orig, 2);
				String strvFCP = fnFormatarValor("%.2f", dpFCP);

				xml = fnAlterarValorTagXML(xml, "vBCFCP", strvBC);
				xml = fnAlterarValorTagXML(xml, "vFCP", strvFCP);
			}

			String sPFCPST = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCPST)) {
				// vFCPST is pFCPST percent of vBCST minus vFCP. For example, 140.00 at 2 percent
				// minus 2.00 gives 0.80.
				double dpFCPST = arredondarTruncar(vBCST * (Double.valueOf(sPFCPST) / 100) - dpFCP, 2);
				String strvFCPST = fnFormatarValor("%.2f", dpFCPST);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strvBCST);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strvFCPST);
			}
		}
		/*Fim editar percentual*/
		return xml;
	}

	/**
	 * modBC gates the own ICMS block and modBCST gates the ST block. The result is empty when
	 * neither block nor any FCP tag is updated.
	 */
	private String fnAtualizarICMS90(double orig, String xml) {
		double dvBC = 0;
		double daux;
		String strvICMS;
		double dpaux;
		String strvBC;
		String xmlRetorno;

		String smodBC = fnRetornarValorTagXML(xml, "modBC");
		if (!fnTaVazio(smodBC)) {
			dvBC = orig;
			String sreducaobase = fnRetornarValorTagXML(xml, "pRedBC");
			if (!fnTaVazio(sreducaobase)) {
				dpaux = Double.valueOf(sreducaobase);
				dvBC = dvBC - ((dpaux / 100) * orig);
				dvBC = arredondarTruncar(dvBC, 2);
			}

			dpaux = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
			daux = (dpaux / 100) * dvBC;
			daux = arredondarTruncar(daux, 2);
			strvICMS = fnFormatarValor("%.2f", daux);
			strvBC = fnFormatarValor("%.2f", dvBC);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vICMS", strvICMS);
			xmlRetorno = xml;
		} else {
			// daux is 0 here, so vICMSST later is not reduced by any own ICMS.
			dvBC = 0;
			daux = 0;
			// sem modBC o retorno fica vazio, a menos que outro grupo seja atualizado
			xmlRetorno = "";
		}

		double dicmsst = 0;
		String smodBCST = fnRetornarValorTagXML(xml, "modBCST");
		if (!fnTaVazio(smodBCST)) {
			String pMVAST = fnRetornarValorTagXML(xml, "pMVAST");
			String reducaobaseST = fnRetornarValorTagXML(xml, "pRedBCST");

			// pMVAST takes precedence over pRedBCST. With neither present, vBCST is orig.
			if (!fnTaVazio(pMVAST)) {
				dicmsst = orig + ((Double.valueOf(pMVAST) / 100) * orig);
				dicmsst = arredondarTruncar(dicmsst, 2);
			} else if (!fnTaVazio(reducaobaseST)) {
				dicmsst = orig - ((Double.valueOf(reducaobaseST) / 100) * orig);
				dicmsst = arredondarTruncar(dicmsst, 2);
			} else {
				dicmsst = orig;
			}

			dpaux = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST"));
			double dvICMSST = (dpaux / 100) * dicmsst;
			dvICMSST = dvICMSST - daux;
			dvICMSST = arredondarTruncar(dvICMSST, 2);
			strvBC = fnFormatarValor("%.2f", dicmsst);
			strvICMS = fnFormatarValor("%.2f", dvICMSST);
			xml = fnAlterarValorTagXML(xml, "vBCST", strvBC);
			xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMS);
			xmlRetorno = xml;

		}

		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			// This falls back to orig both when modBC is absent and when the computed base is
			// exactly 0.
			if (dvBC == 0)
				dvBC = orig;

			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				dpaux = Double.valueOf(sPFCP);

				double dpFCP = arredondarTruncar((dpaux / 100) * dvBC, 2);
				strvBC = fnFormatarValor("%.2f", dvBC);
				strvICMS = fnFormatarValor("%.2f", dpFCP);

				xml = fnAlterarValorTagXML(xml, "vBCFCP", strvBC);
				xml = fnAlterarValorTagXML(xml, "vFCP", strvICMS);
				xmlRetorno = xml;
			}

			// As with dvBC, a zero ST base is replaced by orig for FCPST.
			if (dicmsst == 0)
				dicmsst = orig;

			sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				dpaux = Double.valueOf(sPFCP);

				double dpFCP = arredondarTruncar((dpaux / 100) * dicmsst, 2);
				strvBC = fnFormatarValor("%.2f", dicmsst);
				strvICMS = fnFormatarValor("%.2f", dpFCP);

				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strvBC);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strvICMS);
				xmlRetorno = xml;
			}
		}
		/*Fim Editar percentual FCP*/
		
		return xmlRetorno;
	}

	/**
	 * vICMSST is pICMSST percent of orig, with no MVA and nothing subtracted. vBCST and the FCP
	 * tags are not touched.
	 */
	private String fnAtualizarICMSPart(double orig, String xml) {
		double dpICMS;
		double daux;
		String strICMS;
		double dpICMSST;
		String strICMSST;
		String strOrig;
		double dICMSST;

		dpICMS = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
		dpICMSST = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST"));

		daux = dpICMS / 100 * orig;
		daux = arredondarTruncar(daux, 2);
		strICMS = fnFormatarValor("%.2f", daux);

		dICMSST = dpICMSST / 100 * orig;
		dICMSST = arredondarTruncar(dICMSST, 2);

		strOrig = fnFormatarValor("%.2f", orig);
		strICMSST = fnFormatarValor("%.2f", dICMSST);

		xml = fnAlterarValorTagXML(xml, "vBC", strOrig);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strICMSST);

		return xml;
	}

	/**
	 * An empty pMVAST is treated as "0". vBCST is formatted without arredondarTruncar. For
	 * example, orig 100.00, pMVAST 40 and pICMSST 18 give vBCST 140.00 and vICMSST 25.20.
	 */
	private String fnAtualizarICMSSN201(double orig, String xml) {
		double dvBCST = orig;
		String sauxaliv = fnRetornarValorTagXML(xml, "pMVAST");
		if (fnTaVazio(sauxaliv)) {
			sauxaliv = "0";
		}

		dvBCST = dvBCST + ((Double.valueOf(sauxaliv) / 100) * orig);

		// The own ICMS is not subtracted here, unlike in fnAtualizarICMS70.
		double daux = (Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST")) / 100) * dvBCST;
		daux = arredondarTruncar(daux, 2);

		String strvBCST = fnFormatarValor("%.2f", dvBCST);
		String strvICMSST = fnFormatarValor("%.2f", daux);

		xml = fnAlterarValorTagXML(xml, "vBCST", strvBCST);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMSST);
		
		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(dvBCST * (Double.valueOf(sPFCP) / 100), 2);
				String strvFCPST = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strvBCST);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strvFCPST);
			}
		}
		/*Fim editar percentual FCP*/
		
		return xml;
	}

	/**
	 * This is the same calculation as fnAtualizarICMSSN201, except that an empty pMVAST simply
	 * skips the MVA addition.
	 */
	private String fnAtualizarICMSSN202(double orig, String xml) {
		double dvBCST = orig;

		String sauxaliv = fnRetornarValorTagXML(xml, "pMVAST");
		if (!fnTaVazio(sauxaliv)) {
			dvBCST = dvBCST + ((Double.valueOf(sauxaliv) / 100) * orig);
		}

		double daux = (Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST")) / 100) * dvBCST;
		daux = arredondarTruncar(daux, 2);

		String strvBCST = fnFormatarValor("%.2f", dvBCST);
		String strvICMSST = fnFormatarValor("%.2f", daux);

		xml = fnAlterarValorTagXML(xml, "vBCST", strvBCST);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMSST);
		
		/*Editar Percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(dvBCST * (Double.valueOf(sPFCP) / 100), 2);
				String strvFCPST = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strvBCST);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strvFCPST);
			}
		}
		/*Fim editar percentual*/
		return xml;
	}

	/**
	 * modBC and modBCST gate their blocks independently. The result is empty when neither block
	 * nor FCPST is updated.
	 */
	private String fnAtualizarICMSSN900(double orig, String xml) {
		String strICMS;
		String strICMSST;
		String xmlRetorno;

		double dvBC = 0;
		double daux;
		String strvBC;
		String strvICMS;
		double dpaux;

		String smodBC = fnRetornarValorTagXML(xml, "modBC");
		if (!fnTaVazio(smodBC)) {
			dvBC = orig;
			String sreducaobase = fnRetornarValorTagXML(xml, "pRedBC");

			if (!fnTaVazio(sreducaobase)) {
				dpaux = Double.valueOf(sreducaobase);
				dvBC = dvBC - ((dpaux / 100) * orig);
				dvBC = arredondarTruncar(dvBC, 2);
			}

			dpaux = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
			daux = (dpaux / 100) * dvBC;

			daux = arredondarTruncar(daux, 2);

			strvBC = fnFormatarValor("%.2f", dvBC);
			strvICMS = fnFormatarValor("%.2f", daux);

			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vICMS", strvICMS);

			xmlRetorno = xml;
		} else {
			// sem modBC o retorno fica vazio, a menos que outro grupo seja atualizado
			xmlRetorno = "";
		}

		String smodBCST = fnRetornarValorTagXML(xml, "modBCST");
		if (!fnTaVazio(smodBCST)) {
			// dvBC is reused to hold the vICMSST amount, while vBCST is written as orig.
			dvBC = (Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST")) / 100) * orig;
			dvBC = arredondarTruncar(dvBC, 2);

			strvBC = fnFormatarValor("%.2f", dvBC);
			strICMS = fnFormatarValor("%.2f", orig);

			xml = fnAlterarValorTagXML(xml, "vBCST", strICMS);
			xml = fnAlterarValorTagXML(xml, "vICMSST", strvBC);

			xmlRetorno = xml;
		}
		
		/*Editar Percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				// FCPST always uses orig as its base in this method.
				double dpFCP = arredondarTruncar(orig * (Double.valueOf(sPFCP) / 100), 2);
				strICMS = fnFormatarValor("%.2f", orig);
				strICMSST = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strICMS);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strICMSST);
				xmlRetorno = xml;
			}
		}
		/*Fim editar percentual FCP*/
		
		return xmlRetorno;
	}

	/**
	 * vAliq is read as a percentage. For example, orig 50.00 and vAliq 5 give vISSQN 2.50.
	 */
	private String fnAtualizarISSQN(double orig, String xml) {
		String strISSQN;

		double daux = Double.valueOf(fnRetornarValorTagXML(xml, "vAliq"));
		daux = daux / 100 * orig;
		daux = arredondarTruncar(daux, 2);

		String strOrig = fnFormatarValor("%.2f", orig);
		strISSQN = fnFormatarValor("%.2f", daux);

		xml = fnAlterarValorTagXML(xml, "vBC", strOrig);
		xml = fnAlterarValorTagXML(xml, "vISSQN", strISSQN);

		return xml;
	}

	/**
	 * pPIS above 1 is read as a percent and anything else as a fraction. For example, orig 200.00
	 * with pPIS 1.65 gives 3.30, and pPIS 0.5 gives 100.00. Exactly 1 gives vPIS equal to orig.
	 */
	private String fnAtualizarPISAliq(double orig, String xml) {
		String strPIS;
		double dpPIS;

		// pPIS must be present, since it is parsed without an emptiness check.
		dpPIS = Double.valueOf(fnRetornarValorTagXML(xml, "pPIS"));

		if (dpPIS > 1) {
			dpPIS = dpPIS / 100 * orig;
		} else {
			dpPIS = dpPIS * orig;
		}

		dpPIS = arredondarTruncar(dpPIS, 2);

		strPIS = fnFormatarValor("%.2f", dpPIS);
		String strvBC = fnFormatarValor("%.2f", orig);

		xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
		xml = fnAlterarValorTagXML(xml, "vPIS", strPIS);

		return xml;
	}

	/**
	 * Returns an empty string when pPIS is empty. Otherwise this uses the same percent or fraction
	 * rule as fnAtualizarPISAliq.
	 */
	private String fnAtualizarPISOutr(double orig, String xml) {
		String strPIS = "";
		double dpPIS;

		if (!fnTaVazio(fnRetornarValorTagXML(xml, "pPIS"))) {
			dpPIS = Double.valueOf(fnRetornarValorTagXML(xml, "pPIS"));

			if (dpPIS > 1) {
				dpPIS = dpPIS / 100 * orig;
			} else {
				dpPIS = dpPIS * orig;
			}
			dpPIS = arredondarTruncar(dpPIS, 2);

			strPIS = fnFormatarValor("%.2f", dpPIS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vPIS", strPIS);
		} else {
			xml = "";
		}

		return xml;
	}

	/**
	 * pCOFINS above 1 is a percent and anything else a fraction, as in fnAtualizarPISAliq. It is
	 * parsed without an emptiness check.
	 */
	private String fnAtualizarCOFINSAliq(double orig, String xml) {
		String strCOFINS;
		double dpCOFINS;

		dpCOFINS = Double.valueOf(fnRetornarValorTagXML(xml, "pCOFINS"));

		if (dpCOFINS > 1) {
			dpCOFINS = dpCOFINS / 100 * orig;
		} else {
			dpCOFINS = dpCOFINS * orig;
		}

		dpCOFINS = arredondarTruncar(dpCOFINS, 2);

		strCOFINS = fnFormatarValor("%.2f", dpCOFINS);
		String strvBC = fnFormatarValor("%.2f", orig);
		xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
		xml = fnAlterarValorTagXML(xml, "vCOFINS", strCOFINS);

		return xml;
	}

	/**
	 * Returns an empty string when pCOFINS is empty.
	 */
	private String fnAtualizarCOFINSOutr(double orig, String xml) {
		String strCOFINS = "";
		double dpCOFINS;

		if (!fnTaVazio(fnRetornarValorTagXML(xml, "pCOFINS"))) {
			dpCOFINS = Double.valueOf(fnRetornarValorTagXML(xml, "pCOFINS"));

			if (dpCOFINS > 1) {
				dpCOFINS = dpCOFINS / 100 * orig;
			} else {
				dpCOFINS = dpCOFINS * orig;
			}
			dpCOFINS = arredondarTruncar(dpCOFINS, 2);

			strCOFINS = fnFormatarValor("%.2f", dpCOFINS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vCOFINS", strCOFINS);
		} else {
			xml = "";
		}

		return xml;
	}

	/**
	 * Updates vBC and vPIS with the same rule as fnAtualizarPISOutr, including the empty return.
	 */
	private String fnAtualizarPISST(double orig, String xml) {
		String strPIS = "";
		double dpPIS;

		if (!fnTaVazio(fnRetornarValorTagXML(xml, "pPIS"))) {
			dpPIS = Double.valueOf(fnRetornarValorTagXML(xml, "pPIS"));

			if (dpPIS > 1) {
				dpPIS = dpPIS / 100 * orig;
			} else {
				dpPIS = dpPIS * orig;
			}

			dpPIS = arredondarTruncar(dpPIS, 2);

			strPIS = fnFormatarValor("%.2f", dpPIS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vPIS", strPIS);
		} else {
			xml = "";
		}

		return xml;
	}

	/**
	 * Updates vBC and vCOFINS with the same rule as fnAtualizarCOFINSOutr, including the empty
	 * return.
	 */
	private String fnAtualizarCOFINSST(double orig, String xml) {
		String strCOFINS = "";
		double dpCOFINS;

		if (!fnTaVazio(fnRetornarValorTagXML(xml, "pCOFINS"))) {
			dpCOFINS = Double.valueOf(fnRetornarValorTagXML(xml, "pCOFINS"));

			if (dpCOFINS > 1) {
				dpCOFINS = dpCOFINS / 100 * orig;
			} else {
				dpCOFINS = dpCOFINS * orig;
			}
			dpCOFINS = arredondarTruncar(dpCOFINS, 2);

			strCOFINS = fnFormatarValor("%.2f", dpCOFINS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vCOFINS", strCOFINS);
		} else {
			xml = "";
		}

		return xml;
	}

	public int fnIdentificarTranspNFCePersistencia(String[] strParam) {

		// Transport can only be identified while the state is below 5, and encerrar sets state 5.
		if (fnVerificarEstadoNota() >= 5)
			throw new TelleviaException(D_RET_ERRO_ESTADO_INVALIDO,
					"NFCe fora do estado necessario para identificar transporte");

		// Validacao de Parametros
		String[] emp = { "pszCPF_CNPJ", "pszNome", "pszIE",
				"pszEndereco", "pszMunicipio", "pszUF" };
		int[] tamMaximo = { 14, 60, 14, 60, 60, 2 };
		int[] tamMinimo = { 11, 2, 2, 1, 1, 2 };

		// An IE (index 2) requires a UF (index 5).
		if (!fnTaVazio(strParam[2]) && fnTaVazio(strParam[5]))
			throw new TelleviaException(
					-99,
					"Campo UF e obrigatorio quando informado IE");
		
		// A transporter is only accepted when IDE indPres is 4.
		if (!pesquisarValor("IDE\\indPres", TIPO_NFCE).equals("4"))
			throw new TelleviaException(D_RET_ERRO_IDE_TRANSP,
									  "A tag indPres do grupo IDE deve " +
									  "ter o valor 4 para identificar transportadora");

		
		// Validation runs again only to get the error code for the exception.
		if (fnValidarParametro(emp, strParam, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, strParam, tamMinimo,
					tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros de identificacao de transportadora");
		}

		// substitui caracteres especiais do XML
		for (int i = 0; i < strParam.length - 1; i++)
			strParam[i] = fnTratarCaracteresEspeciais(strParam[i], 1);

		// Each record is "name#value"; the order of emp must match the positions in strParam.
		String[] dadosEmit = new String[emp.length];
		for (int i = 0; i < dadosEmit.length; i++)
			dadosEmit[i] = emp[i] + D_CERQUILHA + strParam[i];

		// Record type 4 is transport, 5 is payment and 6 is closing.
		return objPersistenciaAuxiliar.fnGerarPersistencia(dadosEmit,
				GERAR_TRANSPORTE);

	}

	// ==========================================//
	// ===================Pagamento=============//
	// ==========================================//

	public int fnPagarNFCePersistencia(String[] strParam)
			throws TelleviaException {

		int iRetorno;

		// The check's own return value becomes the exception code.
		if (fnVerificarEstadoNota(4) != 1)
			throw new TelleviaException(
					fnVerificarEstadoNota(4),
					"NFCe fora do estado necessario para pagar");

		// Validacao de Parametros
		String[] emp = { "pszFormaPgto", "pszValor" };
		int[] tamMaximo = { 20, 15 };
		int[] tamMinimo = { 1, 1 };

		// Validacao basica, nao existe parametro opcional
		for (String strParm : strParam) {
			// Payment has no optional parameter, so any empty entry is rejected.
			if (fnTaVazio(strParm)) {
				throw new TelleviaException(-99,
						"Erro na quantidade de parametros informados");
			}
		}

		if (fnValidarParametro(emp, strParam, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, strParam, tamMinimo,
					tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros do pagamento");
		}

		// ajusta o separador decimal dos parametros
		for (int i = 0; i < strParam.length; i++) {
			strParam[i] = fnTratarSeparadorDecimais(strParam[i]);
		}

		// Forma de pagamento informada pela descricao: converte para o codigo de dois digitos
		if (strParam[0].length() > 2) {
			strParam[0] = fnFormatarValor("%02d", indicesPagamento(strParam[0]));
		}

		// realiza o calculo para verificar se existe troco
		double impValor = Double.valueOf(strParam[1]);
		// Adds this payment to the payments already persisted. Example: 30.00 paid before, 25.00
		// now, and vNF 50.00 gives 55.00 received and 5.00 change.
		double valorTotal = fnVerificarValorPago() + impValor;
		double vNF = Double.valueOf(objPersistenciaAuxiliar.fnRetornarValorPersistencia("03", "", "vNF"));
		// Total is cut to two decimals before comparing with vNF.
		double valorRecebido = arredondarTruncar(valorTotal, 2);

		String strTroco = "";
		double troco = 0;
		if (valorRecebido >= vNF) {
			troco = valorRecebido - vNF;
			strTroco = fnFormatarValor("%.2f", troco);
			RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", strTroco, TIPO_NFCE);
						
			//V4.00 - Regras para informar o valor no pagamento
			impValor = Double.valueOf(strParam[1]) - troco;
			
			// Under NT 4.00 ("4.00" or "400"), vPag keeps the full amount handed over and the
			// change goes only in pszTroco. Otherwise vPag is reduced by the change: 55.00 - 5.00
			// = 50.00.
			if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00")) {
				impValor = Double.valueOf(strParam[1]);
			}
						
			RegAlterarValor("CONFIGURACAO\\EstadoCFe", "4", TIPO_NFCE);

			// Slot 1 holds "-" when change is due and "+" when an amount is still missing. Slot 2
			// holds that amount.
			setInfoEstendida(1, "-");
			setInfoEstendida(2, strTroco);
		} else {
			// Amount still missing. Example: vNF 50.00 with 30.00 received leaves 20.00.
			double calculo = vNF - valorRecebido;
			strTroco = fnFormatarValor("%.2f", calculo);
			setInfoEstendida(1, "+");
			setInfoEstendida(2, strTroco);
		}

		strParam[1] = fnFormatarValor("%.2f", impValor);

		// Holds one extra slot for pszTroco, which is always written, with an empty value when
		// there is no change.
		String[] dadosEmit = new String[emp.length + 1];

		dadosEmit[0] = emp[0] + D_CERQUILHA + strParam[0];
		dadosEmit[1] = emp[1] + D_CERQUILHA + strParam[1];
		
		// The troco > 0 check is needed because an exact payment still formats as the non-empty
		// "0.00".
		if(!fnTaVazio(strTroco) && troco > 0)
			dadosEmit[2] = "pszTroco" + D_CERQUILHA + strTroco;
		else
			dadosEmit[2] = "pszTroco" + D_CERQUILHA;

		iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dadosEmit,
				GERAR_PAGAMENTO);

		return iRetorno;
	}

	/**
	 * Sums vPag of persisted group 05 records 1..qtde. Returns 0 when no payment exists yet.
	 */
	private double fnVerificarValorPago() {
		double iRetorno = 0;
		
		int qtde = getContadorPagamento();

		if(qtde > 0) {
			for(int i = 1; i <= qtde; i++) {
				iRetorno += Double.valueOf(objPersistenciaAuxiliar
						.fnRetornarValorPersistencia(
								"05", i + "", "vPag"));
			}
			
		}

		return iRetorno;
	}
	
	public int fnPagarCartaoNFCePersistencia(String[] strParam)
			throws TelleviaException {

		if (fnVerificarEstadoNota(4) != 1)
			throw new TelleviaException(
					fnVerificarEstadoNota(4),
					"NFCe fora do estado necessario para pagar com cartao");

		int intRetorno;
		
		int parsed;
		String tCardType = strParam[0];
		
		//Conforme especificação, pode aceitar tanto o valor correspondente à tag como a descrição do tipo de Cartão.
		if (!tCardType.matches("[0-9]*")) {
			tCardType = fnFormatarValor("%02d", indicesPagamento(tCardType));//Valor como String de dois dígitos
			strParam[0] = tCardType;
		} else {
			parsed = Integer.valueOf(tCardType);
		
			tCardType = fnFormatarValor("%02d", parsed);//Valor como String de dois dígitos
			strParam[0] = tCardType;
		}
		// Only card codes 03 and 04 are accepted.
		if(!tCardType.equals("03") && !tCardType.equals("04")) {
			throw new TelleviaException(-99,
					"Erro ao pagar CF-e: Valores de 'Tipo de Cartao' fora da especificacao.");
		}
		
		//Verificando tipo de cartao e valor
		if (fnTaVazio(strParam[0]) || fnTaVazio(strParam[1])) {
			throw new TelleviaException(D_RET_ERRO_TAG_OBRIGATORIA,
					"Erro ao pagar CF-e: Parametro obrigatorio nao preenchido.");
		}
		
		String strVersaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		
		//Tipo de integracao: obrigatorio na versao 4.00
		if (fnTaVazio(strParam[2])) {
			// Integration type is mandatory only under NT 4.00. When given, it must be 1 or 2.
			if(strVersaoNT.matches("4\\.?00")) {
				throw new TelleviaException(D_RET_ERRO_TAG_OBRIGATORIA, 
						  "Erro ao pagar CF-e: Parametro obrigatorio nao preenchido."); 
			}
		} else if(!strParam[2].equals("1") && !strParam[2].equals("2")) {
			throw new TelleviaException(-99,
					"Erro ao pagar CF-e: Valores de 'Tipo de Integracao' fora da especificacao.");
		}
		
		//Se o desenvolvedor passou a descrição do tipo de cartão no formato aceitável, será possível reconhecer 
		// o tipo pela string.
		String tipo = strParam[0].toUpperCase();
		tipo = retirarAcentuacao(tipo);
		if (!tipo.contains("CARTAO") && !tipo.equals("03") && !tipo.equals("04")) {
			throw new TelleviaException(-99,
					"Erro ao pagar CF-e: Valor de 'Tipo de cartao' fora da especificacao.");
		}

		//Verificando tag tBand para pagamento integrado
		if (strParam[2].equals("1") && !fnTaVazio(strParam[4])) {
			
			// A single-digit tBand is padded, so "2" becomes "02".
			if(strParam[4].length() < 2) {
				parsed = Integer.valueOf(strParam[4]);
			
				strParam[4] = fnFormatarValor("%02d", parsed);//String de dois dígitos
			}
			
			// Accepted tBand codes.
			String[] arBand = {"01", "02", "03", "04", "99"};
			boolean valido = false;
			for(String band : arBand) {
				if(strParam[4].equals(band)) {
					valido = true; 
					break;
				}
			}
			
			if(!valido) {
				throw new TelleviaException(-99,
					"Erro ao pagar CF-e: Valor da tag 'tBand' fora da especificacao.");
			}
		}
			
		// Validacao de Parametros
		String[] emp = { "pszTipoCartao", 
													   "pszValorPgto",
													   "pszTipoIntegracao",	 
													   "pszCNPJCred",
													   "pszCodBandeira",
													   "pszAutorizacao"												  
													   };
		// Sizes line up by position with emp. pszCNPJCred must be exactly 14 characters (min 14,
		// max 14).
		int[] tamMaximo = { 20,
							16,
							1,
							14,
							2,
							20,												  
							};
		int[] tamMinimo = { 1,
							1,
							1,
							14,
							1,
							1,
							};
		
		if (fnValidarParametro(emp, strParam, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, strParam, tamMinimo,
					tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros do pagamento com cartao");
		}

		// ajusta o separador decimal dos parametros
		for (int i = 0; i < strParam.length; i++) { 
			strParam[i] = fnTratarSeparadorDecimais(strParam[i]);
		}
		
		// realiza o calculo para verificar se existe troco
		double impValor = Double.valueOf(strParam[1]);
		double valorTotal = fnVerificarValorPago() + impValor;
		
		double iMontante = Double.valueOf(objPersistenciaAuxiliar
				.fnRetornarValorPersistencia("03", "",
						"vNF"));

		valorTotal = arredondarTruncar(valorTotal, 2);

		String strTroco = "";
		
		double troco = 0;
		if (valorTotal >= iMontante) {
			troco = valorTotal - iMontante;
			strTroco = fnFormatarValor("%.2f", troco);
			RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", strTroco, TIPO_NFCE);
			
			//V4.00 - Regras para informar o valor no pagamento
			impValor = Double.valueOf(strParam[1]) - troco;
			
			if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE).matches("4\\.?00")) {
				impValor = Double.valueOf(strParam[1]);
			}
						
			RegAlterarValor("CONFIGURACAO\\EstadoCFe", "4", TIPO_NFCE);

			setInfoEstendida(1, "-");
			setInfoEstendida(2, strTroco);
		} else {
			double calculo = iMontante - valorTotal;
			strTroco = fnFormatarValor("%.2f", calculo);
			setInfoEstendida(1, "+");
			setInfoEstendida(2, strTroco);
		}

		strParam[1] = fnFormatarValor("%.2f", impValor);

		String[] dadosEmit = new String[emp.length + 1];
		// Copies all six parameters in order. The last slot is pszTroco.
		for (int i = 0; i < emp.length; i++)
			dadosEmit[i] = emp[i] + D_CERQUILHA + strParam[i];
		
		if(!fnTaVazio(strTroco) && troco > 0)
			dadosEmit[emp.length] = "pszTroco" + D_CERQUILHA + strTroco;
		else
			dadosEmit[emp.length] = "pszTroco" + D_CERQUILHA;

		intRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dadosEmit,
				GERAR_PAGAMENTO);

		return intRetorno;
	}

	/**
	 * Replaces the tPag code of the first group 05 payment that has the old code and matches the
	 * value.
	 */
	public int fnEstornarPagamentoNFCePersistencia(String strTipoPagamentoOld,
			String strTipoPagamentoNew, String strValor) {
		
		String strValorAux = fnTratarSeparadorDecimais(strValor);

		int iCodigoMPOld = indicesPagamento(strTipoPagamentoOld);
		int iCodigoMPNew = indicesPagamento(strTipoPagamentoNew);
		
		String sCodigoOld = fnFormatarValor("%02d", iCodigoMPOld);
		String sCodigoNovo = fnFormatarValor("%02d", iCodigoMPNew);
		
		double trocoAnterior = Double.valueOf(pesquisarValor("CONFIGURACAO\\TrocoUltimaNFCe", TIPO_NFCE));
		double valor = Double.valueOf(strValorAux);

		int iRetorno = -1;
		int qtdMP = getContadorPagamento();
		
		for(int i = 1; i <= qtdMP; i++) {
			String exTpag = objPersistenciaAuxiliar.fnRetornarValorPersistencia(
							"05", i + "", "tPag");
			
			if (exTpag.equals(sCodigoOld)) {
				
				double exValorPag = Double.valueOf(objPersistenciaAuxiliar
					.fnRetornarValorPersistencia("05", i + "", "vPag"));
				
				if (exValorPag == valor) {
					iRetorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia(
						"05", i + "", "tPag",	sCodigoNovo);
					break;
				}
				else if (exValorPag + trocoAnterior == valor) {
					iRetorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia(
						"05", i + "", "tPag",	sCodigoNovo);
					break;
				}
			}
		}

		// When no record matched, iRetorno stays -1 and becomes the exception code.
		if (iRetorno != 1) {
			throw new TelleviaException(iRetorno, "Erro ao estornar meio pagamento");
		}

		iRetorno = objPersistenciaAuxiliar.fnAtualizarPersistencia();

		return iRetorno;
	}
	
	public int fnEncerrarNFCePersistencia(String strParam) throws TelleviaException {

		if (fnVerificarEstadoNota(5) != 1)
			throw new TelleviaException(
					fnVerificarEstadoNota(5),
					"NFCe fora do estado necessario para encerrar");

		
		// A "SUBSTITUIR=nNF;serie" suffix is cut from the text. Example: "Obrigado
		// SUBSTITUIR=123;1" leaves "Obrigado " with nNF "123" and serie "1".
		int iPosicaoIndice = strParam.indexOf("SUBSTITUIR=");
		if (iPosicaoIndice != -1) {
			String aux = strParam.substring(iPosicaoIndice);
			if (!fnTaVazio(aux)) {
				strParam = strParam.replace(aux, "");
				// Removes every ';' left in the remaining text, not only the one in the suffix.
				strParam = strParam.replace(";", "");
				
				aux = aux.replace("SUBSTITUIR=", "");

				setNNFSubstituicao(aux.split("\\;")[0]);
				setSerieSubstituicao(aux.split("\\;")[1]);
			}
		}
		
		String[] msgs = new String[] {strParam};
		// MSGCONT in parametrosAdicionais replaces the given text entirely.
		if (parametrosAdicionais.containsKey("MSGCONT"))
			msgs[0] = parametrosAdicionais
					.get("MSGCONT");

		// Validacao de Parametros
		String[] emp = { "pszInfoAdic" };
		int[] tamMaximo = { 5000 };
		int[] tamMinimo = { 0 };

		if (fnValidarParametro(emp, msgs, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, msgs, tamMinimo, tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros do encerramento");
		}

		// substitui caracteres especiais do XML
		msgs[0] = fnTratarCaracteresEspeciais(msgs[0], 1);

		String[] dados = new String[emp.length];

		dados[0] = emp[0] + D_CERQUILHA + msgs[0];

		int iRetorno;

		iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dados,
				GERAR_ENCERRAMENTO);

		// State 5 is written whatever fnGerarPersistencia returned.
		RegAlterarValor("CONFIGURACAO\\EstadoCFe",
				"5", Utils.TIPO_NFCE);

		return iRetorno;
	}
	
	public int fnEncerrarNFCeConfigMsgPersistencia(String[] msgs) throws TelleviaException {
		
		if (fnVerificarEstadoNota(5) != 1)
			throw new TelleviaException(
					fnVerificarEstadoNota(5),
					"NFCe fora do estado necessario para encerrar");
		
		int iPosicaoIndice = msgs[0].indexOf("SUBSTITUIR=");
		if (iPosicaoIndice != -1) {
			String aux = msgs[0].substring(iPosicaoIndice);
			if (!fnTaVazio(aux)) {
				msgs[0] = msgs[0].replace(aux, "");
				msgs[0] = msgs[0].replace(";", "");
				
				aux = aux.replace("SUBSTITUIR=", "");

				setNNFSubstituicao(aux.split("\\;")[0]);
				setSerieSubstituicao(aux.split("\\;")[1]);
			}
		}

		if (parametrosAdicionais.containsKey("MSGCONT")) {
			msgs[0] = parametrosAdicionais
					.get("MSGCONT");
		}

		// Validacao de Parametros
		String[] emp = { "pszInfoAdic", "pszInfoFisco" };
		// Additional info is limited to 2000 characters here and fisco info to 5000. Both may be
		// empty.
		int[] tamMaximo = { 2000, 5000 };
		int[] tamMinimo = { 0, 0 };

		if (fnValidarParametro(emp, msgs, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, msgs, tamMinimo, tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros do encerramento");
		}

		// substitui caracteres especiais do XML
		for (int i = 0; i < msgs.length - 1; i++)
			msgs[i] = fnTratarCaracteresEspeciais(msgs[i], 1);

		String[] dados = new String[msgs.length];

		dados[0] = emp[0] + D_CERQUILHA + msgs[0];
		dados[1] = emp[1] + D_CERQUILHA + msgs[1];

		int iRetorno;

		iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dados,
				GERAR_ENCERRAMENTO);

		RegAlterarValor("CONFIGURACAO\\EstadoCFe",
				"5", TIPO_NFCE);

		return iRetorno;
	}


	/**
	 * tpEnvio 1 builds the normal document and tpEnvio 2 builds the contingency one. Any other
	 * value leaves xmlNFe empty, and the tag reads and file write below still run.
	 */
	public String fnGerarXMLEnvio(int tpEnvio) throws TelleviaException {
		StringBuffer sbNFe = new StringBuffer();

		String cDV = "";
		String cNFeNew = "";
		String cNNFNew = "";
		String vNFTotal = "";

		String intIdent = "";
		String xmlNFe = "";

		if (tpEnvio == 1) {
			intIdent = montarChaveAcesso();
			cDV = intIdent.substring(intIdent.length() - 1, intIdent.length());
			setInfoEstendida(3, intIdent);
			String cNFe = "NFe" + intIdent;

			String lsNota = "";

			String versaoXML = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

			if (versaoXML.equals("15002")) {
				versaoXML = "3.10";
			} else if (versaoXML.equals("400")) {
				versaoXML = "4.00";
			}

			lsNota = "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">";

			sbNFe.append(lsNota);
			lsNota = "<infNFe Id=\"" + cNFe + "\" versao=\"" + versaoXML + "\">";
			sbNFe.append(lsNota);
			GregorianCalendar lclCalendar = new GregorianCalendar();
			int lintTimeZoneDST = lclCalendar.getTimeZone()
					.getOffset(System.currentTimeMillis());
			int lintTimeOffset = lintTimeZoneDST / (3600000);

			DateFormat lobjFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ldtSupportDate = lobjFormat.format(new Date(System.currentTimeMillis()));
			ldtSupportDate = ldtSupportDate.replace(" ", "T");
			// The hour offset is padded to three places including the sign. An offset of -10800000
			// ms gives -3, formatted as "-03", so the value ends in "-03:00".
			ldtSupportDate += String.format("%03d", lintTimeOffset) + ":00";

			cNFeNew = pesquisarValor("IDE\\cNF", TIPO_NFCE);
			objPersistenciaAuxiliar.fnAlterarValorPersistencia("01", "", "dhEmi",ldtSupportDate);

			objPersistenciaAuxiliar.fnAlterarValorPersistencia("01", "", "cDV",
					cDV);
			objPersistenciaAuxiliar.fnAlterarValorPersistencia("01", "", "cNF",
					cNFeNew);
			objPersistenciaAuxiliar.fnAlterarValorPersistencia("01", "", "dhCont",
					ldtSupportDate);

			String vTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente",TIPO_NFCE);

			String lsIde = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("01", "");
			// Persisted lines carry leading fields separated by the pipe. The split limit keeps
			// any pipe inside the XML fragment intact. A line without a pipe makes the index below
			// throw.
			String[] laIde = lsIde.split("\\" + D_PIPE, 2);
			lsIde = laIde[1];


			if (pesquisarValor("CONFIGURACAO\\SerieContingencia", TIPO_NFCE).equals("S")) {
				String cSerie = pesquisarValor("IDE\\Serie", TIPO_NFCE);
				int ciSerie = fnVerificarSeries("Serie",cSerie);

				if (ciSerie == 1) {

					String cNNF = pesquisarValor("IDE\\nNF", TIPO_NFCE);
					lsIde = fnAlterarValorTagXML(lsIde, "serie", cSerie);
					lsIde = fnAlterarValorTagXML(lsIde, "nNF", cNNF);
				}
			} else {

				String cNNF = pesquisarValor("IDE\\nNF", TIPO_NFCE);
				lsIde = fnAlterarValorTagXML(lsIde, "nNF", cNNF);

			}

			sbNFe.append(lsIde);

			int liLinhaPersistenciaTagDet = 1;
			int liContadorItens = getContadorItens();

			for (int liItem = 1; liItem <= liContadorItens; liItem++) {
				String lsDet = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02",
						liItem + "");
				if (!fnTaVazio(lsDet)) {
					// Item and payment lines carry two leading fields before the fragment, hence
					// the limit of 3.
					String[] laDet = lsDet.split("\\" + D_PIPE, 3);
					lsDet = laDet[2];
					String lsDet_ = lsDet;
					// nItem comes from its own counter, so blank item records leave no gaps. If
					// records 1, 3 and 4 are filled, they get nItem 1, 2 and 3.
					int liItem_ = liLinhaPersistenciaTagDet++;

					// In environments 2 and 3 only the first emitted item has its xProd replaced.
					if (liItem_ == 1 && (vTipoAmbiente.equals("2") || vTipoAmbiente.equals("3"))) {
						lsDet = fnAlterarValorTagXML(lsDet_, "xProd","NOTA FISCAL EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
					}

					sbNFe.append("<det nItem=\"" + liItem_ + "\">").append(lsDet).append("</det>");
				}
			}

			String lsTotal = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("03", "");
			String[] laTotal = lsTotal.split("\\" + D_PIPE, 2);
			lsTotal = laTotal[1];
			sbNFe.append(lsTotal);

			String lsTransp = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("04", "");
			if (!fnTaVazio(lsTransp)) {
				String[] laTransp = lsTransp.split("\\" + D_PIPE, 2);
				lsTransp = laTransp[1];
				sbNFe.append(lsTransp);
			} else {
				// With no transport record, a transp block with modFrete 9 is still emitted.
				lsTransp = "<transp><modFrete>9</modFrete></transp>";
				sbNFe.append(lsTransp);
			}

			// Both "400" and "4.00" match. From 4.00 all payments share one pag group; earlier
			// versions wrap each payment in its own pag.
			if (versaoXML.matches("4\\.?00")) {
				sbNFe.append("<pag>");

				int liPos = getContadorPagamento();
				for (int liPag = 1; liPag <= liPos; liPag++) {
					String lsDet = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia(
							"05", liPag + "");
					String[] laDet = lsDet.split("\\" + D_PIPE, 3);
					lsDet = laDet[2];
					sbNFe.append(lsDet);
				}

				sbNFe.append("</pag>");

			} else {
				int liPos = getContadorPagamento();
				for (int liPag = 1; liPag <= liPos; liPag++) {
					String lsDet = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia(
							"05", liPag + "");
					String[] laDet = lsDet.split("\\" + D_PIPE, 3);
					lsDet = laDet[2];
					sbNFe.append("<pag>").append(lsDet).append("</pag>");
				}
			}

			String lsInfAdic = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("06", "");
			String[] laInfAdic = lsInfAdic.split("\\" + D_PIPE, 2);
			lsInfAdic = laInfAdic[1];
			sbNFe.append(lsInfAdic);

			lsNota = "</infNFe></NFe>";
			sbNFe.append(lsNota);
			
			xmlNFe = sbNFe.toString();
			xmlNFe = retirarAcentuacao(xmlNFe);
			
			// A version of "0" skips the QR supplement. Otherwise the supplement goes just before
			// </NFe>, after </infNFe>.
			if (!versaoXML.equals("0")) {
				String QRCode = "";
				
				String versaoQrCode = pesquisarValor("CONFIGURACAO\\VersaoQRCode", TIPO_NFCE);
				if (versaoQrCode.matches("2\\.00") || versaoQrCode.matches("2")) {
					QRCode = fnGerarQRCodeNT2(xmlNFe);
				} else {
					QRCode = fnGerarQRCodeNT(xmlNFe);
				}

				xmlNFe = sbNFe.toString().replace("</NFe>", QRCode + "</NFe>");
			}

		} else if (tpEnvio == 2) { 

			// The contingency XML is derived from the normal one. This call also stores the access
			// key under extended info 3, which is read back below for the Id and cDV, so it must
			// run first.
			String xmlNormal = fnGerarXMLEnvio(1);
			int lintTimeZoneDST = new GregorianCalendar().getTimeZone()
					.getOffset(System.currentTimeMillis());
			int lintTimeOffset = lintTimeZoneDST / (3600000);

			DateFormat lobjFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ldtSupportDate = lobjFormat.format(new Date(
					System.currentTimeMillis()));
			ldtSupportDate = ldtSupportDate.replace(" ", "T");
			ldtSupportDate += String.format("%03d", lintTimeOffset) + ":00";

			String dhCont = "<dhCont>" + ldtSupportDate + "</dhCont>";

			String xJust = "<xJust>" + pesquisarValor("IDE\\xJust", TIPO_NFCE)
					+ "</xJust>";

			// dhCont and xJust are appended after the existing ide content.
			cNNFNew = dhCont + xJust;
			
			String cIdeOriginal = fnRetornarValorTagXML(xmlNormal, "ide");
			cNNFNew = cIdeOriginal + cNNFNew;
			
			if (pesquisarValor("CONFIGURACAO\\SerieContingencia", TIPO_NFCE).equals("S")) {
				String cSerieCtg = pesquisarValor("IDE\\ctgSerie", TIPO_NFCE);
				
				int ciSerieCtg = fnVerificarSeries("ctgSerie",cSerieCtg);

				if (ciSerieCtg == 1) {

					String cNNFCtg = pesquisarValor("IDE\\ctgNNF", TIPO_NFCE);
					
					cNNFNew = fnAlterarValorTagXML(cNNFNew, "serie", cSerieCtg);
					cNNFNew = fnAlterarValorTagXML(cNNFNew, "nNF", cNNFCtg);
				}
			} 
	 
			xmlNFe = fnAlterarValorTagXML(xmlNormal, "ide", cNNFNew);
			
			// tpEmis 9 is the value fnGerarQRCodeNT2 checks to add the day, total and digest
			// fields.
			xmlNFe = fnAlterarValorTagXML(xmlNFe, "tpEmis", "9");

			String cNFeCodigo = getInfoEstendida(3);
			cDV = cNFeCodigo.substring(cNFeCodigo.length() - 1,
					cNFeCodigo.length());

			xmlNFe = fnAlterarValorTagXML(xmlNFe, "cDV", cDV);

			String versaoXML = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

			if (versaoXML.equals("15002")) {
				versaoXML = "3.10";
			} else if (versaoXML.equals("400")) {
				versaoXML = "4.00";
			}

			String cutNFe = "=\"" + versaoXML + "\">";
			// The body is cut from just after the infNFe opening tag, found by its version
			// attribute, up to </infNFe>. It is then rewrapped under the same Id. The NFe root has
			// no version attribute, so the first match is the infNFe tag.
			int k = xmlNFe.indexOf(cutNFe) + cutNFe.length();

			String cIDE = xmlNFe.substring(k, xmlNFe.indexOf("</infNFe>"));

			String chNFe = "NFe" + cNFeCodigo;
			sbNFe.append("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">").
				append("<infNFe Id=\"" + chNFe + "\" versao=\"" + versaoXML + "\">").
				append(cIDE).append("</infNFe></NFe>");

			xmlNFe = sbNFe.toString();
			xmlNFe = retirarAcentuacao(xmlNFe);

			if (!versaoXML.equals("0")) {

				String QRCode = "";
				
				String versaoQrCode = pesquisarValor("CONFIGURACAO\\VersaoQRCode", TIPO_NFCE);
				if (versaoQrCode.matches("2\\.00") || versaoQrCode.matches("2")) {
					QRCode = fnGerarQRCodeNT2(xmlNFe);
				} else {
					QRCode = fnGerarQRCodeNT(xmlNFe);
				}
				
				xmlNFe = xmlNFe.replace("</NFe>", QRCode + "</NFe>");
			}
		}
		// These are read from the final XML, so in contingency they reflect the substituted
		// ctgSerie and ctgNNF.
		vNFTotal = fnRetornarValorTagXML(xmlNFe, "vNF");
		String nNF = fnRetornarValorTagXML(xmlNFe, "nNF");
		String cSerie = fnRetornarValorTagXML(xmlNFe, "serie");
		
		setInfoEstendida(1, vNFTotal);
		setInfoEstendida(2, nNF);
		setInfoEstendida(5, cSerie);
		

		apagarArquivo("EnvioWS.xml");	
		
		gerarArquivo(xmlNFe, "EnvioWS.xml");
		
		return xmlNFe;
	}


	/**
	 * When chessAcesso is given, series and number are taken from it and docSerie/docNumero are
	 * ignored.
	 */
	public String fnGerarXMLCancelamento(String docNumero, String docSerie,
			String chessAcesso, String nProtNFe, String justificativa,
			boolean InfCanProt) {
		
		StringBuffer xmlCancel = new StringBuffer(
				"<EnvioEvento><ModeloDocumento>NFCe</ModeloDocumento><Versao>1.00</Versao><Evento><NtfCnpjEmissor>");
		int cSerie = 0;
		int nNF = 0;
		xmlCancel.append(pesquisarValor("EMIT\\CNPJ", TIPO_NFCE));

		String vTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE);
		// Environment 3 is reported as 2 in the event.
		if (vTipoAmbiente.equals("3")) {
			vTipoAmbiente = "2";
		}

		if (!fnTaVazio(chessAcesso)) {
			// The key must be at least 34 characters. Characters 22 to 24 are parsed as the series
			// and 26 to 33 as the number. parseInt drops leading zeros, so "001" becomes 1, and
			// non-digits throw NumberFormatException.
			String lsCSerie = chessAcesso.substring(22, 25);
			String lsNNF = chessAcesso.substring(26, 34);
			cSerie = Integer.parseInt(lsCSerie);
			nNF = Integer.parseInt(lsNNF);
		} else {
			cSerie = Integer.parseInt(docSerie);
			nNF = Integer.parseInt(docNumero);
		}

		Calendar lclCalendar = new GregorianCalendar();
		lclCalendar.setTimeZone(TimeZone.getDefault());

		long llTimeZoneDST = lclCalendar.getTimeZone().getOffset(
				lclCalendar.getTimeInMillis())
				/ (3600000);
		String ldtTimeZone = String.valueOf(llTimeZoneDST);
		// A negative offset gets a zero after its sign, so -3 becomes "-03:00".
		ldtTimeZone = ldtTimeZone.replace("-", "-0")
				+ ":00";

		String ldtSupportDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(System.currentTimeMillis()));
		String ldtSupportDateHour = new SimpleDateFormat("HH")
				.format(new Date(System.currentTimeMillis()));
		String ldtSupportDateMinuteAgora = new SimpleDateFormat("mm")
				.format(new Date(System.currentTimeMillis()));

		String ldtSupportDateSecond = new SimpleDateFormat("ss")
				.format(new Date(System.currentTimeMillis()));
		String EveDh = "";
		int ldtSupportDateSecondInt = Integer.valueOf(ldtSupportDateSecond);

		// The event time is set 5 seconds before the current time
		if (ldtSupportDateSecondInt < 5) {
			// The subtraction borrows a minute: second 03 becomes 58 of the previous minute. At
			// minute 00 the hour is also decreased and the minute set to 59.
			ldtSupportDateSecondInt += 55;
			int ldtSupportDateMinuteTemp = Integer.valueOf(ldtSupportDateMinuteAgora);
			int ldtSupportDateHourTemp = Integer.valueOf(ldtSupportDateHour);

			if (ldtSupportDateMinuteTemp == 0) {
				ldtSupportDateHourTemp--;
				ldtSupportDateMinuteTemp = 59;
			} else {
				ldtSupportDateMinuteTemp--;
			}
			EveDh = ldtSupportDate + "T" + 
					fnFormatarValor("%02d", ldtSupportDateHourTemp) +  
					":" + fnFormatarValor("%02d", ldtSupportDateMinuteTemp) + ":" + 
					fnFormatarValor("%02d", ldtSupportDateSecondInt);

		} else {
			ldtSupportDateSecondInt -= 5;
			EveDh = ldtSupportDate + "T" + ldtSupportDateHour + ":"
					+ ldtSupportDateMinuteAgora + ":"
					+ fnFormatarValor("%02d", ldtSupportDateSecondInt);
		}

		xmlCancel.append("</NtfCnpjEmissor>")
				.append("<NtfNumero>" + nNF + "</NtfNumero>")
				.append("<NtfSerie>" + cSerie + "</NtfSerie>")
				.append("<tpAmb>" + vTipoAmbiente + "</tpAmb>");
		if (!fnTaVazio(chessAcesso)) {
			xmlCancel.append("<ChaAcesso>" + chessAcesso + "</ChaAcesso>");
		}

		xmlCancel.append("<EveInf>")
				.append("<EveDh>" + EveDh + "</EveDh>")
				.append("<EveFusoHorario>" + ldtTimeZone + "</EveFusoHorario>")
				.append("<EveTp>110111</EveTp>")
				.append("<EvenSeq>1</EvenSeq>")
				.append("<Evedet>")
				.append("<EveDesc>Cancelamento</EveDesc>");

		if (!fnTaVazio(justificativa)) {
			xmlCancel.append("<EvexJust>" + justificativa + "</EvexJust>");
		} else {
			// With no justification given, "Cancelamento de NFCe" is sent.
			xmlCancel.append("<EvexJust>" + "Cancelamento" + " de " + "NFCe"
					+ "</EvexJust>");
		}


		// The protocol is sent only when InfCanProt is false and a protocol number is present.
		if (!InfCanProt) {
			if (!fnTaVazio(nProtNFe)) {
				xmlCancel.append("<EvenProt>" + nProtNFe + "</EvenProt>");

			}
		}

		xmlCancel.append("</Evedet>").append("</EveInf>")
				.append("</Evento></EnvioEvento>");

		String xmlEnviarCancel = xmlCancel.toString();

		String lsLocalArquivos = pesquisarValor(
				"CONFIGURACAO\\LocalArquivos", TIPO_NFCE);

		fnApagarLocalArquivo("XMl_Cancelamento.xml");
		fnGravarLocalArquivo(xmlEnviarCancel, "XMl_Cancelamento", ".xml",
				lsLocalArquivos, TIPO_NFCE);

		return xmlEnviarCancel;
	}


	/**
	 * Builds the infNFeSupl block with the hash-signed QR code URL from the total, dest and dhEmi
	 * of the given XML.
	 */
	public String fnGerarQRCodeNT(String xmlNFe) {

		String QRCode = "";
		String chNFe = "";
		String nVersao = "100";
		String tpAmb = "";
		String cDest = "";
		String dhEmi = "";
		String vNF = "";
		String vICMS = "";
		String digVal = "";
		String cIdToken = "";
		String cHashQRCode = "";

		String infTagTOTAL = "";
		String VersaoNT = "";
		String tagInfTotal = "";
		String tagXML = "";

		infTagTOTAL = fnRetornarValorTagXML(xmlNFe, "total");

		chNFe = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);
		tpAmb = pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE);
		cIdToken = pesquisarValor("CONFIGURACAO\\IdToken", TIPO_NFCE);
		String Token = pesquisarValor("CONFIGURACAO\\Token", TIPO_NFCE);

		vNF = fnRetornarValorTagXML(infTagTOTAL, "vNF");
		vICMS = fnRetornarValorTagXML(infTagTOTAL, "vICMS");
		dhEmi = fnRetornarValorTagXML(xmlNFe, "dhEmi");

		// The text's bytes are read as a positive number and printed as lowercase hex, so each
		// ASCII character becomes two digits. %040x pads the result to at least 40 digits with
		// leading zeros.
		BigInteger HashType = new BigInteger(dhEmi.getBytes());
		dhEmi = String.format("%040x", HashType);

		String DigValueOption = tratarDigValue(xmlNFe);
		setInfoEstendida(7, DigValueOption);

		HashType = new BigInteger(DigValueOption.getBytes());
		digVal = String.format("%040x", HashType);
		
		// cDest takes the CNPJ, else the CPF, else idEstrangeiro. When none is found, the
		// parameter is left out of both the hash input and the URL.
		if (xmlNFe.contains("dest")) {
			tagXML = fnRetornarValorTagXML(xmlNFe,"dest");
			if (tagXML.contains("CNPJ")) {
				cDest = fnRetornarValorTagXML(tagXML,"CNPJ");
			} else if (tagXML.contains("CPF")) {
				cDest = fnRetornarValorTagXML(tagXML,"CPF");
			} else if (tagXML.contains("idEstrangeiro")) {
				cDest = fnRetornarValorTagXML(tagXML,"idEstrangeiro");
			}
		}
	
		if (fnTaVazio(cDest)) {
			// The hash input repeats the URL parameters and appends the token directly after
			// cIdToken, with no separator. The token never goes into the URL; only its hash does.
			cHashQRCode = ("chNFe=" + chNFe + "&nVersao=" + nVersao + 
					"&tpAmb=" + tpAmb + "&dhEmi=" + dhEmi + "&vNF=" + 
					vNF + "&vICMS=" + vICMS + "&digVal=" + digVal + 
					"&cIdToken=" + cIdToken + Token);
		} else {
			cHashQRCode = ("chNFe=" + chNFe + "&nVersao=" + nVersao + 
					"&tpAmb=" + tpAmb + "&cDest=" + cDest + 
					"&dhEmi=" + dhEmi + "&vNF=" + vNF + "&vICMS=" + 
					vICMS + "&digVal=" + digVal + "&cIdToken=" + 
					cIdToken + Token);
		}

		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(cHashQRCode.getBytes());
			byte[] mb = md.digest();

			cHashQRCode = "";
			for (int i = 0; i < mb.length; i++) {
				byte temp = mb[i];
				// toHexString of a negative byte gives eight digits, such as "ffffff9a", so only
				// the last two are kept. The 20 SHA-1 bytes yield 40 uppercase hex characters.
				String s = Integer.toHexString(new Byte(temp));
				while (s.length() < 2) {
					s = "0" + s;
				}
				s = s.substring(s.length() - 2);
				cHashQRCode += s.toUpperCase();
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		String localWSDL = "";

		String UF = pesquisarValor("EMIT\\ENDEREMIT\\UF", TIPO_NFCE);
		String cChaveConsulta = "";

		if (tpAmb.equals("1")) {
			localWSDL = "URLS\\" + UF + "\\Producao";
			cChaveConsulta = "URLS\\" + UF + "\\ChaveConsultaProducao";

		} else if (tpAmb.equals("2")) {
			localWSDL = "URLS\\" + UF + "\\Homologacao";
			cChaveConsulta = "URLS\\" + UF + "\\ChaveConsultaHomologacao";

		} else {
			localWSDL = "https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl";
		}

		localWSDL = pesquisarValor(localWSDL, TIPO_NFCE);
		String cChaveConsultaUrl = pesquisarValor(cChaveConsulta, TIPO_NFCE);
	
		
		if (fnTaVazio(cDest)) {
			QRCode = (localWSDL + "?chNFe=" + chNFe + "&nVersao=" + nVersao + "&tpAmb=" + tpAmb +
					             "&dhEmi=" + dhEmi + "&vNF=" + vNF + "&vICMS=" + vICMS + "&digVal=" + digVal +
					             "&cIdToken=" + cIdToken + "&cHashQRCode=" + cHashQRCode);
		} else {
			QRCode = (localWSDL + "?chNFe=" + chNFe + "&nVersao=" + nVersao
					+ "&tpAmb=" + tpAmb + "&cDest=" + cDest + "&dhEmi=" + dhEmi
					+ "&vNF=" + vNF + "&vICMS=" + vICMS + "&digVal=" + digVal + "&cIdToken=" + cIdToken + "&cHashQRCode=" + cHashQRCode);
		}

		VersaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		// From version 4.00 the supplement also carries urlChave.
		if (VersaoNT.matches("4\\.?00")) {
			tagInfTotal = "<infNFeSupl><qrCode><![CDATA[" + QRCode + "]]></qrCode><urlChave>" + cChaveConsultaUrl + "</urlChave></infNFeSupl>";
		} else {
			tagInfTotal = "<infNFeSupl><qrCode><![CDATA[" + QRCode + "]]></qrCode></infNFeSupl>";
		}

		return tagInfTotal;
	}


	public String fnGerarQRCodeNT2(String xmlNFe) {
		String lsQrCode = null;
		String lsUrlChave = null;
		String mensagemSha1 = null;

		String UF = pesquisarValor("EMIT\\ENDEREMIT\\UF", TIPO_NFCE);
		String vTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE);

		String lsLocalWSDL = null;

		String lsChaveConsultaKQRCode = null;


		if (vTipoAmbiente.equals("1")) {
			lsLocalWSDL = "URLS\\" + UF + "\\Producao";
			lsChaveConsultaKQRCode = "URLS\\" + UF + "\\ChaveConsultaProducao";
		} else if (vTipoAmbiente.equals("2")) {
			lsLocalWSDL = "URLS\\" + UF + "\\Homologacao";
			lsChaveConsultaKQRCode = "URLS\\" + UF + "\\ChaveConsultaHomologacao";
		} else {
			lsLocalWSDL = "https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl";
		}

		// In environment 3 no URL or hash is built and urlQRCode is left unchanged.
		if (!vTipoAmbiente.equals("3")) {
			lsLocalWSDL = pesquisarValor(lsLocalWSDL, TIPO_NFCE);
			
			lsUrlChave = pesquisarValor(lsChaveConsultaKQRCode, TIPO_NFCE);
			
			String cChaveAcesso = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);
			String cTipoEmissao = fnRetornarValorTagXML(xmlNFe, "tpEmis");
			
			mensagemSha1 = cChaveAcesso + "|" + "2" + "|" + vTipoAmbiente;

			if (cTipoEmissao.equals("9")) {
				// dhEmi starts with yyyy-MM-dd, so characters 8 and 9 are the day.
				String vDia = 
						fnRetornarValorTagXML(xmlNFe, "dhEmi").substring(8, 10);
				String vNF =
						fnRetornarValorTagXML(
								fnRetornarValorTagXML(xmlNFe, "total"), 
								"vNF");
				
				mensagemSha1 += "|" + vDia + "|" + vNF + "|";
				
				String DigValueOption = tratarDigValue(xmlNFe);
				
				setInfoEstendida(7, DigValueOption);

				BigInteger HashType = new BigInteger(DigValueOption.getBytes());
				mensagemSha1 += String.format("%040x", HashType);
			}

			String lsToken = pesquisarValor("CONFIGURACAO\\IdToken", TIPO_NFCE);
			String lsKQrcode = pesquisarValor("CONFIGURACAO\\Token", TIPO_NFCE);
			// parseInt drops leading zeros, so "000001" is sent as "1". A non-numeric IdToken
			// throws.
			mensagemSha1 += "|" + Integer.parseInt(lsToken);
			
			lsQrCode = lsLocalWSDL + "?p=" + mensagemSha1;

			// The token is appended only to the hash input. The URL carries the message followed
			// by "|" and the hash.
			String lsMensagemSha1 = mensagemSha1 + lsKQrcode;

			try {
				MessageDigest lobjMessageDigest = MessageDigest.getInstance("SHA-1");
				lobjMessageDigest.update(lsMensagemSha1.getBytes());
				byte[] laHashArray = lobjMessageDigest.digest();
				mensagemSha1 = "";
				for (int liLoop = 0; liLoop < laHashArray.length; liLoop++) {
					// Masking with 0xFF keeps one byte, and single digits are zero-padded, giving
					// two hex digits per byte.
					String cidentificador = Integer.toHexString(0xFF & laHashArray[liLoop]);
					if (cidentificador.length() == 1)
						cidentificador = "0" + cidentificador;
					mensagemSha1 += cidentificador.toUpperCase();
				}
			} catch (NoSuchAlgorithmException e) {
				throw new TelleviaException(D_RET_ERRO_METODO,"Erro encontrado: Erro ao gerar hash do QRCode");
			}
			
			lsQrCode += "|" + mensagemSha1;

			RegAlterarValor("NFCE\\urlQRCode", lsQrCode, TIPO_NFCE);
		}

		String VersaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		if (VersaoNT.matches("4\\.?00")) {
			return "<infNFeSupl><qrCode><![CDATA[" + lsQrCode + "]]></qrCode><urlChave>" + lsUrlChave + "</urlChave></infNFeSupl>";
		} else {
			return "<infNFeSupl><qrCode><![CDATA[" + lsQrCode + "]]></qrCode></infNFeSupl>";
		}
	}
	

	/**
	 * RangeCtg must be "start;end" and is inclusive at both ends. A normal series must lie outside
	 * it and a contingency series inside it. Every path that does not throw returns 1.
	 */
	public int fnVerificarSeries(String ctg, String cSerie) {

		if (fnTaVazio(cSerie)) {
			throw new TelleviaException(-99,"Erro encontrado: Numero serie/serie contingencia invalido/nulo");
		}

		String RangeCtg = pesquisarValor("NFCE\\RangeCtg", TIPO_NFCE);
		
		if (fnTaVazio(RangeCtg) || !RangeCtg.contains(";")) {
			throw new TelleviaException(-99,"Erro encontrado: Tag RangeCtg com valor " + RangeCtg + " invalido/nulo");
		}
		
		int ciSerieCtg = Integer.valueOf(cSerie);
		int viRangeInicial = Integer.valueOf(RangeCtg.split("\\;")[0]);
		int viRangeFinal = Integer.valueOf(RangeCtg.split("\\;")[1]);
		
		if (viRangeInicial > viRangeFinal) {
			throw new TelleviaException(-99,"Erro encontrado: RangeCtg com valor inicial [" + viRangeInicial
					+ "] maior que valor final [" + viRangeFinal + "]");
		}

		// With RangeCtg "900;999", series 1 passes as normal, 900 passes as contingency, and 950
		// is rejected as normal.
		if (ctg.equals("Serie")) {
			if (ciSerieCtg >= viRangeInicial && ciSerieCtg <= viRangeFinal) {
				throw new TelleviaException(D_RET_ERRO_TAG_SERIE,
						"Erro encontrado: Numero "	+ cSerie + " invalido para serie [Deve ser cofigurado fora do Range de "
						+ viRangeInicial + " a " + viRangeFinal + "]");
			}
		} else {

			if (ciSerieCtg >= viRangeInicial && ciSerieCtg <= viRangeFinal) {
				return 1;
			} else {
				throw new TelleviaException(D_RET_ERRO_TAG_SERIE_CTG,
						"Erro encontrado: Numero "	+ cSerie + " invalido para serie de contingencia [Range de "
						+ viRangeInicial + " a " + viRangeFinal + "]");
			}
		}

		return 1;
	}


	/**
	 * Stores the number after the one the webservice last reports, under the normal or contingency
	 * keys.
	 */
	public int fnAtualizarSerieNNF(String ctg, String cSerie, String WS_Status) {
		if (fnTaVazio(WS_Status)) {
			throw new TelleviaException(D_RET_ERRO_CONEXAO, "Erro encontrado: Webservice sem retorno para consulta");
		}

		String cNNF = "";
		String cSerieRetorno = "";

		cNNF = fnRetornarValorTagXML(WS_Status, "DocNumero");
		cSerieRetorno = fnRetornarValorTagXML(WS_Status, "DocSerie");

		// The returned series overrides the argument only when it is non-empty.
		if (!fnTaVazio(cSerieRetorno)) {
			cSerie = cSerieRetorno;
		}

		if (fnTaVazio(cNNF)) {
			throw new TelleviaException(-99,"Erro encontrado: Tag <DocNumero> nao encontrada no retorno do webservice [" + WS_Status + "]");
		}

		int ciNNF = Integer.valueOf(cNNF);
		// A returned DocNumero of 41 stores 42. The number is written before the series, and the
		// result of the series write is returned.
		ciNNF += 1;

		cNNF = String.valueOf(ciNNF);
		if (ctg.equals("Serie")) {

			RegAlterarValor("IDE\\nNF", cNNF, TIPO_NFCE);
			return RegAlterarValor("IDE\\Serie", cSerie, TIPO_NFCE);
		} else {
			RegAlterarValor("IDE\\ctgNNF", cNNF, TIPO_NFCE);
			return RegAlterarValor("IDE\\ctgSerie", cSerie, TIPO_NFCE);
		}
	}

    public String fnRetornarDescarteSubstituicao() {

        ArrayList listArqCont = new ArrayList();
        String[] VpFileExists = lerArquivosMesmaExt(".tmp", listArqCont);
        String VsCNPEmitente = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);
        String VsParametroAdic = "";

        if (!fnTaVazio(getNNFSubstituicao()) && !fnTaVazio(getSerieSubstituicao())) {
            VsParametroAdic = "<SubstituirDocumento>" + "<CNPJ_emit>" + VsCNPEmitente + "</CNPJ_emit>" + "<nNF>"
                    + getNNFSubstituicao() + "</nNF>" + "<serie>" + getSerieSubstituicao() + "</serie>" + "</SubstituirDocumento>";
        } else {
            if (listArqCont.size() > 0) {
                VsParametroAdic = fnDescriptografarContOff((byte[]) listArqCont.get(0), VsCNPEmitente).trim();
            }
        }

        if (!fnTaVazio(VpFileExists[0])) {
            fnApagarLocalArquivo(VpFileExists[0]);
        }

        fnLimparParametrosSubstituicao();
        return VsParametroAdic;
    }

    public String fnIniciarContingencia(boolean bContingencia) {
        String VsXMLEnvio = "";
        RegAlterarValor("IDE\\tpEmis", "9", TIPO_NFCE);
        String VsCNPEmitente = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);
        String VsChaveAcesso = montarChaveAcesso();
        setInfoEstendida(3, VsChaveAcesso);
        VsXMLEnvio = fnGerarXMLEnvio(2);

        if (pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", TIPO_NFCE).equals("1")) {
            gerarPdf(VsXMLEnvio, VsChaveAcesso + "_XML");
        }

        if (bContingencia) {
            fnCriptografarContOff(VsXMLEnvio, VsChaveAcesso + ".ctg", VsCNPEmitente);
        }

        if (Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", Utils.TIPO_NFCE).trim().equals("1")
                && !VsXMLEnvio.trim().isEmpty()) {
            Utils.fnGravarLocalArquivo(VsXMLEnvio, VsChaveAcesso, ".xml", "", Utils.TIPO_NFCE);
        }

        if (Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", Utils.TIPO_NFCE).equals("S")) {
            if (pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", TIPO_NFCE).equals("1")) {
                log(16, "Numeracao Automatica [ 1 ]");
                int VpNNFCtg = Integer.valueOf(fnRetornarValorTagXML(VsXMLEnvio, "nNF")) + 1;
                RegAlterarValor("IDE\\ctgNNF", VpNNFCtg + "", TIPO_NFCE);
                log(16, "Numero da proxima nota contingencia [ " + VpNNFCtg + " ]");
            }
        }

        return VsXMLEnvio;
    }

    public void fnCriptografarContOff(String ipXMLEnvio, String ipCaminhoCriptografia, String ipCNPJEmitente) {
        byte BArrXML[] = ipXMLEnvio.getBytes();
        byte BArrKey[] = ipCNPJEmitente.getBytes();
        int indexKey = 0;
        byte BArrCrypt[] = new byte[BArrXML.length];

        for (int i = 0; i < BArrXML.length; i++) {
            int auxXML = BArrXML[i];

            if (indexKey == BArrKey.length) {
                indexKey = 0;
            }

            byte auxKey = BArrKey[indexKey++];

            // Criptografa a letra.
            auxXML += 87;
            auxXML += (auxKey - 3);

            BArrCrypt[i] = (byte) auxXML;
        }

        // Cria o arquivo.
        gerarArquivoBytes(BArrCrypt, ipCaminhoCriptografia);

    }

    public static String fnDescriptografarContOff(byte[] ipXMLEnvio, String ipCNPJEmitente) {
        String VsXMLEnvio = null;
        byte BArrKey[] = ipCNPJEmitente.getBytes();
        byte BArrDecrypt[] = new byte[ipXMLEnvio.length + 10];
        int indexKey = 0;
        int i;

        for (i = 0; i < ipXMLEnvio.length; i++) {
            int auxXML = ipXMLEnvio[i];

            if (indexKey == BArrKey.length) {
                indexKey = 0;
            }

            byte auxKey = BArrKey[indexKey++];

            // Decriptografa a letra.
            auxXML -= 87;
            auxXML -= (auxKey - 3);

            BArrDecrypt[i] = (byte) auxXML;
        }

        try {
            VsXMLEnvio = new String(BArrDecrypt, "ISO-8859-1");
        } catch (Exception e) {
            e.getMessage();
        }

        VsXMLEnvio = VsXMLEnvio.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");

        return VsXMLEnvio;
    }

    public String fnGerarCancelamento(String IpNNF, String IpSerie, String IpChaveAcesso, String IpDataEmissao,
                                      String IpJustificativa) throws TelleviaException {
        String VsXMLCancelamento = "";

        if (fnVerificarEstadoNota() >= 1 && fnVerificarEstadoNota() <= 4) {
            // Encerramento: atualiza o estado para Emissao de Cupom fiscal (6).
            RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", TIPO_NFCE);
            throw new TelleviaException(1, "Encerramento realizado com sucesso");
        }

        String VsJustificativa = Utils.fnTratarCaracteresEspeciais(IpJustificativa, 1);

        // Verifica se os parametros estao vazios
        if (fnTaVazio(IpNNF) && fnTaVazio(IpSerie) && fnTaVazio(IpChaveAcesso) && fnTaVazio(IpDataEmissao)
                && fnTaVazio(VsJustificativa)) {
            // Obtem o valor da ultima NFCe
            int ViNuloNovaNFCe = Integer.valueOf(pesquisarValor("IDE\\nNF", TIPO_NFCE)) - 1;
            String VsSerie = pesquisarValor("IDE\\Serie", TIPO_NFCE);
            String VsNFCeNova = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);

            VsXMLCancelamento = fnGerarXMLCancelamento(ViNuloNovaNFCe + "", VsSerie, VsNFCeNova, "", VsJustificativa, false);
        } else if (fnTaVazio(IpNNF) && fnTaVazio(IpSerie) && fnTaVazio(IpChaveAcesso)) {
            // NNF, serie e chave vazios, mas outros parametros preenchidos
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else {
            // Usa os parametros informados
            VsXMLCancelamento = fnGerarXMLCancelamento(IpNNF, IpSerie, IpChaveAcesso, IpDataEmissao, VsJustificativa,
                    false);
        }

        // Return VsXMLCancelamento
        return VsXMLCancelamento;
    }

    public String fnGerarCancelamentoContingencia(String IpNNF, String IpSerie, String IpChaveAcesso,
                                                  String IpJustificativa) {

        String VsXMLCancelamento = "";
        String VsNumeroCancelado = IpNNF;
        String VsSerie = IpSerie;
        String VsChaNavagadorCanc = IpChaveAcesso;

        if (fnVerificarEstadoNota() >= 1 && fnVerificarEstadoNota() <= 4) {
            // Encerramento: atualiza o estado para Emissao de Cupom fiscal (6).
            RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", TIPO_NFCE);
            throw new TelleviaException(1, "Encerramento realizado com sucesso");
        }

        String VsJustificativa = Utils.fnTratarCaracteresEspeciais(IpJustificativa, 1);

        // Verifica se os parametros estao vazios
        if (fnTaVazio(IpNNF) && fnTaVazio(IpSerie) && fnTaVazio(IpChaveAcesso)) {
            // Obtem o valor da ultima NFCe
            int ViNuloNovaNFCe = Integer.valueOf(pesquisarValor("IDE\\nNF", TIPO_NFCE)) - 1;
            VsNumeroCancelado = ViNuloNovaNFCe + "";

            VsSerie = pesquisarValor("IDE\\Serie", TIPO_NFCE);
            VsChaNavagadorCanc = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);

            VsXMLCancelamento = fnGerarXMLCancelamento(VsNumeroCancelado, VsSerie, VsChaNavagadorCanc, "", VsJustificativa,
                    true);
        } else {
            VsXMLCancelamento = fnGerarXMLCancelamento(VsNumeroCancelado, VsSerie, VsChaNavagadorCanc, "", VsJustificativa,
                    true);
        }

        if (pesquisarValor("CONFIGURACAO\\HistoricoXML", TIPO_NFCE).trim().equals("1") && VsXMLCancelamento != null) {
            fnGravarLocalArquivo(VsXMLCancelamento, "Canc" + fnRetornarValorTagXML(VsXMLCancelamento, "ChaAcesso"),
                    ".xml", "", TIPO_NFCE);
        }

        if (Utils.pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", Utils.TIPO_NFCE).equals("1")) {
            gerarPdf(VsXMLCancelamento,
                    Utils.pesquisarValor("EMIT\\CNPJ", Utils.TIPO_NFCE) + VsNumeroCancelado + VsSerie + "_XML");
        }

        // Cria e criptografa o arquivo.
        String VsCNPJ = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);

        String VsModelo = pesquisarValor("CONFIGURACAO\\Impressora", TIPO_NFCE);

        StringBuffer sbRetornoCancelarNF = new StringBuffer();
        fnCriptografarContOff(VsXMLCancelamento, VsCNPJ + "_" + VsSerie + VsNumeroCancelado + ".ctgCanc", VsCNPJ);

        cancelarNFCe(VsNumeroCancelado, VsSerie, VsChaNavagadorCanc, "", sbRetornoCancelarNF, VsModelo, true);

        // Retorna o resultado do cancelamento
        return sbRetornoCancelarNF.toString();
    }

    public String fnGerarInutilizacao(String IpNNFInicial, String IpNNFFinal, String IpSerie, String IpJustificativa) {
        String VsXMLInutilizacao = "";
        // Cria um StringBuffer para preencher o XML de Envio.
        StringBuffer sbInutilizacao = new StringBuffer();

        sbInutilizacao.append("<Inutilizacao>");
        sbInutilizacao.append("<ModeloDocumento>").append("NFCe").append("</ModeloDocumento>");

        // Verifica se os parametros obrigatorios foram preenchidos
        if (fnTaVazio(IpNNFInicial) || fnTaVazio(IpNNFFinal) || fnTaVazio(IpSerie) || fnTaVazio(IpJustificativa)) {
            throw new TelleviaException(-99, "Parametros obrigatorios nao preenchidos");

        }

        String VsTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE);
        String CnpjEmissor = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);
        String VsJustificativa = Utils.fnTratarCaracteresEspeciais(IpJustificativa, 1);
        String NumeroInicial = IpNNFInicial;
        String NumeroFinal = IpNNFFinal;
        String VsVersao = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

        sbInutilizacao.append("<Versao>").append(VsVersao.equals("15002") ? "3.10" : VsVersao).append("</Versao>");
        sbInutilizacao.append("<CnpjEmissor>").append(CnpjEmissor).append("</CnpjEmissor>");
        sbInutilizacao.append("<tpAmb>").append(VsTipoAmbiente).append("</tpAmb>");
        sbInutilizacao.append("<NumeroInicial>").append(NumeroInicial).append("</NumeroInicial>");
        sbInutilizacao.append("<NumeroFinal>").append(NumeroFinal).append("</NumeroFinal>");
        sbInutilizacao.append("<Serie>").append(IpSerie).append("</Serie>");
        sbInutilizacao.append("<Justificativa>").append(VsJustificativa).append("</Justificativa>");
        sbInutilizacao.append("</Inutilizacao>");

        String sCampo = sbInutilizacao.toString();

        VsXMLInutilizacao = sCampo;
        apagarArquivo("XML_Inutilizacao.xml");
        gerarArquivo(VsXMLInutilizacao, "XML_Inutilizacao.xml");
        // Return VsXMLInutilizacao
        return VsXMLInutilizacao;
    }

    public String fnGerarDescarte(String IpNNF, String IpSerie) {

        String VsXMLDescarte = "";
        StringBuffer sbDescarte = new StringBuffer();

        sbDescarte.append("<DescartarDocumento>");
        sbDescarte.append("<ModeloDocumento>").append("NFCe").append("</ModeloDocumento>");

        // Verifica se os parametros obrigatorios foram preenchidos
        if (fnTaVazio(IpNNF) || fnTaVazio(IpSerie)) {
            throw new TelleviaException(-99, "Parametros obrigatorios nao preenchidos");

        }

        String VsTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE);
        String CnpjEmissor = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);
        String NumeroNF = IpNNF;
        String VsSerie = IpSerie;

        sbDescarte.append("<tpAmb>").append(VsTipoAmbiente).append("</tpAmb>");
        sbDescarte.append("<CNPJ_emit>").append(CnpjEmissor).append("</CNPJ_emit>");
        sbDescarte.append("<Numero>").append(NumeroNF).append("</Numero>");
        sbDescarte.append("<Serie>").append(VsSerie).append("</Serie>");
        sbDescarte.append("</DescartarDocumento>");

        VsXMLDescarte = sbDescarte.toString();
        apagarArquivo("EnvioWS.xml");
        gerarArquivo(VsXMLDescarte, "EnvioWS.xml");

        // Return VsXMLDescarte
        return VsXMLDescarte;
    }

    public String fnGerarDescarteSubstituicao(String IpNNF, String IpSerie) {

        String VsXMLDescarte = "";
        String[] vsNNF = null;
        String[] vsSerie = null;
        StringBuffer sbDescarte = new StringBuffer();

        sbDescarte.append("<DescartarDocumento>");
        sbDescarte.append("<ModeloDocumento>").append("NFCe").append("</ModeloDocumento>");

        // Verifica se os parametros obrigatorios foram preenchidos
        if (fnTaVazio(IpNNF) || fnTaVazio(IpSerie)) {
            throw new TelleviaException(-99,
                    "Erro encontrado: Parametros obrigatorios nao informados [NNF ou Serie]");

        }

        String VsTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE);
        String CnpjEmissor = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);

        // Formato esperado: "numero;numeroSubstituto" e "serie;serieSubstituta"
        vsNNF = IpNNF.split("\\;");
        String NumeroNF = vsNNF[0];
        String NumeroSubstituicao = vsNNF[1];

        vsSerie = IpSerie.split("\\;");
        String VsSerie = vsSerie[0];
        String VsSerieSubst = vsSerie[1];

        if (fnTaVazio(NumeroSubstituicao) || fnTaVazio(VsSerieSubst)) {
            throw new TelleviaException(-99,
                    "Erro encontrado: Parametros obrigatorios de substituicao nao informados [NNF ou Serie]");
        } else {
            if (!NumeroNF.matches("^[0-9]{1,9}$")
                    || !NumeroSubstituicao.matches("^[0-9]{1,9}$")) {
                throw new TelleviaException(-99,
                        "Erro encontrado: Valor de NNF [" + NumeroNF + "] ou NNF substituita ["
                                + NumeroSubstituicao + "] invalido");
            } else if (!VsSerie.matches("^[0-9]{1,3}$")
                    || !VsSerieSubst.matches("^[0-9]{1,3}$")) {
                throw new TelleviaException(-99,
                        "Erro encontrado: Valor de Serie [" + VsSerie + "] ou Serie substituta [" + VsSerieSubst
                                + "] invalido");
            }
        }

        sbDescarte.append("<tpAmb>").append(VsTipoAmbiente).append("</tpAmb>");
        sbDescarte.append("<CNPJ_emit>").append(CnpjEmissor).append("</CNPJ_emit>");
        sbDescarte.append("<Numero>").append(NumeroNF).append("</Numero>");
        sbDescarte.append("<Serie>").append(VsSerie).append("</Serie>");
        sbDescarte.append("<NumeroSubstituta>").append(NumeroSubstituicao).append("</NumeroSubstituta>");
        sbDescarte.append("<SerieSubstituta>").append(VsSerieSubst).append("</SerieSubstituta>");

        sbDescarte.append("</DescartarDocumento>");

        VsXMLDescarte = sbDescarte.toString();
        apagarArquivo("EnvioWS.xml");
        gerarArquivo(VsXMLDescarte, "EnvioWS.xml");

        // Return VsXMLDescarte
        return VsXMLDescarte;
    }

    public String fnRetornarInformacao(String IpXMLRetorno, String IpIndice) {
        String VsIndice = IpIndice;
        int iIndice = Integer.valueOf(VsIndice);
        String vsSeparadores[];
        String OpVsXML = "";
        StringBuilder sbXML = new StringBuilder();

        if (iIndice == 1) {

            sbXML.append("<DocSitDescricao>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSitDescricao"))
                    .append("</DocSitDescricao>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 2) {

            sbXML.append("<DocSitCodigo>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSitCodigo"))
                    .append("</DocSitCodigo>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 3) {

            sbXML.append("<DocXMLLink>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocXMLLink"))
                    .append("</DocXMLLink>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 4) {

            sbXML.append("<DocDataEmissao>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocDataEmissao"))
                    .append("</DocDataEmissao>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 5) {

            sbXML.append("<DocCNPJDestinatario>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocCNPJDestinatario"))
                    .append("</DocCNPJDestinatario>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 6) {

            sbXML.append("<DocNomeDestinatario>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocNomeDestinatario"))
                    .append("</DocNomeDestinatario>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 7) {

            sbXML.append("<DocVlrTotal>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocVlrTotal"))
                    .append("</DocVlrTotal>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 8) {

            sbXML.append("<DocModelo>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocModelo"))
                    .append("</DocModelo>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 9) {

            sbXML.append("<DocNumero>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocNumero"))
                    .append("</DocNumero>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 10) {

            sbXML.append("<DocSerie>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSerie"))
                    .append("</DocSerie>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 11) {

            sbXML.append("<DocChaAcesso>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocChaAcesso"))
                    .append("</DocChaAcesso>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 12) {

            sbXML.append("<dhRecbto>").append(fnRetornarValorTagXML(IpXMLRetorno, "dhRecbto"))
                    .append("</dhRecbto>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 13) {

            sbXML.append("<DocSitDescricao>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSitDescricao"))
                    .append("</DocSitDescricao>");
            sbXML.append("<DocSitCodigo>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSitCodigo"))
                    .append("</DocSitCodigo>");
            sbXML.append("<DocXMLLink>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocXMLLink"))
                    .append("</DocXMLLink>");
            sbXML.append("<DocDataEmissao>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocDataEmissao"))
                    .append("</DocDataEmissao>");
            sbXML.append("<DocCNPJDestinatario>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocCNPJDestinatario"))
                    .append("</DocCNPJDestinatario>");
            sbXML.append("<DocNomeDestinatario>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocNomeDestinatario"))
                    .append("</DocNomeDestinatario>");
            sbXML.append("<DocVlrTotal>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocVlrTotal"))
                    .append("</DocVlrTotal>");
            sbXML.append("<DocModelo>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocModelo"))
                    .append("</DocModelo>");
            sbXML.append("<DocNumero>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocNumero"))
                    .append("</DocNumero>");
            sbXML.append("<DocSerie>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSerie"))
                    .append("</DocSerie>");
            sbXML.append("<DocChaAcesso>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocChaAcesso"))
                    .append("</DocChaAcesso>");
            sbXML.append("<dhRecbto>").append(fnRetornarValorTagXML(IpXMLRetorno, "dhRecbto"))
                    .append("</dhRecbto>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 14) {
            vsSeparadores = separarXmlRet64(IpXMLRetorno);
            gerarPdf(vsSeparadores[0], vsSeparadores[2] + "_XML");
            OpVsXML = "";

        } else if (iIndice == 15) {
            StringBuffer nomeArquivo = new StringBuffer();
            vsSeparadores = separarXmlRet64(IpXMLRetorno);
            apagarArquivo("EnvioWSConsulta.xml");
            gerarArquivo(vsSeparadores[0].trim(), "EnvioWSConsulta.xml");
            String StADRA = gerarArquivoFormatadoPDF_Nfce("EnvioWSConsulta.xml", vsSeparadores[1].trim(), nomeArquivo);
            gerarPdf(nomeArquivo.toString(), vsSeparadores[2].trim() + "_DANFE", StADRA, 1);
            OpVsXML = "";

        } else if (iIndice == 16) {
            OpVsXML = "<DocProtocolo>" + fnRetornarValorTagXML(IpXMLRetorno, "DocProtocolo") + "</" + "DocProtocolo" + ">";

        } else if (iIndice == 17) {
            vsSeparadores = separarXmlRet64(IpXMLRetorno);

            String path = vsSeparadores[2] + "";

            if (vsSeparadores[4].equals("101")) {
                IpXMLRetorno = vsSeparadores[0] + "\n\n\n" + vsSeparadores[3];
            } else {
                IpXMLRetorno = vsSeparadores[0];
            }

            OpVsXML = IpXMLRetorno + D_PIPE + path;

        } else {
            throw new TelleviaException(D_RET_ERRO_INDICE_NULL,
                    "Erro ao procurar indice e/ou indice inexistente");
        }

        return OpVsXML;
    }

    public String fnValidarParamentrosImpressao(String IpPaginaCodigo, String lpcDadosCfNFCe, String lpVBPrinter, int ipImprimirAdicional,
                                                String lpcChaveCFNFCe, int ipDANFE_MSG2, String lpcParamAdic) {
        String VsPathXML = lpcDadosCfNFCe;
        // Verifica se os parametros informados sao validos
        if (lpVBPrinter.length() <= 500 && lpcParamAdic.length() <= 500
                && String.valueOf(ipDANFE_MSG2).length() <= 2 && String.valueOf(ipImprimirAdicional).length() <= 2
                && !IpPaginaCodigo.trim().equals("")) {

            if (ipDANFE_MSG2 >= 1 && ipDANFE_MSG2 <= 5) {
                // Vai validar os parametros adicionais
                if (!lpcParamAdic.trim().equals("")) {
                    String[] parametros = lpcParamAdic.split("\\;");
                    // Laco para preencher o HASH Map
                    for (String param : parametros) {
                        if (param.toUpperCase().contains("VALORPGTO")) {
                            parametrosAdicionais.put("VALORPGTO", param.split("\\=")[1]);
                        } else if (param.toUpperCase().contains("TROCO")) {
                            parametrosAdicionais.put("TROCO", param.split("\\=")[1]);
                            RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", param.split("\\=")[1], TIPO_NFCE);

                        } else if (param.toUpperCase().contains("TXTLIVRE")) {
                            parametrosAdicionais.put("TXTLIVRE", param.split("\\=")[1]);

                        } else if (param.toUpperCase().contains("QTDLINHAS")) {
                            parametrosAdicionais.put("QTDLINHAS", param.split("\\=")[1]);

                        } else if (param.toUpperCase().contains("LEIIMP")) {
                            parametrosAdicionais.put("LEIIMP", param.split("\\=")[1]);
                        }

                    }

                }

                // Verifica o path do XML se ele foi ou nao preenchido.
                if (lpcDadosCfNFCe.trim().contains("><") || lpcDadosCfNFCe.trim().equals("")
                        || lpcDadosCfNFCe.trim().equals("OFFLINE")) {
                    VsPathXML = lpcDadosCfNFCe;
                } else {
                    VsPathXML = fnVerificarPathArquivoXML(lpcDadosCfNFCe, TIPO_NFCE);

                }
                // Parametro iTipoNF invalido
            } else {
                throw new TelleviaException("Valor iTipoNF apenas entre 1 e 5.");
            }
        } else {
            throw new TelleviaException("Erro no preenchimento dos parametros.");
        }

        return VsPathXML;
    }

    public int fnSeparaInformacaoCancelamento(String IpXMLCancelamento, String IpXMLRetorno, int IiPrintDANFE,
                                              char[] IpcCNPJEmitente, char[] IpcSerie, char[] IpcNumNot, char[] IpcChaveAcesso, char[] IpcProtCancel,
                                              char[] IpcStatus) {
        String VpCNPJEmitente;
        String VpSerie;
        String VpNumNot;
        String VpChaveAcesso;
        String VpProtCancel;
        String VpStatus;

        if (!(IiPrintDANFE == 1 || IiPrintDANFE == 2)) {
            throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao efetuar leitura do XML de cancelamento");
        }

        VpCNPJEmitente = fnRetornarValorTagXML(IpXMLCancelamento, "NtfCnpjEmissor");
        VpChaveAcesso = fnRetornarValorTagXML(IpXMLCancelamento, "ChaAcesso");
        VpNumNot = fnRetornarValorTagXML(IpXMLRetorno, "DocNumero");
        VpSerie = fnRetornarValorTagXML(IpXMLRetorno, "DocSerie");
        VpProtCancel = fnRetornarValorTagXML(IpXMLRetorno, "DocProtocolo");
        VpStatus = fnRetornarValorTagXML(IpXMLRetorno, "SitCodigo");

        fnStringToChar(VpCNPJEmitente, IpcCNPJEmitente);
        fnStringToChar(VpChaveAcesso, IpcChaveAcesso);
        fnStringToChar(VpSerie, IpcSerie);
        fnStringToChar(VpNumNot, IpcNumNot);
        fnStringToChar(VpProtCancel, IpcProtCancel);
        fnStringToChar(VpStatus, IpcStatus);

        return 1;

    }

    public int fnAvisoErro(StringBuilder IpcCodigo, StringBuilder IpcDescricao) {
        if (fnTaVazio(retWS[9]) || fnTaVazio(retWS[5])) {
            throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao retornar codigo e descricao");
        } else {
            IpcCodigo.append(retWS[9]);

            IpcDescricao.append(retWS[5]);
        }


        return 1;
    }

    public int fnVerificarRetornoContingencia(String IpRetornoTXT, String IpRetornoWS, String IpChaveAcesso,
                                              int IiPrintDANFE) {

        int viCodigo = -1;
        String vpConteudoAnterior = "";

        try {
            vpConteudoAnterior = fnLerArquivoTexto("RetornoWSContingencia.txt");

        } catch (TelleviaException e) {
            vpConteudoAnterior = "";
        }

        // Le o IiCodigo de retorno
        viCodigo = verificaCodigo(IiPrintDANFE, IpRetornoWS);
        // Codigos de retorno aceitos
        if (viCodigo == 100 || viCodigo == 101
                || viCodigo == 102 || viCodigo == 105
                || viCodigo == 109 || viCodigo == 150) {

            // Vamos apagar o arquivo apos o retorno com sucesso
            fnApagarLocalArquivo(IpChaveAcesso);
            fnApagarLocalArquivo(IpChaveAcesso.replace(".ctg", ".ctgParam"));
            if (viCodigo == 105 || viCodigo == 150) {

                viCodigo = 3;
            } else {
                viCodigo = 1;
            }

            // Vamos gravar o retorno para termos registrado o que aconteceu.
            // Ja colocamos a quebra de linha.
            gerarArquivo(vpConteudoAnterior + IpRetornoWS + "\n", "RetornoWSContingencia.txt");

            // Retorno de erro
        } else {
            // Erro ao executar Metodo
            throw new TelleviaException(D_RET_ERRO_METODO, "Erro encontrado: Erro ao executar o metodo");

        }
        return viCodigo;
    }

    public int fnVerificarRetornoContingencia(int iNumeroRetornos, int IiPrintDANFE, String[] IpRetornoWS,
                                              String[] IpChaveAcesso, StringBuffer osRetornoWS) {

        int viCodigo = -1;
        String[] vsErros = new String[iNumeroRetornos];
        String vpConteudoAnterior = "";
        int iContadorErro = 0;

        // Loop por todos os XMLs
        for (int i = 0; i < iNumeroRetornos; i++) {
            try {
                // Le o IiCodigo de retorno
                int viCodigoRetorno = verificaCodigo(IiPrintDANFE, IpRetornoWS[i]);
                // Codigos de retorno aceitos
                if (viCodigoRetorno == 100
                        || viCodigoRetorno == 101
                        || viCodigoRetorno == 102
                        || viCodigoRetorno == 105
                        || viCodigoRetorno == 109
                        || viCodigoRetorno == 150) {
                    // Vamos apagar o arquivo apos o retorno com sucesso.
                    fnApagarLocalArquivo(IpChaveAcesso[i]);
                    fnApagarLocalArquivo(IpChaveAcesso[i].replace(".ctg", ".ctgParam"));

                    if (viCodigoRetorno == 105 || viCodigoRetorno == 150) {
                        viCodigo = 3;
                    } else {
                        viCodigo = 1;
                    }

                    // Retorno de erro
                } else {
                    // Erro ao executar Metodo
                    throw new TelleviaException(D_RET_ERRO_METODO, "Erro encontrado: Erro ao executar o metodo");

                }
            } catch (TelleviaException egenEx) {
                // Vamos gravar o erro e/ou avisos de condicao entre os registros.
                vsErros[iContadorErro] = IpChaveAcesso[i] + "-" + egenEx.getMessage();
                iContadorErro++;
            }
            vpConteudoAnterior = vpConteudoAnterior + IpRetornoWS[i];
        }

        // Vamos gravar o retorno para termos registrado o que aconteceu.
        gerarArquivo(vpConteudoAnterior, "RetornoWSContingencia.txt");
        StringBuffer vsErroGravacao = new StringBuffer();

        // Vamos verificar se houve algum erro para retornar ao usuario.
        if (iContadorErro > 0) {
            for (int i = 0; i < iContadorErro; i++) {
                vsErroGravacao.append(vsErros[i]).append("|");
            }

            osRetornoWS.append(vsErroGravacao.toString());
            osRetornoWS.append("\n");
        }

        return viCodigo;
    }

    public int fnRetornarInfoEstendida(String IpIndiceInfo, char[] IpcInfoEstendida) {

        if (!fnTaVazio(IpIndiceInfo)) {
            int iArrIndice = Integer.valueOf(IpIndiceInfo);

            if (getInfoEstendida(iArrIndice) == null) {
                fnPreencherInfoEstendida();
            }

            String vsInfoEstendida = getInfoEstendida(iArrIndice);

            if (fnTaVazio(vsInfoEstendida)) {
                throw new TelleviaException(-99,
                        "Indice para InfoEstendida vazio");
            } else {
                fnStringToChar(vsInfoEstendida, IpcInfoEstendida);
            }

        } else {
            throw new TelleviaException(-99,
                    "Parametro invalido e/ou ponteiro nulo");
        }


        return 1;
    }

    //Preenche as informacoes obtidas no retorno da requisicao do web service
    public int fnPreencherInfoEstendida() {
        String buff = fnLerArquivoTexto("RetornoWS.xml");

        // A discard acknowledgement returns 1 before the empty check. Nothing is read or stored.
        if (buff.contains("Solicitação de descarte de documento recebido")) {

            return 1;
        }

        if (fnTaVazio(buff)) {
            throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro ao ler XML de retorno do webservice");

        } else {
            String resposta = fnRetornarValorTagXML(buff, "SitCodigo");

            if (resposta.equals("100")) {
                setInfoEstendida(2, fnRetornarValorTagXML(buff, "DocNumero"));
                setInfoEstendida(3, fnRetornarValorTagXML(buff, "DocChaAcesso"));
                String tmpProto = fnRetornarValorTagXML(buff, "DocProtocolo");
                RegAlterarValor("NFCE\\ProtocoloAutorizacao", tmpProto, TIPO_NFCE);
                setInfoEstendida(4, tmpProto);
                setInfoEstendida(5, fnRetornarValorTagXML(buff, "DocSerie"));
                setInfoEstendida(6, fnRetornarValorTagXML(buff, "DocDhAut"));
                setInfoEstendida(7, fnRetornarValorTagXML(buff, "DocDigestValue"));


                String bufferTMP = fnLerArquivoTexto("EnvioWS.xml");

                if (fnTaVazio(bufferTMP)) {
                    throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro ao ler XML de retorno do webservice");
                }

                String tagTotal = fnRetornarValorTagXML(bufferTMP, "total");

                // Total and tax come from the sent XML's total group, not from the response. So
                // EnvioWS.xml must still hold the request that produced this response.
                setInfoEstendida(1, fnRetornarValorTagXML(tagTotal, "vNF"));
                setInfoEstendida(9, fnRetornarValorTagXML(tagTotal, "vTotTrib"));

            } else if (resposta.equals("101")) {
                setInfoEstendida(1, "");
                setInfoEstendida(2, "");
                setInfoEstendida(3, "");
                setInfoEstendida(4, "");
                setInfoEstendida(5, "");
                setInfoEstendida(6, "");
                setInfoEstendida(7, "");
                setInfoEstendida(8, "");
                // On code 101, slot 9 holds the protocol, while on 100 it holds vTotTrib. Readers
                // of slot 9 must check the code.
                setInfoEstendida(9, fnRetornarValorTagXML(buff, "DocProtocolo"));
            } else {
                // Only codes with both a Codigo= and a Descricao= marker throw. Without them the
                // method falls through and returns 1.
                int icodErro = buff.indexOf("Codigo=");
                int fcodErro = buff.indexOf(";");

                if (icodErro != -1 && fcodErro != -1) {
                    int codErro = fnTrataRetornoNFCe(buff.substring(icodErro + 7, fcodErro));
                    int iDescErro = buff.indexOf("Descricao=");
                    int fDescErro = buff.indexOf(";", iDescErro);
                    if (iDescErro != -1 && fDescErro != -1) {
                        String descErro = buff.substring(iDescErro + 10, fDescErro);
                        throw new TelleviaException(codErro, descErro);
                    }
                }
            }

            if (pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", TIPO_NFCE).equals("1")) {
                String[] res = XmlBase64ParaUtf_Completo(fnRetornarValorTagXML(buff, "DocXMLBase64"));

                // res[2] names the PDF. When it is null, no XML PDF is written.
                if (res[2] != null) {
                    gerarPdf(res[0], res[2] + "_XML");
                }

            }

            return 1;
        }
    }

    //Retorna o estado atual da NFCe
    public int fnRetornarEstadoNFCe() {
        // Only TelleviaException is mapped to -1. A stored non-numeric state is not caught here.
        try {
            return Integer.valueOf(pesquisarValor("CONFIGURACAO\\EstadoCFe", TIPO_NFCE));
        } catch (TelleviaException e) {
            throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao verificar estado da nota");
        }
    }

    
    //Gera a string de consulta de Nota Fiscal Eletronica
    public String fnGerarConsulta(String tipoConsulta, String valInicial, String valFinal, String serie, String chave, int numNota) {
        Op_XmlConsulta xmlCons = new Op_XmlConsulta();
        String strFormConsulta = "";
        String strCnpj = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);
        String strTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE);

        if (tipoConsulta.equals("DATA")) {
            // Dates must be ddMMyyyy with at least 8 characters. They are rearranged to
            // yyyy-MM-dd, starting at 00:00:01 and ending at 23:59:59.
            if( valInicial.trim().isEmpty() || valFinal.trim().isEmpty() ){
                throw new TelleviaException(-99, "Para consulta por DATA deve ser informado valor da data inicial e final do intervalo de pesquisa");
            }
            
            strFormConsulta = xmlCons.preencherXmlConsultaNFCe("NFCe", "0", "0", "0", "",
                    valInicial.substring(4, 8) + "-" + valInicial.substring(2, 4) + "-" + valInicial.substring(0, 2) + "T00:00:01",
                    valFinal.substring(4, 8) + "-" + valFinal.substring(2, 4) + "-" + valFinal.substring(0, 2) + "T23:59:59", strCnpj, strTipoAmbiente);
            
        } else if (tipoConsulta.equals("CHAVE")) {
            if( chave.trim().isEmpty() ){
                throw new TelleviaException(-99, "Para consulta por CHAVE DE ACESSO deve ser informado a chave de acesso");
            }
            
            strFormConsulta = xmlCons.preencherXmlConsultaNFCe("NFCe", "0", "0", "0", chave, "", "", strCnpj, strTipoAmbiente);
        } else if (tipoConsulta.equals("NUM")) {
            if( valInicial.trim().isEmpty() ||  valFinal.trim().isEmpty() || serie.trim().isEmpty() ){
                throw new TelleviaException(-99, "Para consulta por NUM deve ser informado valor inicial, final e a serie a consultar");
            }
            
            strFormConsulta = xmlCons.preencherXmlConsultaNFCe("NFCe", valInicial, valFinal, serie, "", "", "", strCnpj, strTipoAmbiente);

        } else {
            strFormConsulta = xmlCons.preencherXmlConsultaNFCe("NFCe", "0", "0", "", "", "", "", strCnpj, strTipoAmbiente);
        }
        return strFormConsulta;
    }

    //Retorna de acordo com os parametros informados a nota em contingencia desejada
    public String fnConsultarContingencia(String numNota, String serieNota, String chaveAcesso) {
        try {
            // A count of 0 decrypts every .ctg file. Element 0 of the result holds the decrypted
            // texts; element 1 holds the file names.
            String[] resCtg = procuraDescripto(0, ".ctg").get(0);

            SAXBuilder sb = new SAXBuilder();
            for (int i = 0; i < resCtg.length; i++) {
                String desc = resCtg[i].trim().replace("\r", "").replace("\n", "");
                Document doc = sb.build(new StringReader(desc));
                Element root = doc.getRootElement();

                Element e = root.getChildren().get(0);

                // JDOM's Attribute.toString() gives [Attribute: Id="NFe..."], so the wrapper text
                // and the NFe prefix are stripped to leave the bare key.
                String chaveExtraida = e.getAttribute("Id").toString().replace("NFe", "").replace("[Attribute: Id=\"", "").replace("\"]", "");

                // The access key's digits 22–24 are the series and 25–33 the note number, per the
                // standard NF-e key layout. A non-numeric slice throws and is rethrown as -1.
                int nota = Integer.valueOf(chaveExtraida.substring(25, 34)).intValue();
                int serie = Integer.valueOf(chaveExtraida.substring(22, 25)).intValue();

                // A matching key wins. Otherwise number and series must both be given and both
                // match. If nothing matches, the method returns null.
                if (chaveExtraida.equals(chaveAcesso)) {
                    return desc;
                } else if (!numNota.isEmpty() && !serieNota.isEmpty() && nota == Integer.valueOf(numNota).intValue() && serie == Integer.valueOf(serieNota).intValue()) {
                    return desc;
                }

            }

        } catch (Exception e) {
            throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
        }
        return null;
    }

    //Retorna a URL a ser impressa no QRCODE
    public int fnUrlQrCode(char[] urlTeste) {
        int res = retornarValorTag("NFCE\\urlQRCode", urlTeste, TIPO_NFCE);
        // Any result other than 1 is thrown with its own code.
        if (res != 1) {
            throw new TelleviaException(res, "Erro ao retornar URL do QRCODE");
        }
        return res;
    }

    public int fnMensagemPromocional(String mensagemPromo_Contingencia, String mensagemPromo_NormalMode) {

        try {

            if (mensagemPromo_Contingencia.equals("") && mensagemPromo_NormalMode.equals("")) {
                throw new TelleviaException(-99, "Pelo menos um parametro deve ser preenchido");
            }

            // Messages longer than 5000 characters are dropped without an error. Both messages
            // live in parametrosAdicionais until the next formatted DANFE.
            if (!mensagemPromo_Contingencia.equals("") && (mensagemPromo_Contingencia.length() >= 1 && mensagemPromo_Contingencia.length() <= 5000)) {
                parametrosAdicionais.put("MSGCONT", mensagemPromo_Contingencia);
            }

            if (!mensagemPromo_NormalMode.equals("") && (mensagemPromo_NormalMode.length() >= 1 && mensagemPromo_NormalMode.length() <= 5000)) {
                parametrosAdicionais.put("MSGPROMO", mensagemPromo_NormalMode);
            }

            return 1;
        } catch (TelleviaException e) {
            throw new TelleviaException(-100, e.getMessage());
        }

    }

    //Realiza o tratamento de status da impressora conforme o modelo
    public int fnStatusImpressora(String conexao, String modelo) {
        

        // Only TELLEVIA, DATEC250, DATEC350 and DARUMADR2100 are mapped to a status reader.
        HashMap<String, String> stPrinter = (modelo.equals("TELLEVIA") ? new Tellevia()
                : (modelo.equals("DATEC250") || modelo.equals("DATEC350")) ? new Datec_350()
                : modelo.equals("DARUMADR2100") ? new Tellevia_2100() : null).identificaStatus(conexao);
        
        // Order matters here. No paper (-51) overrides everything. Low paper (-49) applies only
        // when the printer already reported OPERACIONAL.
        int retorno = (stPrinter.get("IMP").equals("OPERACIONAL")) ? 1 : 0;
        retorno = (stPrinter.get("PAPEL") != null && stPrinter.get("PAPEL").equals("POUCO") && retorno != 0) ? -49 : retorno;
        retorno = (stPrinter.get("PAPEL") != null && stPrinter.get("PAPEL").equals("SEM")) ? -51 : retorno;
    

        
        return retorno;
    }

    //Separa as informacoes de contingencia unitaria
    public int fnSepararInfoContingenciaUnit(String retorno, char[] cnpj, char[] serie, char[] numeroSerie, char[] protocolo, char[] chaveAcesso, char[] status) {

        String strCNPJ = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);
        String strSerie = fnRetornarValorTagXML(retorno, "DocSerie");
        String strNumeroSerie = fnRetornarValorTagXML(retorno, "DocNumero");
        String sstrProtocolo = fnRetornarValorTagXML(retorno, "DocProtocolo");
        String strChaveAcesso = fnRetornarValorTagXML(retorno, "DocChaAcesso");
        String strStatus = fnRetornarValorTagXML(retorno, "SitCodigo");

        // Empty values leave the caller's arrays untouched. The method always returns 1.
        if (!fnTaVazio(strCNPJ)) {
            fnStringToChar(strCNPJ, cnpj);
        }

        if (!fnTaVazio(strSerie)) {
            fnStringToChar(strSerie, serie);
        }

        if (!fnTaVazio(strNumeroSerie)) {
            fnStringToChar(strNumeroSerie, numeroSerie);
        }

        if (!fnTaVazio(sstrProtocolo)) {
            fnStringToChar(sstrProtocolo, protocolo);
        }

        if (!fnTaVazio(strChaveAcesso)) {
            fnStringToChar(strChaveAcesso, chaveAcesso);
        }

        if (!fnTaVazio(strStatus)) {
            fnStringToChar(strStatus, status);
        }

        return 1;
    }

   
    
     //Trata a tabela de NCM
    public static String[][] fnTratarTabelaNCM() {
        String caminhoIbpt = pesquisarValor("NFCE\\LEIDOIMPOSTO\\LocalArquivoNCM", TIPO_NFCE);
        String resIbpt = fnLerArquivoIBPTAX(caminhoIbpt);
        String[] vet = resIbpt.split("\r\n");
        String[][] retorno = new String[vet.length][12];

        // An empty first line means no table was read. The array is returned with every cell null.
        if (fnTaVazio(vet[0])) {
            return retorno;
        }

        // Row 0 is the header and is skipped, so retorno[0] stays all null. Every row has exactly
        // 12 fields, and missing ones come out as "".
        for (int i = 1; i < vet.length; i++) {
            String tmp = vet[i];
            for (int j = 0; j < 12; j++) {
                int pos = tmp.indexOf(";");

                // When no ';' is left, indexOf gives -1 and pos becomes 0, so the field is empty
                // and tmp stays as it is. For "12;ab;", the first field is "12" and tmp becomes
                // "ab;".
                if (pos + 1 <= tmp.length()) {
                    pos = pos + 1;
                }

                retorno[i][j] = tmp.substring(0, pos);

                retorno[i][j] = retorno[i][j].replace(";", "");

                tmp = tmp.substring(pos);

            }
        }
        return retorno;
    }

   
    
    //Gera Danfe da NFCe
    public void gerarArquivoFormatado_Nfce(String strXML, String chaveAcesso, StringBuffer spool_formatado, String modelo, String tipoGNE, int VIA) {
        objlay = new Layout();

        objlay.inicializaProcesso(modelo, strXML, "", chaveAcesso);
        // Index 7 of retIde is read as the emission type. Type 9 (offline contingency) prints the
        // layout twice, with the flag false and then true, separated by a dashed line.
        int tipoEmissao = Integer.valueOf(objlay.retIde.get(7));

        if (tipoEmissao == 9) {
            objlay.fnGerarLayoutNFCe(spool_formatado, parametrosAdicionais, VIA, false);
            spool_formatado.append("\n------------------------------------------------\n");
            objlay.fnGerarLayoutNFCe(spool_formatado, parametrosAdicionais, VIA, true);
        } else {
            objlay.fnGerarLayoutNFCe(spool_formatado, parametrosAdicionais, VIA, false);
        }

        // The old file is deleted first so the last DANFE file holds only this spool.
        apagarArquivo("ultimaDanfe.bin");

        gerarArquivo(String.valueOf(spool_formatado), "ultimaDanfe.bin");

        if (pesquisarValor("CONFIGURACAO\\SalvarDanfePDF", TIPO_NFCE).equals("1")) {
            StringBuffer spoolPDF = new StringBuffer();
            String refChaveAcesso = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);
            String qrp = pesquisarValor("NFCE\\urlQRCode",TIPO_NFCE);

            if (tipoEmissao == 9) {
                objlay.fnGerarLayoutNFCePDF(spoolPDF, parametrosAdicionais, VIA, false);
                objlay.fnGerarLayoutNFCePDF(spoolPDF, parametrosAdicionais, VIA, true);
            } else {
                objlay.fnGerarLayoutNFCePDF(spoolPDF, parametrosAdicionais, VIA, false);
            }

            String nomePDF = refChaveAcesso + "_DANFE";

            gerarPdf(spoolPDF.toString(), nomePDF,qrp,tipoEmissao);
        }
        
        
        // Promotional messages are reset after each DANFE, so they apply to one print only.
        parametrosAdicionais = new HashMap<String, String>();
    }
    
    public String gerarQRCodeNFCe(String xml,String urlQrCode,String chaveAcesso,String modelo){
        objlay = new Layout();
        
        String result = "";
        
        // A QR code is produced only for these webservice status codes. Any other value of
        // retWS[9] throws -1.
        if (retWS[9].equals("100") || retWS[9].equals("101") || retWS[9].equals("102") || retWS[9].equals("105") || retWS[9].equals("109") || retWS[9].equals("150")) {
            int in = objlay.inicializaProcesso(modelo, xml, urlQrCode, chaveAcesso);
            result = objlay.gerarQRCodeXMl(in);
        } else {
            throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao gerar QRCODE");
        }
        
        return result;
    }
    
    //Gera Danfe da NFCe sem formatacao para PDF
    public String gerarArquivoFormatadoPDF_Nfce(String strXML, String chaveAcesso, StringBuffer spool_formatado) {
        objlay = new Layout();

        int inicio = objlay.inicializaProcesso("TELLEVIA", strXML, "", chaveAcesso);


        String result = "";

        result = objlay.xmlVendaSemFormatacao(spool_formatado, 1, inicio, parametrosAdicionais);


        if (result.isEmpty()) {
            throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao gerar PDF");
        }



        return result;
    }



    //Gera o layout de cancelamento da NFCe
    public int cancelarNFCe(String numeroSerie, String serieNota, String chaveAcesso, String protocolo, StringBuffer spool, String modelo, boolean isOffline) {
        String[] parametros = {numeroSerie, serieNota, chaveAcesso, protocolo};


        int contInexistente = 0;
        int contPreenchido = 0;

        for (int i = 0; i < parametros.length; i++) {
            if (fnTaVazio(parametros[i])) {
                contInexistente++;
            } else {
                contPreenchido++;
            }
        }

        objlay = new Layout();
        objlay.inicializaProcesso(modelo);



        //ONLINE
        if (!isOffline) {
            // Online needs 3 or 4 parameters, or none, in which case the values come from the
            // registry. A count of 1 or 2 throws -99.
            if (contPreenchido == 4 || contPreenchido == 3) {
                objlay.fnGerarLayoutCancelamentoNFCe(spool, numeroSerie, serieNota, chaveAcesso, protocolo, isOffline);

            } else if (contInexistente == 4) {
                String num_nota = pesquisarValor("IDE\\nNF", TIPO_NFCE);
                String serie = pesquisarValor("IDE\\Serie", TIPO_NFCE);
                String protocolo_autoriz = pesquisarValor("NFCE\\ProtocoloAutorizacao", TIPO_NFCE);
                String chave_acesso = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);

                objlay.fnGerarLayoutCancelamentoNFCe(spool, num_nota, serie, chave_acesso, protocolo_autoriz, false);

                if (spool.length() == 0) {
                    throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao gerar layout de impressao de cancelamento");
                }
            } else {
                throw new TelleviaException(-99, "Favor preencher os parametros corretamente");
            }

            //OFFLINE
        } else {
            //2 ou 3 parametros preenchidos
            if (contPreenchido == 3 || contPreenchido == 2) {
                objlay.fnGerarLayoutCancelamentoNFCe(spool, numeroSerie, serieNota, chaveAcesso, "", true);
                //Nenhum parametro  
            } else if (contInexistente == 4) {

                String num_nota = pesquisarValor("IDE\\nNF", TIPO_NFCE);
                String serie = pesquisarValor("IDE\\Serie", TIPO_NFCE);
                String chave_acesso = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);

                objlay.fnGerarLayoutCancelamentoNFCe(spool, num_nota, serie, chave_acesso, "", true);

                if (spool.length() == 0) {
                    throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao gerar layout de impressao de cancelamento");
                }

            }


        }

        if (pesquisarValor("CONFIGURACAO\\SalvarDanfePDF", TIPO_NFCE).equals("1")) {
            StringBuffer spoolPDF = new StringBuffer();
            String nomePDF = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE) + numeroSerie + serieNota + "_DANFE";

            // The PDF is built from the parameters as passed, not from the registry values used
            // above when they were all empty.
            objlay.fnGerarLayoutCancelamentoNFCePDF(spoolPDF, numeroSerie, serieNota, chaveAcesso, protocolo, isOffline);

            gerarPdf(spoolPDF.toString(), nomePDF, "", 5);

        }

            apagarArquivo("ultimaDanfe.bin");
            gerarArquivo(String.valueOf(spool), "ultimaDanfe.bin");
        
        return 1;
    }
    
    public String[] trataLayoutNonus(String out){
        String[] result = new String[4];
        
        // "QR Code" is 7 characters, so result[0] ends just after the first label.
        result[0] = out.substring(0, out.indexOf("QR Code")+ 7);
        
        int in = out.indexOf("--------------------------");
        
        if(in != -1){
            in += 27;
            String qrcode = out.substring(in);
            int lastin = qrcode.indexOf("QR Code") + 7;
            
            result[2] = qrcode.substring(0,lastin);
            result[3] = qrcode.substring(lastin);
        }else{
            in = out.length();
        }
        
        result[1] = out.substring(result[0].length(), in).replace("--------------------------", "");
        return result;
    }
    
     //Gerar danfe de uma nota fiscal preenchida com informacoes parciais ou totais
    public int gerarArquivoFormatadoCancNFCe(String xml_cfe_canc, String xml_cfe_enviado, StringBuffer spool, String modelo, boolean isOffLine) {
        Op_XmlCanc objCanc = new Op_XmlCanc();
        Document doc = objCanc.fnLerXmlCanc(xml_cfe_canc);
        String[] arr = objCanc.separarInfo(doc);

        String protocolo = null;
        if (xml_cfe_enviado != null) {
            xml_cfe_enviado = xml_cfe_enviado.replace("\r\n", "").trim();
            int iProtocolo = xml_cfe_enviado.indexOf("<nProt>");
            int fProtocolo = xml_cfe_enviado.indexOf("</nProt>");

            if (iProtocolo != -1 && fProtocolo != -1) {
                // The substring starts at the opening tag, so the tag text is stripped to leave
                // just the number.
                protocolo = xml_cfe_enviado.substring(iProtocolo, fProtocolo).replace("<nProt>", "");
            } else {
                protocolo = "0";
            }
            // With no nProt, the extended info is refreshed from RetornoWS.xml and the protocol is
            // taken from DocProtocolo instead.
            if (protocolo.equals("0")) {

                fnPreencherInfoEstendida();

                protocolo = fnRetornarValorTagXML(xml_cfe_enviado, "DocProtocolo");

            }
        }

        // arr[0] is the number, arr[1] the series and arr[3] the access key, in the order
        // cancelarNFCe expects. A missing key is filled from the sent XML.
        if (arr[3] == null && xml_cfe_enviado != null) {
            arr[3] = fnRetornarValorTagXML(xml_cfe_enviado, "DocChaAcesso");
        }

        int tmpRet = 0;

        if (!isOffLine) {
            tmpRet = cancelarNFCe(arr[0], arr[1], arr[3], protocolo, spool, modelo, isOffLine);

        } else {
            // Offline cancellation never carries a protocol.
            tmpRet = cancelarNFCe(arr[0], arr[1], arr[3], "", spool, modelo, isOffLine);

        }


        return tmpRet;
    }

   

    //Inicializa o XML Auxiliar
    public void GerarXmlAuxiliar() throws TelleviaException{
       
       xmlAuxi.GerarXmlAuxiliar();
            
        
    }
    
     //Verifica o estado atual da maquina
    protected static void verificarMaquinStatus(String estadoDemanda) throws TelleviaException {
        // The auxiliary XML is reloaded before each state check so the check sees the current
        // file.
        Op_XmlAuxiliar.lerXmlAuxiliar();
        xmlAuxi.maquinaStatus(estadoDemanda);
    }

  

   
    
      //Registra o estado da nota como contigencia
    public String contingenciaCanc(String xml_cfe_canc) {
        Op_XmlCanc objCanc = new Op_XmlCanc();
        Document xmlCanc = objCanc.fnLerXmlCanc(xml_cfe_canc);
        XMLOutputter xmlOut = new XMLOutputter();
        // The state is set to 6 before the XML is checked. It stays set even if the exception
        // below is thrown.
        RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", Utils.TIPO_NFCE);

        String[] arr = objCanc.separarInfo(xmlCanc);
        // XMLOutputter's default line separator is \r\n. The declaration is removed only in that
        // exact form.
        String resultXML = xmlOut.outputString(xmlCanc).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");

        if( resultXML.isEmpty() ){
            throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao XML de cancelamento em contingencia");
        }
        
        // The file is named arr[2]_arr[1]arr[0].ctgCanc. arr[2] is also passed as the encryption
        // key argument.
        fnCriptografarContOff(resultXML, arr[2] + "_" + arr[1] + arr[0] + ".ctgCanc", arr[2]);

        return resultXML;
    }

    //Retorna o codigo de uma string de resposta retornada pelo webservice
    public int verificaCodigo(int cons, String sequencial) {

        try {
            Document doc = null;
            
            SAXBuilder sb = new SAXBuilder();
            
            // Types 1 and 2 are single-rooted documents. Other responses are wrapped in <migrate>
            // so that several top-level elements parse.
            if (cons == 1 || cons == 2) {
                doc = sb.build(new StringReader(sequencial));
            } else {
                doc = sb.build(new StringReader("<migrate>" + sequencial + "</migrate>"));
            }
                        
            Element rootElement = doc.getRootElement();
            
            Element filho = rootElement.getChild("Situacao");
                        
            String codigo = filho.getChildText("SitCodigo");
            
            return Integer.valueOf(codigo);
            

        } catch (Exception e) {
            throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao verificar codigo do retorno do webservice");
        }

    }

    
    //Separa as informacoes da nota para fazer a contingencia
    public void separarInfoCont(String xmlcontingencia, String retorno, int cons, char[] cnpj, char[] inscEstadual, char[] serie, char[] protocolo, char[] chaveAcesso, char[] status) {
        Op_XmlContingencia obj_xml = new Op_XmlContingencia();

        obj_xml.sepraraInfoXML(xmlcontingencia, cnpj, inscEstadual, serie);

        SAXBuilder sb = new SAXBuilder();
        try {
            Document doc;
            Element rootElement; 
            char[] tmpChave;
            if (cons == 1 || cons == 2) {
                doc = sb.build(new StringReader(retorno));
                rootElement = doc.getRootElement();
                // For types 1 and 2 the key comes from the response. Otherwise it comes from the
                // stored NFCE\ChaveAcesso.
                tmpChave = rootElement.getChildText("DocChaAcesso").toCharArray();
            } else {
                doc = sb.build(new StringReader("<migrate>" + retorno + "</migrate>"));
                rootElement = doc.getRootElement();
                
                tmpChave = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE).trim().toCharArray();
            }

            char[] tmpStatus = rootElement.getChild("Situacao").getChildText("SitCodigo").toCharArray();
            char[] tmpProtocolo = rootElement.getChildText("DocProtocolo").toCharArray();

            String result = String.valueOf(tmpStatus);
            
            // The protocol is copied only for codes 100, 101, 102 and 150. For other codes, the
            // protocol array is left as the caller passed it.
            if (result.equals("100") || result.equals("101") || result.equals("102") || result.equals("150")) {
                fnCharToChar(tmpProtocolo, protocolo);
            }

            fnCharToChar(tmpStatus, status);
            fnCharToChar(tmpChave, chaveAcesso);

        } catch (Exception e) {
        }
    }

    //Retorna o primeiro arquivo de contingencia descriptografado
    public String[] procuraDescripto(String extencaoArquivo) {

        ArrayList<byte[]> txtcriptografarle = new ArrayList<byte[]>();
        
        String[] strProc = lerArquivosMesmaExt(extencaoArquivo, txtcriptografarle);

        // Exception code 0 means there are no contingency files, not a failure.
        if (strProc[0] == null) {
            throw new TelleviaException(0, "Nao existem notas em contingencia");
        }
        
        String cnpjPdv = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);
        String[] auxArrProc = new String[2];

        // Only the first file is decrypted, using the emitter CNPJ as key. It is returned as
        // [text, file name].
        String descpt = fnDescriptografarContOff(txtcriptografarle.get(0), cnpjPdv);
        auxArrProc[0] = descpt;
        auxArrProc[1] = strProc[0];

        return auxArrProc;
    }
    
    
    //Retorna os arquivos de contingencia descriptografados
    public ArrayList<String[]> procuraDescripto(int qtdNota, String extencaoArquivo) {        
        
        ArrayList<byte[]> txtcriptografarle = new ArrayList<byte[]>();
        ArrayList<String[]> retorno = new ArrayList<String[]>();
        
        String[] strProc = lerArquivosMesmaExt(extencaoArquivo, txtcriptografarle);

        if (strProc[0] == null) {
            throw new TelleviaException(0, "Nao existem notas em contingencia");
        }

        String cnpjPdv = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);

        
        
        // 0, or a count above the number of files, means all files. The name array is returned
        // whole, not cut to qtdNota.
        if (qtdNota == 0 || qtdNota > txtcriptografarle.size() ) {
            qtdNota = txtcriptografarle.size();
        }
        
        String[] descpt = new String[qtdNota];
        
        for (int i = 0; i < qtdNota; i++) {
            descpt[i] = fnDescriptografarContOff(txtcriptografarle.get(i), cnpjPdv);
        }
        
        retorno.add(descpt);
        retorno.add(strProc);
        
        return retorno;
    }

	/**
	 * Every parse in this class goes through this builder. The resolver answers each external
	 * entity or DTD reference with empty input, so nothing referenced by the XML is fetched while
	 * parsing.
	 */
	private static SAXBuilder criarBuilder() {
		SAXBuilder builder = new SAXBuilder();
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return builder;
	}
	
	/**
	 * Gera XML de ReImpress√£o 
	 * @param numeroInicial - N√∫mero inicial da Nota a ser pesquisada
	 * @param numeroFinal - N√∫mero final da Nota a ser pesquisada
	 * @param chaveAcesso - ID da Nota a ser pesquisada; se os tres parametros estiverem vazios, usa a chave de acesso gravada
	 * @return String contendo XML de ReImpress√£o
	 */
	public String consultaNFCe_ReImprimir(String numeroInicial, String numeroFinal, String chaveAcesso)
	{
		Op_XmlConsulta xmlConsulta = new Op_XmlConsulta();

		try 
		{
			// All three empty uses the stored access key. Exactly one range bound empty is
			// rejected. The -99 raised here reaches the caller as -2 through the catch below.
			if((numeroInicial.equals("") && numeroFinal.equals("")) && chaveAcesso.equals(""))
			{
				chaveAcesso = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);	
			}
			else if((!numeroInicial.equals("") && numeroFinal.equals("")) || (numeroInicial.equals("") && !numeroFinal.equals("")))
			{
				throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
			}
			
			return xmlConsulta.preencherXmlConsultaNFCe("NFCe", numeroInicial, numeroInicial, numeroFinal, chaveAcesso, "", "", 
											       		pesquisarValor("EMIT\\CNPJ", TIPO_NFCE),
											       		pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE));
		} 
		catch (TelleviaException e) 
		{
			// Any TelleviaException, including the -99 above, is rethrown with code -2 and the same
			// message.
			throw new TelleviaException(-2,e.getMessage());
		}
	}
	
	/**
	 * Retorna o layout das linhas que contem aspas, a partir da primeira aspa, repetido quantCopia vezes
	 * @param nomeArquivo - Nome do arquivo que contem a estrutura do layout
	 * @param quantCopia - Numero de copias
	 * @return String com o layout substituido
	 */
	public String geraLayoutTef(String nomeArquivo,int quantCopia)
	{
		
		String arquivo = fnLerArquivoTexto(nomeArquivo);
		String[] vetor = arquivo.split("\n");
		StringBuffer vetSubstituir = new StringBuffer();
		for(int num =0; num<vetor.length; num++)
		{
			// Only lines containing a quote contribute, from the first quote to the end of the
			// line. Lines without a quote are dropped.
			if(vetor[num].contains("\""))
			{
				int id = vetor[num].indexOf("\"");
			    vetSubstituir.append(vetor[num].substring(id,vetor[num].length()));
			}
		}
		String novoVetor = "";
		for(int i=0; i<quantCopia; i++)
		{
			novoVetor += vetSubstituir;
		}
		// No line held a quote, so the whole file is repeated quantCopia times, each copy followed
		// by four blank lines. With quantCopia 0 the result is "".
		if(novoVetor.equals(""))
		{
			for(int i=0;i<quantCopia; i++)
			{
				novoVetor += arquivo;
				novoVetor += "\n\n\n\n";
			}
		}
		// split("\n") dropped the line feeds. For CRLF files the remaining "\r" is widened back to
		// "\r\n" here, and every quote is then stripped. Example: the line TEXTO "Linha 1"\r
		// becomes Linha 1\r\n.
		return novoVetor.replace("\r", "\r\n").replace("\"", "");
	}

	/**
	 * Atualiza os valores de informacoes cadastradas no XML lido do arquivo e devolve a NFe sem o protocolo
	 * @param nomeArquivo - arquivo do xml a ser atualizado
	 * @param informacoes - lista de informacoes para ser atualizadas, no formato tag=valor separadas por ";"
	 * @return String contendo xml atualizado
	 */
	public String atualizarXML(String nomeArquivo, String informacoes) {
		int pos;
		XMLOutputter output = new XMLOutputter();
		SAXBuilder builder = criarBuilder();
		try {
			String xml = fnLerArquivoTexto(nomeArquivo);
			Document documento = builder.build(new StringReader(xml));
			Element raiz = documento.getRootElement();
			Namespace namespace = raiz.getNamespace();
			Element infNfe = raiz.getChild("NFe", namespace).getChild("infNFe",namespace);
			Namespace nsdefault = raiz.getNamespace();

			// Each entry is tag=valor. An entry without "=" makes substring throw, which ends as
			// -1. The value is everything after the first "=", so it may itself contain "=".
			String[] tags = informacoes.split(";");
			for (int i = 0; i < tags.length; i++) {
				pos = tags[i].indexOf("=");
				HashMap<String, String> getTag = identificaTags(tags[i].substring(0, pos));
			
				int main = pos+1;
				// Only paths of 2 to 4 levels below infNFe are written. Any other size returned by
				// identificaTags is ignored without error.
				if(getTag.size() == 4){
					infNfe.getChild(getTag.get("0"), nsdefault).getChild(getTag.get("1"), nsdefault).getChild(getTag.get("2"), nsdefault).getChild(getTag.get("3"),nsdefault).setText(tags[i].substring(main));
				}
				else if(getTag.size() == 3){
					infNfe.getChild(getTag.get("0"), nsdefault).getChild(getTag.get("1"), nsdefault).getChild(getTag.get("2"), nsdefault).setText(tags[i].substring(main));
				}
				else if(getTag.size() == 2){
					infNfe.getChild(getTag.get("0"), nsdefault).getChild(getTag.get("1"), nsdefault).setText(tags[i].substring(main));
				}
			}
			
			Element nfe = raiz.getChild("NFe", nsdefault);
			List children = nfe.getChildren();
			// The second child of NFe is removed, whatever it is. NFe with fewer than two children
			// throws.
			Element aux = (Element) children.get(1);
			aux.detach();
			
			// protNFe must exist, or getChild returns null and the call fails, reported as -1.
			raiz.getChild("protNFe", nsdefault).detach();
			
			String xmlNfe = output.outputString(documento);
			// Cutting the text at "<NFe" and dropping the closing nfeProc turns NFe into the root
			// of a new document, which is then reparsed.
			xmlNfe = xmlNfe.substring(xmlNfe.indexOf("<NFe"));
			xmlNfe = xmlNfe.replace("</nfeProc>", "");
			
			Namespace nsRemove = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
			
			documento = builder.build(new StringReader(xmlNfe));
			raiz = documento.getRootElement();
			raiz.removeNamespaceDeclaration(nsdefault);
			raiz.setNamespace(nsRemove);

			Element aVerificar = raiz.getChild("infNFe");
			aVerificar.removeNamespaceDeclaration(nsdefault);
			
			// The namespace is moved to nsRemove on the root and on descendants down to six levels
			// below it. Deeper elements keep their original namespace.
			for (Element element : raiz.getChildren()) {
				element.removeNamespaceDeclaration(nsdefault);
				element.setNamespace(nsRemove);
				
				for(Element element2 : element.getChildren()){
					element2.removeNamespaceDeclaration(nsdefault);
					element2.setNamespace(nsRemove);
					
					for (Element element3 : element2.getChildren()) {
						element3.removeNamespaceDeclaration(nsdefault);
						element3.setNamespace(nsRemove);
						
						for(Element element4 : element3.getChildren()){
							element4.removeNamespaceDeclaration(nsdefault);
							element4.setNamespace(nsRemove);
							
							for (Element element5 : element4.getChildren()) {
								element5.removeNamespaceDeclaration(nsdefault);
								element5.setNamespace(nsRemove);
								
								for(Element element6 : element5.getChildren()){
									element6.removeNamespaceDeclaration(nsdefault);
									element6.setNamespace(nsRemove);
								}
							}
						}				
					}
				}
			}
			return output.outputString(documento);
		} catch (Exception e) {
			// Any failure while parsing, navigating or rewriting becomes -1 with the original
			// message.
			throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
		}
	}
		

	/**
	 * Metodo de status de impressora usado quando o modelo e imprimir o cupom
	 * @param modelo - modelo da impressora
	 * @return Retorno do status
	 */
	public String statusImp(String modelo) 
	{
		Tellevia drm = null;
		if(modelo.equals("TELLEVIA"))
		{
			drm = new Tellevia();
		}
		else if(modelo.equals("DATEC250") || modelo.equals("DATEC350"))
		{
			drm = new Datec_350();
		}
		else if(modelo.equals("DARUMADR2100"))
		{
			drm = new Tellevia_2100();
		}
		else if(modelo.equals("DRM380"))
		{
			drm = new Tellevia_2100();
		}
		return drm.status;
	}
	
	/**
	 * Preenche consultaInfo com a diferenca entre a data/hora atual e a do documento
	 * (ano, mes, dia, hora e minuto, cada uma com sinal)
	 * @param infoRetorno - xml com informacoes de retorno da consulta
	 * @param consultaInfo - char array
	 */
	public void retornaConfHora(String infoRetorno, char[] consultaInfo) {

		// Each of year, month, day, hour and minute is subtracted on its own, without borrowing.
		// Current hour 10 against document hour 12 gives "-2" even if the day differs. Positive
		// values get "+" and zero becomes "+0", giving for example "+0+0+1-2+5".
		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmm");
		Date date = new Date(System.currentTimeMillis());
		String dataAtual = sd.format(date);
		String diferencas = "";

		int horaAtualInt[] = new int[5];
		int horaTempInt[] = new int[5];

		int diferenca = 0;

		try 
		{			
			SAXBuilder builder = criarBuilder();
			Document document = builder.build(new StringReader(infoRetorno));
			Element raiz;
			String data = "";

			raiz = document.getRootElement();
			List<Element> lista = raiz.getChildren();

			lista.get(11).getText().length();
			// The document date is the text of the twelfth child of the root. Its first 19
			// characters, yyyy-MM-ddTHH:mm:ss, lose their separators, leaving yyyyMMddHHmmss, of
			// which only the first 12 digits are used.
			data = lista.get(11).getText().substring(0, 19);

			data = data.replace("-", "");
			data = data.replace(":", "");
			data = data.replace(" ", "");
			data = data.replace("T", "");

			horaTempInt[0] = Integer.valueOf(data.substring(0, 4));
			horaTempInt[1] = Integer.valueOf(data.substring(4, 6));
			horaTempInt[2] = Integer.valueOf(data.substring(6, 8));
			horaTempInt[3] = Integer.valueOf(data.substring(8, 10));
			horaTempInt[4] = Integer.valueOf(data.substring(10, 12));

			horaAtualInt[0] = Integer.valueOf(dataAtual.substring(0, 4));
			horaAtualInt[1] = Integer.valueOf(dataAtual.substring(4, 6));
			horaAtualInt[2] = Integer.valueOf(dataAtual.substring(6, 8));
			horaAtualInt[3] = Integer.valueOf(dataAtual.substring(8, 10));
			horaAtualInt[4] = Integer.valueOf(dataAtual.substring(10, 12));

			for (int i = 0; i < horaAtualInt.length; i++) {
				diferenca = horaAtualInt[i] - horaTempInt[i];

				if (diferenca > 0) {
					diferencas = diferencas + "+" + diferenca;
				} else if (diferenca < 0) {
					diferencas = diferencas + diferenca;
				} else {
					diferencas = diferencas + "+0";
				}
			}

			char[] auxiliar = diferencas.toCharArray();

			// consultaInfo must hold at least diferencas.length() chars, or the copy throws and is
			// rethrown as -2. Chars past that length are left untouched.
			for (int i = 0; i < auxiliar.length; i++) {
				consultaInfo[i] = auxiliar[i];
			}
		} catch (Exception e) {
			throw new TelleviaException(-2,e.getMessage());
		}
	}

	/**
	 * Consulta as informacoes da NFe retornada a partir da consulta estendida.
	 * @param infoRetorno - XML com informacoes da NFe
	 * @param consultaInfo - Codigos de informacoes separados por "+"; o codigo 0 consulta todas.
	 * @param contingencia - true	Le o XML com separarCodCont
	 * 					     false   Le o XML com separarCod
	 * @return String contendo em cada linha uma informa√ß√£o separada
	 */
	public char[] consultaInfoRetorno(String infoRetorno,String consultaInfo,boolean contingencia)
	{
		try 
		{
			String[] tag = consultaInfo.split("\\+");
			int tam = tag.length;

			String tagFinal = "+" + consultaInfo + "+";
			StringBuilder retorno = new StringBuilder();

			// Wrapping the list in "+" delimits the first and last codes too, so "0" is found
			// anywhere in the list. With it, all codes 1..14 are returned (1..8 in contingency)
			// and the other codes are ignored.
			boolean verifica = Pattern.compile("(.*?)\\+0\\+(.*?)").matcher(tagFinal).find();
			if (verifica) 
			{
				if (!contingencia) 
				{
					for (int i = 1; i <= 14; i++) 
					{
						retorno.append(separarCod(i, infoRetorno));
					}
				} 
				else 
				{
					for (int i = 1; i <= 8; i++) 
					{
						retorno.append(separarCodCont(i, infoRetorno));
					}
				}
			}
			else 
			{
				int contRepeticao = 0;

				Matcher mConsultaInfo = null;

				for (int i = 0; i < tam; i++) 
				{
					Pattern pConsult = Pattern.compile("(.*?)\\+".concat(tag[i]).concat("\\+(.*?)"));
					mConsultaInfo = pConsult.matcher(tagFinal);

					// codigos repetidos sao removidos para serem consultados uma unica vez
					while (mConsultaInfo.find()) 
					{
						// Worked example for "4+7+4": tagFinal is "+4+7+4+". Code 4 matches twice,
						// so every "+4+" is replaced and tagFinal becomes "+7+". Code 4 is
						// appended once, 7 once, and the last 4 no longer matches. Output follows
						// the order of first appearance.
						contRepeticao++;

						if (contRepeticao > 1) 
						{
							tagFinal = tagFinal.replace("+".concat(tag[i]).concat("+"),"+");
						}
					}

					if (contRepeticao != 0) 
					{
						if (!contingencia) 
						{
							// Integer.valueOf throws NumberFormatException for a non-numeric code.
							// That is not a TelleviaException, so it passes through the catch below
							// unchanged.
							retorno.append(separarCod(Integer.valueOf(tag[i]),infoRetorno));
						}
						else
						{
							retorno.append(separarCodCont(Integer.valueOf(tag[i]),infoRetorno));
						}
						contRepeticao = 0;
					}
				}
			}

			String retornoConsultaInfo = retorno.toString().trim();
			return retornoConsultaInfo.toCharArray();
		} 
		catch (TelleviaException e) 
		{
			throw new TelleviaException(D_RET_ERRO_METODO,e.getMessage());
		}
	}
	

	/**
	 * Captura as informaÁıes passadas em um XML e identifica através do cÛdigo a porÁ„o a ser extraÌda.
	 * @param cod cÛdigo NF
	 * @param infoRetorno XML com informaÁıes adquiridas a partir do WS
	 * @return Retorno da informaÁ„o formatada no seguinte formato <tag>informaÁ„o</tag>
	 */
	public String separarCod(int cod, String infoRetorno)
	{
		String infoSeparada = "";
		
		try
		{
			SAXBuilder builder = criarBuilder();
			Document documento = builder.build(new StringReader(infoRetorno));
			Element raiz = documento.getRootElement();

			// Codes without a case, such as 5, return "". A missing tag is concatenated as the
			// text "null". Any exception replaces the original message with a generic one.
			switch (cod) {
			case 1:
				infoSeparada = "<DocSitDescricao>"
						+ raiz.getChildText("DocSitDescricao")
						+ "</DocSitDescricao>";
				break;
			case 2:
				infoSeparada = "<DocSitCodigo>" +
						raiz.getChildText("DocSitCodigo") +
						"</DocSitCodigo>";
				break;
			case 3:
				infoSeparada = "<DocXML>" + raiz.getChildText("DocXML")
						+ "</DocXML>";
				break;
			case 4:
				infoSeparada = "<DocDataEmissao>"
						+ raiz.getChild("Resumo").getChildText(
								"DocDataEmissao") + "</DocDataEmissao>";
				break;
			case 6:
				infoSeparada = "<DocCNPJDestinatario>"
						+ raiz.getChild("Resumo").getChildText(
										"DocCNPJDestinatario") +
								"</DocCNPJDestinatario>";
				break;
			case 7:
				infoSeparada = "<DocVlrTotal>" +
						raiz.getChild("Resumo").getChildText("DocVlrTotal")
						+ "</DocVlrTotal>";
				break;
			case 8:
				infoSeparada = "<DocModelo>" +
						raiz.getChildText("DocModelo") + "</DocModelo>";
				break;
			case 9:
				infoSeparada = "<DocNumero>" +
						raiz.getChildText("DocNumero") + "</DocNumero>";
				break;
			case 10:
				infoSeparada = "<DocSerie>" +
						raiz.getChildText("DocSerie") + "</DocSerie>";
				break;
			case 11:
				infoSeparada = "<DocChaAcesso>" +
						raiz.getChildText("DocChaAcesso") +
						"</DocChaAcesso>";
				break;
			case 12:
				infoSeparada = "<dhRecbto>" + raiz.getChildText("dhRecbto")
						+ "</dhRecbto>";
				break;
			case 13:
				infoSeparada = "<DocProtocolo>" +
						raiz.getChildText("DocProtocolo")
						+ "</DocProtocolo>";
				break;
			case 14:
				// Code 14 writes EnvioWSConsulta.xml and two PDFs named after the third value from
				// separarXmlRet64. It returns "".
				StringBuffer texto = new StringBuffer();
				
				String[] valoresTags=separarXmlRet64(infoRetorno);
				
				gerarArquivo(valoresTags[0],"EnvioWSConsulta.xml");
				String xmlFormatado =gerarArquivoFormatadoPDF_Nfce("EnvioWSConsulta.xml", valoresTags[1], texto);
				gerarPdf(String.valueOf(texto),valoresTags[2]+"_DANFE",xmlFormatado,1);
				gerarPdf(valoresTags[0], valoresTags[2]+"_XML");
				
					break;
			default:
				break;
			}

			return infoSeparada;
		}
		catch (Exception e) 
		{
			throw new TelleviaException(D_RET_ERRO_METODO,"Erro ao executar o metodo");
		}
	}

	/**
	 * Captura as informaÁıes passadas em um XML e identifica atravÈs do cÛdigo a porÁ„o a ser extraÌda.
	 * @param cod cÛdigo NF
	 * @param infoRetorno XML com informaÁıes adquiridas a partir do WS
	 * @return Retorno da informaÁ„o formatada no seguinte formato <tag>informaÁ„o</tag>
	 */
	public String separarCodCont(int cod, String infoRetorno)
	{
		try 
		{
			String infoSeparada = "";

			SAXBuilder builder = criarBuilder();
			Document documento = builder.build(new StringReader(infoRetorno));
			Element raiz = documento.getRootElement();
			Namespace namespace = raiz.getNamespace();
			Element infNfe = raiz.getChild("infNFe", namespace);

			switch (cod) {
			case 1:
				// The Id attribute carries the "NFe" prefix before the key digits. Every "NFe" in
				// the value is removed.
				String chave = infNfe.getAttributeValue("Id");
				
				chave = chave.replace("NFe", "");
				chave = chave.replace("[Attribute: Id=\"", "");
				chave = chave.replace("\"]", "");
				infoSeparada = "<DocChaAcesso>".concat(chave).concat("</DocChaAcesso>");
				break;
			case 2:
				infoSeparada = "<DocNumero>"
						+ infNfe.getChild("ide", namespace).getChildText(
										"nNF", namespace) + "</DocNumero>";
				break;
			case 3:
				infoSeparada = "<DocSerie>"
						+ infNfe.getChild("ide", namespace).getChildText(
										"serie", namespace) + "</DocSerie>";
				break;
			case 4:
				infoSeparada = "<DocDataEmissao>" +
						infNfe.getChild("ide", namespace).getChildText("dhEmi",
								namespace) + "</DocDataEmissao>";
				break;
			case 5:
				if(infNfe != null)
				{
					String destCPF = infNfe.getChild("dest", namespace).getChildText("CPF", namespace);
					String destCNPJ = infNfe.getChild("dest", namespace).getChildText("CNPJ", namespace);
					String destIdEstrangeiro = infNfe.getChild("dest", namespace).getChildText("idEstrangeiro", namespace);
					
					// When several identifiers are present the last assignment wins: idEstrangeiro
					// over CNPJ over CPF. If none is present the result stays "".
					if(destCPF != null)infoSeparada = "<DestCPF>".concat(destCPF).concat("</DestCPF>");
					if(destCNPJ != null)infoSeparada = "<DestCNPJ>".concat(destCNPJ).concat("</DestCNPJ>");
					if(destIdEstrangeiro != null)infoSeparada = "<DestID>".concat(destIdEstrangeiro).concat("</DestID>");
				}
				break;
			case 6:
				if(infNfe != null)
				{
					String destxNome = infNfe.getChild("dest", namespace).getChildText("xNome", namespace);
					if(destxNome != null)infoSeparada = "<DestxNome>".concat(destxNome).concat("</DestxNome>");
				}
				break;
			case 7:
				Element total = infNfe.getChildren("total", namespace)
						.get(0);
				// The total is read as vNF from the first child of the first total element.
				Element tagICMS = total.getChildren().get(0);

				infoSeparada = "<DocVlrTotal>" +
						tagICMS.getChildText("vNF", namespace) +
						"</DocVlrTotal>";
				break;
			case 8:
				infoSeparada = "<LinkQRCode>"
						+ fnRetornarValorTagXML(infoRetorno, "qrCode")
						+ "</LinkQRCode>";
				break;
			default:
				break;
			}
			return infoSeparada;
		} catch (Exception e) {
			throw new TelleviaException(D_RET_ERRO_METODO,
					"Erro ao executar o metodo");
		}
	}

	/**
	 * Captura da tabela NCM a aliquota de imposto de um determinado NCM de um determinado estado.
	 * @param valor numero do NCM para busca na tabela
	 * @param tabelaRetorno retorno obtido a partir da leitura completa da tabela NCM.
	 * @param indices array com indices utilizados para busca de valores da tabela
	 * @return NCM obtido a partir da busca realizada.
	 */
	public static HashMap<String, String> retInfoNcm(String valor,String[][] tabelaRetorno, String[] indices)
	{
		HashMap<String, String> ret = new HashMap<String,String>();
		// Row 0 is skipped as a header, and indices[0] selects the NCM column. The first matching
		// row wins. No match gives an empty map.
		for (int i = 1, id = Integer.valueOf(indices[0]); i < tabelaRetorno.length; i++)
		{
			if(tabelaRetorno[i][id].equals(valor))
			{
				ret.put("ALIQNAC", tabelaRetorno[i][Integer.valueOf(indices[1])]);
				ret.put("ALIQIMP", tabelaRetorno[i][Integer.valueOf(indices[2])]);
				ret.put("ALIQEST", tabelaRetorno[i][Integer.valueOf(indices[3])]);
				ret.put("ALIQMUN", tabelaRetorno[i][Integer.valueOf(indices[4])]);
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Captura da tabela NCM a aliquota de imposto de um determinado NCM de um determinado estado.
	 * @param aliquotas array com todos os valores obtidos a partir de uma busca na base de dados
	 * @return NCM armazenando retorno de uma consulta na base de dados
	 */
	public static HashMap<String, String> retInfoNcm(String[] aliquotas)
	{
		HashMap<String, String> ret = new HashMap<String,String>();

		ret.put("ALIQNAC", procurarTagPersistencia("strNacionalFed", aliquotas));
		ret.put("ALIQIMP", procurarTagPersistencia("strImportadoFed", aliquotas));
		ret.put("ALIQEST", procurarTagPersistencia("strEstadual", aliquotas));
		ret.put("ALIQMUN", procurarTagPersistencia("strMun", aliquotas));
		
		return ret;
	}
	
	/**
	 * Envia por e-mail um resumo da NFC-e emitida. Usa as informacoes de ServidorSMTP, Conta, Senha
	 * e Porta cadastradas no XML de persistencia dentro da tag Configuracoes; se alguma delas estiver
	 * vazia, usa os dados padrao.
	 * @param email E-mail o qual o recibo deverá ser enviado.
	 * @return Retorno da consulta do valor total; o e-mail so e enviado quando for 1
	 */
	public int fnEnviarEmail(String email)
	{
		// The length must be between 6 and 200 characters inclusive.
		if(email.length()>200 || email.length()<6){
			throw new TelleviaException(-99, "strEmail deve conter entre 6 a 200 caracteres");
		}
		String ServidorSMTP = pesquisarValor("CONFIGURACAO\\EMAIL\\ServidorSMTP",TIPO_NFCE);
		String Conta = pesquisarValor("CONFIGURACAO\\EMAIL\\Conta",TIPO_NFCE);
		String Senha = pesquisarValor("CONFIGURACAO\\EMAIL\\Senha",TIPO_NFCE);
		String Porta = pesquisarValor("CONFIGURACAO\\EMAIL\\Porta",TIPO_NFCE);

		String tpEmis = pesquisarValor("IDE\\tpEmis",TIPO_NFCE);
		String urlQrCodeTxt = pesquisarValor("NFCE\\urlQRCode",TIPO_NFCE);
		String nNFTxt = pesquisarValor("IDE\\nNF",TIPO_NFCE);
		String SerieTxt = pesquisarValor("IDE\\Serie",TIPO_NFCE);
		String XNomeTxt = pesquisarValor("EMIT\\xNome",TIPO_NFCE);
		String cpfTxt = "";

		// In ambiente "3" the extended info 6 is not read, and cpfTxt stays "".
		if(!pesquisarValor("CONFIGURACAO\\TipoAmbiente",TIPO_NFCE).equals("3")){
			char[] cpf = new char[30];
			fnRetornarInfoEstendida("6",cpf);
			cpfTxt = String.valueOf(cpf).trim();
		}
		char[] valorTotal = new char[30]; 
		int retorno = fnRetornarInfoEstendida("1", valorTotal);
		String vlTotal = String.valueOf(valorTotal).trim();
		
		// If any one of the four settings is empty, all four are replaced together. Stored values
		// are never mixed with the defaults.
		if(ServidorSMTP.equals("") || Conta.equals("") || Senha.equals("") || Porta.equals("")){
			ServidorSMTP = "smtp.mailhost.example";
			Conta = "remetente@mailhost.example";
			Senha = "<SMTP_PASSWORD>";
			Porta = "587";
		}
		
		String conteudo = "Uma NFC-e foi emitida com o seu email! \r\n"+"Estabelecimento emissor: "+XNomeTxt+"\r\n"+
		"Data/Hora emissao: "+cpfTxt+"\r\n"+"Tipo de emissao: "+tpEmis+"\r\n"+"Numero da nota: "+nNFTxt+"\r\n"+"Serie: "+SerieTxt+
		"\r\n"+"Valor: "+vlTotal+"\r\n"+"Link QrCode: "+urlQrCodeTxt;
		
		// The e-mail is sent only when the total value query returned 1. The code is returned
		// either way.
		if(retorno==1){
			sendEmail(email, conteudo, ServidorSMTP, Conta, Senha, Porta);
		}
		return retorno;
	}
	
	/**
	 * Gera uma nova chave de acesso, grava-a na persistencia e em retWS.
	 * @return Numero da nova chave
	 */
	protected String montarChaveAcesso()
	{
		// The key is persisted before it is copied to retWS[2], so both hold the same value.
		String auxiliar = xmlAuxi.gerarChaveAcesso();	
		
		RegAlterarValor("NFCE\\ChaveAcesso",auxiliar,TIPO_NFCE);
		
		retWS[2] = auxiliar;
		
		return auxiliar;
	}
	
	/**
	 * MÈtodo utilizado para converter o cÛdigo do retorno do WS em um retorno correspondente a
	 * resposta Impressora/GNE.
	 * @param codigo CÛdigo de retorno do WS
	 * @return Convers„o do cÛdigo adquirido para respectivo retorno do software basicogne.
	 */
	public static int fnTrataRetornoNFCe(String codigo) 
	{
		// Numeric codes that are not listed return -1. A non-numeric code throws TelleviaException
		// -1 instead.
		int ret = -1;
		
		try{
			switch (Integer.valueOf(codigo)) {
			case 100:
			case 101:
			case 102:
			case 107:
			case 108:
			case 109:
			case 150:
			case 105:
				ret = 1;
				break;
			case 173:
			case 203:
				ret = -2;
				break;
			case 215:
				ret = -3;
				break;
			case 204:
			case 539:
				ret = -6;
				break;
			case 174:
				ret = -10;
				break;
			case 176:
				ret = -13;
				break;
			case 606:
				ret = -8;
				break;
			case 607:
				ret = -9;
				break;
			case 243: 
				ret = -4;
				break;
			case 27:
			case 28:
			case 29:
			case 30:
			case 205:
			case 206:
			case 300:
			case 301:
			case 302:
			case 303:
			case 304:
			case 305:
			case 307:
			case 400:
			case 401:
			case 402:
			case 403:
			case 404:
			case 405:
			case 406:
			case 407:
			case 408:
			case 409:
			case 410:
			case 411:
			case 412:
			case 413:
			case 414:
			case 415:
			case 416:
			case 417:
			case 500:
			case 501:
			case 502:
			case 503:
			case 504:
			case 505:
				ret = -14;
				break;
			default:
				break;
			}
		} 
		catch (Exception e) {
			throw new TelleviaException(D_RET_ERRO_METODO,"Erro ao obter retorno do webservice");
		}
		return ret;
	}
}
