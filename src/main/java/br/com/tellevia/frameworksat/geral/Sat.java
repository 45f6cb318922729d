package br.com.tellevia.frameworksat.geral;

public class Sat
{
    private static final String STX = "\u0002";
    private static final String ETX = "\u0003";
    private static final int LVL_MAIN = 2;

    private Utils UTIL = null;

    public Sat()
    {
        UTIL = new Utils();
    }

    // FUNCOES SAT

    public String fnAtivarSAT(int NumeroSessao
                            , int subComando
                            , String codigoAtivacao
                            , String CNPJDoEmitente
                            , int codigoDaUF)
    {
        UTIL.fnAbrirFuncao("fnAtivarSAT", LVL_MAIN, "" + NumeroSessao, "" + subComando
                , codigoAtivacao, CNPJDoEmitente, "" + codigoDaUF);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("1");
        buffer.append("|");
        buffer.append(NumeroSessao);
        buffer.append("|");
        buffer.append(subComando);
        buffer.append("|");
        buffer.append(codigoAtivacao);
        buffer.append("|");
        buffer.append(CNPJDoEmitente);
        buffer.append("||");
        buffer.append(codigoDaUF);
        buffer.append("|1|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnAtivarSAT", LVL_MAIN, buffer.toString());
    }

    public String fnComunicarCertificadoICPBRASIL(int NumeroSessao
                                                , String codigoAtivacao
                                                , String certificado)
    {
        UTIL.fnAbrirFuncao("fnComunicarCertificadoICPBRASIL", LVL_MAIN, "" + NumeroSessao, codigoAtivacao
                , certificado);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("2");
        buffer.append("|");
        buffer.append(NumeroSessao);
        buffer.append("|");
        buffer.append(codigoAtivacao);
        buffer.append("|");
        buffer.append(certificado);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnComunicarCertificadoICPBRASIL", LVL_MAIN, buffer.toString());
    }

    public String fnEnviarDadosVenda(int NumeroSessao
                                    , String codigoAtivacao
                                    , String dadosVenda)
    {
        UTIL.fnAbrirFuncao("fnEnviarDadosVenda", LVL_MAIN
                , "" + NumeroSessao
                , codigoAtivacao
                , dadosVenda);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("3");
        buffer.append("|");
        buffer.append(NumeroSessao);
        buffer.append("|");
        buffer.append(codigoAtivacao);
        buffer.append("|");
        buffer.append(dadosVenda);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnEnviarDadosVenda", LVL_MAIN, buffer.toString());
    }

    public String fnCancelarUltimaVenda(int NumeroSessao
                                      , String codigoAtivacao
                                      , String chave
                                      , String dados)
    {
        UTIL.fnAbrirFuncao("fnCancelarUltimaVenda", LVL_MAIN
                , "" + NumeroSessao
                , codigoAtivacao
                , chave
                , dados);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("4");
        buffer.append("|");
        buffer.append(NumeroSessao);
        buffer.append("|");
        buffer.append(codigoAtivacao);
        buffer.append("|");
        buffer.append(chave);
        buffer.append("|");
        buffer.append(dados);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnCancelarUltimaVenda", LVL_MAIN, buffer.toString());
    }

    public String fnConsultarSAT(int NumeroSessao)
    {
        UTIL.fnAbrirFuncao("fnConsultarSAT", LVL_MAIN
                , "" + NumeroSessao);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("5");
        buffer.append("|");
        buffer.append(NumeroSessao);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnConsultarSAT", LVL_MAIN, buffer.toString());
    }

    public String fnTesteFimAFim(int NumeroSessao
                               , String CodigoDeAtivacao
                               , String dadosVenda)
    {
        UTIL.fnAbrirFuncao("fnTesteFimAFim", LVL_MAIN
                , "" + NumeroSessao
                , CodigoDeAtivacao
                , dadosVenda);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("6");
        buffer.append("|");
        buffer.append(NumeroSessao);
        buffer.append("|");
        buffer.append(CodigoDeAtivacao);
        buffer.append("|");
        buffer.append(dadosVenda);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnTesteFimAFim", LVL_MAIN, buffer.toString());
    }

    public String fnConsultarStatusOperacional(int NumeroSessao
                                             , String codigoAtivacao)
    {
        UTIL.fnAbrirFuncao("fnConsultarStatusOperacional", LVL_MAIN
                , "" + NumeroSessao
                , codigoAtivacao);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("7");
        buffer.append("|");
        buffer.append(NumeroSessao);
        buffer.append("|");
        buffer.append(codigoAtivacao);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnConsultarStatusOperacional", LVL_MAIN, buffer.toString());
    }

