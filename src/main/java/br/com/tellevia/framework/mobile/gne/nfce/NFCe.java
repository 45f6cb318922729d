package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlContingencia;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import java.util.ArrayList;
import java.util.HashMap;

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

        String estadoAtualCFe   = Utils.pesquisarValor("CONFIGURACAO\\EstadoCFe", 1);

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

                String pszTipoAmbiente = Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);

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

                    nStatus_ExceptionHandler = objPersistenciaAuxiliar.fnGerarPersistencia(pszParametrosPersistFormatada, 1);

                    //Estado nota 1 - nota aberta
                    RegAlterarValor("CONFIGURACAO\\EstadoCFe", "1", 1);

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
                RegAlterarValor("IDE\\nNF", pszAbrirNFCeNumSerieDados_[0], 1);

                RegAlterarValor("IDE\\Serie", pszAbrirNFCeNumSerieDados_[1], 1);

                // The inner call checks the state again and clears persistence a second time. Both
                // still pass because the state has not changed yet.
                nStatus_ExceptionHandler = fnAbrirNFCePersistencia(pszAbrirNFCeDados_array);

                //Estado nota 1 - nota aberta
                RegAlterarValor("CONFIGURACAO\\EstadoCFe", "1", 1);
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
            String pszTipoAmbiente = Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);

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

                nStatus_ExceptionHandler = objPersistenciaAuxiliar.fnGerarPersistencia(pszParametrosPersistFormatada, 1);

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
            throw new TelleviaException(-100, "Erro encontrado: NFC-e fora do estado de configuracao de impostos");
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
        
        String pszVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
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

}