    public String fnConsultarNumeroSessao(int NumSessao
                                        , String cCodAtivacao
                                        , int cNumeroSessao)
    {
        UTIL.fnAbrirFuncao("fnConsultarNumeroSessao", LVL_MAIN
                , "" + NumSessao
                , cCodAtivacao
                , "" + cNumeroSessao);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("8");
        buffer.append("|");
        buffer.append(NumSessao);
        buffer.append("|");
        buffer.append(cCodAtivacao);
        buffer.append("|");
        buffer.append(cNumeroSessao);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnConsultarNumeroSessao", LVL_MAIN, buffer.toString());
    }

    public String fnConfigurarInterfaceDeRede(int NumSessao
                                            , String cCodAtivacao
                                            , String dContexto)
    {
        UTIL.fnAbrirFuncao("fnConfigurarInterfaceDeRede", LVL_MAIN
                , "" + NumSessao
                , cCodAtivacao
                , dContexto);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("9");
        buffer.append("|");
        buffer.append(NumSessao);
        buffer.append("|");
        buffer.append(cCodAtivacao);
        buffer.append("|");
        buffer.append(dContexto);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnConfigurarInterfaceDeRede", LVL_MAIN, buffer.toString());
    }

    public String fnAssociarAssinatura(int NumSessao
                                     , String cCodAtivacao
                                     , String cCNPJsh
                                     , String assinaturaAC)
    {
        UTIL.fnAbrirFuncao("fnAssociarAssinatura", LVL_MAIN
                , "" + NumSessao
                , cCodAtivacao
                , cCNPJsh
                , assinaturaAC);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("10");
        buffer.append("|");
        buffer.append(NumSessao);
        buffer.append("|");
        buffer.append(cCodAtivacao);
        buffer.append("|");
        buffer.append(cCNPJsh);
        buffer.append("|");
        buffer.append(assinaturaAC);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnAssociarAssinatura", LVL_MAIN, buffer.toString());
    }

    public String fnAtualizarSoftwareSAT(int NumSessao
                                       , String cCodAtivacao)
    {
        UTIL.fnAbrirFuncao("fnAtualizarSoftwareSAT", LVL_MAIN
                , "" + NumSessao
                , cCodAtivacao);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("11");
        buffer.append("|");
        buffer.append(NumSessao);
        buffer.append("|");
        buffer.append(cCodAtivacao);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnAtualizarSoftwareSAT", LVL_MAIN, buffer.toString());
    }

    public String fnExtrairLogs(int NumSessao
                              , String cCodAtivacao)
    {
        UTIL.fnAbrirFuncao("fnExtrairLogs", LVL_MAIN
                , "" + NumSessao
                , cCodAtivacao);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("12");
        buffer.append("|");
        buffer.append(NumSessao);
        buffer.append("|");
        buffer.append(cCodAtivacao);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnExtrairLogs", LVL_MAIN, buffer.toString());
    }

    public String fnBloquearSAT(int NumSessao
                              , String cCodAtivacao)
    {
        UTIL.fnAbrirFuncao("fnBloquearSAT", LVL_MAIN
                , "" + NumSessao
                , cCodAtivacao);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("13");
        buffer.append("|");
        buffer.append(NumSessao);
        buffer.append("|");
        buffer.append(cCodAtivacao);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnBloquearSAT", LVL_MAIN, buffer.toString());
    }

    public String fnDesbloquearSAT(int NumSessao
                                 , String cCodAtivacao)
    {
        UTIL.fnAbrirFuncao("fnDesbloquearSAT", LVL_MAIN
                , "" + NumSessao
                , cCodAtivacao);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("14");
        buffer.append("|");
        buffer.append(NumSessao);
        buffer.append("|");
        buffer.append(cCodAtivacao);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnDesbloquearSAT", LVL_MAIN, buffer.toString());
    }

    public String fnTrocarCodigoDeAtivacao(int NumSessao
                                         , String cCodAtivacao
                                         , int opcao
                                         , String cNovoCodigo
                                         , String cConfNovoCodigo)
    {
        UTIL.fnAbrirFuncao("fnTrocarCodigoDeAtivacao", LVL_MAIN
                , "" + NumSessao
                , cCodAtivacao
                , "" + opcao
                , cNovoCodigo
                , cConfNovoCodigo);

        StringBuffer buffer = new StringBuffer();

        buffer.append(STX);
        buffer.append("15");
        buffer.append("|");
        buffer.append(NumSessao);
        buffer.append("|");
        buffer.append(cCodAtivacao);
        buffer.append("|");
        buffer.append(opcao);
        buffer.append("|");
        buffer.append(cNovoCodigo);
        buffer.append("|");
        buffer.append(cConfNovoCodigo);
        buffer.append("|");
        buffer.append(ETX);

        return UTIL.fnSairFuncao("fnTrocarCodigoDeAtivacao", LVL_MAIN, buffer.toString());
    }
}
